/*
 * Shows the registration-complete screen with no back icon, a right title action that closes it,
 * and a button that opens InputUserMoreInfoActivity. The description joins two strings and makes
 * the privacy link text tappable through PrivacyClickSpan.
 */
package com.vallaren.cloud.modules.user;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.launch.PrivacyClickSpan;
import com.vallaren.cloud.utils.DisplayViewUtils;

/**
 * 注册成功页面
 */
public class RegisterSuccessActivity extends BaseActivityNew implements View.OnClickListener {

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.register_success_activity;
    }

    @Override
    @NonNull
    protected String getTitleBarRightText() {
        return getResources().getString(R.string.BT_04);
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.BT_12);
    }

    @Override
    protected void initViews() {
        TextView descTv = findViewById( R.id.descTv );
        setTitleBarLeftIconVisibility(View.INVISIBLE);// 隐藏返回按钮
        setTitleBarRightVisibility(View.VISIBLE);
        findViewById(R.id.goInputMoreInfoBtn).setOnClickListener(this);


        // LinkMovementMethod lets the span receive taps, and the transparent highlight color hides
        // the press highlight.
        descTv.setMovementMethod( LinkMovementMethod.getInstance() );
        descTv.setHighlightColor( DisplayViewUtils.getColorCompat(this, R.color.transparent) );
        String firstLine = getString(R.string.A3_16_Text_01);
        String secondLine = getString(R.string.A_180_L);
        String fullText = firstLine + "\n" + secondLine;

        String privacyLinkText = getString(R.string.A_167_C);
        // indexOf finds the first place the link text occurs in the joined string.
        int index = fullText.indexOf(privacyLinkText);

        SpannableString ss = new SpannableString(fullText);
        PrivacyClickSpan privacyClickSpan = new PrivacyClickSpan(false);

        // When the link text is not found in the joined text, the whole description becomes the
        // clickable span.
        if (index != -1) {
            ss.setSpan(privacyClickSpan, index, index + privacyLinkText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss.setSpan(privacyClickSpan, 0, fullText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        descTv.setText(ss);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightTitleView) {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.goInputMoreInfoBtn) {
            // 进入补填用户资料页面
            Intent intent = new Intent(getApplicationContext(), InputUserMoreInfoActivity.class);
            // This screen stays open under the new one; only the right title action finishes it.
            startActivity(intent);
        }
    }
}
