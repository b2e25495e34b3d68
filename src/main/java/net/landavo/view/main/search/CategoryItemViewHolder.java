/*
 * Holds the views of one category item in a RecyclerView. The constructor fills the image, title,
 * subscribe text, price layout, price-from label and price value fields from the item view through
 * ButterKnife, so an adapter can set them directly.
 */
package net.landavo.view.main.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.landavo.R;

public class CategoryItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.home_tmc_image)
    ImageView image;

    @BindView(R.id.home_tmc_title)
    TextView title;

    @BindView(R.id.home_tmc_subscribe)
    TextView subscribe;

    @BindView(R.id.home_tmc_price_layout)
    LinearLayout priceLayout;

    @BindView(R.id.home_tmc_price_from_label)
    TextView priceFromLabel;

    @BindView(R.id.home_tmc_price_value)
    TextView priceValue;

    public CategoryItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
