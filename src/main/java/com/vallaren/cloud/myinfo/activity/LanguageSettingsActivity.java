/*
 * Lets the user choose between Simplified Chinese and US English and applies the choice from the
 * title bar's right button. initValue marks the current language, and taps on the two rows move
 * the check mark and set selectedLanguage. onTitleBarRightTitleClick then either closes the screen
 * or saves and applies the new language and restarts the activity stack.
 */
package com.vallaren.cloud.myinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.system.SettingsActivity;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.constant.LanguageConfig;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.utils.ActivityListUtils;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.http.HttpManager;

import app.common.LanguageItem;
import app.common.LanguageManager;

import java.util.Locale;

public class LanguageSettingsActivity extends BaseActivityNew implements View.OnClickListener {


    @BindView(R.id.rl_language_chinese)
    RelativeLayout rlLanguageChinese;
    @BindView(R.id.iv_chinese)
    ImageView ivChinese;
    @BindView(R.id.rl_language_english)
    RelativeLayout rlLanguageEnglish;
    @BindView(R.id.iv_english)
    ImageView ivEnglish;

    /**
     * Wraps the language in force when the screen opened; it is compared by code with
     * selectedLanguage.
     */
    private LanguageItem currentLanguage;
    /**
     * Null until a row is tapped.
     */
    private LanguageItem selectedLanguage;

    @Override
    protected int getContentView() {
        return R.layout.activity_language_settings;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setEventListener() {

        rlLanguageChinese.setOnClickListener(this);
        rlLanguageEnglish.setOnClickListener(this);

    }


    @Override
    protected void onTitleBarRightTitleClick(TextView mTvTitleRight) {

        // The change is applied only when a row was tapped and its code differs from the current
        // one. With zh_CN current, tapping English gives en_US and applies it, while tapping
        // Chinese, or tapping nothing, just closes the screen. Applying saves and sets the
        // language, resets the HTTP user agent and the service language, restarts, and then
        // records the choice.
        if (selectedLanguage != null && !currentLanguage.getCode().equals(selectedLanguage.getCode())) {
            LanguageManager.saveLanguage(selectedLanguage);
            LanguageManager.applyLanguage(selectedLanguage);
            HttpManager.getInstance().resetUserAgent();
            AppRouter.getInstance().applyServiceLanguage(getApplicationContext());
            restartApp();
            String selectLanguage = selectedLanguage.getCode();
            EventStatistic.getInstance().LanguageSettings(selectLanguage);
        } else {
            finish();
        }
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        currentLanguage = new LanguageItem(LanguageManager.getCurrentLanguage());
        if (currentLanguage != null) {

            // Locale.SIMPLIFIED_CHINESE and Locale.US print as zh_CN and en_US; a code that starts
            // with neither shows no check mark.
            if (currentLanguage.getCode().startsWith(Locale.SIMPLIFIED_CHINESE.toString())) {
                ivChinese.setVisibility(View.VISIBLE);
            } else if (currentLanguage.getCode().startsWith(Locale.US.toString())) {
                ivEnglish.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E5_1_Title_02_24);
    }

    @Override
    @NonNull
    protected String getTitleBarRightText() {
        return getString(R.string.BT_25);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_language_chinese:
                ivChinese.setVisibility(View.VISIBLE);
                ivEnglish.setVisibility(View.GONE);
                selectedLanguage = new LanguageItem(Locale.SIMPLIFIED_CHINESE.toString());
                break;
            case R.id.rl_language_english:
                ivChinese.setVisibility(View.GONE);
                ivEnglish.setVisibility(View.VISIBLE);
                selectedLanguage = new LanguageItem(Locale.US.toString());
                break;
            default:
                break;
        }

    }

    /**
     * Finishes every activity tracked by ActivityListUtils, then starts the main screen tagged as
     * coming from LanguageSettings, with the settings screen on top of it. The user thus lands
     * back in settings under the new language.
     */
    private void restartApp() {
        ActivityListUtils.getInstance().finishAll();
        Intent intent = new Intent(this, MainActivityNew.class);
        intent.putExtra("from", "LanguageSettings");
        overridePendingTransition(0, 0);
        startActivity(intent);
        Intent intent1 = new Intent(this, SettingsActivity.class);
        overridePendingTransition(0, 0);
        startActivity(intent1);
    }


}
