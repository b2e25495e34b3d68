/*
 * Actions the About screen asks of its presenter, with attachment inherited from BaseView.
 */
package net.landavo.scenes.profile.about;

import net.landavo.utils.bases.BaseView;

public interface AboutPresenter extends BaseView<AboutView> {
    void showVersion();

    void openPrivacyPolicy();

    void openTermsOfUse();
}
