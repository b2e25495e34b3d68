/*
 * Screen that shows the available languages as a single-choice list and returns the picked one to
 * its caller. onCreate attaches the view to the presenter, which calls back onViewReady; that
 * loads the items into the adapter and then highlights the entry named in the launch extras. A tap
 * marks the row and hands the item to the presenter, which answers through returnResult, and the
 * activity finishes with that result.
 */
package net.landavo.scenes.profile.lists.language;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.data.session.language.LanguageList;
import net.landavo.scenes.profile.lists.language.adapter.LanguageAdapter;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.chooser.BaseChooserActivity;

public class LanguageListActivity extends BaseChooserActivity<LanguagePresenter, LanguageAdapter>
		implements LanguageView {

	@Override
	public LanguagePresenter createPresenter() {
		return new LanguagePresenterImpl(new LanguageList(this));
	}

	@Override
	protected ScreenName getAnalyticsTracker() {
		return null;
	}

	@Override
	protected LanguageAdapter createAdapter() {
		return new LanguageAdapter();
	}

	@Override
	protected String getToolbarTitle() {
		return getResources().getString(R.string.settings_language_label);
	}

	@Override
	protected void setupToolbar() {
		super.setupToolbar();
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null){
			actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
		}
	}

	@Override
	public void onViewReady() {
		presenter.loadItems();
		// Must run after loadItems, because restoreState searches the list the presenter loaded
		// there.
		presenter.restoreState(getIntent().getExtras());
	}

	@Override
	public void returnResult(net.landavo.data.session.language.Language language) {
		Bundle result = new Bundle();
		// The result holds the session Language type, not the list-item type shown in the rows.
		result.putParcelable("selectedItemResult", language);
		finishWithResult(result);
	}

	@Override
	public void highlightItem(int position) {
		getAdapter().setSelectedPosition(position);
	}

	@Override
	public void showItems(ArrayList<net.landavo.scenes.profile.lists.language.Language> items) {
		getAdapter().replaceItems(items);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter.attachView(this);
	}

	@Override
	protected void onItemSelected(int position) {
		getAdapter().setSelectedPosition(position);
		presenter.selectItem(getAdapter().getItem(position));
	}
}
