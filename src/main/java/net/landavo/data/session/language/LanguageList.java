/*
 * Holds the fixed catalogue of eight supported language and country pairs, with display names from
 * the context's string resources. It answers whether a given pair is in the catalogue.
 */
package net.landavo.data.session.language;

import android.content.Context;

import java.util.ArrayList;

import net.landavo.R;
import net.landavo.scenes.profile.lists.language.Language;

public class LanguageList {
    private Context context;

    /**
     * Builds a new list on each call, so every isSupported check reloads all eight string
     * resources. The entries receive the numbers 0 to 7 in list order.
     */
    public ArrayList<Language> getAvailableLanguages() {
        ArrayList<Language> languages = new ArrayList<>();
        languages.add(new Language(0, context.getString(R.string.language_english), "en", "EN"));
        languages.add(new Language(1, context.getString(R.string.language_german), "de", "DE"));
        languages.add(new Language(2, context.getString(R.string.language_french), "fr", "FR"));
        languages.add(new Language(3, context.getString(R.string.language_italian), "it", "IT"));
        languages.add(new Language(4, context.getString(R.string.language_portuguese), "pt", "PT"));
        languages.add(new Language(5, context.getString(R.string.language_brazilian), "pt", "BR"));
        languages.add(new Language(6, context.getString(R.string.language_czech), "cs", "CZ"));
        languages.add(new Language(7, context.getString(R.string.language_polish), "pl", "PL"));

        return languages;
    }

    public LanguageList(Context context) {
        this.context = context;
    }

    boolean isSupported(String language, String country) {
        for (Language lang : getAvailableLanguages()) {
            // Matching is exact and case-sensitive on both codes, so pt/BR passes but pt/br does
            // not.
            if (lang.getLanguageCode().equals(language) && lang.getCountryCode().equals(country)) {
                return true;
            }
        }

        return false;
    }
}
