/*
 * Holds one row's icon and label views; ButterKnife.bind fills both fields from the row view when
 * the holder is created.
 */
package net.landavo.utils.imagesource;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

class ImageSourceViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-visible so the binding class can assign it.
     */
    ImageView imageView;

    TextView label;

    ImageSourceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getLabel() {
        return label;
    }
}
