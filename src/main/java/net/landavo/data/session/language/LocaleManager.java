/*
 * Chooses the app's language, saves it through AppState and returns a Context whose resources use
 * that locale. getLocalizedContext takes the saved language, else the device default locale if
 * LanguageList supports it, else en/EN. It then hands that language to apply, which checks support
 * again, saves the choice and builds the localized context.
 */
package net.landavo.data.session.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import net.landavo.session.AppState;

public class LocaleManager {
    private AppState store;
    private LanguageList languageList;
    private Context context;

    public LocaleManager(Context context, AppState store, LanguageList languageList) {
        this.store = store;
        this.languageList = languageList;
        this.context = context;
    }

    public static Language fromLocale(Locale locale) {
        return new Language(locale.getLanguage(), locale.getCountry());
    }

    public static LocaleManager create(Context context) {
        AppState store = new AppState(context);
        LanguageList languageList = new LanguageList(context);
        return new LocaleManager(context, store, languageList);
    }

    private Context applyLocale(Language language) {
        Locale locale = new Locale(language.getLanguage(), language.getCountry());
        // This also changes the process-wide default Locale, which later Locale.getDefault calls
        // will see, including the fallback in getLocalizedContext.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);

        // Returns a new context; the context given to the constructor keeps its original
        // configuration.
        return context.createConfigurationContext(configuration);
    }

    public Context apply(Language language) {
        if (!this.languageList.isSupported(language.getLanguage(), language.getCountry())) {
            // For example, Language("fr", "CA") fails because only fr/FR is listed, so en/EN is
            // saved and applied instead.
            language = Language.getDefault();
        }

        store.withLanguage(language);
        return applyLocale(language);
    }

    public Language getSavedLanguage() {
        return store.getLanguage();
    }

    public Context getLocalizedContext() {
        Language language = getSavedLanguage();
        if (language == null) {
            Locale locale = Locale.getDefault();
            if (languageList.isSupported(locale.getLanguage(), locale.getCountry()))
                language = new Language(locale.getLanguage(), locale.getCountry());
            else
                language = Language.getDefault();
        }

        return apply(language);
    }
}
