/*
 * Resolves and applies the app's UI locale from a persisted choice held as an int in shared
 * preferences: 0 English, 1 Simplified Chinese, 2 follow the system language, anything else keeps
 * the current locale. changeLanguage needs initContent to have been called first, because it reads
 * the static context. initLanguage reapplies the stored choice to a given context. isZh decides
 * from Setting.language instead of the stored preference.
 */
package com.example.advanceandroidv2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.example.advanceandroidv2.mode.Setting;

import java.util.Locale;

public class LanguageUtils {
    /**
     * Used both as the shared-preferences file name and as the int key inside it.
     */
    public static final String LanguageLocale = "LanguageLocale";
    public static final String LanguageLocaleType = "LanguageLocaleType";
    public static Context m_content;

    public static void initContent(Context content) {
        m_content = content;
    }

    public static boolean isZh() {
        // Called before initContent, this returns false without consulting Setting.
        if (m_content == null) {
            return false;
        }
        String language = m_content.getResources().getConfiguration().locale.getLanguage();
        // Only the first literal defers to the JVM default locale; any value other than the first
        // two literals gives false.
        if (Setting.language.equals("系统默认")) {
            if (Locale.getDefault().getLanguage().equals("zh")) {
                return true;
            }
            return false;
        } else if (Setting.language.equals("简体中文")) {
            return true;
        } else {
            if (Setting.language.equals("English")) {
                return false;
            }
            return false;
        }
    }

    public static void initLanguage(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // The Configuration from getResources is changed in place and then pushed back through
        // updateConfiguration.
        config.locale = getSetLocale(context);
        resources.updateConfiguration(config, dm);
    }

    private static Locale getSetLocale(Context context) {
        Locale application_locale = context.getResources().getConfiguration().locale;
        // The default 10000 matches none of 0, 1 or 2, so with nothing stored the current locale
        // is kept.
        int language_state = context.getSharedPreferences(LanguageLocale, 0).getInt(LanguageLocale, 10000);
        if (language_state == 0) {
            return Locale.ENGLISH;
        }
        if (language_state == 1) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        // Index 2 resolves from Locale.getDefault(): a "zh" default gives SIMPLIFIED_CHINESE, any
        // other default gives ENGLISH.
        if (language_state != 2) {
            return application_locale;
        }
        if (Locale.getDefault().getLanguage().equals("zh")) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        return Locale.ENGLISH;
    }

    public static void changeLanguage(int iSelectIndex) {
        Resources resources = m_content.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Log.d("changeLanguage", "type:" + iSelectIndex);
        // Uses the same index meaning as getSetLocale; an index other than 0 to 2 leaves
        // config.locale as it is but is still stored below.
        if (iSelectIndex == 0) {
            config.locale = Locale.ENGLISH;
        }
        if (iSelectIndex == 1) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        }
        if (iSelectIndex == 2) {
            if (Locale.getDefault().getLanguage().equals("zh")) {
                config.locale = Locale.SIMPLIFIED_CHINESE;
            } else {
                config.locale = Locale.ENGLISH;
            }
        }
        resources.updateConfiguration(config, dm);
        SharedPreferences lang_preferrences = m_content.getSharedPreferences(LanguageLocale, 0);
        SharedPreferences.Editor lang_editor = lang_preferrences.edit();
        lang_editor.putInt(LanguageLocale, iSelectIndex);
        // commit writes synchronously, so a getSetLocale call made right after sees the new index.
        lang_editor.commit();
    }

    public static boolean isSetValue(Context context) {
        // True when the context's locale already equals the one the stored preference resolves to,
        // for example an index of 1 with a Simplified Chinese configuration.
        if (context.getResources().getConfiguration().locale.equals(getSetLocale(context))) {
            return true;
        }
        return false;
    }

    public static void resetDefaultLanguage(Context context) {
        initLanguage(context);
    }
}
