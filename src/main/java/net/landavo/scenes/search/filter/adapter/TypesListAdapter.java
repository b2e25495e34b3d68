/*
 * Shows a list of filter types, each with a name and a checkmark tinted by its selected state.
 * Tapping a row flips that type's selected flag, rebinds the row so the tint follows, and then
 * tells the registered listener. The adapter keeps its own list, refilled by setTypes, but the
 * FilterType objects are shared with the caller and changed in place.
 */
package net.landavo.scenes.search.filter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.scenes.search.filter.genre.FilterType;

public class TypesListAdapter extends RecyclerView.Adapter<TypesListAdapter.ViewHolder> {

  /**
   * Own list that setTypes refills, so later changes to the caller's list do not affect the
   * adapter.
   */
  private final ArrayList<FilterType> items = new ArrayList<>();

  private OnTypeSelectedListener listener;

  /**
   * Both tint lists are resolved on first use and then reused for every row.
   */
  private ColorStateList checkedTint;

  private ColorStateList uncheckedTint;

  private ColorStateList getCheckedTint(Context context) {
    if (checkedTint == null) {
      checkedTint = ContextCompat.getColorStateList(context, R.color.colorAccent);
    }
    return checkedTint;
  }

  private void applyCheckmarkTint(ImageView iv, boolean checked) {
    Context ctx = iv.getContext();
    iv.setImageTintList(checked ? getCheckedTint(ctx) : getUncheckedTint(ctx));
  }

  private void toggleType(FilterType filterType) {
    filterType.setSelected(!filterType.isSelected());
    // Found with equals; if the type is no longer in the list, no row is refreshed, but the
    // listener is still called.
    int index = items.indexOf(filterType);
    if (index >= 0) {
      notifyItemChanged(index);
    }
    if (listener != null) {
      listener.onTypeSelected(filterType);
    }
  }

  private ColorStateList getUncheckedTint(Context context) {
    if (uncheckedTint == null) {
      uncheckedTint = ContextCompat.getColorStateList(context, R.color.colorPrimary);
    }
    return uncheckedTint;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Returns the adapter so calls can be chained; passing null stops the notifications.
   */
  public TypesListAdapter setOnTypeSelectedListener(OnTypeSelectedListener listener) {
    this.listener = listener;
    return this;
  }

  public void setTypes(List<FilterType> types) {
    items.clear();
    items.addAll(types);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    FilterType filterType = items.get(position);

    String name = holder.getNameView().getResources().getString(filterType.getNameRes());
    holder.getNameView().setText(name);
    applyCheckmarkTint(holder.getCheckmarkView(), filterType.isSelected());

    // Set on every bind so that a tap acts on the type this recycled row currently shows.
    holder.itemView.setOnClickListener(view -> toggleType(filterType));
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.search_filters_types_list_item, parent, false);
    return new ViewHolder(view);
  }

  public interface OnTypeSelectedListener {
    void onTypeSelected(FilterType type);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;

    ImageView checkmarkView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    ImageView getCheckmarkView() {
      return checkmarkView;
    }

    TextView getNameView() {
      return nameView;
    }
  }
}
