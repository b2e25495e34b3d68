/*
 * Holds the views of an inventory item card. It sets the title, loads a remote image with rounded
 * top corners while a progress view is shown, and reports card clicks to an
 * InventoryAdapter.OnItemActionListener. The generated binding wires a debounced click on the card
 * container to itemCardAction, which passes the holder's current adapter position and the holder
 * itself to the listener. Setters return the holder so calls can be chained.
 */
package net.landavo.scenes.inventory.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.landavo.R;
import net.landavo.scenes.inventory.adapter.InventoryAdapter;
import net.landavo.utils.glide.CornerTransform;
import net.landavo.utils.glide.GlideHelper;
import net.landavo.utils.glide.GlideRequestBuilder;

public class InventoryItemViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = InventoryItemViewHolder.class.getSimpleName();

    protected View progressBar;

    protected ImageView itemImageView;

    protected TextView itemTitleView;

    protected ViewGroup cardView;

    protected ViewGroup bottomContainer;

    private InventoryAdapter.OnItemActionListener itemClickListener;

    public InventoryItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    protected void itemCardAction() {
        // Read at click time, since the row may have moved since it was bound. During a layout
        // change this can be RecyclerView.NO_POSITION, which is passed on as is.
        final int position = getAdapterPosition();
        Log.d(TAG, String.format("Clicked item in position: %s", position));
        // Clicks that come before setOnItemClickListener, or while the listener is null, are only
        // logged.
        if(itemClickListener != null){
            itemClickListener.onItemAction(position, this);
        }
    }


    private CornerTransform createCornerTransform(Context context) {
        // The radius in pixels comes from a dimension resource; only the top corners are rounded,
        // through the TOP position.
        int radii = context.getResources().getDimensionPixelSize(R.dimen.small_card_corner_radius);
        return new CornerTransform(context, radii, 0,
            CornerTransform.CornerPosition.TOP);
    }

    public ViewGroup getCardView() {
        return cardView;
    }

    public ImageView getItemImageView() {
        return itemImageView;
    }

    public InventoryItemViewHolder setTitle(String title){

        itemTitleView.setText(title);

        return this;
    }

    public InventoryItemViewHolder setOnItemClickListener(InventoryAdapter.OnItemActionListener itemClickListener){
        this.itemClickListener = itemClickListener;
        return this;
    }

    public InventoryItemViewHolder loadImage(String imageUrl){

        // Shown before the request starts; ProgressHidingListener hides it again when the load
        // succeeds or fails.
        progressBar.setVisibility(View.VISIBLE);

        GlideHelper.withGlideRequests(itemView.getContext(), requests -> {
            GlideRequestBuilder<Drawable> request = requests
                .load(imageUrl)
                .listener(
                    new ProgressHidingListener(this)
                );
            // The transform is built anew for each load, so the corner radius is read each time.
            request.transform(createCornerTransform(itemImageView.getContext()));
            return request.into(itemImageView);
        });

        return this;
    }

}
