/*
 * Shows a dialog-sized form for editing the signed-in user's first name, last name, email and
 * trade URL, and submits it to the API. onCreate inflates the layout, binds the views and creates
 * an AccountManagerImpl, then fills the fields and wires the cancel and save buttons. Save checks
 * that the first three fields are non-empty, formats all four into a JSON string, hides the form
 * behind a progress bar and calls updateAccountInfo. The callback either marks fields with server
 * errors, or closes the activity and posts an EventBus event for the outcome. Field text survives
 * recreation under four bundle keys.
 */
package net.landavo.view.main.settings.accountinfo;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.account.AccountManager;
import net.landavo.account.AccountManagerImpl;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.JsonAccount;
import net.landavo.rest.json.error.JsonLandavoError;
import net.landavo.view.main.MainNavigator;

import org.apache.commons.lang3.StringEscapeUtils;

public class SettingsChangeEmailActivity extends AppCompatActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.accountsettings_editaccount_email_layout) RelativeLayout editAccountLayout;
    @BindView(R.id.accountsettings_editaccount_first_name) TextView mFirstName;
    @BindView(R.id.accountsettings_editaccount_last_name) TextView mLastName;
    @BindView(R.id.accountsettings_editaccount_email) TextView mEmail;
    @BindView(R.id.accountsettings_editaccount_trade_url) TextView mTradeUrl;
    /**
     * Made visible in place of editAccountLayout while a save request is running, and hidden again
     * only when the server returns form errors.
     */
    @BindView(R.id.accountsettings_editaccount_progressbar) ProgressBar mLoadingDialog;
    @BindView(R.id.accountsettings_editaccount_email_header) TextView mEmailHeader;
    @BindView(R.id.accountsettings_editaccount_details_cancel) TextView mDetailsCancel;
    @BindView(R.id.accountsettings_editaccount_save_account_info) TextView mSaveAccountInfo;
    /**
     * Used only to report the trade URL returned by a successful save.
     */
    AccountManager accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because bind looks the ids up
        // inside it.
        setContentView(createContentView());
        ButterKnife.bind(this);
        // The account manager is created before the save listener exists, so it is normally non-null
        // when a response arrives.
        accountManager = new AccountManagerImpl(this);
        // populateDefaultFields needs the views that bind has just attached, so this order must
        // stay.
        populateDefaultFields();
        initCancelButton();
        initSaveButton();
    }

    private void initSaveButton() {
        mSaveAccountInfo.setText(getString(R.string.save));
        mSaveAccountInfo.setTypeface(LandavoApplication.getDefaultTypeface());

        mSaveAccountInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first empty field, so each click shows
                // at most one error. The trade URL may be left empty.
                if (mFirstName.getText().length() == 0) {
                    mFirstName.setError(getString(R.string.field_can_not_be_blank));
                } else if (mLastName.getText().length() == 0) {
                    mLastName.setError(getString(R.string.field_can_not_be_blank));
                } else if (mEmail.getText().length() == 0) {
                    mEmail.setError(getString(R.string.field_can_not_be_blank));
                } else {

                    // Each value goes through escapeJava so that quotes and backslashes in the
                    // input are backslash-escaped inside the JSON strings; a first name of a"b
                    // becomes "first_name":"a\"b".
                    String json = String.format("{\"first_name\":\"%s\",\"last_name\":\"%s\"," +
                            "\"email\":\"%s\",\"steam_trade_url\":\"%s\"}",
                            StringEscapeUtils.escapeJava(mFirstName.getText().toString()),
                            StringEscapeUtils.escapeJava(mLastName.getText().toString()),
                            StringEscapeUtils.escapeJava(mEmail.getText().toString()),
                            StringEscapeUtils.escapeJava(mTradeUrl.getText().toString()));

                    // Listeners are told that a save is under way before the form is hidden and
                    // the request starts.
                    EventBus.getInstance().post(AppEvent.accountInfoIsLoading);
                    mLoadingDialog.setVisibility(View.VISIBLE);
                    editAccountLayout.setVisibility(View.GONE);
                    LandavoApplication.getInstance().getApiClient()
                            .updateAccountInfo(json, new ResponseCallback<JsonAccount>() {
                                @Override
                                protected void onSuccess(Request request, JsonAccount result) {
                                    // A result can carry an error flag even when the callback
                                    // reports success. Only form errors keep the dialog open; any
                                    // other error closes it.
                                    if (result.isError()) {
                                        if (result.hasFormErrors()) {
                                            // Brings the form back so the user can correct the
                                            // flagged fields.
                                            mLoadingDialog.setVisibility(View.GONE);
                                            editAccountLayout.setVisibility(View.VISIBLE);
                                            for (JsonLandavoError error : result.getFormErrors()) {
                                                // Each error is routed by its field name. Names
                                                // other than these four are ignored, and a later
                                                // error for the same field replaces the earlier
                                                // message.
                                                switch (error.getErrorField()) {
                                                    case "first_name":
                                                        mFirstName.setError(error.getErrorMessage());
                                                        break;
                                                    case "last_name":
                                                        mLastName.setError(error.getErrorMessage());
                                                        break;
                                                    case "email":
                                                        mEmail.setError(error.getErrorMessage());
                                                        break;
                                                    case "steam_trade_url":
                                                        mTradeUrl.setError(error.getErrorMessage());
                                                        break;
                                                }
                                            }

                                            // Listeners receive accountInfoChanged here too, while
                                            // the dialog stays open showing the errors.
                                            EventBus.getInstance().post(AppEvent.accountInfoChanged);
                                        } else {
                                            // An error without form errors closes the dialog and
                                            // posts accountInfoChangedWithError instead.
                                            SettingsChangeEmailActivity.this.finish();
                                            EventBus.getInstance().post(AppEvent.accountInfoChangedWithError);
                                        }

                                    } else {
                                        // On success the dialog closes first. The cached session
                                        // account is then updated with the values the server
                                        // returned, not with the typed text.
                                        SettingsChangeEmailActivity.this.finish();

                                        MainNavigator.getInstance().refresh();

                                        LandavoApplication.getInstance().getUserSession().getAccount()
                                           .setFirstName(result.getFirstName());
                                        LandavoApplication.getInstance().getUserSession().getAccount()
                                           .setLastName(result.getLastName());
                                        LandavoApplication.getInstance().getUserSession().getAccount()
                                           .setEmail(result.getEmail());
                                        LandavoApplication.getInstance().getUserSession().getAccount()
                                           .setSteamTradeUrl(result.getSteamTradeUrl());

                                        if (accountManager != null) {
                                            accountManager.trackSteamTradeUrlChanged(result.getSteamTradeUrl());
                                        }

                                        EventBus.getInstance().post(AppEvent.accountInfoChanged);
                                        // The confirmation message is shown through the
                                        // application object after listeners have been notified.
                                        LandavoApplication.getInstance().showMessage(SettingsChangeEmailActivity.this
                                           .getString(R.string.account_information_changed));
                                    }
                                }

                                @Override
                                protected void onError(Request request, VolleyError e) {
                                    // Network or server failures close the dialog without
                                    // restoring the form, and listeners get
                                    // accountInfoChangedWithError.
                                    SettingsChangeEmailActivity.this.finish();
                                    EventBus.getInstance().post(AppEvent.accountInfoChangedWithError);
                                }

                                @Override
                                protected void onStart(Request request) {
                                    //Not implemented
                                }

                                @Override
                                protected void onFinish(Request request) {
                                    //Not implemented
                                }

                            });
                }
            }
        });
    }

    private void initCancelButton() {
        mDetailsCancel.setText(getString(R.string.cancel));
        mDetailsCancel.setTypeface(LandavoApplication.getDefaultTypeface());

        mDetailsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the activity: no request is sent and no event is posted.
                SettingsChangeEmailActivity.this.finish();
            }
        });
    }

    private void populateDefaultFields() {
        // Four empty strings make fillFields take every value from the cached account when one
        // exists.
        fillFields("", "", "", "");
    }

    private void fillFields(String firstName, String lastName, String mail, String tradeUrl) {
        // Returns early when any input view is not bound, leaving the hints, typefaces and text
        // untouched.
        if (mFirstName == null || mLastName == null || mEmail == null || mTradeUrl == null) {
            return;
        }

        mEmailHeader.setText(getString(R.string.edit_account_information));
        mEmailHeader.setTypeface(LandavoApplication.getDefaultTypeface());

        mFirstName.setHint(getString(R.string.first_name));
        mFirstName.setTypeface(LandavoApplication.getDefaultTypeface());

        mLastName.setHint(getString(R.string.last_name));
        mLastName.setTypeface(LandavoApplication.getDefaultTypeface());

        mEmail.setHint(getString(R.string.email_address));
        mEmail.setTypeface(LandavoApplication.getDefaultTypeface());

        mTradeUrl.setHint(getString(R.string.trade_url));
        mTradeUrl.setTypeface(LandavoApplication.getDefaultTypeface());

        //Empty values fall back to the cached account
        JsonAccount cachedAccount = LandavoApplication.getInstance().getUserSession().getAccount();
        boolean isValidAccount = isAccountValid(cachedAccount);

        // An empty argument selects the cached value, and a non-empty one wins. With cached first
        // name A, an argument of "" shows A and an argument of B shows B. With no cached account,
        // an empty argument is set as is and the field stays blank.
        mFirstName.setText("".equals(firstName) && isValidAccount ? cachedAccount.getFirstName() :
            firstName);
        mLastName.setText("".equals(lastName) && isValidAccount ? cachedAccount.getLastName() :
            lastName);
        mEmail.setText("".equals(mail) && isValidAccount ? cachedAccount.getEmail() : mail);
        mTradeUrl.setText("".equals(tradeUrl) && isValidAccount ? cachedAccount.getSteamTradeUrl()

            : tradeUrl);
    }

    /**
     * Checks only for null, so a non-null account whose fields are empty still counts as valid.
     */
    private boolean isAccountValid(JsonAccount account) {
        if(account!= null) {
            return true;
        }else {
            return false;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // All four keys must be present, or every field falls back to the defaults. The
        // concatenation yields keyBundlelastName, the same lower-case-l key that
        // onSaveInstanceState writes. Restored empty strings also fall back to cached values,
        // because fillFields treats "" as missing.
        if (savedInstanceState != null && savedInstanceState.
            containsKey("keyBundleFirstName") && savedInstanceState.containsKey("" +
                "keyBundlelastName") && savedInstanceState.
            containsKey("keyBundleEmail") && savedInstanceState.containsKey("keyBundleTradeUrl")) {
            fillFields(savedInstanceState.getString("keyBundleFirstName"), savedInstanceState.
                    getString("keyBundlelastName"), savedInstanceState.
                    getString("keyBundleEmail"), savedInstanceState.
                    getString("keyBundleTradeUrl"));
        } else {
            populateDefaultFields();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Appending "" turns each CharSequence into a String. The keys must match those read in
        // onRestoreInstanceState.
        outState.putString("keyBundleFirstName", mFirstName.getText() + "");
        outState.putString("keyBundlelastName", mLastName.getText() + "");
        outState.putString("keyBundleEmail", mEmail.getText() + "");
        outState.putString("keyBundleTradeUrl", mTradeUrl.getText() + "");

    }

    private View createContentView() {

        // Measures the visible window area so the dialog's width can be set as a share of it.
        Rect displaySize = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(displaySize);

        LayoutInflater inflater =
            (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the width and height attributes on the layout's root element are not
        // applied, so the minimum width below sets the size.
        View inflatedView = inflater.inflate(R.layout.settings_editaccount_email_dialog, null);

        // Portrait uses 90% and landscape 70% of the visible width as the minimum, with the cast
        // cutting off any fraction. A 1080-pixel frame gives 972 pixels in portrait, and a
        // 1920-pixel frame gives 1344 in landscape.
        if (getApplicationContext().getResources().
            getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            inflatedView.setMinimumWidth((int) (displaySize.width() * 0.9f));
        } else {
            inflatedView.setMinimumWidth((int) (displaySize.width() * 0.7f));
        }

        return inflatedView;
    }
}
