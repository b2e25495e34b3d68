/*
 * Shows inventory sections as cards, each with a title, optional placeholder text, a colored
 * bottom strip, a selection count and either an image grid or a single image. Sections of type 0
 * fill a 2x2 GridLayout with one to four randomly picked item images, and other types load the
 * launcher icon. Every image load shows the holder's progress bar, and the Glide listeners call
 * hideProgress when a load ends. Clicks report the bound position to the listener set through
 * setListener.
 */
package net.landavo.scenes.inventory.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import net.landavo.R;
import net.landavo.commonnetwork.models.inventory.InventoryItem;
import net.landavo.scenes.inventory.model.InventorySection;
import net.landavo.scenes.inventory.viewholder.InventoryCollectionViewHolder;
import net.landavo.utils.glide.GlideHelper;
import net.landavo.utils.glide.GlideRequestBuilder;

public class InventoryCollectionAdapter extends RecyclerView.Adapter<InventoryCollectionViewHolder> {

    /**
     * Only its contents change, through setItems, so the list reference stays the same for the
     * adapter's lifetime.
     */
    private ArrayList<InventorySection> items = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Falls back to a fixed RGB value when the view has no context; otherwise id is read as a
     * color resource.
     */
    private int resolveColor(Integer id, View view) {
        Context context = view.getContext();
        if (context == null) {
            return Color.rgb(251, 142, 49);
        }
        return context.getResources().getColor(id);
    }

    private ImageView createCellView(Context ctx, int index, int cellOffset, int topOffset, boolean fairFirst) {
        ImageView iv = new ImageView(ctx);
        GridLayout.LayoutParams gp = new GridLayout.LayoutParams();
        gp.setGravity(Gravity.CENTER);
        gp.columnSpec = GridLayout.spec(cellOffset, GridLayout.FILL, 1.0f);
        // With an odd image count the first image spans both rows.
        if (index == 0 && fairFirst) {
            gp.rowSpec = GridLayout.spec(topOffset, 2, 1.f);
        } else {
            gp.rowSpec = GridLayout.spec(topOffset, GridLayout.FILL, 1.f);
        }
        // Zero width and height with weight 1 make the cells share the grid's space evenly instead
        // of sizing to their images.
        gp.height = 0;
        gp.width = 0;
        iv.setLayoutParams(gp);
        return iv;
    }

    private void loadPlaceholder(Context ctx, ImageView target, ProgressBar progressBar) {
        if (ctx == null) {
            return;
        }
        // Shown before the request starts; PlaceholderImageListener hides it when the load
        // succeeds or fails.
        progressBar.setVisibility(View.VISIBLE);
        GlideHelper.withGlideRequests(ctx, requests -> {
            GlideRequestBuilder<Drawable> request = requests.load(R.mipmap.ic_launcher);
            request.dontAnimate();
            return request.listener(new PlaceholderImageListener(this, progressBar)).into(target);
        });
    }

    void hideProgress(ProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
    }

    private void setCountText(TextView view, int count) {
        int visibility = View.VISIBLE;
        String text = null;
        if (count > 0) {
            // Builds the decimal text of count, so 7 gives "7"; a zero or negative count hides the
            // view but keeps its space.
            text = String.format("%s", "" + count);
        } else {
            visibility = View.INVISIBLE;
        }
        view.setText(text);
        view.setVisibility(visibility);
    }

    private boolean fillGrid(GridLayout container, ProgressBar progressBar, ArrayList<InventoryItem> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        container.setRowCount(2);
        container.setColumnCount(2);
        container.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        // Shuffles a copy so the section's own list keeps its order across binds.
        ArrayList<InventoryItem> clone = new ArrayList(items);
        Collections.shuffle(clone);
        int size = clone.size();
        int maxSize = 4;
        if (size > maxSize) {
            size = maxSize;
        }
        // Picks 1 to size images, so a section with three items shows one, two or three of them,
        // chosen at random on each bind.
        int filledSize = (new Random().nextInt(size) + 1);
        boolean restricted = filledSize % 2 == 1;
        progressBar.setVisibility(View.VISIBLE);
        int cellOffset = 0;
        int topOffset = 0;
        // Placement for three images: i=0 goes to column 0, row 0, spanning both rows, and i=1 to
        // column 1, row 0. Then i=2 wraps to row 1, and the odd-count skip moves it to column 1,
        // beside the tall cell. Two images fill row 0 only, and one image takes column 0 across
        // both rows.
        for (int i = 0; i < filledSize; i++) {
            if (cellOffset == 2) {
                topOffset++;
                cellOffset = 0;
            }
            if (i == 2 && restricted) {
                cellOffset++;
            }
            ImageView itemImage = createCellView(container.getContext(), i, cellOffset, topOffset, restricted);
            container.addView(itemImage);
            // Prefers the high-resolution image and falls back to the plain one when it is null.
            String itemUrl = clone.get(i).getProduct().getImage().getHiImage() == null
                    ? clone.get(i).getProduct().getImage().getImage()
                    : clone.get(i).getProduct().getImage().getHiImage();
            GlideHelper.withGlideRequests(container.getContext(), requestManager -> {
                GlideRequestBuilder<Drawable> request = requestManager.load(itemUrl);
                request.dontTransform();
                return request.listener(new GridImageListener(this, progressBar)).into(itemImage);
            });
            cellOffset++;
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<InventorySection> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final InventoryCollectionViewHolder holder, final int position) {
        InventorySection object = items.get(position);
        // id and count are passed to setText as string resource ids.
        holder.getItemTitleView().setText(object.getId());
        Integer resId = object.getCount();
        if (resId != null) {
            holder.getItemPlaceholder().setText(resId);
        }
        View b = holder.getBottomContainer();
        // The color is always applied first; a non-null background resource then replaces it.
        b.setBackgroundColor(resolveColor(object.getColor(), holder.itemView));
        resId = object.getBackground();
        if (resId != null) {
            b.setBackgroundResource(resId);
        }
        // Views are removed before filling, so a recycled holder does not keep cells from an
        // earlier bind.
        GridLayout grid = holder.getImageContainer();
        grid.removeAllViews();
        boolean holded = false;
        // Type 0 uses the grid and falls back to the placeholder view when the section has no
        // items.
        if (object.getType() == 0) {
            holded = fillGrid(grid, holder.getProgressBar(), object.getItems());
            if (holded) {
                holder.showImagesContainer();
            } else {
                holder.showPlaceholder();
            }
        } else {
            loadPlaceholder(holder.itemView.getContext(), holder.getItemImage(), holder.getProgressBar());
            holder.showItemImage();
        }
        TextView itemCountView = holder.getItemCountView();
        setCountText(itemCountView, object.getSelection());
        // position is fixed at bind time, while listener is read at click time, so a listener set
        // after binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            listener.onItemClick(position);
        });
    }

    @Override
    public InventoryCollectionViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inventory_collection_item, parent, false);
        return new InventoryCollectionViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
