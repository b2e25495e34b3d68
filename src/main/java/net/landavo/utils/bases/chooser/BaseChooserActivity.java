/*
 * Sets up a chooser once the presenter exists: first the toolbar with an up arrow, then the
 * subclass's adapter on the list, with row taps passed on by position. Up acts like back and
 * finishes without setting a result, while finishWithResult finishes with RESULT_OK. On the
 * caller's side, the static deliverSelectedItem reads the returned extras and calls back with the
 * item.
 */
package net.landavo.utils.bases.chooser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.landavo.R;
import net.landavo.utils.offline.BaseRequestRetryingActivity;
import net.landavo.utils.offline.RetryRequest;

/**
 * Screen that lists items to choose one from. A subclass supplies the adapter and handles a tapped
 * row; the chosen item goes back to the caller through finishWithResult, by convention under
 * "selectedItemResult", and deliverSelectedItem reads it there.
 */
public abstract class BaseChooserActivity<P extends ChooserPresenter, A extends BaseChooserAdapter>
        extends BaseRequestRetryingActivity<P> {

    /**
     * These four views are assigned by BaseChooserActivity_ViewBinding, so the layout must provide
     * all of them.
     */
    protected Toolbar toolbar;
    protected ListView listView;
    protected View progressBar;
    protected TextView emptyInformationView;

    /**
     * Null until afterPresenterInit has run, and so is the value getAdapter returns.
     */
    protected A adapter;

    protected abstract A createAdapter();

    /**
     * Called with the position of the tapped row.
     */
    protected abstract void onItemSelected(int position);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base_chooser;
    }

    /**
     * The title shown in the toolbar; null leaves it to setupToolbar of the subclass.
     */
    protected String getToolbarTitle() {
        return null;
    }

    public A getAdapter() {
        return adapter;
    }

    /**
     * Shows the toolbar with a back arrow and the title. Subclasses that change the action bar
     * call super first.
     */
    protected void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            String title = getToolbarTitle();
            if (title != null) {
                actionBar.setTitle(title);
            }
        }
    }

    /**
     * Runs after beforePresenterInit, so a subclass can read its arguments there before the
     * toolbar is set up.
     */
    @Override
    protected void afterPresenterInit(Bundle savedInstanceState) {
        super.afterPresenterInit(savedInstanceState);
        setupToolbar();
        // createAdapter is called once per activity instance, here. The tap listener passes on the
        // row's position, not its item.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemSelected(position));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves exactly like back, so leaving this way sets no result here and the caller
            // sees the default RESULT_CANCELED.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes with RESULT_OK and the bundle as the result's extras.
     */
    protected void finishWithResult(Bundle result) {
        Intent data = new Intent();
        // putExtras copies the bundle's entries into the intent; a chosen item must be Parcelable
        // for deliverSelectedItem to read it back.
        data.putExtras(result);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Offers to retry the failed request in the error view that covers the list.
     */
    protected void showRetry(RetryRequest retryRequest) {
        addRequest(retryRequest, true);
    }

    /**
     * The text is shown in place of the list while the list has no items.
     */
    protected void showEmptyInformation(int messageRes) {
        emptyInformationView.setText(messageRes);
        // setEmptyView makes the list hide itself and show this text while its adapter is empty,
        // and switch back when items arrive.
        listView.setEmptyView(emptyInformationView);
    }

    /**
     * Hands the item a chooser returned under "selectedItemResult" to the callback, when there is
     * one of the expected class, or null when the chooser returned a cleared choice there.
     */
    public static <T> void deliverSelectedItem(Class<T> itemClass, Intent data, Callback<T> callback) {
        Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }
        Object item = extras.getParcelable("selectedItemResult");
        // && binds tighter than ||. An item of itemClass is delivered; a key present with a null
        // value delivers null; a missing key or an item of another class calls nothing. data must
        // not be null.
        if (itemClass.isInstance(item) || item == null && extras.containsKey("selectedItemResult")) {
            callback.selected(itemClass.cast(item));
        }
    }

    public interface Callback<T> {
        void selected(T item);
    }

    public interface OnItemChosenListener {
        void onItemChosen(Parcelable item);
    }
}
