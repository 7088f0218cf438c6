package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps the activity's base context so its resources use the language saved in the settings.
 */
public class Formatter {

    /**
     * Returns a context whose configuration carries the Locale of languageCode and makes that
     * Locale the default. A code of "xx-YY" (or "xx_YY") is read as language and region, as
     * LanguageScreen does for "en-US"; any other code as the language only. A null or empty code
     * returns the context unchanged.
     */
    public static Context wrap(Context context, String languageCode) {
        if (context == null || languageCode == null || languageCode.trim().isEmpty()) {
            return context;
        }
        Locale locale = toLocale(languageCode.trim());
        // This changes the default for the whole process, so later Locale-dependent calls made
        // without a Locale follow it too.
        Locale.setDefault(locale);

        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    private static Locale toLocale(String code) {
        // The limit of 2 splits "zh-Hant-TW" into "zh" and "Hant-TW". "-en" has an empty part and
        // becomes new Locale("-en").
        String[] parts = code.split("[-_]", 2);
        if (parts.length == 2 && !parts[0].isEmpty() && !parts[1].isEmpty()) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(code);
    }
}
