/*
 * Screen for picking a currency from a loaded list and returning it as an activity result.
 * Attaching to the presenter in onCreate starts the fetch. Loaded rows are shown, and then the
 * preselected currency from the intent extras is highlighted. A tap finishes the screen with the
 * chosen currency. Load failures are handed to the base class as a retry request rather than shown
 * by this screen itself.
 */
package net.landavo.scenes.profile.lists.currency;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.resources.ResourceStrings;
import net.landavo.scenes.profile.lists.currency.adapter.CurrencyAdapter;
import net.landavo.scenes.profile.lists.currency.model.CurrencyItem;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.chooser.BaseChooserActivity;
import net.landavo.utils.offline.RetryRequest;

public class CurrencyListActivity extends BaseChooserActivity<CurrencyPresenter, CurrencyAdapter>
        implements CurrencyListView {

    @Override
    public CurrencyPresenter createPresenter() {
        return new CurrencyListPresenter(new ResourceStrings(this));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return null;
    }

    @Override
    protected CurrencyAdapter createAdapter() {
        return new CurrencyAdapter();
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.settings_currency_label);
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
        // The presenter calls onViewReady from inside attachView, so the currency fetch starts
        // here.
        presenter.attachView(this);
    }

    @Override
    protected void onItemSelected(final int position) {
        // Ticks the tapped row before the presenter returns the matching currency and the screen
        // finishes.
        getAdapter().setSelectedPosition(position);
        presenter.onItemSelected(position);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewReady() {
        presenter.fetchCurrencies();
    }

    @Override
    public void showError(final String err, final RetryRequest callbackRetryRequest) {
        progressBar.setVisibility(View.GONE);
        // Registers the presenter's retry request with the base class; when the request is null,
        // the only effect is hiding the progress bar.
        if (callbackRetryRequest != null) {
            addRequest(callbackRetryRequest, true, R.string.error_view_failure_placeholder);
        }
    }

    @Override
    public void highlightItem(final int selectedIndex) {
        getAdapter().setSelectedPosition(selectedIndex);
    }

    @Override
    public void returnSelectedCurrency(final Currency selectedCurrency) {
        final Bundle selectedItem = new Bundle();
        selectedItem.putParcelable("selectedItemResult", selectedCurrency);
        finishWithResult(selectedItem);
    }

    @Override
    public void showCurrencies(ArrayList<CurrencyItem> currencies) {
        progressBar.setVisibility(View.GONE);
        getAdapter().replaceItems(currencies);
        // Restoring after replaceItems lets the highlighted index refer to rows that are already
        // in the adapter.
        presenter.restoreState(getIntent().getExtras());
    }
}
