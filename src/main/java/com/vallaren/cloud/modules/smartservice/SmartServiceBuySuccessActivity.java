/*
 * Shows a purchase-confirmation screen with a transparent title bar, a grey close icon and a
 * description text, and closes when the finish view is tapped. The description is held in useDesc,
 * which restoreState reads from the "useDesc" key of the state bundle and saveState writes back
 * under the same key, so it survives recreation. initViews copies whatever value useDesc holds at
 * that moment into the text view.
 */
package com.vallaren.cloud.modules.smartservice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.utils.ClickUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 购买成功
 */
public final class SmartServiceBuySuccessActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Stays empty until restoreState finds the key, so a missing key shows blank text rather than
     * null.
     */
    private String useDesc = "";

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        // Detaches the listener added in setEventListener so the view no longer points back at
        // this activity.
        findViewById(R.id.finishTv).setOnClickListener(null);
    }

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.smart_service_buy_success_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.titleLayout).setBackgroundColor(ClickUtils.getColor(this, R.color.transparent));
        setTitleBarLeftIcon(R.mipmap.icon_close_grey);
        applyStatusBarStyle(false);
        TextView renewalDescTv = findViewById(R.id.renewalDescTv);
        renewalDescTv.setText(useDesc);
    }

    @Override
    public void onClick(@Nullable View v) {
        // Boxing the id lets a null view fall through the check below instead of throwing.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.finishTv) {
            finish();
        }
    }

    @Override
    protected void restoreState(@NotNull Bundle bundle) {
        super.restoreState(bundle);
        // The "" default keeps the field non-null when the bundle lacks the key.
        useDesc = bundle.getString("useDesc","");
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        findViewById(R.id.finishTv).setOnClickListener(this);
    }

    @Override
    protected void saveState(@NotNull Bundle bundle) {
        super.saveState(bundle);
        bundle.putString("useDesc", useDesc);
    }
}
