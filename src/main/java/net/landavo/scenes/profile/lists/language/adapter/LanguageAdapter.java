/*
 * Renders each list-item Language as a row from the base list item layout, showing its name and
 * ticking the row at the base adapter's selected position.
 */
package net.landavo.scenes.profile.lists.language.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.scenes.profile.lists.language.Language;
import net.landavo.utils.bases.chooser.BaseChooserAdapter;
import net.landavo.utils.bases.chooser.BaseChooserViewHolder;

/**
 * Adapter class for {@link net.landavo.scenes.profile.lists.language.LanguageListActivity}
 *
 */
public class LanguageAdapter extends BaseChooserAdapter<Language> {

	public LanguageAdapter() {
		super(new ArrayList<>());
	}

	@Override
	protected int getItemLayoutResId() {
		return R.layout.base_list_item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LanguageViewHolder holder;
		View view = convertView;
		// A new row is inflated only when no recycled view is given; the holder is stored in the
		// view's tag so recycled rows reuse it.
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutResId(), parent, false);
			holder = new LanguageViewHolder(view);

			view.setTag(holder);
		} else {
			holder = (LanguageViewHolder) view.getTag();
		}

		Language currentObject = items.get(position);
		// Set on every bind so that a recycled row that was ticked before is cleared; with
		// selectedPosition 2, only row 2 shows a tick.
		holder.setTicked(selectedPosition == position);
		holder.setValue(currentObject.getName());

		return view;
	}

	/**
	 * Class for cell rendering
	 */
	static class LanguageViewHolder extends BaseChooserViewHolder {
		public LanguageViewHolder(View v) {
			super(v);
		}
	}
}
