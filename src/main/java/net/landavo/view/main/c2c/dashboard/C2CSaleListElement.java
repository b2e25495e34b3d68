/*
 * Provides a LinearLayout row that summarises one sale order. The constructor inflates the sale
 * layout into the row and binds its child views with ButterKnife. bindDetails fills them from a
 * JsonC2CMySalesDetails. The date string is parsed and reformatted with the pattern "d-MMM-yyyy",
 * while the title, order id, total and profit are shown as supplied. Click listeners set on the
 * row go to its options icon.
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
import net.landavo.rest.json.JsonC2CMySalesDetails;
import net.landavo.utils.DateFormatter;

public class C2CSaleListElement extends LinearLayout implements View.OnClickListener{
    @BindView(R.id.c2c_sale_list_element_layout)
    LinearLayout layout;
    @BindView(R.id.c2c_sale_list_element_title)
    TextView title;
    @BindView(R.id.c2c_sale_list_element_order_id)
    TextView orderId;
    @BindView(R.id.c2c_sale_list_element_date)
    TextView date;
    @BindView(R.id.c2c_sale_list_element_total_price)
    TextView totalPrice;
    @BindView(R.id.c2c_sale_list_element_profit)
    TextView profit;

    @BindView(R.id.c2c_sale_list_element_date_text)
    TextView dateText;
    @BindView(R.id.c2c_sale_list_element_total_price_text)
    TextView totalPriceText;
    @BindView(R.id.c2c_sale_list_element_profit_text)
    TextView profitText;

    @BindView(R.id.c2c_sale_list_element_options)
    ImageView c2cSaleListElementOptions;


    /**
     * Binding happens at construction, so the fields are ready before bindDetails or
     * setOnClickListener is called.
     */
    public C2CSaleListElement(Context context) {
        super(context);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate attaches the sale layout under this row and returns the row, which becomes the
        // root for the id lookups.
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.c2c_mysales_list_element, this, true));
    }

    public void bindDetails(JsonC2CMySalesDetails salesDetails){
        Context context = this.getContext();
        // The date is parsed and reformatted before any view is changed. If parsing throws, the
        // row's text is left as it was.
        String formattedDate = DateFormatter.formatDate(
                DateFormatter.parseDate(salesDetails.getDate()),
                "d-MMM-yyyy");

        // Labels are rebuilt on each bind, each from a string resource followed by " :".
        dateText.setText(context.getString(R.string.date)+" :");
        dateText.setTypeface(LandavoApplication.getDefaultTypeface());
        totalPriceText.setText(context.getString(R.string.order_total)+" :");
        totalPriceText.setTypeface(LandavoApplication.getDefaultTypeface());
        profitText.setText(context.getString(R.string.profit)+" :");
        profitText.setTypeface(LandavoApplication.getDefaultTypeface());

        title.setText(salesDetails.getTitle());
        title.setTypeface(LandavoApplication.getDefaultTypeface());
        // The order id, total price and profit are shown exactly as received, with no number or
        // currency formatting.
        orderId.setText(salesDetails.getOrderId());
        orderId.setTypeface(LandavoApplication.getDefaultTypeface());
        date.setText(formattedDate);
        date.setTypeface(LandavoApplication.getDefaultTypeface());
        totalPrice.setText(salesDetails.getTotalPrice());
        totalPrice.setTypeface(LandavoApplication.getDefaultTypeface());
        profit.setText(salesDetails.getProfit());
        profit.setTypeface(LandavoApplication.getDefaultTypeface());

    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Only the options icon receives the listener. A tap elsewhere on the row does not call it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        c2cSaleListElementOptions.setOnClickListener(l);
    }
}
