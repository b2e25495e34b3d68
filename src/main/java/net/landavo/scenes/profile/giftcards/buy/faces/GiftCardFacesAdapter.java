/*
 * Lays out the purchase screen as one vertical RecyclerView with three kinds of rows: a header, a
 * row holding a nested horizontal list, and one row per design. Row kind depends only on position,
 * so every design index is its position minus FIRST_FACE_POSITION. The nested list reuses the
 * GiftCardValueAdapter passed in, so values are fed through that adapter and not through this one.
 * A click on a design stores it as selected, tells the design listener, and rebinds every row so
 * that only the matching row shows its check mark. Design images load through Glide, with a
 * spinner shown until the load ends.
 */
package net.landavo.scenes.profile.giftcards.buy.faces;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.commonnetwork.models.GiftcardDesign;
import net.landavo.scenes.profile.giftcards.buy.value.adapters.GiftCardValueAdapter;
import net.landavo.scenes.profile.giftcards.buy.viewholders.BasicViewHolder;
import net.landavo.scenes.profile.giftcards.buy.viewholders.GiftCardFaceViewHolder;
import net.landavo.scenes.profile.giftcards.buy.viewholders.GiftCardHeaderViewHolder;

/**
 * The purchase list: a header with the toolbar, a row with the horizontal list of values, then one
 * row per card design, of which one can be picked.
 */
public class GiftCardFacesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view types follow position alone: 0 is the header, 1 is the values row, and every
     * position from 2 on is a design.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_VALUES = 1;
    private static final int VIEW_TYPE_FACE = 2;
    /**
     * The header and the values row come before the designs.
     */
    private static final int FIRST_FACE_POSITION = 2;

    /**
     * Handed to the header view holder when that holder is created, so it must be set before the
     * list is first laid out.
     */
    public interface OnToolbarAvailableListener {
        void onToolbarAvailable(Toolbar toolbar);
    }

    /**
     * Called from selectDesign with the design whose image was tapped.
     */
    public interface OnDesignSelectedListener {
        void onDesignSelected(GiftcardDesign design);
    }

    /**
     * The adapter keeps its own copy; setDesigns replaces its contents, so later changes to the
     * caller's list are not shown.
     */
    private final List<GiftcardDesign> designs = new ArrayList<>();
    /**
     * The same instance is attached to the nested list each time a values row holder is created.
     */
    private final GiftCardValueAdapter valueAdapter;
    /**
     * Read only in onCreateViewHolder; setting it after the header holder exists does not reach
     * that holder.
     */
    private OnToolbarAvailableListener toolbarListener;
    private OnDesignSelectedListener designListener;
    /**
     * Null until the first tap. It is matched by id and not by reference, so the check mark
     * survives a setDesigns call with new objects that carry the same id.
     */
    private GiftcardDesign selectedDesign;

    public GiftCardFacesAdapter(GiftCardValueAdapter valueAdapter) {
        this.valueAdapter = valueAdapter;
    }

    /**
     * Returns this so both listeners can be set in one chained expression.
     */
    public GiftCardFacesAdapter setToolbarListener(OnToolbarAvailableListener listener) {
        this.toolbarListener = listener;
        return this;
    }

    public GiftCardFacesAdapter setDesignListener(OnDesignSelectedListener listener) {
        this.designListener = listener;
        return this;
    }

    public void setDesigns(List<GiftcardDesign> designs) {
        this.designs.clear();
        this.designs.addAll(designs);
        // A full refresh is used because every design row sits two positions after its index in
        // the list.
        notifyDataSetChanged();
    }

    /**
     * The listener is told before the refresh. notifyDataSetChanged rebinds all rows, which hides
     * the old check mark and shows the new one.
     */
    private void selectDesign(GiftcardDesign design) {
        selectedDesign = design;
        if (designListener != null) designListener.onDesignSelected(design);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return VIEW_TYPE_HEADER;
        if (position == 1) return VIEW_TYPE_VALUES;
        return VIEW_TYPE_FACE;
    }

    @Override
    public int getItemCount() {
        // Three designs give 5 rows. An empty design list still gives the header and the values
        // row, 2 rows.
        return designs.size() + FIRST_FACE_POSITION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return new GiftCardHeaderViewHolder(inflater.inflate(R.layout.gift_card_header_item, parent, false), toolbarListener);
            case VIEW_TYPE_VALUES:
                View row = inflater.inflate(R.layout.gift_card_values_item, parent, false);
                RecyclerView values = row.findViewById(R.id.rv_gift_card_values);
                // The values scroll sideways inside the vertical list.
                values.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
                values.setAdapter(valueAdapter);
                return new BasicViewHolder(row);
            default:
                return new GiftCardFaceViewHolder(inflater.inflate(R.layout.gift_card_face_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header and values rows get all their content when they are created, so nothing is
        // bound to them by position.
        if (!(holder instanceof GiftCardFaceViewHolder)) {
            return;
        }
        final GiftCardFaceViewHolder faceHolder = (GiftCardFaceViewHolder) holder;
        // Position 2 maps to design index 0.
        final GiftcardDesign design = designs.get(position - FIRST_FACE_POSITION);
        // With no selection yet, no row is checked.
        boolean selected = selectedDesign != null && selectedDesign.getId().equals(design.getId());
        faceHolder.getCheckMarkView().setVisibility(selected ? View.VISIBLE : View.GONE);
        // The click listener is set again on every bind because recycled holders would otherwise
        // still select the design they showed before.
        faceHolder.getCardFaceView().setOnClickListener(v -> selectDesign(design));
        // The spinner is shown before each load; both callbacks below hide it, whether the image
        // arrives or fails.
        faceHolder.getProgressBar().setVisibility(View.VISIBLE);
        Glide.with(faceHolder.getCardFaceView())
                .load(design.getImageUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        faceHolder.getProgressBar().setVisibility(View.GONE);
                        // Returning false lets Glide go on with its default handling of the
                        // failure on the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        faceHolder.getProgressBar().setVisibility(View.GONE);
                        // Returning false lets Glide still put the drawable into the image view.
                        return false;
                    }
                })
                .into(faceHolder.getCardFaceView());
    }
}
