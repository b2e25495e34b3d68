/*
 * Callbacks the country presenter uses to drive the screen: progress, an error given as a string
 * resource id, the loaded rows and the final chosen country.
 */
package net.landavo.scenes.profile.lists.country;

import java.util.ArrayList;

import net.landavo.commonnetwork.models.kid.KidCountry;
import net.landavo.utils.bases.chooser.ChooserView;

public interface CountryListView extends ChooserView {
    void showProgress();

    void onViewReady();

    void returnSelectedCountry(KidCountry selectedCountry);

    void showError(int errorMessageId);

    void showCountries(ArrayList<CountryItem> items);
}
