/*
 * Feeds a RecyclerView with banner tiles built from JsonProductsAndCategories items, each showing
 * a title, an image loaded by Glide, and either a price or a no-offers text. onCreateViewHolder
 * inflates the tile and stores the parent's context in a field that onBindViewHolder and most
 * click handlers read, so a holder must be created before any bind. A priced item opens its
 * category or adds its product to the cart on click. An unpriced one asks guests to log in and
 * offers logged-in users an in-stock subscription for its category. When the server answers with
 * error code 415, a follow-up dialog offers to unsubscribe.
 */
package net.landavo.view.main.landingpage;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.cart.action.AddToCartAction;
import net.landavo.utils.PriceFormatter;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonNotifyInStock;
import net.landavo.rest.json.JsonProductsAndCategories;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.utils.LoadingDialog;
import net.landavo.view.main.MainNavigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LandingPageBannerCategoriesAdapter extends RecyclerView.Adapter<LandingPageBannerCategoriesAdapter.ViewHolder> {
    static final Logger logger = LoggerFactory.getLogger(LandingPageBannerCategoriesAdapter.class);
    /**
     * Held weakly and read only to get the inflater in onCreateViewHolder; binding uses the strong
     * context field below.
     */
    private WeakReference<Context> contextRef;
    /**
     * The adapter's own copy of the items, never null, because the constructor falls back to an
     * empty list.
     */
    private List<JsonProductsAndCategories> categories;
    /**
     * Returns the adapter's own list, so a caller that changes it changes what the adapter shows,
     * and nothing here tells the RecyclerView about that change.
     */
    public List<JsonProductsAndCategories> getCategories() {
        return categories;
    }
    /**
     * Null until the first onCreateViewHolder, then reset from the parent view group each time a
     * holder is created.
     */
    private Context context;
    public LandingPageBannerCategoriesAdapter(Context contextRef, List<JsonProductsAndCategories> categories) {
        this.contextRef = new WeakReference<>(contextRef);
        // Copying keeps later changes to the caller's list out of the adapter; a null argument
        // gives zero items.
        if(categories!=null)
            this.categories = new ArrayList<>(categories);
        else
            this.categories = new ArrayList<>();
    }

    @Override
    public LandingPageBannerCategoriesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the tile itself.
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.landing_banner_single_category, viewGroup, false);
        // Overwritten with every new holder; bind and the dialog, cart and toast code read this
        // value rather than the weak reference.
        context = viewGroup.getContext();
        LandingPageBannerCategoriesAdapter.ViewHolder viewHolder = new LandingPageBannerCategoriesAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Position i indexes the copied list directly, and getItemCount keeps it in range.
        final JsonProductsAndCategories item = categories.get(i);
        viewHolder.title.setText(item.getTitle());

        // The loading drawable shows until the image arrives, and fitCenter scales the image to
        // fit inside the view.
        Glide.with(context)
                .load(ImageUrlUtils.getImageUrl(item.getPhotoUrls()))
                .apply(new RequestOptions().placeholder(R.drawable.img_loading)
                .fitCenter())
                .into(viewHolder.image);

        // A price puts the tile in price mode. The same formatted value goes into both the price
        // and the buyout fields, and the subscribe text is hidden. For example, a price of 19.5
        // fills both fields with PriceFormatter's form of 19.5f.
        if(item.getPriceInEuro() != null){
            viewHolder.priceValue.setText(PriceFormatter.format(item.getPriceInEuro().floatValue()));
            viewHolder.buyoutPrice.setText(PriceFormatter.format(item.getPriceInEuro().floatValue()));
            viewHolder.priceFromLabel.setText(context.getString(R.string.from));
            viewHolder.subscribe.setVisibility(View.GONE);
            viewHolder.priceLayout.setVisibility(View.VISIBLE);

            // When both ids are set, the category id wins, so the tile opens the category instead
            // of adding to the cart.
            if(item.getCategoryId()!=null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainNavigator.getInstance().openCategory(item.getCategoryId().intValue());
                    }
                });
            }else if(item.getProductId()!=null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddToCartAction addToCartAction = new AddToCartAction(item.getProductId());
                        // The title and price are set on the action before execute runs it with
                        // the adapter's context; the price is the same euro value shown on the
                        // tile.
                        addToCartAction.setTitle(item.getTitle()).setPrice(item.getPriceInEuro().floatValue()).execute(context);
                    }
                });
            }
        }else{
            // Without a price, the tile shows the no-offers text and hides the price layout.
            viewHolder.subscribe.setVisibility(View.VISIBLE);
            viewHolder.subscribe.setText(context.getString(R.string.there_are_no_current_offers));
            viewHolder.priceLayout.setVisibility(View.GONE);
            // Clearing first removes any handler left on a recycled holder. Only the branches
            // below add a new one, so a logged-in user's tile without a category id stays
            // unclickable.
            viewHolder.itemView.setOnClickListener(null);
            // The session is read at bind time, so a login that happens later only changes this
            // tile's behaviour on its next bind.
            if (!LandavoApplication.getInstance().getSession().isLoggedIn()) { // niezalogowany user
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Because the dialog is not cancelable, it closes only through its yes or
                        // no buttons.
                        AlertDialog.Builder dialogConfirm = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                        dialogConfirm.setMessage(context.getString(R.string.login_requierd_do_you_want_to_login_now));
                        dialogConfirm.setCancelable(false);
                        dialogConfirm.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                MainNavigator.getInstance().openLogin(false);
                            }
                        });
                        dialogConfirm.setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialogConfirm.show();
                    }
                });
            } else if (item.getCategoryId() != null) {  // zalogowany
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder dialogConfirm = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                        dialogConfirm.setMessage(context.getString(R.string.notify_me_about_new_offers_in_this_category));
                        dialogConfirm.setCancelable(false);
                        dialogConfirm.setPositiveButton(context.getString(R.string.subscribe), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // One loading dialog is created per subscribe tap, and both the
                                // subscribe request and any follow-up unsubscribe request show and
                                // dismiss it.
                                final LoadingDialog loadingDialog = new LoadingDialog(context);
                                // The subscription is keyed by category id. An unpriced item
                                // without a category id gets no subscribe listener.
                                RestClient.getInstance().addInStockNotification(item.getCategoryId().intValue(), new ResponseCallback<JsonNotifyInStock>() {

                                    // onStart and onFinish bracket the request, so the loading
                                    // dialog stays up only while the request is running.
                                    @Override
                                    protected void onStart(Request request) {
                                        loadingDialog.show();
                                    }

                                    @Override
                                    protected void onFinish(Request request) {
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    protected void onSuccess(Request request, JsonNotifyInStock response) {
                                        // A response without the error flag gets a confirming
                                        // toast. A flagged response with any code other than 415
                                        // shows nothing.
                                        if (response.isError() == false) {
                                            Toast.makeText(context, context.getString(R.string.product_added_to_in_stock_notification), Toast.LENGTH_SHORT).show();
                                        } else {
                                            int error = response.getErrorCode();
                                            // Error code 415 opens a second non-cancelable dialog
                                            // whose positive button removes the subscription for
                                            // the same category.
                                            if (error == 415) {
                                                AlertDialog.Builder dialogConfirm = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                                                dialogConfirm.setMessage(context.getString(R.string.product_already_added_to_in_stock_notification));
                                                dialogConfirm.setCancelable(false);
                                                dialogConfirm.setPositiveButton(context.getString(R.string.unsubscribe), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        // Unsubscribe is keyed by the same category id as
                                                        // the subscribe request, read again from the item
                                                        // captured at bind time.
                                                        RestClient.getInstance().removeInStockNotification(item.getCategoryId().intValue(), new ResponseCallback<JsonNotifyInStock>() {

                                                            @Override
                                                            protected void onStart(Request request) {
                                                                loadingDialog.show();
                                                            }

                                                            @Override
                                                            protected void onFinish(Request request) {
                                                                loadingDialog.dismiss();
                                                            }

                                                            @Override
                                                            protected void onSuccess(Request request, JsonNotifyInStock response) {
                                                                Toast.makeText(context, context.getString(R.string.product_removed_from_in_stock_notification), Toast.LENGTH_SHORT).show();
                                                            }

                                                            // A network error on unsubscribe shows no message.
                                                            @Override
                                                            protected void onError(Request request, VolleyError error) {
                                                            }
                                                        });
                                                    }
                                                });
                                                dialogConfirm.setNegativeButton(context.getString(R.string.continue_shopping), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialogConfirm.show();
                                            }
                                        }
                                    }

                                    // A network error on subscribe shows no message.
                                    @Override
                                    protected void onError(Request request, VolleyError error) {
                                    }
                                });
                            }
                        });
                        dialogConfirm.setNegativeButton(context.getString(R.string.continue_shopping), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialogConfirm.show();
                    }
                });
            }
        }

        // These rules run after both branches and override their visibility choices. Example: a
        // priced item with a product id and no category id shows its price layout at first, but
        // then the price layout is hidden and the buyout layout shown. A priced item with neither
        // id goes through that step too, then the next block hides the buyout layout and shows the
        // price layout again.
        if(item.getCategoryId() == null){
            viewHolder.priceLayout.setVisibility(View.GONE);
            viewHolder.buyoutLayout.setVisibility(View.VISIBLE);
        }

        // A missing product id has the final say: the buyout layout is hidden, and a priced item
        // shows its price layout.
        if(item.getProductId() == null){
            viewHolder.buyoutLayout.setVisibility(View.GONE);
            if (item.getPriceInEuro() != null) {
                viewHolder.priceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the size of the copied list, which is zero when the constructor got null.
        return categories != null ? categories.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.single_category_card_view)
        CardView cardView;

        @BindView(R.id.landing_banner_tmc_image)
        AppCompatImageView image;

        @BindView(R.id.landing_banner_tmc_title)
        TextView title;

        @BindView(R.id.landing_banner_price_from_label)
        TextView priceFromLabel;

        @BindView(R.id.landing_banner_subscribe)
        TextView subscribe;

        @BindView(R.id.landing_banner_price_layout)
        LinearLayout priceLayout;

        @BindView(R.id.landing_banner_price_value)
        TextView priceValue;

        @BindView(R.id.landing_banner_buyout_layout)
        FrameLayout buyoutLayout;

        @BindView(R.id.landing_banner_buyout_price_value)
        TextView buyoutPrice;


        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills each @BindView field from itemView by its id; all nine ids
            // are required.
            ButterKnife.bind(this, itemView);
        }
    }
}
