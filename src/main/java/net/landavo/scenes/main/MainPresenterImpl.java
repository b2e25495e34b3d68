/*
 * Holds two pending flags, a badge refresh and a login receiver registration. They are taken from
 * launch extras or saved state. The next showData carries them out and clears them, and intent
 * actions are routed to view callbacks.
 */
package net.landavo.scenes.main;

import android.os.Bundle;

public class MainPresenterImpl implements MainPresenter {
    private MainView view;

    private boolean loginPending;
    private boolean badgesUpdatePending;



    @Override
    public void restoreFromExtras(Bundle extras) {
        if(extras == null) return;
        // The launch extras use different keys from those saveState writes and restoreState reads.
        this.badgesUpdatePending = extras.getBoolean("forceNotificationValuesRefresh", false);
        this.loginPending = extras.getBoolean("loginPending", false);
    }

    @Override
    public void restoreState(Bundle savedState) {
        if (savedState == null) return;

        this.badgesUpdatePending = savedState.getBoolean("badges_update", false);
        this.loginPending = savedState.getBoolean("login_action_pending", false);
    }

    @Override
    public void handleIntentAction(String action, Bundle extras) {
        // view is set only in showData, so this must run after it, as MainActivity.onCreate
        // arranges.
        if (action == null || extras == null) {
            view.showNotLinkedMessage();
            return;
        }
        switch (action) {
            case "Open intent for determined position":
                // A missing position defaults to 0.
                int position = extras.getInt("viewToOpenArgument", 0);
                view.openViewAt(position);
                break;
            default:
                view.showTestMessage();
        }
    }

    @Override
    public void showData(MainView view) {
        this.view = view;
        if (badgesUpdatePending) {
            view.refreshBadges();
            badgesUpdatePending = false;
        }

        if(loginPending) {
            view.registerLoginReceiver();
            loginPending = false;
        }


    }


    @Override
    public void saveState(Bundle state) {
        state.putBoolean("badges_update", badgesUpdatePending);
        state.putBoolean("login_action_pending", loginPending);
    }
}
