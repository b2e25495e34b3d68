/*
 * Builds one row of the offer stock list. The constructor inflates the key-element layout into
 * this LinearLayout and binds its views, then bindSerial fills the labels and values from one
 * serial. Click listeners set on the row go to its options icon, which is how the fragment opens
 * the per-key dialog.
 */
package net.landavo.view.main.c2c.stock;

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
import net.landavo.rest.json.JsonC2CMyOfferStockSerials;

public class C2COfferStockKeyElement extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.c2c_offer_stock_key_element_layout)
    LinearLayout layout;
    @BindView(R.id.c2c_offer_stock_key_element_serial)
    TextView serial;
    @BindView(R.id.c2c_offer_stock_key_element_order)
    TextView order;
    @BindView(R.id.c2c_offer_stock_key_element_state)
    TextView state;
    @BindView(R.id.c2c_offer_stock_key_element_serial_text)
    TextView serialText;
    @BindView(R.id.c2c_offer_stock_key_element_order_text)
    TextView orderText;
    @BindView(R.id.c2c_offer_stock_key_element_state_text)
    TextView stateTest;
    @BindView(R.id.c2c_offer_stock_key_element_options)
    ImageView c2cOfferListElementOptions;

    public C2COfferStockKeyElement(Context context) {
        super(context);
        // Views are bound during construction, so bindSerial and setOnClickListener can be called
        // right after new.
        C2COfferStockKeyElement.this.bindViews(context);
    }

    private void bindViews(Context that) {
        // Load XML elements in view
        final LayoutInflater mInflater = (LayoutInflater) that.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this element, and the
        // returned view is this element itself, which ButterKnife then searches.
        View myView = mInflater.inflate(R.layout.c2c_myoffer_stock_key_element, this, true);

        ButterKnife.bind(C2COfferStockKeyElement.this, myView);
    }

    /**
     * Each label ends in " :", and the order label also has its first letter capitalised, so a
     * label such as "order" becomes "Order :". Every text view gets the application typeface, and
     * the serial's key, order id and state fill the value fields.
     */
    public void bindSerial(JsonC2CMyOfferStockSerials serial) {
        Context context = getContext();

        serialText.setText(context.getString(R.string.serial)+" :");
        serialText.setTypeface(LandavoApplication.getTypeface());
        orderText.setText(context.getString(R.string.order).substring(0, 1).toUpperCase()+context.getString(R.string.order).substring(1)+" :");
        orderText.setTypeface(LandavoApplication.getTypeface());
        stateTest.setText(context.getString(R.string.state)+" :");
        stateTest.setTypeface(LandavoApplication.getTypeface());
        this.serial.setText(serial.getKey());
        this.serial.setTypeface(LandavoApplication.getTypeface());
        this.order.setText(serial.getOrderId());
        this.order.setTypeface(LandavoApplication.getTypeface());
        this.state.setText(serial.getState());
        this.state.setTypeface(LandavoApplication.getTypeface());
    }

    // Clicks are handled by the options icon only
    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Replaces any listener already set on the icon rather than adding a second one.
        c2cOfferListElementOptions.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
    }
}
