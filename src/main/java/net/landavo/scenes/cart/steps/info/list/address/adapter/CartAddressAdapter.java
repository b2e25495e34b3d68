/*
 * Renders the address chooser rows. Each row shows the item name, a tick when it is the selected
 * position, a fixed check-mark image, and an edit icon whose clicks go to the OnEditListener with
 * the row position. Rows are recycled through a ViewHolder kept as the view tag, and row data
 * comes from the items list and selectedPosition held by BaseChooserAdapter.
 */
package net.landavo.scenes.cart.steps.info.list.address.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.utils.ImageUtils;
import net.landavo.utils.bases.chooser.BaseChooserAdapter;
import net.landavo.utils.bases.chooser.BaseChooserViewHolder;

public class CartAddressAdapter extends BaseChooserAdapter<CartAddressItem> {
    private OnEditListener listener;

    public CartAddressAdapter(OnEditListener listener) {
        // The list starts empty; a null listener is allowed and simply makes edit clicks do
        // nothing.
        super(new ArrayList<>());
        this.listener = listener;
    }

    @Override
    protected int getItemLayoutResId() {
        return R.layout.cart_billing_info_list_item_image;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        // A row is inflated and given its holder only when nothing is recycled; a recycled view
        // already carries the holder from its first inflation.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutResId(), parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        CartAddressItem item = items.get(position);
        holder.setTicked(selectedPosition == position);
        holder.setValue(item.getName());
        // The listener is replaced on every bind, so a recycled row reports the position it shows
        // now, not the one it was created for.
        holder.ivEdit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditClick(position);
            }
        });

        applyCheckMark(holder.getImageView());

        return view;
    }

    private void applyCheckMark(ImageView imageView) {
        // Padding is margin_small on all four sides and is set again on each bind, because
        // recycled rows reuse the same ImageView.
        int padding = imageView
                .getResources()
                .getDimensionPixelSize(net.landavo.R.dimen.margin_small);
        imageView.setPadding(padding, padding, padding, padding);
        ImageUtils.setImage(imageView, R.drawable.ic_mark_outline);
    }

    public interface OnEditListener {
        void onEditClick(int position);
    }


    static class ViewHolder extends BaseChooserViewHolder {
        ImageView imageView;
        ImageView ivEdit;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
