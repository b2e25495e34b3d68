/*
 * Presenter contract for the language chooser: loading the list and handling a picked item.
 */
package net.landavo.scenes.profile.lists.language;

import net.landavo.utils.bases.chooser.ChooserPresenter;

public interface LanguagePresenter extends ChooserPresenter<Language, LanguageView> {

	void loadItems();

	void selectItem(Language language);
}
