/*
 * View contract for the language chooser: shows list items, returns a session Language and reports
 * when it is ready.
 */
package net.landavo.scenes.profile.lists.language;

import java.util.ArrayList;

import net.landavo.utils.bases.chooser.ChooserView;

public interface LanguageView extends ChooserView {
	void showItems(ArrayList<Language> items);

	void returnResult(net.landavo.data.session.language.Language language);

	void onViewReady();
}
