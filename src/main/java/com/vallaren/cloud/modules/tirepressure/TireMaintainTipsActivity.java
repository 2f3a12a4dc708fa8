/*
 * Shows a fixed layout, making the status bar translucent before handing back the layout id and
 * recolouring the shared title bar once the views exist.
 */
package com.vallaren.cloud.modules.tirepressure;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;

public final class TireMaintainTipsActivity extends BaseActivityNew {

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.tire_maintain_tips_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Replaces the base title bar background with this screen's own colour.
        findViewById(R.id.base_titleBarLayout).setBackgroundColor(getResources().getColor(R.color.color_141D26));
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.A_134_C_32);
    }

}
