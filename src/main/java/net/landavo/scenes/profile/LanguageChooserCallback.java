/*
 * Handles a language picked in a chooser screen. The presenter records the language and shows its
 * country, then a LocaleManager created for the activity applies the language.
 */
package net.landavo.scenes.profile;

import android.os.Parcelable;

import net.landavo.data.session.language.Language;
import net.landavo.data.session.language.LocaleManager;
import net.landavo.utils.bases.chooser.BaseChooserActivity;

final class LanguageChooserCallback<T extends Parcelable> implements BaseChooserActivity.OnItemChosenListener {
	final ProfileActivity activity;

	LanguageChooserCallback(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChosen(Parcelable item) {
		// The cast assumes the chooser listed Language items, and any other Parcelable throws
		// ClassCastException.
		this.onLanguageSelected((Language)item);
	}

	public final void onLanguageSelected(Language language) {
		ProfilePresenter presenter = ProfileActivity.getPresenter(this.activity);
		presenter.onLanguageChanged(language);
		LocaleManager localeManager = LocaleManager.create(this.activity);
		// The presenter's onLanguageChanged does not store the language in app state, so this
		// apply call is the step that puts the locale into effect.
		localeManager.apply(language);
	}
}
