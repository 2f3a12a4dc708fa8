/*
 * Builds a context whose resources use a chosen locale. wrapLocale reads the current locale and
 * leaves the context unchanged when no override is set and the language or the country already
 * matches. Otherwise it writes the new locale into the configuration and applies it. In both cases
 * the result is wrapped in a new instance.
 */
package com.vallaren.cloud.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import com.vallaren.cloud.locale.LocaleUtils;

import java.util.Locale;

/************************************
 * 功能描述 读取app设置里的语言设置
 ************************************/
public class NiuContextWrapper extends ContextWrapper {

    public NiuContextWrapper(Context base) {
        super(base);
    }

    public static boolean useLocalWrapper() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    public static ContextWrapper wrapLocale(Context base, Locale newLocale) {
        Configuration configuration = base.getResources().getConfiguration();
        Locale currentLocale = LocaleUtils.getLocale(configuration);
        // Either match is enough to skip; for example, current en-US and requested en-GB share the
        // language, so the configuration is left as it is.
        if (!LocaleUtils.isLanguageOverridden() && (currentLocale.getLanguage().equals(newLocale.getLanguage()) || currentLocale.getCountry().equals(newLocale.getCountry()))) {
            // no need to re-wrap that everything is already set
        } else {
            LocaleUtils.setLocale(configuration, newLocale);
            // From API 17 a new configuration context replaces base; on older versions the base
            // resources are updated in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                base = base.createConfigurationContext(configuration);
            } else {
                base.getResources().updateConfiguration(configuration, base.getResources().getDisplayMetrics());
            }
        }
        return new NiuContextWrapper(base);
    }
}
