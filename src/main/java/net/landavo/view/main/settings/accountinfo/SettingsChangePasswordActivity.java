/*
 * Shows a change-password form sized like a dialog, checks the three fields on the device, sends
 * them through the application's API client, and reports progress and results on the shared
 * EventBus. onCreate inflates and binds the layout, then resets each field, which sets its hint
 * and typeface and, for the new password, adds the focus and text listeners that drive the
 * strength bar and rules panel through PasswordStrengthChecker. Save runs the local checks in a
 * fixed order and hides the form behind a progress bar while the request runs. The response either
 * puts errors on fields or in a MessageDialog, or finishes the activity. Field text is kept across
 * recreation through the instance-state bundle.
 */
package net.landavo.view.main.settings.accountinfo;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;
import net.landavo.utils.ArrowToggleUtils;
import net.landavo.utils.MessageDialog;
import net.landavo.utils.PasswordChecker;
import net.landavo.utils.PasswordStrengthChecker;
import net.landavo.view.components.PasswordStrengthRules;

import org.json.JSONObject;

public class SettingsChangePasswordActivity extends AppCompatActivity {
    /**
     * Holds the latest PasswordStrengthChecker result. The save handler, the focus listener and
     * updateStrengthIndicator each recompute it from the new-password text before reading it.
     */
    private PasswordChecker passwordStrength;
    /**
     * While true, the next onTextChanged call only clears the flag and does not update the
     * indicator. Each initNewPassword call sets it back to true, so one text change after every
     * call is skipped.
     */
    private boolean ignoreTextChange = true;
    private MessageDialog messageDialog;

    @BindView(R.id.accountsettings_editaccount_form_layout)
    RelativeLayout mEditAccountLayout;
    @BindView(R.id.accountsettings_editaccount_password_header)
    TextView mPasswordHeader;
    @BindView(R.id.accountsettings_editaccount_current_password)
    TextView mCurrentPassword;
    @BindView(R.id.accountsettings_editaccount_new_password)
    TextView mNewPassword;
    @BindView(R.id.accountsettings_editaccount_password_cancel)
    TextView mPasswordCancel;
    @BindView(R.id.accountsettings_editaccount_confrm_new_password)
    TextView mConfirmNewPassword;
    @BindView(R.id.accountsettings_editaccount_save_passsword)
    TextView mSavePassword;
    @BindView(R.id.accountsettings_editaccount_progressbar)
    ProgressBar mLoadingDialog;
    @BindView(R.id.signup_password_strenght)
    ProgressBar passwordStrenghtProgress;
    @BindView(R.id.signup_password_strenght_content_container)
    PasswordStrengthRules passwordStrengthRules;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.bind, because binding looks the
        // annotated ids up in this activity's view hierarchy.
        setContentView(createDialogView());
        // Every init and reset call below reads the @BindView fields, so binding must come first
        // or those fields are still null.
        ButterKnife.bind(this);
        messageDialog = new MessageDialog(this);
        // The resets set each field's hint, typeface and empty text. The new-password reset also
        // adds its listeners.
        resetConfirmPassword();
        resetNewPassword();
        resetCurrentPassword();
        initHeader();
        initStrengthBar();
        initSaveButton();
        initCancelButton();
    }

    /**
     * Inflates the form with no parent and gives it a minimum width that is a fraction of the
     * window's visible display frame. The fraction is 0.9 when the application's configuration is
     * portrait and 0.7 otherwise.
     */
    private View createDialogView() {
        Rect displayRectangle = new Rect();
        Window window = this.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = layoutInflater.inflate(R.layout.settings_editaccount_password_dialog, null);
        if (getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Example: in portrait, a visible frame 1080 px wide gives (int)(1080 * 0.9f) = 972
            // px. In landscape, a 1920 px frame gives 1344 px.
            dialogLayout.setMinimumWidth((int) (displayRectangle.width() * 0.9f));
        } else
            dialogLayout.setMinimumWidth((int) (displayRectangle.width() * 0.7f));
        return dialogLayout;
    }

    /**
     * Cancel only finishes the activity. It sends no request and posts no event.
     */
    private void initCancelButton() {
        mPasswordCancel.setText(getString(R.string.cancel));
        mPasswordCancel.setTypeface(LandavoApplication.getDefaultTypeface());
        mPasswordCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initCurrentPassword(String text) {
        mCurrentPassword.setHint(getString(R.string.current_password));
        mCurrentPassword.setTypeface(LandavoApplication.getDefaultTypeface());
        // Both branches of the conditional yield text, so the field is set to exactly the given
        // string.
        mCurrentPassword.setText("".equals(text) ? "" : text);
    }

    private void initSaveButton() {
        mSavePassword.setText(getString(R.string.save));
        mSavePassword.setTypeface(LandavoApplication.getDefaultTypeface());
        mSavePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The strength is computed before any other check, but only the final check uses
                // it.
                passwordStrength = PasswordStrengthChecker.check(mNewPassword.getText().toString());
                // The checks run in order and stop at the first failure, so only one field gets an
                // error per tap. Example: with the current password blank and the other two
                // mismatched, only the current-password field shows an error.
                if (mCurrentPassword.getText().length() == 0) {
                    mCurrentPassword.setError(getString(R.string.field_can_not_be_blank));
                } else if (mNewPassword.getText().length() == 0) {
                    mNewPassword.setError(getString(R.string.field_can_not_be_blank));
                } else if (mConfirmNewPassword.getText().length() == 0) {
                    mConfirmNewPassword.setError(getString(R.string.field_can_not_be_blank));
                } else if (!mNewPassword.getText().toString().equals(mConfirmNewPassword.getText().toString())) {
                    mConfirmNewPassword.setError(getString(R.string.password_does_not_match));
                } else if (!passwordStrength.meetsRequirements()) {
                    // A password that is too weak sets no error text. It only expands the rules
                    // panel, and no request is sent.
                    ArrowToggleUtils.expand(passwordStrengthRules.getRelativeLayout());
                } else {
                    // Values are JSON-quoted so that quotes or backslashes in a password keep the body valid
                    String bodyOfRequest = String.format("{\"old_passwd\":%s,\"new_passwd\":%s,\"confirm_passwd\":%s}",
                            JSONObject.quote(mCurrentPassword.getText().toString()),
                            JSONObject.quote(mNewPassword.getText().toString()),
                            JSONObject.quote(mConfirmNewPassword.getText().toString()));
                    // The loading event is posted, and the form is swapped for the progress bar.
                    // Only an error response on the success path swaps them back.
                    EventBus.getInstance().post(AppEvent.accountInfoIsLoading);
                    mLoadingDialog.setVisibility(View.VISIBLE);
                    mEditAccountLayout.setVisibility(View.GONE);
                    LandavoApplication.getInstance().getApiClient().changePassword(bodyOfRequest, new ResponseCallback<JsonBaseLandavo>() {
                        @Override
                        protected void onSuccess(com.android.volley.Request request, JsonBaseLandavo response) {
                            // An error response brings the form back. Field errors go to the field
                            // whose name matches, and a response without field errors is shown in
                            // the dialog.
                            if (response.isError()) {
                                mLoadingDialog.setVisibility(View.GONE);
                                mEditAccountLayout.setVisibility(View.VISIBLE);
                                if (response.hasFormErrors()) {
                                    for (JsonLandavoError e : response.getFormErrors()) {
                                        // Only old_passwd and new_passwd map to fields. Any other
                                        // name, including confirm_passwd, falls to default and is
                                        // not shown.
                                        switch (e.getErrorField()) {
                                            case "old_passwd":
                                                mCurrentPassword.setError(e.getErrorMessage());
                                                break;
                                            case "new_passwd":
                                                mNewPassword.setError(e.getErrorMessage());
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // accountInfoChanged is posted on this field-error path as
                                    // well as on success.
                                    EventBus.getInstance().post(AppEvent.accountInfoChanged);
                                } else {
                                    // The form stays visible behind the dialog, so the user can
                                    // edit the fields and save again.
                                    messageDialog.setMessage(response.getErrorMessage());
                                    messageDialog.show();
                                }
                            } else {
                                // On success the activity closes, a message confirms the change
                                // through the application, and listeners are told that the account
                                // info changed.
                                finish();
                                LandavoApplication.getInstance().showMessage(getString(R.string.account_password_changed));
                                EventBus.getInstance().post(AppEvent.accountInfoChanged);
                            }
                        }

                        // onStart and onFinish do nothing; the progress bar is switched in the
                        // click handler and in onSuccess.
                        @Override
                        protected void onStart(com.android.volley.Request request) {
                        }

                        @Override
                        protected void onFinish(com.android.volley.Request request) {
                        }

                        @Override
                        protected void onError(com.android.volley.Request request, com.android.volley.VolleyError error) {
                            // The activity finishes, and the host screen shows the error message
                            // when accountInfoChangedWithError arrives.
                            finish();
                            EventBus.getInstance().post(AppEvent.accountInfoChangedWithError);
                        }
                    });
                }
            }
        });
    }

    /**
     * setOnFocusChangeListener replaces any earlier focus listener. addTextChangedListener instead
     * adds a watcher next to those from earlier calls, so each later call, such as from
     * onRestoreInstanceState, leaves one more watcher on the field.
     */
    private void initNewPassword(String text) {
        mNewPassword.setHint(getString(R.string.new_password));
        mNewPassword.setTypeface(LandavoApplication.getDefaultTypeface());
        // The text is set before this call's watcher exists, so only watchers added by earlier
        // calls react to it.
        mNewPassword.setText("".equals(text) ? "" : text);
        /**
         * Skips updating the strength bar on the next text change.
         */
        ignoreTextChange = true;
        mNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus shows the strength bar, expands the rules if the password is too
                // weak, and refreshes the indicator. Losing focus collapses the rules and hides
                // the bar.
                passwordStrength = PasswordStrengthChecker.check(mNewPassword.getText().toString());
                if (hasFocus) {
                    passwordStrenghtProgress.setVisibility(View.VISIBLE);
                    if (!passwordStrength.meetsRequirements()) {
                        ArrowToggleUtils.expand(passwordStrengthRules.getRelativeLayout());
                    }
                    updateStrengthIndicator();
                } else {
                    ArrowToggleUtils.collapse(passwordStrengthRules.getRelativeLayout());
                    passwordStrenghtProgress.setVisibility(View.GONE);
                }
            }

        });
        /**
         * Here we add TextChanged listener to react for input.
         */
        mNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every change after the skipped one recomputes the strength and recolours the bar
                // as the user types.
                if (!ignoreTextChange) {
                    updateStrengthIndicator();
                } else {
                    ignoreTextChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Recomputes the strength from the new-password text. It then expands or collapses the rules
     * panel, picks the bar colour from the score, recolours the rules, and sets the bar progress
     * to the score.
     */
    private void updateStrengthIndicator() {
        passwordStrength = PasswordStrengthChecker.check(mNewPassword.getText().toString());
        int strengthPoints = passwordStrength.getScore();
        if (!passwordStrength.meetsRequirements()) {
            ArrowToggleUtils.expand(passwordStrengthRules.getRelativeLayout());
        } else {
            /**
             * Requirements are met, so the rules are collapsed.
             */
            ArrowToggleUtils.collapse(passwordStrengthRules.getRelativeLayout());
        }
        // Score bands: below 3 is red, 3 to 4 is orange, and exactly 5 is green. Example: a score
        // of 4 turns the bar orange. A score above 5 matches no band and keeps the previous
        // colour.
        if (strengthPoints < 3) {
            passwordStrenghtProgress.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        }
        if (strengthPoints <= 4 && strengthPoints >= 3) {
            passwordStrenghtProgress.getProgressDrawable().setColorFilter(Color.rgb(255, 165, 0), PorterDuff.Mode.SRC_IN);
        }
        if (strengthPoints == 5) {
            passwordStrenghtProgress.getProgressDrawable().setColorFilter(Color.rgb(50, 205, 50), PorterDuff.Mode.SRC_IN);
        }
        passwordStrengthRules.setColorOnTextChanged(passwordStrength);
        passwordStrenghtProgress.setProgress(strengthPoints);
    }

    /**
     * Same pattern as the current-password field: hint, typeface, then the given text.
     */
    private void initConfirmPassword(String text) {
        mConfirmNewPassword.setHint(getString(R.string.confirm_new_password));
        mConfirmNewPassword.setTypeface(LandavoApplication.getDefaultTypeface());
        mConfirmNewPassword.setText("".equals(text) ? "" : text);
    }

    /**
     * The bar starts red, which matches a score below 3. Tapping it opens or closes the rules
     * panel.
     */
    private void initStrengthBar() {
        passwordStrenghtProgress.getProgressDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        passwordStrenghtProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrowToggleUtils.toggle(passwordStrengthRules.getRelativeLayout());
            }
        });
    }

    private void initHeader() {
        // toUpperCase() with no argument uses the device's default locale.
        mPasswordHeader.setText(getString(R.string.change_password).toUpperCase());
        mPasswordHeader.setTypeface(LandavoApplication.getDefaultTypeface());
    }

    /**
     * Runs after onCreate, so the fields already hold the empty text set by the resets. Saved text
     * is restored only when all three keys are present, and otherwise the fields are reset again.
     * Either path calls initNewPassword, which re-arms ignoreTextChange and adds another watcher.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null
                && savedInstanceState.containsKey("keyBundleCurrentPassword")
                && savedInstanceState.containsKey("keyBundleNewPassword")
                && savedInstanceState.containsKey("keyBundleConfirmNewPassword")) {
            initConfirmPassword(savedInstanceState.getString("keyBundleConfirmNewPassword"));
            initNewPassword(savedInstanceState.getString("keyBundleNewPassword"));
            initCurrentPassword(savedInstanceState.getString("keyBundleCurrentPassword"));
        } else {
            resetConfirmPassword();
            resetNewPassword();
            resetCurrentPassword();
        }
    }

    private void resetCurrentPassword() {
        initCurrentPassword("");
    }

    private void resetConfirmPassword() {
        initConfirmPassword("");
    }

    private void resetNewPassword() {
        initNewPassword("");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Appending "" turns each field's CharSequence into a String for the bundle. The keys must
        // match the ones read in onRestoreInstanceState.
        outState.putString("keyBundleCurrentPassword", mCurrentPassword.getText() + "");
        outState.putString("keyBundleNewPassword", mNewPassword.getText() + "");
        outState.putString("keyBundleConfirmNewPassword", mConfirmNewPassword.getText() + "");
    }
}
