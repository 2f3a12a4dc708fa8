/*
 * Shows a privacy description screen whose text comes from a string resource and is styled before
 * display. The first asterisk is coloured red, and the last occurrence of the privacy address
 * becomes a tappable link that opens an email dialog. initViews builds a SpannableString, applies
 * both spans, sets it on the TextView and then enables link movement. The right title-bar close
 * icon finishes the activity.
 */
package com.vallaren.cloud.system.licence;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.dialog.SendEmailDialog;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.utils.spanny.ClickableColorSpan;

public class UserPrivacyDescActivity extends BaseActivityNew {

    TextView redStarDescView;

    /**
     * The address is matched literally against the resource text, so if the text does not contain
     * this exact string, no link span is added and the dialog can never open.
     */
    final String privacyEmail = "privacy@company.example";

    @Override
    @NonNull
    protected String getTitleBarText() {
        return this.getString(R.string.C_98_C);
    }


    @Override
    protected boolean isShowGoback() {
        // Returns false to the base activity's go-back switch, so the close icon on the right is
        // the way out.
        return false;
    }

    @Override
    protected void initViews() {
        setTitleBarRightIcon(R.mipmap.icon_close_white);

        redStarDescView = findViewById(R.id.redStarDescTv);

        String desc = this.getResources().getString(R.string.A3_11_Text);
        SpannableString spanString = new SpannableString(desc);
        // Red * message
        int idx = desc.indexOf('*');
        // Only the first '*' is coloured, and indexOf returns -1 when there is none, so no span is
        // set.
        if (idx != -1) {
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.red_lipstick));
            spanString.setSpan(span, idx, idx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // hyperlink (privacy email)
        idx = desc.lastIndexOf(privacyEmail);
        // lastIndexOf picks the final occurrence, so if the address appears twice, only the second
        // one is clickable.
        if (idx != -1 && (idx + privacyEmail.length()) <= desc.length()) {
            ClickableColorSpan linkSpan = new ClickableColorSpan(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps for which ClickUtils.isFastClick returns true are dropped
                            // before any dialog is created.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            // The dialog receives the same address that was matched in the text.
                            SendEmailDialog dialog = new SendEmailDialog(UserPrivacyDescActivity.this, privacyEmail);
                            dialog.setTitle(R.string.C11_2_Title_01_24);
                            dialog.setMessage(UserPrivacyDescActivity.this.getResources().getString(R.string.C11_2_Text_01_64));
                            dialog.show();
                        }
                    },
                    ClickUtils.getColor(this.getApplicationContext(), R.color.color_4990e2));
            spanString.setSpan(linkSpan, idx, idx + privacyEmail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        redStarDescView.setText(spanString);
        // Without LinkMovementMethod the link span never receives taps.
        redStarDescView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onTitleBarRightIconClick(View view) {
        super.onTitleBarRightIconClick(view);
        // The base handler runs first, then finish() closes the screen.
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.licence_user_privacy_desc_activity;
    }


}
