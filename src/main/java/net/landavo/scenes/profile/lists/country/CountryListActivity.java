/*
 * Screen that lets the user pick a country from a loaded list and returns the choice as an
 * activity result. onCreate attaches the screen to the presenter, which immediately calls
 * onViewReady and so starts the fetch. The presenter then drives progress, errors and the list
 * through the CountryListView callbacks. After each successful load, the preselected country from
 * the launching intent's extras is highlighted. A tap highlights the row and finishes the screen
 * with the chosen country.
 */
package net.landavo.scenes.profile.lists.country;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.view.View;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.session.AppState;
import net.landavo.resources.ResourceStrings;
import net.landavo.commonnetwork.models.kid.KidCountry;
import net.landavo.scenes.profile.lists.country.adapter.CountryListAdapter;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.chooser.BaseChooserActivity;

public class CountryListActivity extends BaseChooserActivity<CountryPresenter, CountryListAdapter> implements CountryListView {
    @Override
    public CountryPresenter createPresenter() {
        return new CountryListPresenter(new ResourceStrings(this), new AppState(this));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    @Override
    protected CountryListAdapter createAdapter() {
        return new CountryListAdapter();
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.address_edit_country);
    }

    @Override
    protected void setupToolbar(){
        super.setupToolbar();
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachView calls back into onViewReady straight away, so loading starts here.
        presenter.attachView(this);
    }

    @Override
    public void onViewReady() {
        presenter.fetchCountries();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(final int errorStringId) {
        progressBar.setVisibility(View.GONE);
        // The indefinite snackbar stays until the user acts on it; its retry action dismisses it
        // and runs the whole fetch again, showing progress first.
        final Snackbar snackbar = Snackbar.make(listView, errorStringId, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry_request_action, starter -> {
            snackbar.dismiss();
            presenter.fetchCountries();
        });
        snackbar.show();
    }

    @Override
    public void showCountries(final ArrayList<CountryItem> countries) {
        progressBar.setVisibility(View.GONE);
        getAdapter().replaceItems(countries);
        // Restoring only after replaceItems means the presenter's country list is already set and
        // the highlighted index points at rows the adapter already holds.
        presenter.restoreState(getIntent().getExtras());
    }

    @Override
    public void highlightItem(final int index) {
        getAdapter().setSelectedPosition(index);
    }

    @Override
    public void returnSelectedCountry(final KidCountry country) {
        final Bundle selectedItem = new Bundle();
        selectedItem.putParcelable("selectedItemResult", country);
        finishWithResult(selectedItem);
    }

    @Override
    protected void onItemSelected(int position) {
        // Ticks the row before the presenter finishes the screen with the matching country.
        getAdapter().setSelectedPosition(position);
        presenter.onItemSelected(position);
    }
}
