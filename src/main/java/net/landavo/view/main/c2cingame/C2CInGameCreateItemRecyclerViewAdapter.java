/*
 * Shows one editable row per item the seller is listing, with a name, average price, thumbnail and
 * two linked price fields. Editing either field and moving focus away recomputes the other one
 * from the configured trade fees. calculateCustomerPrice goes forward from the seller's price and
 * calculateReceivedPrice goes back. Both prices are then written into the shared item list, which
 * getItems hands back to the caller. A parse failure runs resetPrices, which zeroes both fields
 * and both stored prices.
 */
package net.landavo.view.main.c2cingame;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.utils.PriceFormatter;
import net.landavo.account.AccountManager;
import net.landavo.rest.json.JsonC2CTradeItem;

import org.apache.commons.lang3.StringUtils;

class C2CInGameCreateItemRecyclerViewAdapter extends RecyclerView.Adapter<C2CInGameCreateItemRecyclerViewAdapter.ViewHolder>{
    private RequestManager imageLoader;
    private AccountManager accountManager;
    /**
     * Replaced on every onCreateViewHolder. A weak reference, so the adapter does not hold the
     * parent's context alive.
     */
    private WeakReference<Context> contextRef;

    /**
     * The list passed to the constructor, kept as is. Price edits change its elements, so the
     * caller sees them.
     */
    private ArrayList<JsonC2CTradeItem> items;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ingame_create_item_thumbnail)
        public ImageView image;

        @BindView(R.id.ingame_create_item_market_hash_name)
        public TextView marketHashName;

        @BindView(R.id.ingame_create_item_customer_pays_text)
        public TextView customerPaysText;

        @BindView(R.id.ingame_create_item_customer_pays_edittext)
        public EditText customerPaysEditText;

        @BindView(R.id.ingame_create_item_wtr_price_text)
        public TextView wantToReceiveText;

        @BindView(R.id.ingame_create_item_wtr_price_edittext)
        public EditText wantToReceiveEditText;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    C2CInGameCreateItemRecyclerViewAdapter(RequestManager imageLoader, AccountManager accountManager, ArrayList<JsonC2CTradeItem> items) {
        this.imageLoader = imageLoader;
        this.accountManager = accountManager;
        this.items = items;
    }

    @Override
    public C2CInGameCreateItemRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ingame_create_item, parent, false);
        // Binding reads labels, currency symbol and error texts through this reference.
        contextRef = new WeakReference<>(parent.getContext());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final C2CInGameCreateItemRecyclerViewAdapter.ViewHolder holder, final int position) {
        // If no row was created yet or the context was collected, the row is left unbound and
        // keeps any content it had before.
        if(contextRef == null || contextRef.get() == null) return;
        else {
            Context context = contextRef.get();
            String euroSymbol = context.getString(R.string.euro_symbol);
            holder.customerPaysText.setText(context.getString(R.string.customer_pays) + " "
                    + euroSymbol);
            // Both price fields show the item's stored prices ("0.0" until the seller sets them), so
            // a rebound row shows the prices that will be submitted.
            holder.customerPaysEditText.setText(String.valueOf(items.get(position).getRealPrice()));
            holder.wantToReceiveText.setText(context.getString(R.string.want_to_receive) + " "
                    + euroSymbol);
            holder.wantToReceiveEditText.setText(String.valueOf(items.get(position).getPrice()));

            holder.marketHashName.setText(items.get(position).getMarketHashName() + " ("
                    + PriceFormatter.format(items.get(position).getPriceAvg(), euroSymbol) + ")");
            // Glide skips its memory cache, keeps the fetched source data on disk and shows the
            // image without a fade.
            imageLoader.load(items.get(position).getIconUrl())
                    .apply(RequestOptions.skipMemoryCacheOf(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate())
                    .into(holder.image);
            // The position gives each row a distinct transition name, for example "3_skinImage"
            // for the fourth row.
            ViewCompat.setTransitionName(holder.image,
                    String.valueOf(position) + "_skinImage");
            // The listeners are set again on every bind and replace the ones a recycled holder
            // had. They read holder.getAdapterPosition when the event fires, not the position
            // captured at bind time.
            holder.wantToReceiveEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (StringUtils.isNotBlank(holder.wantToReceiveEditText.getText())) {
                            try {
                                // Float.parseFloat ignores the locale, so "1,5" throws; the catch
                                // then resets both fields and both stored prices to 0.
                                float result = calculateCustomerPrice(Float.parseFloat(holder.wantToReceiveEditText.getText().toString()));
                                // Locale.US formats with a dot, so the next line's
                                // Float.parseFloat can read the text back. The derived price is
                                // stored rounded to two decimals.
                                holder.customerPaysEditText.setText(String.format(Locale.US, "%.2f",
                                        result));
                                // Both stored prices come from the field texts, not from result.
                                // If the holder has no position (-1), items.get throws and the
                                // catch resets the fields.
                                items.get(holder.getAdapterPosition()).setPrice(Float.parseFloat(holder.wantToReceiveEditText.getText().toString()));
                                items.get(holder.getAdapterPosition()).setRealPrice(Float.parseFloat(holder.customerPaysEditText.getText().toString()));
                            } catch (Throwable e) {
                                resetPrices(holder, holder.wantToReceiveEditText, e);
                            }
                        } else {
                            holder.wantToReceiveEditText.setError(contextRef.get().getString(R.string.this_field_can_not_be_empty));
                        }
                    }
                }
            });
            holder.customerPaysEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (StringUtils.isNotBlank(holder.customerPaysEditText.getText())) {
                            try {
                                // Same flow as the other listener in the reverse direction: the
                                // customer price typed in yields the amount the seller receives.
                                float result = calculateReceivedPrice(Float.parseFloat(holder.customerPaysEditText.getText().toString()));
                                holder.wantToReceiveEditText.setText(String.format(Locale.US, "%.2f",
                                        result));
                                items.get(holder.getAdapterPosition()).setPrice(Float.parseFloat(holder.wantToReceiveEditText.getText().toString()));
                                items.get(holder.getAdapterPosition()).setRealPrice(Float.parseFloat(holder.customerPaysEditText.getText().toString()));
                            } catch (Throwable e) {
                                resetPrices(holder, holder.customerPaysEditText, e);
                            }
                        } else {
                            holder.customerPaysEditText.setError(contextRef.get().getString(R.string.this_field_can_not_be_empty));
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the exception's message on the field the user edited. The stored prices are zeroed
     * only while the holder still maps to a list position.
     */
    private void resetPrices(ViewHolder holder, EditText field, Throwable e) {
        holder.wantToReceiveEditText.setText("0.0");
        holder.customerPaysEditText.setText("0.0");
        int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            items.get(pos).setPrice(0f);
            items.get(pos).setRealPrice(0f);
        }
        field.setError(e.getMessage());
    }

    // Adds the commission and then the payment fee on top of the price the seller wants to receive.
    private float calculateCustomerPrice(float receivedPrice) {

        // The four fee values come from the app-wide config at each call, so a fee change applies
        // to the next edit.
        float steamCommisionPercent = LandavoApplication.getInstance().getConfigManager().getTradeFees().getCommisionPercent();
        float steamCommisionFixed = LandavoApplication.getInstance().getConfigManager().getTradeFees().getCommisionFixed();
        float paymentProviderFeePercent = LandavoApplication.getInstance().getConfigManager().getTradeFees().getPaymentFeePercent();
        float paymentProviderFeeFixed = LandavoApplication.getInstance().getConfigManager().getTradeFees().getPaymentFeeFixed();

        // The commission is taken on the received price. For example, with 10 received, 5% and 0.5
        // fixed, this gives 10 × 0.05 + 0.5 + 10 = 11.0.
        float customerPriceWithoutPaymentFee = receivedPrice * steamCommisionPercent / 100f + steamCommisionFixed + receivedPrice;
        // The payment fee is taken on the price that already includes the commission. With 2% and
        // 0.3 fixed, 11.0 becomes 11.0 + 0.22 + 0.3 = 11.52.
        float customerPrice = customerPriceWithoutPaymentFee + (customerPriceWithoutPaymentFee * paymentProviderFeePercent / 100f + paymentProviderFeeFixed);
        // Negative fixed fees could push the result below zero, so it is clamped to 0.
        return customerPrice < 0 ? 0 : customerPrice;

    }

    // Inverse of calculateCustomerPrice: strips the payment fee and then the commission.
    private float calculateReceivedPrice(float customerPrice) {
        float steamCommisionPercent = LandavoApplication.getInstance().getConfigManager().getTradeFees().getCommisionPercent();
        float steamCommisionFixed = LandavoApplication.getInstance().getConfigManager().getTradeFees().getCommisionFixed();
        float paymentProviderFeePercent = LandavoApplication.getInstance().getConfigManager().getTradeFees().getPaymentFeePercent();
        float paymentProviderFeeFixed = LandavoApplication.getInstance().getConfigManager().getTradeFees().getPaymentFeeFixed();

        // Undoes the steps in reverse order, fixed parts first. Removing p% of a total that
        // already included it means subtracting total × p / (100 + p). For example, 11.52 − 0.3 =
        // 11.22, and 11.22 − 11.22 × 2/102 = 11.0.
        float customerPriceWithoutPaymentFee = customerPrice - paymentProviderFeeFixed;
        float priceWithoutPaymentFee = customerPriceWithoutPaymentFee - customerPriceWithoutPaymentFee * paymentProviderFeePercent / (100f + paymentProviderFeePercent);
        // Continuing the example, 11.0 − 0.5 = 10.5, and 10.5 − 10.5 × 5/105 = 10.0, the starting
        // received price.
        float priceWithoutSteamCommision = priceWithoutPaymentFee - steamCommisionFixed;
        float wantToRecivePrice = priceWithoutSteamCommision - priceWithoutSteamCommision * steamCommisionPercent / (100f + steamCommisionPercent);
        // A customer price below the fixed fees would give a negative amount, so the result is
        // clamped to 0.
        return wantToRecivePrice < 0 ? 0 : wantToRecivePrice;
    }

    /**
     * Returns the live list, including prices written by the focus listeners.
     */
    List<JsonC2CTradeItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

}
