/*
 * Wraps a context so that its resources resolve for a chosen locale. wrap compares the requested
 * locale with the one in the base context's configuration. It keeps the base as is only when the
 * language manager is not initialized and the two locales share a language or a country. In every
 * other case it writes the locale into the configuration and builds a new context from it.
 */
package com.vallaren.cloud.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import app.common.LanguageManager;

import java.util.Locale;

/**
 * 功能：更改语言为Locale时，生成返回的contextWrapper
 */

public class LocaleContextWrapper extends ContextWrapper {
    public static ContextWrapper wrap(Context base, Locale locale) {
        Configuration config = base.getResources().getConfiguration();

        Locale sysLocale = LanguageManager.getLocaleFromConfiguration(config);

        // The two checks are joined by "or", so a shared country alone is enough to skip the
        // update. For example, system fr_CA with requested en_CA keeps the base unchanged while
        // the manager is uninitialized.
        if (!LanguageManager.isInitialized() &&
                (sysLocale.getLanguage().equals(locale.getLanguage())||
                sysLocale.getCountry().equals(locale.getCountry())
                )) {
            // 无需更新配置
        } else {
            LanguageManager.setConfigurationLocale(config, locale);
            // Only the returned context carries the new locale, so base must be reassigned before
            // it is wrapped.
            base = base.createConfigurationContext(config);
        }

        return new LocaleContextWrapper(base);
    }

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    /**
     * True on API level 25 (N_MR1) and above.
     */
    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }
}
