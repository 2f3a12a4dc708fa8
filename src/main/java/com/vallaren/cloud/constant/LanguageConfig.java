/*
 * Chooses, stores and applies the app's UI language. A chosen code such as "zh_CN" is saved in its
 * own preferences file and mirrored in currentLang. initAppLang reads that code, migrates a value
 * from an older preference key, clears codes other than Chinese or English in the domestic
 * edition, and calls switchLanguage only when the code's language differs from the system's.
 * switchLanguage rewrites the locale of the application Resources configuration. getAppLang falls
 * back to the system language, then to DEFAULT_LANGUAGE, which is zh_CN because
 * Constants.IS_DOMESTIC is always true.
 */
package com.vallaren.cloud.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import app.common.LanguageItem;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PreferenceHelper;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * description:语言属性配置，包括多语言及国际化配置
 */

public final class LanguageConfig {

	/**
	 * app 语言使用的sp key
	 */
	private static final String PREF_KEY_APP_LANGUAGE = "app_language";

	/**
	 * app default language
	 */
	public static final String DEFAULT_LANGUAGE = Constants.IS_DOMESTIC ? Locale.SIMPLIFIED_CHINESE.toString() : Locale.US.toString();

	/**
	 * Holds R.array.language_settings_value, read by getAppLang the first time it is needed and
	 * kept afterwards.
	 */
	private static String[] languageValues = null;

	private static final AtomicBoolean initialized = new AtomicBoolean(false);

	/**
	 * Null until initAppLang, saveLanguage or switchLanguage sets it. It may hold "" after the
	 * domestic filter.
	 */
	private static final AtomicReference<String> currentLang = new AtomicReference<>();

	/**
	 * 是否已经执行过语言切换
	 *
	 * @return 如果调用了语言切换方法则返回true
	 */
	public static boolean isInitialized() {
		return initialized.get();
	}

	/**
	 * 当前使用的语言
	 * @return 语言字符串
	 */
	public static String getCurrentLang() {
		String lang = currentLang.get();
		Log.d("LanguageConfig", "getLang=" + lang);
		return lang;
	}

	/**
	 * 当前设置的app 语言
	 *
	 * @return The app language
	 */
	public static String getAppLang() {
		String appLang = getCurrentLang();
		if (TextUtils.isEmpty(appLang)) {
			// Example: a system language of "fr" with "fr_FR" in the array gives "fr_FR". The
			// first value with that prefix wins, so array order matters, and a system language of
			// "" would match the first value.
			String sysLang = getLocale(MyApplication.mContext.getResources().getConfiguration()).getLanguage();//获取当前系统语言
			if (languageValues == null) {
				languageValues = MyApplication.mContext.getResources().getStringArray(R.array.language_settings_value);
			}

			for (String value : languageValues) {
				if (value.startsWith(sysLang)) {
					//系统语言支持则对于的appLang为同名的appLang
					appLang = value;
					break;
				}
			}

			//系统语言不支持，则appLang对应的语言为默认支持的语言
			if (TextUtils.isEmpty(appLang)) {
				appLang = DEFAULT_LANGUAGE;
			}
		}
		return appLang;
	}

	/**
	 * The current app language code, e.g. zh-CN
	 *
	 * @return The app language with "_" replaced by "-".
	 */
	public static String getLangCode() {
		// For example, "zh_CN" becomes "zh-CN".
		final String lang = getAppLang();
		return lang.replace("_", "-");
	}

	/**
	 * 获取设备的语言，如果是7.1版本以上，会有多个语言
	 * @param conf
	 * @return
	 */
	public static Locale getLocale(Configuration conf) {
		// N_MR1 and later read the first entry of the locale list, and older versions read the
		// single locale field.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? conf.getLocales().get(0) : conf.locale;
	}

	public static void setLocale(Configuration conf, Locale l) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
			conf.setLocale(l);
		}else {
			conf.locale = l;
		}
	}

	/**
	 * 获取对应的语言编码
	 * @return
	 */
	public static String getLangTag(Context ctx) {
		Locale locale = getLocale(ctx.getResources().getConfiguration());
		String lang = locale.getLanguage();
		String country = locale.getCountry();
		// For example, this gives "en-US", or just "en" when the locale has no country.
		return !TextUtils.isEmpty(country) ? lang + "-" + country : lang;
	}

	/**
	 * 设置app的语言属性
	 * @param language
	 */
	public static void setLanguage(LanguageItem language) {
		// This persists the code and updates currentLang only. The Resources locale stays the same
		// until switchLanguage runs.
		saveLanguage(MyApplication.mContext, language.getCode());
	}

	/**
	 * 初始化 AppLang
	 */
	public static void initAppLang() {
		Context application = MyApplication.mContext;
		Locale locale = getLocale(application.getResources().getConfiguration());//获取系统当前语言
		// The saved value lives in a preferences file named app_language, separate from the
		// PreferenceHelper preferences that hold the older value.
		String lang = readSavedLanguage(application);

		// 1.初始化时获取设置的语言，如果没设置，迁移旧版本设置的语言
		if (TextUtils.isEmpty(lang)) {
			SharedPreferences sp = PreferenceHelper.getInstance().getPreferences(application);
			// Only "zh-CN" and "en-US" are migrated, to zh_CN and en_US. Any other old value is
			// removed and lang stays empty.
			String prevLang = sp.getString(PREF_KEY_APP_LANGUAGE, "");
			//a、判断旧版本的SP中的多语言
			if (!TextUtils.isEmpty(prevLang)) {
				//清除
				sp.edit().remove(PREF_KEY_APP_LANGUAGE).apply();
				Log.d("LanguageConfig", "initAppLang--->>>旧版本app设置的语言语言：" + prevLang);
				//重新设置
				if ("zh-CN".equalsIgnoreCase(prevLang)) {
					lang = Locale.SIMPLIFIED_CHINESE.toString();
					saveLanguage(application, lang);
				} else if ("en-US".equalsIgnoreCase(prevLang)) {
					lang = Locale.US.toString();
					saveLanguage(application, lang);
				}
			}
		} else {
			//b.判断国内版，只允许中文和英文，其他语种要过滤掉
			if (Constants.IS_DOMESTIC) {
				// For example, "fr_FR" is cleared and saved as "", while "zh_TW" and "en_GB" are
				// kept.
				if (!lang.contains("zh") && !lang.contains("en")) {
					Log.d("LanguageConfig", "initAppLang--->>>去掉用户设置的小语种：" + lang);

					lang = "";
				}
				saveLanguage(application, lang);
			} else {
				//如果有设置，更新currentLang=lang
				currentLang.set(lang);
			}
		}

		//c.app语言与系统语言不同时切换到app语言
		if (TextUtils.isEmpty(lang)) {
			Log.d("LanguageConfig", "initAppLang--->>>未设置app语言，使用手机系统语言：" + locale.toString());
		} else if (lang.startsWith(locale.getLanguage())) {
			Log.d("LanguageConfig", "initAppLang--->>>用户设置语言与手机系统语言相同，使用手机系统语言：" + locale.toString());
		} else {
			Log.d("LanguageConfig", "initAppLang--->>>手机系统语言：" + locale.toString() + " ，app语言：" + lang);
			// This is reached when the saved code does not start with the system language, e.g.
			// "en_US" on a "zh" system. "en_GB" on an "en" system keeps the system locale instead.
			switchLanguage(new LanguageItem(lang));
		}
	}

	/**
	 * 为App设置指定的语言
	 */
	public static void switchLanguage(LanguageItem language) {
		// currentLang now holds the new code without saving it to preferences.
		initialized.set(true);
		currentLang.set(language.getCode());
		Log.d("LanguageConfig", "执行语言切换--->>> 目标语言：" + language.getCode());

		Locale toLocale = langToLocale(language.getCode());
		Log.d("LanguageConfig", "执行语言切换--->>> 目标语言：toLocale=" + toLocale.toString());

		Resources resources = MyApplication.mContext.getResources();
		Configuration config = resources.getConfiguration();// 获得设置对象
		setLocale(config, toLocale);
		// Strings read from these Resources after this call use the new locale.
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	/**
	 * 配置中的语言属性字符串转为Locale对象
	 * @param lang
	 * @return
	 */
	public static Locale langToLocale(String lang) {
		Locale toLocale = null;
		if (lang == null || lang.length() == 0) {
			toLocale = Constants.IS_DOMESTIC ? Locale.SIMPLIFIED_CHINESE : Locale.US;
		} else {
			Log.d("LanguageConfig", "lang2Locale=" + lang);
			// For example, "zh_CN" gives Locale("zh", "CN") and "en" gives Locale("en", ""). A
			// code of "_" splits into an empty array and takes the default below.
			String[] split = lang.split("_");
			if (split.length < 1) {
				toLocale = Constants.IS_DOMESTIC ? Locale.SIMPLIFIED_CHINESE : Locale.US;
			} else {
				if (split.length > 1) {
					toLocale = new Locale(split[0], split[1]);
				} else {
					toLocale = new Locale(split[0], "");
				}
			}
		}
		return toLocale;
	}

	/**
	 * 将lang 类型的值转为文字
	 * @return
	 */
	public static String getLangStr() {
		String language = LanguageConfig.getAppLang();
		Log.i("LanguageConfig", "getLangStr language=" + language);
		String langStr = "";
		try {
			// The app code is used as the name of a string resource, e.g. "zh_CN". When no such
			// resource exists, getIdentifier returns 0 and getString throws; the catch reports the
			// exception and the method returns "".
			int resId = MyApplication.mContext.getResources().getIdentifier(language, "string", MyApplication.mContext.getPackageName());
			Log.i("LanguageConfig", "getLangStr resId=" + resId);
			langStr = MyApplication.mContext.getResources().getString(resId);
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
		return langStr;
	}

	/**
	 * 读取保存的app 语言
	 *
	 * @param context application context.
	 * @return app 语言. or {@code ""}
	 */
	private static String readSavedLanguage(Context context) {
		return context.getSharedPreferences(PREF_KEY_APP_LANGUAGE, Context.MODE_PRIVATE).getString(PREF_KEY_APP_LANGUAGE, "");
	}

	/**
	 * 保存当前app 语言，并同步更新当前正在使用的语言
	 *
	 * @param context application context
	 * @param language
	 */
	private static void saveLanguage(Context context, String language) {
		// apply writes the value in the background, while currentLang changes at once, so
		// getCurrentLang sees the new value immediately.
		context.getSharedPreferences(PREF_KEY_APP_LANGUAGE, Context.MODE_PRIVATE).edit().putString(PREF_KEY_APP_LANGUAGE, language).apply();
		currentLang.set(language);
	}

}
