/*
 * Contract for the profile screen's presenter. It receives its view through BaseView, login events
 * through LoginReceiver.Listener and user data updates through UserDataReceiver.UpdateListener. It
 * also exposes the click, chooser-result and lifecycle hooks that the activity and the click and
 * chooser callbacks call.
 */
package net.landavo.scenes.profile;

import net.landavo.commonnetwork.models.Currency;
import net.landavo.commonnetwork.models.Region;
import net.landavo.data.session.language.Language;
import net.landavo.scenes.main.LoginReceiver;
import net.landavo.scenes.profile.receiver.UserDataReceiver;
import net.landavo.scenes.profile.item.ProfileItemView;
import net.landavo.utils.bases.BaseView;

public interface ProfilePresenter extends BaseView<ProfileView>, LoginReceiver.Listener, UserDataReceiver.UpdateListener {
    /**
     * position is an index into the card list of the last inventory response.
     */
    void onItemClick(int position, ProfileItemView rowView);
    void onLanguageChanged(Language language);
    void onCurrencyChanged(Currency model);
    void onRegionChanged(Region region);
    void onResume();
    void loginAction();
    void onLogoutClick();
    void updateViews();
    void onCurrencyClick();
    void onLanguageClick();
    void onRegionClick();
}
