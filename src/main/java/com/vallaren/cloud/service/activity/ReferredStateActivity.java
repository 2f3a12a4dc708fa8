/*
 * Shows the details of one service order whose state was changed, read from a
 * ServiceOrderDetailInfo passed in the launching intent under the key "data". initViews takes the
 * order out of the intent and keeps it in orderDetail. initValue copies the order's time, number,
 * site, person, vehicle, description and state into the bound text views and fills a horizontal
 * photo gallery. The all-sites link and the title bar's right button both leave the screen, so
 * initValue depends on orderDetail having been set first.
 */
package com.vallaren.cloud.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.ServiceOrderDetailInfo;
import com.vallaren.cloud.common.ImageItemsAdapter;
import com.vallaren.cloud.utils.DateUtils;

/**
 * Description:更改状态记录详情
 */
public class ReferredStateActivity extends BaseActivityNew {
    private static final String TAG = "ReferredStateActivity";
    @BindView(R.id.findview_allsites)
    TextView findview_allsites;
    @BindView(R.id.tv_submit_time)
    TextView tv_submit_time;  //提交时间
    @BindView(R.id.tv_service_num)
    TextView tv_service_num; //service编号
    @BindView(R.id.tv_service_type)
    TextView tv_service_type; //服务类型
    @BindView(R.id.tv_status)
    TextView tv_status; //状态
    @BindView(R.id.tv_priority_shop)
    TextView tv_priority_shop;  //优先服务门店
    @BindView(R.id.tv_report_person)
    TextView tv_report_person;  //提报车辆人员姓名
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;  //车辆类型
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;  //车名
    @BindView(R.id.tv_sn)
    TextView tv_sn;  //SN
    @BindView(R.id.tv_description)
    TextView tv_description;

    @BindView(R.id.gallery)
    RecyclerView gallery;

    /**
     * The order shown on this screen; when the intent carried none, initValue leaves every view as
     * the layout defines it.
     */
    ServiceOrderDetailInfo orderDetail;

    @Override
    protected int getContentView() {
        return R.layout.service_referred_state_activity;
    }

    @Override
    protected void initViews() {
        // A missing extra leaves orderDetail null. A value that is not a ServiceOrderDetailInfo
        // throws ClassCastException here.
        orderDetail = (ServiceOrderDetailInfo) this.getIntent().getSerializableExtra("data");
    }

    @Override
    protected void setEventListener() {
        // Opens the ServiceActivity record list and finishes this screen, so this screen is no
        // longer in the back stack once the list opens.
        findview_allsites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReferredStateActivity.this, ServiceActivity.class);
                ReferredStateActivity.this.startActivity(intent);
                ReferredStateActivity.this.finish();
            }
        });
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        if (orderDetail != null) {
            // The creation time is shown to the minute, without seconds.
            tv_submit_time.setText(DateUtils.formatDate(orderDetail.getCreateTime(),"yyyy-MM-dd HH:mm"));
            tv_service_num.setText(orderDetail.getNo());
            // The service type is always one fixed string, whatever type the order holds.
            tv_service_type.setText(R.string.C3_16_Title_12_30);
            tv_priority_shop.setText(orderDetail.getPreferSiteName());
            tv_report_person.setText(orderDetail.getName());
            tv_car_type.setText(orderDetail.getModel());
            tv_car_name.setText(orderDetail.getVehicleName());
            tv_sn.setText(orderDetail.getSn());
            tv_description.setText(orderDetail.getDesc());
            // Maps the numeric order state to a label. States 2 and 7 share one string, and state
            // 1 shares its string with every value outside 1 to 7.
            switch (orderDetail.getOrderState()) {
                case 1:
                    tv_status.setText(getString(R.string.C3_16_Title_14_10));
                    break;
                case 2:
                    tv_status.setText(getString(R.string.C3_21_Title_01_10));
                    break;
                case 3:
                    tv_status.setText(getString(R.string.C3_18_Title_02_20));
                    break;
                case 4:
                    tv_status.setText(getString(R.string.C3_18_Title_01_20));
                    break;
                case 5:
                    tv_status.setText(getString(R.string.C3_20_Title_01_20));
                    break;
                case 6:
                    tv_status.setText(getString(R.string.C8_8_Title_04_20));
                    break;
                case 7:
                    tv_status.setText(getString(R.string.C3_21_Title_01_10));
                    break;
                default:
                    tv_status.setText(getString(R.string.C3_16_Title_14_10));
            }
            // The gallery gets a layout manager, an adapter and VISIBLE only when there is at
            // least one photo. With a null or empty list, it keeps the visibility the layout gives
            // it.
            if (orderDetail.getPhotos() != null && orderDetail.getPhotos().size() > 0) {
                // A horizontal layout manager lays the photos out in a single scrolling row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                gallery.setLayoutManager(layoutManager);
                ImageItemsAdapter adapter = new ImageItemsAdapter(this,orderDetail.getPhotos());
                gallery.setAdapter(adapter);
                gallery.setVisibility(View.VISIBLE);
            }

        }
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.C3_16_Header_01_24);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        // The right title bar text; tapping it only finishes the screen, through
        // onTitleBarRightTitleClick.
        return getString(R.string.BT_22);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView view) {
        finish();
    }

}
