/*
 * Shows the result page after a report is submitted. It picks the two message texts for a vehicle
 * or battery report and returns to ReportLoseActivity on the title back icon or the back key. The
 * title comes from getTitleBarText. The texts follow the same mType and title checks that
 * ReportLoseTwoActivity uses to choose its type.
 */
package com.vallaren.cloud.modules.losereport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;

public class ReportStateActivity extends BaseActivityNew{

    public static final String TAG = "ReportStateActivity";

    @BindView(R.id.tv_find_one)
    TextView tv_find_one;
    @BindView(R.id.tv_find_two)
    TextView tv_find_two;

    @Override
    protected int getContentView() {
        return R.layout.service_report_succeed_activity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.C8_4_Header_01_24);
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        String reportTitle = getIntent().getStringExtra(ReportLoseTwoActivity.REPORT_LOSE_TWO_TITLE);
        String reportType = getIntent().getStringExtra("report_lose_one_type");
        // mType "2", or the C8_1_Title_01_20 title, selects the C8_4 texts. Otherwise mType "3",
        // or a title containing C8_1_Title_02_20, selects the C8_7 texts. Any other case keeps the
        // layout's own texts. The title extra must be present, since it is dereferenced without a
        // check.
        if((!"2".equals(reportType)) && !reportTitle.equals(getString(R.string.C8_1_Title_01_20))){ // 0x2 是车辆报失
            if("3".equals(reportType) || reportTitle.contains(getString(R.string.C8_1_Title_02_20))){
                tv_find_one.setText(getString(R.string.C8_7_Text_02));
                tv_find_two.setText(getString(R.string.C8_7_Text_03));

            }
        }else{
            tv_find_one.setText(getString(R.string.C8_4_Text_02));
            tv_find_two.setText(getString(R.string.C8_4_Text_03));
        }
    }

    @Override
    protected void onTitleBarBackIconClick(View v) {
        // Starts ReportLoseActivity again and finishes this page, instead of going back to the
        // previous screen.
        startActivity(new Intent(getApplicationContext(), ReportLoseActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//点击了返回键

        // The back key does the same as the title back icon and consumes the event. Other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(getApplicationContext(), ReportLoseActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
