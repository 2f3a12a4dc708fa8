/*
 * Base activity that applies a locale chosen through LanguageManager to its base context, restores
 * arguments from a saved or launch bundle, and runs a fixed chain of setup hooks after
 * setContentView. createIntent stores the launch bundle under the key onCreate reads, and
 * onSaveInstanceState passes the outgoing state to writeArgument so readArgument can get it back
 * after the activity is recreated. Subclasses override the empty hooks.
 */
package com.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

public class BaseLanguageActivity extends FragmentActivity {
    private static final String EXTRA_BUNDLE = "extra_bundle";


    public BaseLanguageActivity() {
    }

    public static Intent createIntent(Context context, Class<? extends Activity> cls, @Nullable Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // The literal matches EXTRA_BUNDLE, the same key onCreate reads back.
        intent.putExtra("extra_bundle", bundle);
        // The flag is added only for contexts that are not activities, such as an application or
        // service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(0x10000000);
        }

        return intent;
    }

    private Locale getConfigurationLocale(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Only the first locale in the list is taken as the current one.
            return configuration.getLocales().get(0);
        } else {
            return configuration.locale;
        }
    }

    private void setConfigurationLocale(Configuration configuration, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

    }

    private ContextWrapper wrapLocale(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale2 = getConfigurationLocale(configuration);
        // Since && binds tighter than ||, the locale is replaced when forced or when both language
        // and country differ: current en_US and wanted zh_CN are replaced, but wanted en_GB or
        // current zh_TW against zh_CN are kept.
        if (LanguageManager.isLocaleForced()
                || !locale2.getLanguage().equals(locale.getLanguage())
                && !locale2.getCountry().equals(locale.getCountry())) {
            setConfigurationLocale(configuration, locale);
            context = context.createConfigurationContext(configuration);
        }

        // Wrapping happens in both branches, so the base context handed on is always a
        // ContextWrapper.
        return new ContextWrapper(context);
    }

    protected void attachBaseContext(Context context) {
        // Below N_MR1, or when LanguageManager has no locale, the context is attached unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Locale locale = LanguageManager.getLocale();
            if (locale != null) {
                super.attachBaseContext(wrapLocale(context, locale));
                return;
            }
        }

        super.attachBaseContext(context);
    }

    protected void onCreate(@Nullable Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);
        // Saved state takes priority over the launch extras, so after recreation readArgument gets
        // the bundle that held writeArgument's data, not the original intent bundle.
        if (onSaveInstanceState != null) {
            readArgument(onSaveInstanceState);
        } else {
            Bundle bundle = this.getIntent().getBundleExtra("extra_bundle");
            if (bundle != null) {
                readArgument(bundle);
            }
        }

    }

    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        writeArgument(outState);
    }

    protected void readArgument(@NonNull Bundle savedInstanceState) {
    }

    protected void writeArgument(@NonNull Bundle outState) {
    }

    /**
     * Every setContentView overload runs findView, initView, setListener and getData in that order
     * after the content is set, so views exist before the hooks look them up; calling
     * setContentView again runs the whole chain again.
     */
    public void setContentView(View v) {
        super.setContentView(v);
        this.findView();
        this.initView();
        this.setListener();
        this.getData();
    }
    protected void translucentStatusBar() {
        Window window = getWindow();
        // From LOLLIPOP the layout extends under a transparent, app-drawn status bar; on KITKAT
        // the older translucent flag is used instead, and below KITKAT nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setSystemUiVisibility replaces all system UI flags, so any set earlier are cleared
            // by this call.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        findView();
        initView();
        setListener();
        getData();
    }

    public void setContentView(View v, ViewGroup.LayoutParams params) {
        super.setContentView(v, params);
        findView();
        initView();
        setListener();
        getData();
    }

    protected void findView() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    protected void getData() {
    }
}
