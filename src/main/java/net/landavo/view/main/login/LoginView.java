/*
 * Login screen: it prefills saved credentials from UserSession, checks that email and password are
 * present, and sends them to the API client. On success it writes the account, session key, C2C
 * flag and cart count into shared application state, optionally keeps the credentials, and then
 * navigates. Social buttons start provider logins through separate handler singletons, each given
 * a SocialLogin built from the same arguments. When the server rejects a login for a bad
 * reCAPTCHA, a CaptchaView dialog opens, and its token or a sendReCaptcha event calls tryToLogin
 * again, this time sending the captcha value. The loading dialog can also be shown and hidden by
 * EventBus events, so social flows can drive it. onCreateLogin must run before setupViews, since
 * setupViews reads session.
 */
package net.landavo.view.main.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.session.AccountType.LoginMethod;
import net.landavo.session.UserSession;
import net.landavo.account.AccountManager;
import net.landavo.account.AccountManagerImpl;
import net.landavo.events.AppEvent;
import net.landavo.events.EventBus;
import net.landavo.helpers.keyboard.KeyboardUtil;
import net.landavo.intent.ImagePicker;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.json.JsonSignUp;
import net.landavo.social.ActivityResultBus;
import net.landavo.social.ActivityResultHandler;
import net.landavo.social.LinkedInActivityResultHandler;
import net.landavo.social.SocialProvider;
import net.landavo.social.login.SocialLogin;
import net.landavo.logging.ErrorLogger;
import net.landavo.tracking.LoginTracker;
import net.landavo.utils.LoadingDialog;
import net.landavo.view.BaseFragment;
import net.landavo.view.components.CaptchaView;
import net.landavo.view.main.MainNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginView extends BaseFragment implements CaptchaView.CaptchaListener {

    static final Logger logger = LoggerFactory.getLogger(LoginView.class);

    @BindView(R.id.login_email)
    EditText loginEmail;

    @BindView(R.id.login_showPassword)
    CheckBox showPassword;

    @BindView(R.id.login_password)
    EditText loginPassword;

    @BindView(R.id.login_rememberMe)
    CheckBox rememberMe;

    @BindView(R.id.login_loginButton)
    TextView login;

    @BindView(R.id.login_forgot_password)
    TextView forgotPassword;

    @BindView(R.id.login_sign_up)
    TextView signUp;

    @BindView(R.id.login_google)
    ImageButton loginGoogle;

    @BindView(R.id.login_facebook)
    ImageButton loginFacebook;

    @BindView(R.id.login_twitter)
    ImageButton loginTwitter;

    @BindView(R.id.login_linkedin)
    ImageButton loginLinkedin;

    /**
     * Built from the fragment arguments. Decides whether a successful login goes back or goes
     * home, and receives the credentials after a success.
     */
    private LoginArguments loginArgs;

    /**
     * Created in onCreateView. It records forgot-password, success and failure events and is
     * handed to every SocialLogin.
     */
    private AccountManager loginAnalytics;

    private LoadingDialog loadingDialog;

    /**
     * Null until the first captcha dialog. Once set, every later tryToLogin sends its reCaptcha
     * value; before that an empty string is sent.
     */
    private CaptchaView captchaView;

    private LoginTracker tracker;

    /**
     * Replaced with a new dialog each time a captcha is requested; the null checks cover the time
     * before the first one.
     */
    private Dialog captchaDialog;

    private UserSession session;

    @Override
    protected void onCreateLogin(Bundle savedInstanceState) {
        loginArgs = new LoginArguments(getArguments());
        session = LandavoApplication.getInstance().getSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.login, container, false);
        // Must come before setupViews, which uses every bound field.
        ButterKnife.bind(this, v);

        loginAnalytics = new AccountManagerImpl(getActivity());
        // An ErrorLogger serves as the LoginTracker. It receives success and failure reports for
        // password logins only.
        tracker = new ErrorLogger();

        return v;
    }

    @Override
    protected void setupViews() {

        KeyboardUtil.getInstance().register(loginEmail);
        KeyboardUtil.getInstance().register((loginPassword));

        // getSavedPassword must not be null. When a saved password is prefilled, show-password is
        // disabled so that password cannot be shown as plain text until the user clears the field.
        if (session.getSavedPassword().isEmpty()) {
            showPassword.setEnabled(true);
        } else {
            showPassword.setEnabled(false);
            loginPassword.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    int passwordLength = editable.length();
                    // Only turns the checkbox back on once the field becomes empty; typing again
                    // afterwards does not disable it.
                    if (passwordLength == 0) {
                        showPassword.setEnabled(true);
                    }
                }
            });
        }

        loginEmail.setText(session.getSavedEmail());
        loginEmail.setHint(getString(R.string.email_address));
        loginEmail.setTypeface(LandavoApplication.getTypeface());

        loginPassword.setText(session.getSavedPassword());
        loginPassword.setHint(getString(R.string.password));
        loginPassword.setTypeface(LandavoApplication.getTypeface());

        loginEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Next moves focus to the password field. Other actions return false, so the
                // keyboard's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    loginPassword.requestFocus();
                    handled = true;
                }
                return handled;
            }


        });

        loginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Done on the password field submits exactly as the login button does.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    logger.error("onEditorAction: tryToLogin()");
                    tryToLogin();
                    handled = true;
                }
                return handled;
            }
        });

        login.setText(getString(R.string.login));
        login.setTypeface(LandavoApplication.getTypeface());

        forgotPassword.setText(getString(R.string.forgot_password));
        forgotPassword.setTypeface(LandavoApplication.getTypeface());

        showPassword.setText(getString(R.string.show_password));
        showPassword.setTypeface(LandavoApplication.getTypeface());
        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isVisibleChecked) {
                if (isVisibleChecked) {
                    // A null transformation shows the password as plain text.
                    loginPassword.setTransformationMethod(null); //visible
                } else {
                    loginPassword.setTransformationMethod(new PasswordTransformationMethod());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                loginPassword.setSelection(loginPassword.getText().length());
            }


        });

        rememberMe.setText(getString(R.string.remember_me));
        rememberMe.setTypeface(LandavoApplication.getTypeface());
        // Checked by default, so credentials are kept after a successful login unless the user
        // unchecks this.
        rememberMe.setChecked(true);

        signUp.setText(getString(R.string.sign_up));
        signUp.setTypeface(LandavoApplication.getTypeface());

        loadingDialog = new LoadingDialog(getActivity());

        // Runs last so the buttons reflect the session's current social settings each time the
        // views are set up.
        updateSocialButtons();
    }

    /**
     * Matches each map key against the SocialProvider keys: true shows that button and false hides
     * it. Unknown keys are ignored, providers missing from the map keep their layout visibility,
     * and a null map changes nothing.
     */
    private void updateSocialButtons() {
        UserSession session = LandavoApplication.getInstance().getSession();
        Map<String, Boolean> buttons = session.getSocialLoginButtons();
        if (buttons != null) {
            for (Map.Entry<String, Boolean> entry : buttons.entrySet()) {
                if (entry.getValue()) {
                    if (entry.getKey().equals(SocialProvider.GOOGLE_PLUS.getKey())) {
                        loginGoogle.setVisibility(View.VISIBLE);
                    } else if (entry.getKey().equals(SocialProvider.FACEBOOK.getKey())) {
                        loginFacebook.setVisibility(View.VISIBLE);
                    } else if (entry.getKey().equals(SocialProvider.TWITTER.getKey())) {
                        loginTwitter.setVisibility(View.VISIBLE);
                    } else if (entry.getKey().equals(SocialProvider.LINKEDIN.getKey())) {
                        loginLinkedin.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (entry.getKey().equals(SocialProvider.GOOGLE_PLUS.getKey())) {
                        loginGoogle.setVisibility(View.GONE);
                    } else if (entry.getKey().equals(SocialProvider.FACEBOOK.getKey())) {
                        loginFacebook.setVisibility(View.GONE);
                    } else if (entry.getKey().equals(SocialProvider.TWITTER.getKey())) {
                        loginTwitter.setVisibility(View.GONE);
                    } else if (entry.getKey().equals(SocialProvider.LINKEDIN.getKey())) {
                        loginLinkedin.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @OnClick(R.id.login_forgot_password)
    public void forgotPassword() {
        // Recorded before the dialog opens, so it counts even when the user answers no.
        loginAnalytics.onForgotPassword();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getString(R.string.open_in_browser));
        builder.setMessage(getString(R.string.there_is_no_mobile_view_for_this_offer));
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Yes opens the password reset page in an outside viewer through
                // ImagePicker.launch with ACTION_VIEW; no simply closes the dialog.
                new ImagePicker().launch(getContext(), Intent.ACTION_VIEW, "https://www.shop.example/customer/account/forgotpassword/");
            }
        });
        builder.setNegativeButton(getString(R.string.no), null);
        builder.show();
    }

    @OnClick(R.id.login_google)
    public void loginWithGoogle() {
        // Google login is left entirely to whoever handles this event; unlike the other providers,
        // no loading dialog is posted here.
        EventBus.getInstance().post(AppEvent.logInWithGoogle);
    }

    @OnClick(R.id.login_facebook)
    public void loginFacebook() {
        // The loading dialog is shown through an event, which this fragment's onEvent handles,
        // before the Facebook flow starts.
        EventBus.getInstance().post(AppEvent.showLoadingDialog);
        ActivityResultBus.getInstance().login(getActivity(), createSocialLogin(LoginMethod.Facebook));
    }

    @OnClick(R.id.login_twitter)
    public void loginTwitter() {
        EventBus.getInstance().post(AppEvent.showLoadingDialog);
        ActivityResultHandler.getInstance().login(getActivity(), createSocialLogin(LoginMethod.Twitter));
    }

    @OnClick(R.id.login_linkedin)
    public void loginLinkedIn() {
        EventBus.getInstance().post(AppEvent.showLoadingDialog);
        LinkedInActivityResultHandler.getInstance().login(getActivity(), createSocialLogin(LoginMethod.Linkedin));
    }

    @OnClick(R.id.login_sign_up)
    public void signUp() {
        MainNavigator.getInstance().showSignUp();
    }

    @OnClick(R.id.login_loginButton)
    public void loginClicked() {
        logger.error("onClick: tryToLogin()");
        tryToLogin();
    }

    private SocialLogin createSocialLogin(LoginMethod method) {
        // shouldReturnBack is passed on so a social login navigates the same way a password login
        // does.
        SocialLogin login = new SocialLogin(loginArgs.shouldReturnBack(), false, loginAnalytics);
        login.setListener(new SocialLogin.SocialLoginListener() {
            @Override
            public void onMessage(String message) {
                // Messages from the provider flow are shown as short toasts.
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
        login.setLoginMethod(method);
        return login;
    }

    private void tryToLogin() {
        final String password = loginPassword.getText().toString();
        final String email = loginEmail.getText().toString();

        // Clears the previous errors so only the current problems are marked.
        loginPassword.setError(null);
        loginEmail.setError(null);

        boolean cancel = false;

        // Both fields are checked before deciding, so both errors can show at once. Focus always
        // goes to email; for example, with the email filled and the password empty, the password
        // field shows the error but the email field gets focus.
        if (email.isEmpty()) {
            loginEmail.setError(getString(R.string.this_field_is_required));
            cancel = true;
        }

        if (password.isEmpty()) {
            loginPassword.setError(getString(R.string.this_field_is_required));
            cancel = true;
        }

        if (cancel) {
            loginEmail.requestFocus();
        } else {

            // Hidden again in onFinish, and also in onSuccess and onError.
            loadingDialog.showLoading();
            // The last argument is the token from the current CaptchaView, or an empty string
            // before any captcha has been shown.
            LandavoApplication.getInstance().getApiClient().login(email, (password), new ResponseCallback<JsonSignUp>() {
                @Override
                protected void onStart(Request request) {
                }

                @Override
                protected void onFinish(Request request) {
                    loadingDialog.hideLoading();
                }

                @Override
                protected void onSuccess(Request request, JsonSignUp jsonSignUp) {
                    // The captcha dialog is closed only while the activity is not finishing, so
                    // the dialog is not dismissed from a window that is closing.
                    if (captchaDialog != null && captchaDialog.isShowing() && !getActivity().isFinishing()) {
                        captchaDialog.dismiss();
                    }

                    loadingDialog.hideLoading();

                    // A response that arrives successfully can still report an error; it is then
                    // treated as a failed login, with the server's message shown.
                    if (jsonSignUp.isError()) {
                        loginAnalytics.onLoginFailure(LoginMethod.Landavo, email);
                        LandavoApplication.getInstance().showMessage(jsonSignUp.getErrorMessage());
                        // the server asks for a captcha
                        if (jsonSignUp.isInvalidReCaptcha()) {
                            // A fresh CaptchaView is built each time; if the context is null, no
                            // dialog is shown.
                            showCaptchaDialog(getContext());
                        }
                    } else {
                        loginAnalytics.onLoginSuccess(LoginMethod.Landavo, jsonSignUp.getAccount().getEmail());

                        // The credentials are copied into loginArgs only after the server accepts
                        // them.
                        loginArgs.setEmail(email);
                        loginArgs.setPassword(password);

                        session.setAccount(jsonSignUp.getAccount());
                        session.setLoggedIn(true);
                        session.setSessionKey(jsonSignUp.getSessionKey());
                        session.setSessionToken(jsonSignUp.getSessionKey());
                        session.setC2cEnabled(jsonSignUp.isC2CEnabled());

                        // When remembered, the email, password and login method are saved.
                        // Otherwise the saved password is emptied and the method set to none,
                        // while the saved email is left as it was.
                        if (rememberMe.isChecked()) {
                            session.setSavedEmail(email);
                            session.setSavedPassword(password);
                            session.setLoginMethod(LoginMethod.Landavo);
                            logger.trace("tryToLogin.signIn rememberMe.isChecked={}", rememberMe.isChecked());
                        } else {
                            session.setSavedPassword("");
                            session.setLoginMethod(LoginMethod.none);
                        }

                        // The tokens are read back from the session and passed to the application.
                        String primaryToken = LandavoApplication.getInstance().getSession().getPrimaryToken();
                        String secondaryToken = LandavoApplication.getInstance().getSession().getSecondaryToken();

                        LandavoApplication.getInstance().updateTokens(primaryToken, secondaryToken);

                        Toast.makeText(getActivity(), getString(R.string.you_have_been_logged_successfully), Toast.LENGTH_SHORT).show();

                        // The cart count comes from the login response, so the cart reflects the
                        // account right away.
                        LandavoApplication.getInstance().getCart().setItemsCount(jsonSignUp.getShoppingCartItemsCount());

                        MainNavigator.getInstance().refreshAccount();

                        // Return to the previous screen when the arguments ask for it; otherwise
                        // go to home.
                        if (loginArgs.shouldReturnBack()) {
                            MainNavigator.getInstance().goBack(false);
                        } else {
                            MainNavigator.getInstance().showHome();
                        }

                        tracker.onLoginSuccess(jsonSignUp.getAccount().getEmail(), LoginMethod.Landavo, false);
                    }
                }

                @Override
                protected void onError(Request request, VolleyError volleyError) {
                    // Transport or HTTP failures: they are recorded as failures, the loading
                    // dialog is hidden, and the error is shown through the navigator.
                    loginAnalytics.onLoginFailure(LoginMethod.Landavo, email);
                    loadingDialog.hideLoading();
                    MainNavigator.getInstance().showError(volleyError);

                    tracker.onLoginFailure(email, LoginMethod.Landavo, false);
                }
            }, captchaView != null ? captchaView.getReCaptcha() : "");
        }

    }

    @Subscribe
    public void onEvent(AppEvent event) {
        // Retries the login first and then closes the captcha dialog. Dismissing it does not clear
        // captchaView, so the retry still sends the token.
        if (event == AppEvent.sendReCaptcha) {
            logger.error("onEvent: tryToLogin()");
            tryToLogin();
            if (captchaDialog != null && captchaDialog.isShowing()) {
                captchaDialog.dismiss();
            }
        } else if (event == AppEvent.recaptchaNotExist) {
            if (captchaDialog != null && captchaDialog.isShowing()) {
                captchaDialog.dismiss();
            }
        } else if (event == AppEvent.showLoadingDialog) {
            // Null checks cover events that arrive before setupViews has created the loading
            // dialog.
            if (loadingDialog != null) {
                loadingDialog.showLoading();
            }
        } else if (event == AppEvent.hideLoadingDialog) {
            if (loadingDialog != null) {
                loadingDialog.hideLoading();
            }
        }
    }

    /**
     * Builds a new dialog around a new CaptchaView, so the captcha always starts with the email
     * currently typed in.
     */
    private void showCaptchaDialog(Context c) {
        if (c != null) {
            initCaptchaView(c);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(captchaView);
            captchaDialog = builder.create();
            if (!captchaDialog.isShowing()) {
                captchaDialog.show();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first steps back inside the captcha web view while it has history, and returns true
        // so the fragment stays open.
        if (captchaView != null && captchaView.getWebView().canGoBack()) {
            captchaView.getWebView().goBack();
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public String getTitle() {
        return this.getString(R.string.login);
    }

    @Override
    public String getScreenName() {
        return "Login";
    }

    @Override
    public List<Integer> getMenuItemIds() {
        // The only menu item on this screen is home.
        List<Integer> menuItemsSet = new ArrayList<>();
        menuItemsSet.add(R.id.action_home);
        return menuItemsSet;
    }

    private void initCaptchaView(Context c) {
        captchaView = new CaptchaView(c);
        // Setting the listener lets a solved captcha call onTokenReceived here.
        captchaView.listener = this;
        captchaView.setEmail(loginEmail.getText().toString());
    }

    @Override
    public void onTokenReceived() {
        logger.error("onTokenReceive");
        tryToLogin();
    }
}
