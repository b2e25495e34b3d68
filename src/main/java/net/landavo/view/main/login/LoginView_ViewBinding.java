/*
 * Binds a LoginView to the child views of a source view. The constructor looks up each required
 * child by resource id, casts it to its widget type and stores it in the target's field. Seven of
 * these children also get a debouncing click listener that calls a method on the target, and this
 * class keeps its own reference to each of those seven so it can detach the listeners later.
 * unbind reverses all of this. It must run at most once after construction, because a second call
 * throws.
 */
package net.landavo.view.main.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.landavo.R;

public class LoginView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Null here is what marks the bindings as already
   * cleared.
   */
  private LoginView target;

  /**
   * This field and the six view fields below are kept only so unbind can remove the click
   * listeners. The target's own fields are nulled before that happens.
   */
  private View loginButtonView;

  private View forgotPasswordView;

  private View signUpView;

  private View googleView;

  private View facebookView;

  private View linkedinView;

  private View twitterView;

  public LoginView_ViewBinding(final LoginView target, View source) {
    this.target = target;

    View view;
    // The description string names the field, so a missing or wrong-typed view fails with a
    // message pointing to the binding at fault.
    target.loginEmail = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'loginEmail'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    // findRequiredView and castView are called in two steps because the same view is both stored
    // on the target and given a listener. The plain View is kept in loginButtonView.
    view = Utils.findRequiredView(source, R.id.login_loginButton, "field 'login' and method 'loginClicked'");
    target.login = Utils.castView(view, R.id.login_loginButton, "field 'login'", TextView.class);
    loginButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the login button calls loginClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgot_password, "field 'forgotPassword' and method 'forgotPassword'");
    target.forgotPassword = Utils.castView(view, R.id.login_forgot_password, "field 'forgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_sign_up, "field 'signUp' and method 'signUp'");
    target.signUp = Utils.castView(view, R.id.login_sign_up, "field 'signUp'", TextView.class);
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signUp();
      }
    });
    // The two checkboxes get no click binding, so no extra view reference is kept for them and
    // unbind only nulls their target fields.
    target.rememberMe = Utils.findRequiredViewAsType(source, R.id.login_rememberMe, "field 'rememberMe'", CheckBox.class);
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.login_showPassword, "field 'showPassword'", CheckBox.class);
    // The social sign-in buttons are cast to ImageButton, while the login, forgot-password and
    // sign-up controls above are cast to TextView.
    view = Utils.findRequiredView(source, R.id.login_google, "field 'loginGoogle' and method 'loginWithGoogle'");
    target.loginGoogle = Utils.castView(view, R.id.login_google, "field 'loginGoogle'", ImageButton.class);
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginWithGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_facebook, "field 'loginFacebook' and method 'loginFacebook'");
    target.loginFacebook = Utils.castView(view, R.id.login_facebook, "field 'loginFacebook'", ImageButton.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_linkedin, "field 'loginLinkedin' and method 'loginLinkedIn'");
    target.loginLinkedin = Utils.castView(view, R.id.login_linkedin, "field 'loginLinkedin'", ImageButton.class);
    linkedinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginLinkedIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_twitter, "field 'loginTwitter' and method 'loginTwitter'");
    target.loginTwitter = Utils.castView(view, R.id.login_twitter, "field 'loginTwitter'", ImageButton.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginTwitter();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be nulled on it.
    LoginView target = this.target;
    // A second call finds target already null and throws here, before touching any view field that
    // is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind call fail fast at the check above.
    this.target = null;

    target.loginEmail = null;
    target.loginPassword = null;
    target.login = null;
    target.forgotPassword = null;
    target.signUp = null;
    target.rememberMe = null;
    target.showPassword = null;
    target.loginGoogle = null;
    target.loginFacebook = null;
    target.loginLinkedin = null;
    target.loginTwitter = null;

    // Each anonymous listener captures the target. Removing the listeners lets the target be
    // collected even if these views outlive it.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    linkedinView.setOnClickListener(null);
    linkedinView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
  }
}
