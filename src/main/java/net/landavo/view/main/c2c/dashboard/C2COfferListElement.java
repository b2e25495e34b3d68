/*
 * Provides a LinearLayout row for one of the user's offers. The constructor inflates its child
 * layout into the row and binds the child views through ButterKnife. bindDetails then fills them
 * from a JsonC2CMyOfferDetails. Four labels come from string resources with " :" appended, the
 * title and status are shown as given, and three euro amounts go through PriceFormatter. The row
 * keeps the offer id in productId and sends any click listener to the options icon rather than to
 * the row itself.
 */
package net.landavo.view.main.c2c.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.utils.PriceFormatter;
import net.landavo.rest.json.JsonC2CMyOfferDetails;

public class C2COfferListElement extends LinearLayout implements View.OnClickListener{
    @BindView(R.id.c2c_offer_list_element_layout)
    LinearLayout layout;
    @BindView(R.id.c2c_offer_list_element_title)
    TextView title;
    @BindView(R.id.c2c_offer_list_element_status)
    TextView status;
    @BindView(R.id.c2c_offer_list_element_wtr_price)
    TextView wtrPrice;
    @BindView(R.id.c2c_offer_list_element_cp_price)
    TextView cpPrice;
    @BindView(R.id.c2c_offer_list_element_lower_price)
    TextView lowerPrice;

    @BindView(R.id.c2c_offer_list_element_status_text)
    TextView statusText;
    @BindView(R.id.c2c_offer_list_element_wtr_price_text)
    TextView wtrPriceText;
    @BindView(R.id.c2c_offer_list_element_cp_price_text)
    TextView cpPriceText;
    @BindView(R.id.c2c_offer_list_element_lower_price_text)
    TextView lowerPriceText;

    @BindView(R.id.c2c_offer_list_element_options)
    ImageView c2cOfferListElementOptions;

    /**
     * Holds the offer id after bindDetails has run and is null before that. It can be read and
     * written both directly and through the getter and setter.
     */
    public String productId;



    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * The layout is inflated and bound at construction, so every bound field is non-null by the
     * time a caller can use the row.
     */
    public C2COfferListElement(Context context) {
        super(context);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, inflate adds the layout under this row and returns the
        // row itself, so ButterKnife searches this row's children for the ids.
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.c2c_myoffers_list_element, this, true));
    }

    public void bindDetails(JsonC2CMyOfferDetails offerDetails){
        Context context = this.getContext();
        // The id is overwritten on every bind, so a row that is bound again reports the most
        // recent offer.
        productId = offerDetails.getOfferId();

        // The labels are set again on every bind. For example, if the status string resolves to
        // "Status", the label shows "Status :".
        statusText.setText(context.getString(R.string.status)+" :");
        statusText.setTypeface(LandavoApplication.getDefaultTypeface());
        wtrPriceText.setText(context.getString(R.string.want_to_receive)+" :");
        wtrPriceText.setTypeface(LandavoApplication.getDefaultTypeface());
        cpPriceText.setText(context.getString(R.string.customer_pays)+" :");
        cpPriceText.setTypeface(LandavoApplication.getDefaultTypeface());
        lowerPriceText.setText(context.getString(R.string.lower_price)+" :");
        lowerPriceText.setTypeface(LandavoApplication.getDefaultTypeface());

        // The euro symbol comes from resources, so it follows the device locale's string table,
        // and it is passed to each price formatting call.
        String euro = context.getString(R.string.euro_symbol);
        title.setText(offerDetails.getTitle());
        title.setTypeface(LandavoApplication.getDefaultTypeface());
        status.setText(offerDetails.getStatus());
        status.setTypeface(LandavoApplication.getDefaultTypeface());
        // Each price getter returns an object whose floatValue is used for formatting. A missing
        // price would make floatValue throw, so all three prices must be present.
        wtrPrice.setText(PriceFormatter.formatPrice(offerDetails.getWantToReceivePriceInEuro().floatValue(), euro));
        wtrPrice.setTypeface(LandavoApplication.getDefaultTypeface());
        cpPrice.setText(PriceFormatter.formatPrice(offerDetails.getCustomerPaysPriceInEuro().floatValue(), euro));
        cpPrice.setTypeface(LandavoApplication.getDefaultTypeface());
        lowerPrice.setText(PriceFormatter.formatPrice(offerDetails.getLowerPriceInEuro().floatValue(), euro));
        lowerPrice.setTypeface(LandavoApplication.getDefaultTypeface());
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Click listeners go only to the options icon. Taps elsewhere on the row do not reach a
     * listener set through this method, and the row itself never receives that listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        c2cOfferListElementOptions.setOnClickListener(l);
    }
}
