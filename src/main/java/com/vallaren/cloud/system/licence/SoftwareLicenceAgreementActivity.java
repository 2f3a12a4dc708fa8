/*
 * Shows a licence or service agreement in a WebView and records the user's acceptance. The
 * UserPrivacyLicenceBean arrives as the "data" intent extra. loadLicenceData resets the controls,
 * shows the update date when there is one and loads the page URL, and onNewIntent runs it again.
 * The accept checkbox becomes usable once the page reaches 60% progress, ticking it enables the
 * agree button, and agreeing saves the version id and closes the page. The back key steps back
 * through web history, and from the first page it closes every activity in ActivityStack.
 */
package com.vallaren.cloud.system.licence;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.common.browser.BrowserChromeClient;
import com.vallaren.cloud.store.AppSettingsStore;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.webapi.UrlApiConstant;
import com.vallaren.utils.ActivityStack;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import app.event.AgreePrivacyEvent;

/**
 * Description:软件许可及服务协议页面
 */

public class SoftwareLicenceAgreementActivity extends BaseActivityNew implements CheckBox.OnCheckedChangeListener, View.OnClickListener {

    private final static String TAG = "SoftwareLicenceAgreementActivity";

    private CheckBox acceptCheckBox;
    private TextView agreeButton, updateTimeText;
    private WebView webView;
    /**
     * Set by loadLicenceData; onClick reads its versionId when the user agrees.
     */
    private UserPrivacyLicenceBean licenceBean;

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        acceptCheckBox.setOnCheckedChangeListener(null);
        agreeButton.setOnClickListener(null);
    }

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.licence_software_agreement_activity;
    }

    /**
     * Acts only on the checkbox; the agree button follows the checkbox's checked state through
     * onCheckedChanged. The null check guards against the view not having been found yet.
     */
    void setAgreeEnabled(boolean agreeEnabled) {
        if (acceptCheckBox != null) {
            acceptCheckBox.setEnabled(agreeEnabled);
        }
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getResources().getString(R.string.E_97_C_48);
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        setTitleBarRightIconVisibility(View.GONE);
        setTitleBarLeftBackIcon();
        setTitleBarTextColor(DisplayViewUtils.getColorCompat(
                getApplicationContext(), R.color.light_text_color));
        updateTimeText = findViewById(R.id.licenceUpdateTimeTv);
        webView = findViewById(R.id.licenceWebView);
        acceptCheckBox = findViewById(R.id.acceptCheckbox);
        agreeButton = findViewById(R.id.agreeBtn);

        Logger2.debug(TAG, "initViews");
        // Progress drives the controls: at 60 or more the checkbox is enabled, so acceptance is
        // possible before the page has fully loaded, and at 100 the loading dialog opened in
        // loadLicenceData is dismissed. Callbacks that arrive once the activity is finishing are
        // ignored.
        webView.setWebChromeClient(new BrowserChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (SoftwareLicenceAgreementActivity.this.isFinishing()) return;
                if (newProgress >= 60) {
                    setAgreeEnabled(true);
                }
                if (newProgress >= 100) {
                    dismissLoading();
                }
            }
        });
        final WebSettings settings = webView.getSettings();
        // Skips the cache, so each load fetches the current agreement page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        loadLicenceData();
    }

    private void loadLicenceData() {
        // Without a "data" extra the page finishes at once, before any loading dialog is shown.
        licenceBean = (UserPrivacyLicenceBean) getIntent().getSerializableExtra("data");
        if (licenceBean == null) {
            Logger2.debug(TAG, "userPrivacyLicenceBean is null");
            finish();
            return;
        }
        showLoadingDialog();
        // Resets acceptance on every load, including reloads from onNewIntent: the box is
        // unticked, the button is disabled, and the box stays locked until the new page reaches
        // 60% progress.
        acceptCheckBox.setChecked(false);
        agreeButton.setEnabled(false);
        setAgreeEnabled(false);

        // The date line appears only for a real version (not "-1") with a positive timestamp. The
        // pattern comes from a string resource and is applied with Locale.ENGLISH, and the result
        // is inserted into another string resource by MessageFormat.
        if (!"-1".equals(licenceBean.getVersionId()) && licenceBean.getUpdateDate() > 0) {
            String text = getResources().getString(R.string.date_pattern_yyyyMd);
            SimpleDateFormat dateFormat = new SimpleDateFormat(text, Locale.ENGLISH);
            String time = dateFormat.format(new Date(licenceBean.getUpdateDate()));
            updateTimeText.setText(MessageFormat.format(getString(R.string.A5_15_Title_01_50), time));
            updateTimeText.setVisibility(View.VISIBLE);
        }

        // A null or empty url in the bean falls back to UrlApiConstant.getUserAgreementUrl().
        String url = licenceBean.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = UrlApiConstant.getUserAgreementUrl();
        }
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        // When DisplayViewUtils.checkNetworkState() returns true, the tap does nothing. Otherwise
        // the agreed version id is stored and the page finishes. Only on the first launch is that
        // flag then cleared and an AgreePrivacyEvent posted on the default EventBus.
        if (view.getId() == R.id.agreeBtn) {
            if (DisplayViewUtils.checkNetworkState()) {
                return;
            }
            AppSettingsStore.setAgreedSoftwareLicence(licenceBean.getVersionId());
            finish();
            if (AppSettingsStore.isFirstLaunch()) {
                AppSettingsStore.setFirstLaunch(false);
                EventBus.getDefault().post(new AgreePrivacyEvent());
            }
        }
    }

    // 拦截返回键按下，返回逻辑在抬起时处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back first walks the WebView history. On the first page it finishes this activity
            // and every activity tracked by ActivityStack, so leaving without agreeing closes them
            // all.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
            ActivityStack.INSTANCE.finishAllActivities();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger2.debug(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // setIntent must come first, because loadLicenceData reads the bean from getIntent().
        setIntent(intent);
        loadLicenceData();
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        acceptCheckBox.setOnCheckedChangeListener(this);
        agreeButton.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The agree button mirrors the checkbox, and unticking disables it again.
        agreeButton.setEnabled(isChecked);
    }
}
