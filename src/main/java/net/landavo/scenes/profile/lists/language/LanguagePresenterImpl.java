/*
 * Keeps the language list loaded from LanguageList and pushes it to the attached view. It turns a
 * picked list item into a session Language for the result, and highlights the entry named in the
 * launch extras.
 */
package net.landavo.scenes.profile.lists.language;

import android.os.Bundle;

import java.util.ArrayList;

import net.landavo.data.session.language.LanguageList;

public class LanguagePresenterImpl implements LanguagePresenter {

	private LanguageView view;
	private LanguageList dataSource;
	private ArrayList<Language> items;

	public LanguagePresenterImpl(LanguageList dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public void loadItems() {
		this.items = dataSource.getAvailableLanguages();
		view.showItems(items);
	}

	@Override
	public void attachView(LanguageView view) {
		this.view = view;
		// Attaching calls onViewReady at once, so the view starts loading from here.
		this.view.onViewReady();
	}

	@Override
	public void selectItem(Language language) {
		if (language != null) {
			view.returnResult(new net.landavo.data.session.language.Language(language.getLanguageCode(), language.getCountryCode()));
		}
	}

	@Override
	public void restoreState(Bundle extras) {
		if (extras == null) {
			return;
		}

		net.landavo.data.session.language.Language selectedLanguage = extras.getParcelable("selectedItemExtra");

		if (selectedLanguage != null) {
			// Both the language and the country code must match; if several items match, each is
			// highlighted in turn and the last one wins.
			for (Language item : this.items) {
				if (selectedLanguage.getLanguage().equals(item.getLanguageCode()) &&
						selectedLanguage.getCountry().equals(item.getCountryCode())) {
					view.highlightItem(this.items.indexOf(item));
				}
			}
		}
	}
}
