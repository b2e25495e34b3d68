/*
 * Screen where the user types a gift card code and redeems it, with the decisions left to the
 * presenter. Text edits go to presenter.onCodeChanged and button taps to presenter.redeem. The
 * presenter answers through the view callbacks, which toggle the button, show a progress dialog,
 * or replace it with a success dialog or a toast. A single field holds whichever dialog is
 * showing, so each new dialog first dismisses the old one. The typed code survives recreation
 * through saveState and restoreState.
 */
package net.landavo.scenes.profile.giftcards.redeem;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import net.landavo.R;
import net.landavo.api.ErrorType;
import net.landavo.resources.ResourceStrings;
import net.landavo.session.AppState;
import net.landavo.utils.analytics.AnalyticsEvent;
import net.landavo.utils.analytics.AnalyticsTracker;
import net.landavo.utils.analytics.ScreenName;
import net.landavo.utils.bases.basebottom.BaseBottomActivity;
import net.landavo.utils.customviews.ProgressDialogs;

public class GiftCardRedeemActivity extends BaseBottomActivity<GiftCardRedeemPresenter> implements GiftCardRedeemView {

    protected Toolbar toolbar;
    protected EditText giftCodeEditText;
    protected TextView redeemNowBtn;

    /**
     * Holds either the progress dialog or the success dialog, and is null when neither is shown.
     */
    private AlertDialog progressDialog;

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_chevron_left_24px);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    private void showProgress() {
        dismissProgressDialog();
        // Shows the processing text and keeps the returned dialog so a later callback can close
        // it.
        progressDialog = ProgressDialogs.showProgressDialog(this, R.string.dialog_processing_text);
    }

    private void showSuccessDialog() {
        dismissProgressDialog();
        progressDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.settings_giftcard_redeem_succes)
                // Dismissing goes back through the dismiss listener below.
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> {
                    // Runs however the dialog closes, whether from OK or from cancelling, so the
                    // screen is left in both cases.
                    dialog.dismiss();
                    onBackPressed();
                })
                .create();
        progressDialog.show();
    }

    private void setRedeemEnabled(boolean isEnabled) {
        // A disabled button stays visible at half opacity and only stops taking clicks; the fade
        // takes 200 ms.
        redeemNowBtn.setClickable(isEnabled);
        redeemNowBtn.animate().alpha(isEnabled ? 1 : 0.5f).setDuration(200L).start();
    }

    @Override
    public GiftCardRedeemPresenter createPresenter() {
        // Built anew with each screen creation; the service's base path comes from resource
        // strings, and the session state is passed along.
        return new GiftCardRedeemPresenterImpl(new ResourceStrings(this), new AppState(this));
    }

    @Override
    protected ScreenName getAnalyticsTracker() {
        return ScreenName.GIFTCARD_REDEEM;
    }

    @Override
    protected BackMode getBackMode() {
        return BackMode.DEFAULT;
    }

    @Override
    public void enableRedeemButton() {
        setRedeemEnabled(true);
    }

    @Override
    protected int getInnerLayoutId() {
        return R.layout.activity_gift_card_redeem;
    }

    @Override
    public void disableRedeemButton() {
        setRedeemEnabled(false);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void onViewAttached() {
        // Sets the button state from the code restored in onCreate; with no saved code the
        // presenter leaves the button as it is.
        presenter.validateCode();
    }

    @Override
    public void onRedeemSucceeded() {
        AnalyticsTracker.logEvent(this, AnalyticsEvent.GIFTCARD_REDEEM_SUCCEED);
        dismissProgressDialog();
        showSuccessDialog();
    }

    /**
     * Called for each edit of the code field; the presenter stores the text and updates the
     * button.
     */
    protected void giftCodeTextChanged(CharSequence incoming) {
        String code = incoming.toString();
        presenter.onCodeChanged(code);
    }

    @Override
    public void onInvalidCode(String message, ErrorType error) {
        dismissProgressDialog();
        // The server's message is not shown; the user sees the fixed invalid-code text.
        showToast(R.string.settings_giftcard_redeem_invalid_code);
    }

    @Override
    public void onRedeemError(String message, ErrorType error) {
        dismissProgressDialog();
        showToast("Error");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // The state must be restored before showData, because attaching at once calls
        // validateCode on the restored code.
        presenter.restoreState(savedInstanceState);
        presenter.showData(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the last typed code so restoreState can refill the presenter after recreation.
        presenter.saveState(outState);
    }

    /**
     * Runs on redeem button taps; the presenter ignores a code that is null or blank.
     */
    protected void redeemAction() {
        presenter.redeem();
    }
}
