/*
 * Base adapter for a scrollable selector that repeats a list of items endlessly. Subclasses supply
 * each item's display name and integer id. The adapter reports a huge item count and maps every
 * adapter position back into the list with a modulo, and binding and width measuring both go
 * through that mapping. Callers fill it with setItems, jump to an item with getPositionForId, and
 * restyle a row with applyStyle; recycled rows are reset to the plain style.
 */
package net.landavo.scenes.search.filter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import net.landavo.R;

public abstract class BaseCyclicSelectorAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Null until setItems is called; getDataSize treats null as empty, which keeps getItemCount at
   * zero.
   */
  private List<T> items;

  /**
   * Resolved once from whichever context comes first, then reused for every later call.
   */
  private Integer primaryColorCache;

  private Integer darkTextColorCache;

  private int getPrimaryColor(Context context) {
    if (primaryColorCache == null) {
      primaryColorCache = ContextCompat.getColor(context, R.color.colorPrimary);
    }
    return primaryColorCache;
  }

  private void bindItem(ViewHolder holder, T item) {
    holder.getItemName().setText(getItemName(item));
    // The tag lets code holding the TextView read back the item bound to it.
    holder.getItemName().setTag(item);
  }

  private int getDarkTextColor(Context context) {
    if (darkTextColorCache == null) {
      darkTextColorCache = ContextCompat.getColor(context, R.color.darkGrayTextColor);
    }
    return darkTextColorCache;
  }

  private int getDataSize() {
    return items == null ? 0 : items.size();
  }

  private int findPosition(int id) {
    for (int i = 0; i < items.size(); i++) {
      if (getItemId(items.get(i)) == id) {
        return i;
      }
    }
    return -1;
  }

  private int getWrappedPosition(int pos) {
    // Example: with 4 items, position 10 maps to index 2. An empty list would divide by zero, but
    // getItemCount of zero keeps binding from calling this.
    return pos % getDataSize();
  }

  // Effectively endless list so the selector can be scrolled cyclically.
  @Override
  public int getItemCount() {
    return getDataSize() == 0 ? 0 : Integer.MAX_VALUE;
  }

  @SuppressLint("InflateParams")
  public int measureItemWidth(Context context, int position) {
    T item = items.get(getWrappedPosition(position));
    View view =
        LayoutInflater.from(context)
            .inflate(R.layout.search_filter_platform_item, null);
    ((TextView) view.findViewById(R.id.search_filter_platform_name)).setText(getItemName(item));
    // Measures the detached row so its width is known before the row is laid out in the list.
    view.measure(-2, -2);
    return view.getMeasuredWidth();
  }

  protected abstract String getItemName(T item);

  public void applyStyle(TextView view, boolean highlighted) {
    Typeface tf;
    if (highlighted) {
      view.setTextColor(getDarkTextColor(view.getContext()));
      tf = Typeface.DEFAULT_BOLD;
    } else {
      view.setTextColor(getPrimaryColor(view.getContext()));
      tf = Typeface.DEFAULT;
    }
    view.setTypeface(tf);
  }

  public void setItems(List<T> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  protected abstract int getItemId(T item);

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.search_filter_platform_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ViewHolder) {
      bindItem((ViewHolder) holder, items.get(getWrappedPosition(position)));
    }
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    if (holder instanceof ViewHolder) {
      ((ViewHolder) holder).getItemName().setTag(null);
      // Resets the row to the plain style so a highlight does not carry over when the row is
      // reused for another item.
      applyStyle(((ViewHolder) holder).getItemName(), false);
    }
  }

  // Adapter position of the item with the given id, placed near the middle of the virtual range.
  public int getPositionForId(int id) {
    int pos = findPosition(id);
    if (pos < 0) {
      return RecyclerView.NO_POSITION;
    }

    // Takes a multiple of the list size near half of Integer.MAX_VALUE and adds the index, so the
    // result wraps back to that index and there is room to scroll far in both directions. Example:
    // with 3 items and the id at index 1, the result is a multiple of 3 plus 1.
    return (int) Math.floor(Integer.MAX_VALUE / 2f / items.size()) * items.size()
            + pos;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    TextView itemName;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    TextView getItemName() {
      return itemName;
    }
  }
}
