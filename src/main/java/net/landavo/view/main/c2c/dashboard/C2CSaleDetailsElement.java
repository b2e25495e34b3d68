/*
 * Provides a LinearLayout row for one item inside a sales order. The constructor inflates the item
 * layout into the row and binds its child views with ButterKnife. bindItem then fills them from a
 * JsonC2CMySalesOrderItem: three labels from string resources with " :" appended, the title, the
 * ordered quantity turned into text, and the price and profit as supplied. Unlike the offer and
 * sale rows, this row does not redirect click listeners, so a listener set on it applies to the
 * whole row.
 */
package net.landavo.view.main.c2c.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.rest.json.JsonC2CMySalesOrderItem;

public class C2CSaleDetailsElement extends LinearLayout implements View.OnClickListener{
    @BindView(R.id.c2c_sale_details_element_layout)
    LinearLayout layout;
    @BindView(R.id.c2c_sale_details_element_title)
    TextView title;
    @BindView(R.id.c2c_sale_details_element_quantity)
    TextView quantityValue;
    @BindView(R.id.c2c_sale_details_element_total_price)
    TextView totalPrice;
    @BindView(R.id.c2c_sale_details_element_profit)
    TextView profit;

    @BindView(R.id.c2c_sale_details_element_quantity_text)
    TextView quantityText;
    @BindView(R.id.c2c_sale_details_element_total_price_text)
    TextView totalPriceText;
    @BindView(R.id.c2c_sale_details_element_profit_text)
    TextView profitText;



    /**
     * The layout is inflated and bound here, so bindItem can be called on any instance.
     */
    public C2CSaleDetailsElement(Context context) {
        super(context);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // inflate attaches the item layout under this row and returns the row, which becomes the
        // root for the id lookups.
        ButterKnife.bind(this, layoutInflater.inflate(R.layout.c2c_sale_details_list_element, this, true));
    }

    public void bindItem(JsonC2CMySalesOrderItem item){
        Context context = this.getContext();

        // For example, a quantity string of "Quantity" is shown as "Quantity :". The labels are
        // reset on every bind.
        quantityText.setText(context.getString(R.string.quantity)+" :");
        quantityText.setTypeface(LandavoApplication.getDefaultTypeface());
        totalPriceText.setText(context.getString(R.string.price)+" :");
        totalPriceText.setTypeface(LandavoApplication.getDefaultTypeface());
        profitText.setText(context.getString(R.string.profit)+" :");
        profitText.setTypeface(LandavoApplication.getDefaultTypeface());

        title.setText(item.getTitle());
        title.setTypeface(LandavoApplication.getDefaultTypeface());
        // Concatenating with an empty string gives the text form of the ordered count, so 3 is
        // shown as "3". If getOrdered returns an int, passing it straight to setText would pick
        // the overload that treats the number as a resource id.
        quantityValue.setText(item.getOrdered()+"");
        quantityValue.setTypeface(LandavoApplication.getDefaultTypeface());
        // Price and profit are shown exactly as supplied. They do not go through PriceFormatter,
        // unlike the prices on the offer row.
        totalPrice.setText(item.getPrice());
        totalPrice.setTypeface(LandavoApplication.getDefaultTypeface());
        profit.setText(item.getProfit());
        profit.setTypeface(LandavoApplication.getDefaultTypeface());

    }

    @Override
    public void onClick(View view) {
    }
}
