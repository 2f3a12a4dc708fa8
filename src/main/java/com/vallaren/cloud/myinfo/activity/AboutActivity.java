/*
 * About screen that shows the installed app version and offers three actions: open the licence
 * text from the app's assets in an in-app web page, check for an update, and open the app's market
 * page. ButterKnife binds the views, and the base activity calls the setup hooks. onClick
 * dispatches on the clicked view's id and logs a statistics event for each action.
 */
package com.vallaren.cloud.myinfo.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.common.activity.X5WebViewActivity;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.UpdateVersionUtils;
import com.vallaren.cloud.utils.http.exception.NiuException;

/**
 * 关于页面。
 */

public class AboutActivity extends BaseActivityNew implements View.OnClickListener {

    public static final String TAG = "AboutActivity";
    @BindView(R.id.bt_give_good)
    Button btGiveGood;
    @BindView(R.id.bt_check_update)
    Button btCheckUpdate;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_software_agreement)
    TextView tvSoftwareAgreement;


    /**
     * Created on the first update check and reused for later ones.
     */
    private UpdateVersionUtils updateUtils;


    @Override
    protected int getContentView() {
        return R.layout.my_info_about_activity;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setEventListener() {
        tvSoftwareAgreement.setOnClickListener(this);
        btCheckUpdate.setOnClickListener(this);
        btGiveGood.setOnClickListener(this);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // Version text is read from the installed package.
        try {
            // If the package lookup fails, the error is only logged and the version label keeps
            // its layout text.
            tvVersion.setText("Version " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Crashlytics.logException(e);
        }

    }

    @Override
    protected @NonNull
    String getTitleBarText() {
        return getString(R.string.PN_107);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_software_agreement:
                EventStatistic.aboutLisence();
                Intent intent = new Intent(this, X5WebViewActivity.class);
                // The licence file name comes from a string resource and is loaded from the app's
                // bundled assets folder.
                intent.putExtra("x5_webview_url", "file:///android_asset/" + getResources().getString(R.string.lisencescale));
                intent.putExtra("x5_webview_navigation_show", false);
                intent.putExtra("x5_webview_title_show" , true);
                intent.putExtra("x5_webview_title", getString(R.string.A3_8_Text_03_48));
                intent.putExtra("x5_webview_cache",true);
                // Needed because the page is started from the application context, not from this
                // activity, and a start from a non-activity context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);

                break;
            case R.id.bt_check_update:
                if (updateUtils == null) {
                    updateUtils = new UpdateVersionUtils();
                }
                EventStatistic.aboutCheckVersion();
                updateUtils.checkUpdate(this,true);
                break;

            case R.id.bt_give_good:

                // If no installed app can open the market page, the ActivityNotFoundException is
                // logged and the screen does not crash.
                try {
                    EventStatistic.aboutCommentGood();
                    NavigationUtils.openAppMarket(this);

                } catch (ActivityNotFoundException e) {
                    Crashlytics.logException(new NiuException("应用详情界面", e));
                }

                break;
        }
    }
}
