/*
 * Builds a context whose resources resolve in the saved language, and also makes that locale the
 * process-wide default returned by Locale.getDefault().
 */
package com.calnodex.edgeaction.util;

import android.content.Context;
import android.content.res.Configuration;

import com.calnodex.edgeaction.App;

import java.util.Locale;

/**
 * Applies the language chosen in the settings (a code such as "en" or "pt_BR") to a context.
 */
public class LocaleHelper {

    public static Context applyLocale(Context context) {
        // The saved code is split on the underscore: "pt_BR" gives language "pt" and country "BR",
        // while "en" has one part, so the country is empty.
        String[] code = App.getInstance().getPrefsStore().getLanguages().split("_");
        return setLocale(context, code[0], code.length > 1 ? code[1] : "");
    }

    public static Context setLocale(Context context, String language, String country) {
        Locale locale = new Locale(language, country);
        Locale.setDefault(locale);
        // The configuration is copied, so the given context keeps its own; only the returned
        // context carries the new locale.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
