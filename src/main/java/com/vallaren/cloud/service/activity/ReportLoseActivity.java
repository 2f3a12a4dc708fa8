/*
 * Shows the theft-report entry screen, where the user picks whether the car or the battery was
 * lost. initViews settles the serial number sn and the optional CarManageBean from the launching
 * Intent, falling back to the value stored in CarShare. initValue then chooses the picture from
 * that sn. Each choice logs a statistic event and starts ReportLoseOneActivity with a title, a
 * numeric id, a type code, and the same bean and sn. The title bar's right item opens the report
 * history.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.utils.UIUtils;

/**
 * 功能：失盗上报
 */
public class ReportLoseActivity extends BaseActivityNew {

    /**
     * Type codes sent as REPORT_LOSE_ONE_TYPE; ReportLoseOneActivity compares against
     * REPORTTYPE_CAR to choose its tip text.
     */
    public static final String REPORTTYPE_CAR = "2";
    public static final String REPORTTYPE_BATTERY = "3";
    protected String sn;
    protected CarManageBean carBean;
    @BindView(R.id.report_lose_car)
    LinearLayout car;
    @BindView(R.id.report_lose_battery)
    LinearLayout battery;
    @BindView(R.id.car_picture)
    ImageView car_picture;
    /**
     * Intent extra keys that ReportLoseOneActivity reuses, both to read what this screen sends and
     * to forward the same values onward.
     */
    public static final String REPORTTYPE_SN = "REPORTTYPE_SN";
    public static final String REPORTTYPE_DATA = "REPORTTYPE_DATA";

    @Override
    protected int getContentView() {
        return R.layout.service_report_lose_activity;
    }

    @Override
    protected void initViews() {
        // Resolves sn in three steps: the bean's sn, else the REPORTTYPE_SN extra, else CarShare.
        // For example, a bean whose sn is empty is dropped, so carBean is null and only the plain
        // extra or the stored sn travels onward.
        Intent data = getIntent();
        if (data != null) {
            carBean = (CarManageBean) data.getSerializableExtra(REPORTTYPE_DATA);
            if (carBean != null) {
                sn = carBean.getSn();
            }
            if (carBean == null || TextUtils.isEmpty(carBean.getSn())) {
                // Clearing the bean keeps carBean and sn consistent: a bean is forwarded only when
                // it supplied the sn.
                carBean = null;
                sn = data.getStringExtra(REPORTTYPE_SN);
            }
        }
        if (TextUtils.isEmpty(sn)){
            sn = CarShare.getInstance().getSn();
        }
    }

    @Override
    protected void setEventListener() {
        setClickListeners();
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // Case-insensitive prefix test, so an sn starting with "N1" or "n1" gets the n1_big image;
        // an empty or null sn falls to the default picture.
        if (!TextUtils.isEmpty(sn) && sn.toLowerCase().startsWith("n1")) {
            if (!TextUtils.isEmpty(sn) && sn.toLowerCase().startsWith("n1")) {
                car_picture.setBackgroundResource(R.mipmap.n1_big);
            }
        } else {
            car_picture.setBackgroundResource(R.mipmap.pic_stolen_m1);
        }
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.PN_99);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.C8_1_Header_01_12);
    }

    void setClickListeners() {
        car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计：报失-车
                EventStatistic.getInstance();
                EventStatistic.reportLoseToCar();
                // The car and battery handlers differ only in title, id (1 or 2) and type code.
                openReportLoseOne(getString(R.string.C8_1_Title_01_20), 1, REPORTTYPE_CAR);
            }
        });
        battery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计：报失-电池
                EventStatistic.getInstance();
                EventStatistic.reportLoseToBattery();
                openReportLoseOne(getString(R.string.C8_1_Title_02_20), 2, REPORTTYPE_BATTERY);
            }
        });
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView titleRightView) {
        // 统计：报失-我的上报历史
        EventStatistic.getInstance();
        EventStatistic.reportLoseToTheftReportHistory();
        Intent intent = new Intent(this, TheftReportHistory.class);
        startActivity(intent);
    }

    /**
     * Launches nothing when UIUtils.isFastClick() reports true. The bean extra is added only when
     * present, while sn is always put, even if null.
     */
    void openReportLoseOne(String title, long reportId, String type) {
        if (UIUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(ReportLoseActivity.this, ReportLoseOneActivity.class);
        intent.putExtra(ReportLoseOneActivity.REPORT_LOSE_ONE_TITLE, title);
        intent.putExtra(ReportLoseOneActivity.REPORT_LOSE_ONE_ID, reportId);
        intent.putExtra(ReportLoseOneActivity.REPORT_LOSE_ONE_TYPE, type);
        if (carBean != null) {
            intent.putExtra(REPORTTYPE_DATA, carBean);
        }
        intent.putExtra(REPORTTYPE_SN, sn);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and the key event is still passed on to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
