/*
 * Keeps the app's language code in memory, loads it from and saves it to AppSettingsStore, and
 * applies it as the process default Locale and the resources configuration. initAppLanguage is the
 * start-up path: it reads the stored code and applies either that code or the system locale
 * through applyLanguage, which also sets the initialized flag. Codes are strings such as "zh_CN";
 * parseLocale turns a code into a Locale, and toLocaleCode turns a Locale back into a code. The
 * getters fall back to the system locale, then to simplified Chinese or US English chosen by
 * AppConfig.isDomestic, so the flavor must be set before they run.
 */
package app.common;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppConfig;
import app.toast2.ToastUtils;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.LocaleContextWrapper;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.utils.ActivityStack;
import com.vallaren.view.MeasureResolver;
import log.Logger2;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LanguageManager {

    private static final String TAG = "c";

    /**
     * Read lazily from resources on first use and cached for the life of the process.
     */
    private static String[] supportedLanguages;
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    private static final AtomicReference<String> appLanguage = new AtomicReference<>();

    public static void applyLanguage(final LanguageItem language) {
        // Sets the flag and the in-memory code but does not persist anything; saveLanguage is the
        // call that writes to AppSettingsStore.
        initialized.set(true);
        appLanguage.set(language.getCode());
        if (Logger2.isLogEnabled()) {
            Logger2.log(TAG, "执行语言切换--->>> 目标语言：" + language.getCode());
        }

        final Locale toLocale = parseLocale(language.getCode());
        Locale.setDefault(toLocale);
        if (Logger2.isLogEnabled()) {
            Logger2.log(TAG, "执行语言切换--->>> 目标语言：" + "toLocale=" + toLocale);
        }

        final ActivityStack activityStack = ActivityStack.INSTANCE;
        final Resources resources = activityStack.getContext().getResources();
        Configuration configuration = resources.getConfiguration();
        // The configuration is changed in place and pushed back with updateConfiguration, so
        // resources resolved after this call use toLocale.
        setConfigurationLocale(configuration, toLocale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        MeasureResolver.INSTANCE.setLocale(toLocale);

        if (LocaleContextWrapper.isNougatOrLater()) {
            ToastUtils.setContext(LocaleContextWrapper.wrap(activityStack.getContext(), toLocale));
        }
    }

    /**
     * 获得当前选择的语言。
     *
     * @return 语言。
     */
    public static Locale getCurrentLocale() {
        // Reads only the in-memory code, not AppSettingsStore, so this returns the default Locale
        // until initAppLanguage or saveLanguage has run.
        final String lang = getSavedLanguage();
        if (!TextUtils.isEmpty(lang)) {
            return parseLocale(lang);
        }
        return Locale.getDefault();
    }

    /**
     * 获得当前APP的语言。
     * 如果当前APP没有语言设置，则返回系统语言。
     *
     * @return 当前APP的语言。
     */
    @NonNull
    public static String getCurrentLanguage() {
        String lang = getSavedLanguage();
        if (lang == null || lang.isEmpty()) {
            final String language = getSystemLocale().getLanguage();
            if (supportedLanguages == null) {
                supportedLanguages = ActivityStack.INSTANCE.getContext().getResources().getStringArray(R.array.language_settings_value);
            }
            // Matching uses only the language prefix, in array order: with a system language of
            // "en", the first entry that starts with "en" wins, whatever its country.
            for (String sl : supportedLanguages) {
                if (sl.startsWith(language)) {
                    return sl;
                }
            }
            // 没有相同的语言，则使用国内、国外默认的语言
            if (AppConfig.isDomestic) {
                // Locale.SIMPLIFIED_CHINESE becomes "zh_CN" and Locale.US becomes "en_US".
                lang = toLocaleCode(Locale.SIMPLIFIED_CHINESE);
            } else {
                lang = Locale.US.toString();
            }
        }
        return lang;
    }

    public static Locale getLocaleFromConfiguration(final Configuration configuration) {
        // API 25 and later take the first entry of the locale list; older versions read the single
        // locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return configuration.getLocales().get(0);
        } else {
            return configuration.locale;
        }
    }

    @Nullable
    public static String getSavedLanguage() {
        String lang = appLanguage.get();
        Logger2.log(TAG, "getLang=" + lang);
        return lang;
    }

    @NonNull
    public static String getSavedLanguageOrDefault() {
        // Treats null and "" alike, so a domestic code cleared by initAppLanguage also falls back
        // here.
        String lang = appLanguage.get();
        Logger2.log(TAG, "getLangIfDefault=" + lang);
        if (TextUtils.isEmpty(lang)) {
            if (AppConfig.isDomestic) {
                lang = toLocaleCode(Locale.SIMPLIFIED_CHINESE);
            } else {
                lang = Locale.US.toString();
            }
        }
        return lang;
    }

    /**
     * 获得系统的语言。
     *
     * @return 系统语言。
     */
    public static Locale getSystemLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    public static void initAppLanguage() {
        final Locale systemLocale = getSystemLocale();
        String lang = AppSettingsStore.getAppLanguage();
        if (!TextUtils.isEmpty(lang)) {
            if (AppConfig.isDomestic) {
                // Domestic builds keep only codes that contain "zh" or "en". Any other code, such
                // as "ko_KR", is cleared, and the cleared value is written back to the store.
                if (!lang.contains("zh") && !lang.contains("en")) {
                    Logger2.log(TAG, "initAppLang--->>>去掉用户设置的小语种：" + lang);
                    lang = "";
                }
                AppSettingsStore.setAppLanguage(lang);
                appLanguage.set(lang);
            } else {
                appLanguage.set(lang);
            }
        }
        // An empty code means the system locale is applied. A code with "_#Hans" is reduced to
        // "zh_CN" by toLocaleCode.
        if (TextUtils.isEmpty(lang)) {
            Logger2.log(TAG, "initAppLang--->>>未设置app语言，使用手机系统语言：" + systemLocale);
            applyLanguage(new LanguageItem(toLocaleCode(systemLocale)));
        } else if (lang.equals(toLocaleCode(systemLocale))) {
            Logger2.log(TAG, "initAppLang--->>>用户设置语言与手机系统语言相同，使用手机系统语言：" + systemLocale);
        } else {
            Logger2.log(TAG, "initAppLang--->>>手机系统语言：" + systemLocale + " ，app语言：" + lang);
            applyLanguage(new LanguageItem(lang));
        }
    }

    public static boolean isChineseOrKorean() {
        final String lang = getCurrentLanguage();
        return lang.startsWith("zh") || lang.startsWith("ko");
    }

    /**
     * "en_US" gives Locale("en","US") and "en" gives Locale("en",""). A code made only of
     * underscores, such as "_", splits to an empty array and takes the flavor default.
     */
    public static Locale parseLocale(final String lang) {
        if (TextUtils.isEmpty(lang)) {
            return AppConfig.isDomestic ? Locale.SIMPLIFIED_CHINESE : Locale.US;
        }
        Logger2.log(TAG, "lang2Locale=" + lang);
        final String[] array = lang.split("_");
        if (array.length < 1) {
            return AppConfig.isDomestic ? Locale.SIMPLIFIED_CHINESE : Locale.US;
        } else if (array.length > 1) {
            return new Locale(array[0], array[1]);
        }
        return new Locale(array[0], "");
    }

    private static String toLocaleCode(Locale locale) {
        String localeCode;
        final String lang = locale.toString();
        // A Locale with a script prints as "zh_CN_#Hans", so the prefix test reduces any zh_CN
        // variant to the plain code.
        if (lang.startsWith("zh_CN")) {
            localeCode = "zh_CN";
        } else {
            localeCode = lang;
        }
        return localeCode;
    }

    public static void setConfigurationLocale(final Configuration configuration, final Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
    }

    /**
     * Persists the code and updates memory but does not apply it; call applyLanguage to switch
     * resources.
     */
    public static void saveLanguage(LanguageItem language) {
        String lang = language.getCode();
        AppSettingsStore.setAppLanguage(lang);
        appLanguage.set(lang);
    }

    /**
     * 获得语言标签，格式：language-country。
     * 例如：en-US, zh-CN
     *
     * @return 当前语言的语言标签。
     */
    public static String getLanguageTag() {
        // "zh_CN" becomes "zh-CN".
        return getCurrentLanguage().replace("_", "-");
    }

    /**
     * 语言管理是否已经初始化？
     *
     * @return 已经初始化，返回true，否则返回false。
     */
    public static boolean isInitialized() {
        return initialized.get();
    }

    public static boolean isKorean() {
        return getCurrentLanguage().startsWith("ko");
    }

    public static boolean isChinese() {
        return getCurrentLanguage().startsWith("zh");
    }
}
