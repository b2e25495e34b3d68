/*
 * Shows a list of seller offers in a RecyclerView, one row from single_offer_layout per
 * JsonSellerOffer, and turns a tap on a row into an action. onBindViewHolder fills the seller
 * name, price, rating and community label and attaches a click listener to the row's swipe layout.
 * That listener first notifies the OfferClickListener and then either opens the offer's store URL
 * or adds the product to the cart through AddToCartAction. The adapter reads the list it was given
 * on every call, and it keeps the Context passed in to start activities and to run the cart
 * action.
 */
package net.landavo.view.main.landingpage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.github.chuross.library.ExpandableLayout;

import java.util.List;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.cart.action.AddToCartAction;
import net.landavo.utils.PriceFormatter;
import net.landavo.rest.json.JsonSellerOffer;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.ViewHolder> {
    static final Logger logger = LoggerFactory.getLogger(OffersAdapter.class);

    /**
     * Called at the start of every row tap in both branches, so it must not be null.
     */
    private OfferClickListener listener;

    private List<JsonSellerOffer> offers;

    /**
     * Passed unchanged into every cart add made from this adapter.
     */
    private String referrer;

    private String recommendedProductId;

    private boolean c2cOffer;

    private Context context;

    OffersAdapter(Context c, List<JsonSellerOffer> offers, String referrer, OfferClickListener listener) {
        this.offers = offers;
        this.referrer = referrer;
        setContext(c);
        this.listener = listener;
    }

    public List<JsonSellerOffer> getOffers() {
        return offers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_offer_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final JsonSellerOffer offer = offers.get(position);

        // Both fields are overwritten on every bind, so they hold the values of whichever offer
        // was bound last.
        c2cOffer = offer.isC2c_offer();

        recommendedProductId = offer.getRecommended_product_id();

        viewHolder.seller.setText(offer.getSellerName());
        viewHolder.seller.setTypeface(LandavoApplication.getTypeface());

        // getPriceInEuro is converted to a float before formatting, so it must not be null.
        viewHolder.price.setText(PriceFormatter.format(offer.getPriceInEuro().floatValue()));
        viewHolder.price.setTypeface(LandavoApplication.getTypeface());

        String percent = offer.getRating().getPercent();
        String sells = offer.getRating().getSells();

        // Stats need both values; StringUtils.isEmpty counts null as empty, so a missing percent
        // or a missing sells count hides the stats text.
        if (StringUtils.isEmpty(percent) || StringUtils.isEmpty(sells)) {
            viewHolder.stats.setVisibility(View.GONE);
            viewHolder.star.setVisibility(View.GONE);
        } else {
            viewHolder.stats.setVisibility(View.VISIBLE);
            viewHolder.star.setVisibility(View.GONE);
            // %% prints a literal percent sign, so percent "98" and sells "120" show as "98%
            // (120)".
            viewHolder.stats.setText(String.format("%s%% (%s)", percent, sells));
            viewHolder.stats.setTypeface(LandavoApplication.getTypeface());
        }

        // Runs after the rating block, so for a community offer the stats are hidden even when
        // rating data exists.
        if (offer.isC2c_offer()) {
            viewHolder.stats.setVisibility(View.GONE);
            viewHolder.star.setVisibility(View.GONE);
            viewHolder.communityOffer.setText(context.getString(R.string.community_offer));
            viewHolder.communityOffer.setVisibility(View.VISIBLE);
            viewHolder.communityOffer.setTypeface(LandavoApplication.getTypeface());
        } else {
            // Rows are recycled, so each branch sets visibility explicitly; without this a reused
            // row would keep the community label of the offer it showed before.
            viewHolder.communityOffer.setVisibility(View.GONE);
        }

        // Swiping is turned off; the swipe layout serves only as the tap target for the whole row.
        viewHolder.swipeLayout.setSwipeEnabled(false);

        // isStoreOnly returns a Boolean that may be null; null counts as not store-only and falls
        // through to the cart branch.
        if (offer.isStoreOnly() != null && offer.isStoreOnly()) {
            viewHolder.swipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOfferClick();
                    // Any failure while opening the store URL, such as a null or malformed URL or
                    // no app able to handle ACTION_VIEW, is printed and dropped, so a tap never
                    // crashes the list; the listener has already been notified by then.
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(offer.getStoreUrl()));
                        getContext().startActivity(i);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        } else {
            viewHolder.swipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    logger.debug("onClick");

                    listener.onOfferClick();
                    // The cart add uses this offer's product id and euro price together with the
                    // adapter's referrer and the recommendedProductId field.
                    new AddToCartAction(offer.getProductId())
                            .setReferrer(referrer)
                            .setPrice(offer.getPriceInEuro().floatValue())
                            .setRecommendedProductId(recommendedProductId)
                            .execute(getContext());
                }
            });
        }

    }

    private Context getContext() {
        return context;
    }

    private void setContext(Context c) {
        context = c;

    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item gets a new id whenever it moves in the list.
        return position;
    }

    @Override
    public int getItemCount() {
        // The offers list must not be null; an empty list shows no rows.
        return offers.size();
    }

    /**
     * Out-of-range indexes throw, just as List.get does.
     */
    public JsonSellerOffer getOffer(int i) {
        return offers.get(i);
    }

    /**
     * Offers detailed view item
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each id must exist in single_offer_layout with a matching view class, because every
         * binding is required.
         */
        @BindView(R.id.landingPageProductComponent_seller)
        TextView seller;

        @BindView(R.id.landingPageProductComponent_seller_star)
        ImageView star;

        @BindView(R.id.landingPageProductComponent_seller_stats)
        TextView stats;

        @BindView(R.id.landingPageProductComponent_seller_community_offer)
        TextView communityOffer;

        @BindView(R.id.landingPageProductComponent_price)
        TextView price;

        @BindView(R.id.landingPageProductComponent_buyButton)
        LinearLayout buyButton;

        @BindView(R.id.landingPageProductComponent_moreButton)
        LinearLayout moreButton;

        @BindView(R.id.offerExpandableLayout)
        ExpandableLayout offerExpandableLayout;

        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;

        @BindView(R.id.bottom_wrapper)
        LinearLayout bottomWraper;


        public ViewHolder(View v) {
            super(v);
            // Fills the annotated fields from the row view; the fields hold these views until the
            // binding is released.
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Notified on every row tap, before the store link is opened or the cart add runs.
     */
    interface OfferClickListener {
        void onOfferClick();
    }
}
