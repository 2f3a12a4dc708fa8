/*
 * Entry screen for reporting a lost car or battery. initViews works out the device sn from the
 * intent and registers for EventBus events, and initValue picks the picture from that sn. The car
 * and battery rows open ReportLoseOneActivity with the chosen report type, and the title bar's
 * right text opens the report history. Each resume checks that the account has a phone number and
 * shows a bind-phone dialog if it does not. An account-update event can dismiss that dialog.
 */
package com.vallaren.cloud.modules.losereport;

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
import com.vallaren.cloud.dialog.TipBindPhoneDialog;
import com.vallaren.cloud.event.UpdateAccountSuccessEvent;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportLoseActivity extends BaseActivityNew {

    public static final String REPORTTYPE_DATA = "REPORTTYPE_DATA";
    public static final String REPORTTYPE_SN = "REPORTTYPE_SN";
    /**
     * Passed on as the report_lose_one_type extra when the battery row is tapped; the car row
     * passes REPORTTYPE_CAR instead.
     */
    public static final String REPORTTYPE_BATTERY = "3";//电池ID
    public static final String REPORTTYPE_CAR = "2";//车ID
    @BindView(R.id.car_picture)
    ImageView car_picture;
    @BindView(R.id.report_lose_car)
    LinearLayout car;
    @BindView(R.id.report_lose_battery)
    LinearLayout battery;
    /**
     * Resolved in order: the bean's sn, then the REPORTTYPE_SN extra, then the sn stored in
     * CarShare.
     */
    protected String sn;
    /**
     * Kept only when it carries a non-empty sn, so it is forwarded only together with a usable sn.
     */
    protected CarManageBean carBean;
    /**
     * Created the first time it is needed and then reused, so repeated resumes never stack
     * dialogs.
     */
    private TipBindPhoneDialog bindPhoneDialog;

    @Override
    protected int getContentView() {
        return R.layout.service_report_lose_activity;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            carBean = (CarManageBean) intent.getSerializableExtra(REPORTTYPE_DATA);
            if (carBean != null) {
                sn = carBean.getSn();
            }
            // A bean without an sn is dropped entirely, and the plain sn extra is used instead.
            if (carBean == null || TextUtils.isEmpty(carBean.getSn())) {
                carBean = null;
                sn = intent.getStringExtra(REPORTTYPE_SN);
            }
        }
        if (TextUtils.isEmpty(sn)) {
            sn = CarShare.getInstance().getSn();
        }
    }

    @Override
    protected void setEventListener() {
        bindClickListeners();
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        // Case-insensitive prefix test: an sn starting "N1" or "n1" gets the n1 picture, and any
        // other sn, including an empty one, gets the default picture.
        if (!TextUtils.isEmpty(sn) && sn.toLowerCase().startsWith("n1")) {
            if (!TextUtils.isEmpty(sn) && sn.toLowerCase().startsWith("n1")) {
                car_picture.setBackgroundResource(R.mipmap.n1_big);
            }
        } else {
            car_picture.setBackgroundResource(R.mipmap.pic_stolen_m1);
        }
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.PN_99);
    }


    @Override
    @NonNull
    protected String getTitleBarRightText() {
        return getString(R.string.C8_1_Header_01_12);
    }

    protected void bindClickListeners() {
        car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventStatistic.reportLoseToCar();
                // The car row sends id 1 with type "2"; the battery listener below sends id 2 with
                // type "3".
                openReportOne(getString(R.string.C8_1_Title_01_20), 1, REPORTTYPE_CAR);
            }
        });
        battery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventStatistic.reportLoseToBattery();
                openReportOne(getString(R.string.C8_1_Title_02_20), 2, REPORTTYPE_BATTERY);
            }
        });
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView textView) {
        EventStatistic.reportLoseToTheftReportHistory();
        Intent intent = new Intent(ReportLoseActivity.this, ReportLoseHistoryActivity.class);
        startActivity(intent);
    }

    /**
     * Does nothing when UIUtils.isFastClick reports a rapid repeat, so a double tap does not open
     * two screens. The sn is always added, and the bean only when initViews kept it.
     */
    void openReportOne(String title, long type, String reportType) {
        if (!UIUtils.isFastClick()) {
            Intent intent = new Intent(ReportLoseActivity.this, ReportLoseOneActivity.class);
            intent.putExtra("report_lose_one_title", title);
            intent.putExtra("report_lose_one_id", type);
            intent.putExtra("report_lose_one_type", reportType);
            if (carBean != null) {
                intent.putExtra(REPORTTYPE_DATA, carBean);
            }
            intent.putExtra(REPORTTYPE_SN, sn);
            startActivity(intent);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checking on every resume means that returning from another screen re-evaluates the phone
        // number.
        checkBindPhone();
    }

    /**
     * Returns true, dismissing any open dialog, when a mobile number is stored. Otherwise it shows
     * the dialog if it is not already showing and returns false.
     */
    private boolean checkBindPhone() {
        String phone = LoginShare.getInstance().getMobile();

        if (!TextUtils.isEmpty(phone)) {
            if (bindPhoneDialog != null && bindPhoneDialog.isShowing()) {
                bindPhoneDialog.dismiss();
            }
            return true;
        }
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new TipBindPhoneDialog(this);
        }
        if (!bindPhoneDialog.isShowing()) {
            bindPhoneDialog.show();
        }

        return false;
    }

    /**
     * Runs on the main thread because it dismisses a dialog; other update items are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountUpdateSuccess(UpdateAccountSuccessEvent event) {
        Log.i("ReportLoseActivity", "onAccountUpdateSuccess");
        // update item 3: phone number bound
        if (bindPhoneDialog != null && bindPhoneDialog.isShowing() && event.updateItem == 3) {
            bindPhoneDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initViews; without it, EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
