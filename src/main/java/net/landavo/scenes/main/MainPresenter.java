/*
 * Presenter contract for the home screen: it saves and restores pending state and acts on intent
 * actions.
 */
package net.landavo.scenes.main;

import android.os.Bundle;

import net.landavo.utils.bases.BaseView;

public interface MainPresenter extends BaseView<MainView> {
    void restoreFromExtras(Bundle extras);
    void restoreState(Bundle savedState);
    void saveState(Bundle outState);

    void handleIntentAction(String action, Bundle extras);
}
