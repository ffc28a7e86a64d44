/*
 * Stores the chosen app language in private shared preferences and turns it into locale tags,
 * display names and localized contexts. Codes "it", "en" and "system" are recognised, with "it" as
 * the default when nothing is stored. For "system", the device's first configured locale decides
 * the result. wrapContext must be applied to a context before its resources are read for the
 * chosen language to take effect.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import com.braredor.tv.R;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageManager {
    public static final LanguageManagerCompanion Companion = new LanguageManagerCompanion();
    public final Context context;
    public final SharedPreferences preferences;

    public LanguageManager(Context context) {
        this.context = context;
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("language_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.preferences = sharedPreferences;
    }

    public final String getLanguageCode() {
        // Defaults to "it" when no code has been saved yet.
        String string = this.preferences.getString("language_code", "it");
        // Covers a null string that was stored on purpose, so callers never get null.
        return string == null ? "it" : string;
    }

    /**
     * Each hash branch is taken only when the following equals check also matches, so any other
     * code falls through to "it-IT". Examples: "en" gives "en-US", "fr" gives "it-IT", and
     * "system" on a German device gives "en-US".
     */
    public final String getLocaleTag() {
        String languageCode = getLanguageCode();
        int hash = languageCode.hashCode();
        if (hash != -887328209) {
            if (hash != 3241) {
                if (hash == 3371 && languageCode.equals("it")) {
                    return "it-IT";
                }
            } else if (languageCode.equals("en")) {
                return "en-US";
            }
        } else if (languageCode.equals("system")) {
            // API 24 and later read the first entry of the locale list; older releases use the
            // single deprecated locale field.
            Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? this.context.getResources().getConfiguration().getLocales().get(0) : this.context.getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
            return language.equals("it") ? "it-IT" : "en-US";
        }
        return "it-IT";
    }

    /**
     * Unlike getLocaleTag, any stored code other than "system" is used as given, e.g. "fr" becomes
     * new Locale("fr") with no country.
     */
    public final Context wrapContext(Context context) {
        String languageCode = getLanguageCode();
        Locale locale = languageCode.equals("system") ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale : new Locale(languageCode);
        Intrinsics.checkNotNull(locale);
        // Also changes the process-wide default locale, which affects formatting outside this
        // context.
        Locale.setDefault(locale);
        // Copies the configuration so the context's own configuration object is not altered before
        // the branch below.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Before API 24 the resources are updated in place and the same context is returned; from
        // API 24 a new context carrying the configuration is returned instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
            return context;
        }
        Context localizedContext = context.createConfigurationContext(configuration);
        Intrinsics.checkNotNull(localizedContext);
        return localizedContext;
    }

    /**
     * Unknown codes come back unchanged, e.g. "fr" returns "fr" rather than a localized name.
     */
    public static String getLanguageDisplayName(Context context, String languageCode) {
        int hash = languageCode.hashCode();
        if (hash != -887328209) {
            if (hash != 3241) {
                if (hash == 3371 && languageCode.equals("it")) {
                    String string = context.getString(R.string.language_italian);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    return string;
                }
            } else if (languageCode.equals("en")) {
                String string2 = context.getString(R.string.language_english);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                return string2;
            }
        } else if (languageCode.equals("system")) {
            String string3 = context.getString(R.string.language_system);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            return string3;
        }
        return languageCode;
    }
}
