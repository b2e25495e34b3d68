/*
 * RecyclerView holder for a profile card. It finds the spinner, image, title and card body in the
 * item layout, sets the title and sends clicks on the card body to an adapter listener. loadImage
 * shows the spinner and passes an ImageLoadRequest to GlideHelper; that request loads into the
 * image view with a corner transform built here, and its listener hides the spinner.
 * getSharedElements pairs the card body and the image with transition names for a shared-element
 * transition.
 */
package net.landavo.scenes.profile.item;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.ViewIds;
import net.landavo.scenes.profile.list.ProfileAdapter;
import net.landavo.utils.customviews.foil.GummyFoilLayout;
import net.landavo.utils.glide.CornerTransform;
import net.landavo.utils.glide.GlideHelper;

/**
 * {@link RecyclerView.ViewHolder} for a profile card with an image and a title
 */

public final class ItemViewHolder extends RecyclerView.ViewHolder
        implements ProfileItemView {

    private final View progressBar;
    private final ImageView itemImageView;
    private final TextView titleView;
    private final ViewGroup cardBodyView;

    // Accessors used by the image loading callbacks
    public static final ImageView getItemImageView(ItemViewHolder holder) {
        return holder.itemImageView;
    }

    /**
     * Builds a fresh transform on every call.
     */
    public static final CornerTransform createCornerTransform(ItemViewHolder holder, Context context) {
        return holder.buildCornerTransform(context);
    }

    public static final View getProgressBar(ItemViewHolder holder) {
        return holder.progressBar;
    }

    @Override
    public ArrayList<Pair<View, String>> getSharedElements() {
        // Returns two pairs, card body first and image second; the receiving views need the same
        // transition name strings for the transition to match them.
        View view = this.itemView;
        Resources res = view.getResources();
        ArrayList pairs = new ArrayList();
        Pair pair = new Pair(this.cardBodyView, res.getString(R.string.card_root_transition_id));
        pairs.add(pair);
        pair = new Pair(this.itemImageView, res.getString(R.string.card_image_transition_id));
        pairs.add(pair);
        return pairs;
    }


    @Override
    public void setTitle(String title) {
        this.titleView.setText(title);
    }


    public final void setClickListener(ProfileAdapter.OnItemClickListener listener) {
        // Replaces any earlier click listener on the card body; a null listener is allowed, and
        // clicks then do nothing.
        this.cardBodyView.setOnClickListener(new ItemClickListener(this, listener));
    }

    private final CornerTransform buildCornerTransform(Context it) {
        Resources resources = it.getResources();
        // The radius is in pixels from the small card corner dimension, and only the top corners
        // are rounded.
        int radius = resources.getDimensionPixelSize(R.dimen.small_card_corner_radius);
        CornerTransform transform = new CornerTransform(it
                , radius, 0, CornerTransform.CornerPosition.TOP);
        return transform;
    }

    /**
     * Load image into view from specified url
     *
     * @param url
     */
    @Override
    public void loadImage(String url) {
        // With a null url nothing is loaded and the image view is not cleared.
        if(url != null) {
            // The listener hides the spinner again when loading finishes.
            this.progressBar.setVisibility(View.VISIBLE);
            View view = this.itemView;
            Context context = view.getContext();
            GlideHelper.withGlideRequests(context, new ImageLoadRequest(this, url));
        }

    }


    public ItemViewHolder(View itemView) {
        super(itemView);
        // The casts check each view's type at runtime: the card body must be a GummyFoilLayout, or
        // construction throws ClassCastException.
        View view = itemView.findViewById(ViewIds.progressBar);
        this.progressBar = (ProgressBar)view;
        view = itemView.findViewById(ViewIds.itemImageView);
        this.itemImageView = (ImageView)view;
        view = itemView.findViewById(ViewIds.itemTitleView);
        this.titleView = (TextView)view;
        view = itemView.findViewById(ViewIds.cardBodyView);
        this.cardBodyView = (GummyFoilLayout)view;
    }

}
