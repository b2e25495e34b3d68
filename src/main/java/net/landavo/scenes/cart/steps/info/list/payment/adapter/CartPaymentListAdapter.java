/*
 * Renders payment method rows. Each row shows the item name, a tick for selectedPosition and an
 * image loaded from the item's URL through Glide. Rows are recycled through a ViewHolder kept as
 * the view tag, so a layout is only inflated for new rows.
 */
package net.landavo.scenes.cart.steps.info.list.payment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.scenes.cart.steps.info.list.payment.model.PaymentItem;
import net.landavo.utils.bases.chooser.BaseChooserAdapter;
import net.landavo.utils.bases.chooser.BaseChooserViewHolder;
import net.landavo.utils.glide.GlideHelper;

public class CartPaymentListAdapter extends BaseChooserAdapter<PaymentItem> {
    public CartPaymentListAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected int getItemLayoutResId() {
        // Uses the same row layout as the address chooser adapter.
        return R.layout.cart_billing_info_list_item_image;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutResId(), parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        PaymentItem item = items.get(position);
        holder.setTicked(selectedPosition == position);
        holder.setValue(item.getName());
        // Glide's into() replaces any earlier request on the same ImageView, so a recycled row
        // ends up showing this item's image, not the one it showed before.
        loadImage(holder.getImageView(), item.getImageUrl());

        return view;
    }

    private void loadImage(final ImageView imageView, final String imageUrl) {
        GlideHelper.withGlideRequests(imageView.getContext(), requests -> requests.load(imageUrl).into(imageView));
    }


    static class ViewHolder extends BaseChooserViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
