package net.landavo.data.session.language;

import android.content.Context;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.scenes.profile.lists.language.LanguageItem;

public class LanguageList {
    private Context context;

    /**
     * Builds a new list on every call, with labels from the current context's resources. Ids 0 to
     * 7 follow list order, and "pt" appears twice, told apart only by country.
     */
    public ArrayList<LanguageItem> getAvailableLanguages() {
        ArrayList<LanguageItem> languages = new ArrayList<>();
        languages.add(new LanguageItem(0, context.getString(R.string.language_english), "en", "EN"));
        languages.add(new LanguageItem(1, context.getString(R.string.language_german), "de", "DE"));
        languages.add(new LanguageItem(2, context.getString(R.string.language_french), "fr", "FR"));
        languages.add(new LanguageItem(3, context.getString(R.string.language_italian), "it", "IT"));
        languages.add(new LanguageItem(4, context.getString(R.string.language_portuguese), "pt", "PT"));
        languages.add(new LanguageItem(5, context.getString(R.string.language_brazilian), "pt", "BR"));
        languages.add(new LanguageItem(6, context.getString(R.string.language_czech), "cs", "CZ"));
        languages.add(new LanguageItem(7, context.getString(R.string.language_polish), "pl", "PL"));

        return languages;
    }

    public LanguageList(Context context) {
        this.context = context;
    }

    /**
     * The match is exact and case-sensitive on both codes, so "pt"/"PT" and "pt"/"BR" are
     * different entries and "en"/"US" is unsupported.
     */
    boolean isSupported(String language, String country) {
        for (LanguageItem lang : getAvailableLanguages()) {
            if (lang.getLanguage().equals(language) && lang.getCountry().equals(country)) {
                return true;
            }
        }

        return false;
    }
}
