/*
 * Lists what the back card's presenter offers its fragment: parsing arguments, requesting the
 * code, handling taps on the code, and saving and restoring state.
 */
package net.landavo.scenes.inventory.details.parts.back;

import android.os.Bundle;

import net.landavo.utils.bases.BaseView;

public interface InventoryItemActionPresenter extends BaseView<InventoryItemActionView> {
    void parseArguments(Bundle arguments);
    void requestCode();
    void onImageCodeClick();
    void onTextCodeClick();
    void restoreState(Bundle savedState);
    void saveState(Bundle outState);
}
