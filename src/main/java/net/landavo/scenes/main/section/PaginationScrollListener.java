/*
 * Connects the endless-scroll base class to the presenter: when the base asks for more, the
 * fragment's presenter loads the page number it passes. That number is used for the request and,
 * on success, for currentPage.
 */
package net.landavo.scenes.main.section;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import net.landavo.utils.customviews.EndlessRecyclerViewScrollListener;

class PaginationScrollListener extends EndlessRecyclerViewScrollListener {
	final CategoryListFragment fragment;

	PaginationScrollListener(CategoryListFragment fragment, LinearLayoutManager manager) {
		super(manager);
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
		fragment.presenter.loadPage(page);
	}
}
