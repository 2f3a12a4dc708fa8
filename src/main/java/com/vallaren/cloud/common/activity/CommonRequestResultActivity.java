/*
 * Shows a full-screen result page for a request. The caller passes a title, a description, an icon
 * flag and a back-button label through start(), and initValue reads them back into the views. The
 * flag picks the icon and also decides whether leaving the page counts as success. Leaving by the
 * button or the hardware back key goes through back(), which on success also closes the binding
 * screens underneath before finishing. initValue and setEventListener use the views that initViews
 * looks up, so they depend on running after it.
 */
package com.vallaren.cloud.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.carbinding.CarBindingActivity;
import com.vallaren.cloud.modules.bind.BindingRequestSendActivity;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.StatusBarUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.view.compat.StatusBarView;
import com.vallaren.utils.ActivityStack;

import app.config.ThemeManager;

/**
 * 通用的请求结果页画面
 **/
public class CommonRequestResultActivity extends BaseActivityNew {
    protected ViewGroup root;

    protected TextView subtitle;

    protected TextView desc;

    protected AppCompatImageView icon;

    protected TextView backBtn;

    /**
     * Starts true, so any flag value other than 1 leaves back() on the failure path unless
     * initValue clears it.
     */
    private boolean failed = true;

    /**
     * Only dark mode changes anything here, and light mode keeps the layout's own colors. The
     * description text keeps its color in both modes.
     */
    private void applyDarkTheme() {
        if (ThemeManager.Companion.getInstance().isDarkMode()) {
            root.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_222222));
            int textColor = DisplayViewUtils.getColorCompat(this, R.color.white);
            subtitle.setTextColor(textColor);
            backBtn.setTextColor(textColor);
            backBtn.setBackgroundResource(R.drawable.rect_303133_r5);
        }
    }

    /**
     * On success, it registers the bind activities and finishes CarBindingActivity and
     * BindingRequestSendActivity from the activity stack, so going back does not land inside the
     * binding flow. On failure, only this page closes.
     */
    private void back() {
        if (!failed) {
            NavigationUtils.registerBindActivities();
            ActivityStack.INSTANCE.finishActivity(CarBindingActivity.class);
            ActivityStack.INSTANCE.finishActivity(BindingRequestSendActivity.class);
        }
        finish();
    }

    /**
     * The extra keys must match the ones read in initValue. imgResID also sets the mode: 1 means
     * success, 0 means failure, and any other value is shown as a drawable resource id.
     */
    public static void start(@NonNull Context context, @NonNull String title, @NonNull String content, int imgResID, @NonNull String back_btn) {
        final Intent intent = NavigationUtils.createIntentForClass(context, CommonRequestResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("data", content);
        intent.putExtra("flag", imgResID);
        intent.putExtra("extra_mode", back_btn);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.common_request_result_activity;
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("data");
        // A missing flag defaults to 0, so the page shows the failure icon.
        int flag = intent.getIntExtra("flag", 0);
        String back_btn = intent.getStringExtra("extra_mode");

        // An empty or missing string leaves the layout's default text in place.
        if (!TextUtils.isEmpty(title)) {
            subtitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            desc.setText(content);
        }
        if (!TextUtils.isEmpty(back_btn)) {
            backBtn.setText(back_btn);
        }
        if (flag == 1) {
            icon.setImageResource(R.drawable.ic_option_success);
            failed = false;
        } else if (flag == 0) {
            icon.setImageResource(R.drawable.ic_option_fail);
            failed = true;
        } else {
            icon.setImageResource(flag);
        }
    }

    @Override
    protected void initViews() {
        setTitleBarVisible(false);
        root = findViewById(R.id.parent_root);
        subtitle = findViewById(R.id.layout_fail_subtitle);
        desc = findViewById(R.id.layout_fail_desc);
        icon = findViewById(R.id.layout_fail_icon);
        backBtn = findViewById(R.id.layout_fail_back_btn);

        StatusBarView statusBar = findViewById(R.id.statusBar);
        StatusBarUtils.INSTANCE.applyThemeStatusBar(this, statusBar);

        applyDarkTheme();
    }

    @Override
    protected void setEventListener() {
        backBtn.setOnClickListener(this::onTitleBarBackIconClick);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs back() and then still passes the event on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onTitleBarBackIconClick(View view) {
        back();
    }
}
