/*
 * Holds the views of one skin row in a RecyclerView and forwards taps on the row to an optional
 * listener, along with the row's current adapter position. ButterKnife.bind fills the annotated
 * fields through the matching binding class.
 */
package net.landavo.skins;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.landavo.R;

class SkinsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.skin_title)
    TextView skinTitle;
    @BindView(R.id.skin_price)
    TextView skinPrice;
    @BindView(R.id.skin_old_price)
    TextView skinOldPrice;
    @BindView(R.id.skin_percent_discount)
    TextView skinPercentDiscount;
    @BindView(R.id.item_wear)
    TextView skinWear;
    @BindView(R.id.item_rarity)
    TextView skinRarity;

    @BindView(R.id.skin_image_placeholder)
    ImageView skinImagePlaceholder;

    @BindView(R.id.skin_image)
    public ImageView skinImage;
    @BindView(R.id.skin_prices_separator)
    View priceSeparator;

    @BindView(R.id.skin_item_view)
    LinearLayout skinItemView;

    SkinsViewHolder(View itemView, final SkinsActions.ItemClickListener listener) {
        super(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and taps are then ignored.
                if (listener != null) {
                    // The position is read at tap time, so a row moved after binding reports where
                    // it is now. NO_POSITION, seen while the item is being removed or is pending
                    // layout, drops the tap.
                    int pos = getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        listener.onItemClick(itemView, pos);
                    }
                }
            }
        });
        // Binding runs after the click handler is attached, which works because the handler reads
        // none of the bound fields.
        ButterKnife.bind(this, itemView);
    }
}
