/*
 * Shows home categories as cards with an image and a title. A category with a euro price shows
 * "from" and its price, and a tap opens that category. A category without a price offers
 * notification of new offers: a login prompt when no user is logged in, and otherwise a
 * confirmation that sends a subscribe request. If the server answers that a subscription already
 * exists, a further dialog offers to unsubscribe. Dialogs, strings and Glide use the context taken
 * from the parent in onCreateViewHolder, so binding depends on a holder having been created first.
 * RecyclerView always creates a holder before binding one.
 */
package net.landavo.view.main.homem;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonCategory;
import net.landavo.rest.json.JsonNotifyInStock;
import net.landavo.utils.PriceFormatter;
import net.landavo.utils.ImageUrlUtils;
import net.landavo.utils.LoadingDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
    static final Logger LOG = LoggerFactory.getLogger(CategoriesAdapter.class);

    /**
     * Used only for inflating rows. The dialogs and image loads use context below.
     */
    private WeakReference<Context> contextRef;
    /**
     * Taken from the RecyclerView's parent on each holder creation, and read by every bind and
     * every click handler.
     */
    private Context context;
    private List<JsonCategory> categories;

    CategoriesAdapter(Context context, List<JsonCategory> categories) {
        this.contextRef = new WeakReference<>(context);
        // Copied, and a null list becomes empty, so addCategories can always append to it.
        if (categories != null) {
            this.categories = new ArrayList<>(categories);
        } else {
            this.categories = new ArrayList<>();
        }
    }

    /**
     * A null list is ignored. Otherwise the items are appended at the end, and
     * notifyDataSetChanged rebinds every row.
     */
    void addCategories(List<JsonCategory> categories) {
        if (categories != null) {
            this.categories.addAll(categories);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.home_single_category, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JsonCategory category = categories.get(position);
        holder.title.setText(category.getTitle());
        // fitCenter scales the whole image to fit inside the view. The loading drawable is shown
        // until the image arrives.
        Glide.with(context)
                .load(ImageUrlUtils.selectPhotoUrl(category.getPhotoUrls()))
                .apply(new RequestOptions().placeholder(R.drawable.img_loading)
                .fitCenter())
                .into(holder.image);
        // Whether a price exists chooses the row's look and its tap action. A recycled holder gets
        // both set again in either branch.
        if (category.getPriceInEuro() != null) {
            holder.priceValue.setText(PriceFormatter.format(category.getPriceInEuro().floatValue()));
            holder.priceFromLabel.setText(context.getString(R.string.from));
            holder.subscribe.setVisibility(View.GONE);
            holder.priceLayout.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category is captured as final, so the tap opens the item this row was
                    // bound to.
                    net.landavo.view.main.MainNavigator.getInstance().openCategory(category.getCategoryId());
                }
            });
        } else {
            holder.subscribe.setVisibility(View.VISIBLE);
            holder.subscribe.setText(context.getString(R.string.there_are_no_current_offers));
            holder.priceLayout.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            // The login state is read when the row is bound, not when it is tapped. The chosen
            // dialog therefore stays until the row is bound again.
            if (!LandavoApplication.getInstance().getSession().isLoggedIn()) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                        builder.setMessage(context.getString(R.string.login_requierd_do_you_want_to_login_now));
                        // The dialog cannot be cancelled, so only its Yes or No buttons close it.
                        builder.setCancelable(false);
                        builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Closes the prompt before asking the navigator for the login
                                // screen.
                                net.landavo.view.main.MainNavigator.getInstance().showLogin(false);
                            }
                        });
                        builder.setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                        builder.setMessage(context.getString(R.string.notify_me_about_new_offers_in_this_category));
                        builder.setCancelable(false);
                        builder.setPositiveButton(context.getString(R.string.subscribe), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // One loading dialog per tap is created. The subscribe callback
                                // shows it on request start and hides it on finish, and the nested
                                // unsubscribe request reuses the same dialog.
                                final LoadingDialog loadingDialog = new LoadingDialog(context);
                                RestClient.getInstance().subscribeCategoryNotification(category.getCategoryId(),
                                        new ResponseCallback<JsonNotifyInStock>() {
                                        @Override
                                        protected void onRequestStart(Request request) {
                                            loadingDialog.show();
                                        }

                                        @Override
                                        protected void onRequestFinish(Request request) {
                                            loadingDialog.dismiss();
                                        }

                                        @Override
                                        protected void onSuccess(Request request, JsonNotifyInStock response) {
                                            // An error response that reports an existing
                                            // subscription opens the unsubscribe dialog. An error
                                            // response of any other kind shows nothing.
                                            if (response.isError()) {
                                                if (response.wasAlreadyAddedToToStockNotification()) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                                                    builder.setMessage(context.getString(R.string.product_already_added_to_in_stock_notification));
                                                    builder.setCancelable(false);
                                                    builder.setPositiveButton(context.getString(R.string.unsubscribe), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            // Sends the unsubscribe request for the same
                                                            // category id that was captured when the row was
                                                            // bound.
                                                            RestClient.getInstance().unsubscribeCategoryNotification(category.getCategoryId(),
                                                                    new ResponseCallback<JsonNotifyInStock>() {
                                                                @Override
                                                                protected void onRequestStart(Request request) {
                                                                    loadingDialog.show();
                                                                }

                                                                @Override
                                                                protected void onRequestFinish(Request request) {
                                                                    loadingDialog.dismiss();
                                                                }

                                                                @Override
                                                                protected void onSuccess(Request request, JsonNotifyInStock response) {
                                                                    // The toast is shown on any successful response,
                                                                    // without reading its content.
                                                                    Toast.makeText(context, context.getString(R.string.product_removed_from_in_stock_notification), Toast.LENGTH_SHORT).show();
                                                                }

                                                                @Override
                                                                protected void onError(Request request, VolleyError exception) {

                                                                }

                                                            });
                                                        }
                                                    });
                                                    builder.setNegativeButton(context.getString(R.string.continue_shopping), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    builder.show();
                                                }
                                            } else {
                                                // A response without an error confirms the new
                                                // subscription with a short toast.
                                                Toast.makeText(context, context.getString(R.string.product_added_to_in_stock_notification), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        protected void onError(Request request, VolleyError exception) {

                                        }
                                    });
                            }
                        });
                        // Continue shopping only closes the dialog, and no request is sent.
                        builder.setNegativeButton(context.getString(R.string.continue_shopping), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always the size of the internal list, which is never null after construction.
        return categories != null ? categories.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.single_category_card_view)
        CardView cardView;
        @BindView(R.id.home_tmc_image)
        AppCompatImageView image;
        @BindView(R.id.home_tmc_title)
        TextView title;
        @BindView(R.id.home_tmc_price_from_label)
        TextView priceFromLabel;
        @BindView(R.id.home_tmc_subscribe)
        TextView subscribe;
        @BindView(R.id.home_tmc_price_layout)
        LinearLayout priceLayout;
        @BindView(R.id.home_tmc_price_value)
        TextView priceValue;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through CategoriesAdapter$ViewHolder_ViewBinding. The row
            // layout must contain every bound id.
            ButterKnife.bind(this, itemView);
        }
    }
}
