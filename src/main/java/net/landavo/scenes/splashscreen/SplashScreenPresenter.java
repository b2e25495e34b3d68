/*
 * Splash presenter contract, adding currency loading and legacy session migration.
 */
package net.landavo.scenes.splashscreen;

import net.landavo.utils.bases.BaseView;

public interface SplashScreenPresenter extends BaseView<SplashScreenView> {
    void loadCurrency();
    void migrateLegacyToken();
}
