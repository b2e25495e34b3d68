/*
 * Changes the language of the app by setting the JVM default locale and updating the configuration
 * of the given context's resources. Resources that are already inflated keep their text, so only
 * screens built later show the change.
 */
package net.landavo.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the language of the app's resources; screens created afterwards show the new
 * language.
 */
public class LocaleHelper {

    /**
     * Applies the language of the given code; the locale needs only the code, not the name that
     * the user picked it by.
     */
    public static void apply(Context context, String languageCode, String languageDisplay) {
        // languageDisplay is ignored, and new Locale takes the code as the language without
        // validating it.
        apply(context, new Locale(languageCode));
    }

    public static void apply(Context context, Locale locale) {
        // The JVM default also changes the formatting of dates and numbers everywhere in the
        // process, not just the text of the resources.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy is edited, so the live configuration is replaced only by updateConfiguration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
