/*
 * Handles an incoming deep link by passing its URI to the presenter. The presenter calls back
 * openAuthorizedScreen with the login code and a target screen. That method starts
 * AuthorizeService with the code and optional redirect action, launches the target activity in a
 * fresh task, and then finishes itself. The flow is set off in onCreate, where showData hands this
 * view to the presenter.
 */
package net.landavo.scenes.authorization;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import net.landavo.utils.bases.BaseActivity;

public class AuthorizeActivity extends BaseActivity<AuthorizePresenter> implements AuthorizeView {

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public AuthorizePresenter createPresenter() {
        return new AuthorizePresenterImpl();
    }

    @Override
    public void onViewReady() {
        Intent intent = getIntent();
        Uri data = intent.getData();

        presenter.handleDeepLink(data);
    }

    @Override
    public void openAuthorizedScreen(String code, String redirectAction, Class<?> openActivityClass, Bundle data) {

        Intent authorizeServiceIntent = new Intent(this, AuthorizeService.class);
        authorizeServiceIntent.setAction(AuthorizeService.ACTION_AUTHORIZE);
        authorizeServiceIntent.putExtra(AuthorizeService.EXTRA_CODE, code);

        if (redirectAction != null) {
            authorizeServiceIntent.putExtra(AuthorizeService.EXTRA_REDIRECT_ACTION, redirectAction);
        }

        // The service runs the login on its own; this activity moves on without waiting for a
        // result.
        startService(authorizeServiceIntent);

        Intent resultIntent = new Intent(this, openActivityClass);
        // Copies the route's starting extras onto the launch intent, such as
        // selectedPositionArgument.
        if (data != null)
            resultIntent.putExtras(data);

        // CLEAR_TASK together with NEW_TASK drops the existing back stack, so pressing back on the
        // target screen doesn't return here.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(resultIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showData stores this view and calls onViewReady straight away, so the deep link is
        // handled during onCreate.
        presenter.showData(this);
    }
}
