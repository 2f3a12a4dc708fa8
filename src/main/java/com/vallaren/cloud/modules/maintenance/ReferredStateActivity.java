/*
 * Shows the read-only details of one service order, taken from the serializable "data" extra of
 * the launching intent. initViews binds the text views and reads that order. initValue then fills
 * the views, turns the numeric order state into a label and, when photos exist, sets up a
 * horizontal image strip. Both the title-bar right action and the all-sites link close the screen,
 * and the link first opens ServeRecordActivity.
 */
package com.vallaren.cloud.modules.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.ServiceOrderDetailInfo;
import com.vallaren.cloud.common.adapter.ImageItemsAdapter;
import com.vallaren.cloud.utils.DateUtils;

/**
 * 报修结果- 已转介
 */

public class ReferredStateActivity extends BaseActivityNew {

    private static final String TAG = "ReferredStateActivity";
    private TextView allSitesView;
    private TextView submitTimeView;
    private TextView serviceNumView;
    private TextView serviceTypeView;
    private TextView statusView;
    private TextView priorityShopView;
    private TextView reportPersonView;
    private TextView carTypeView;
    private TextView carNameView;
    private TextView snView;
    private TextView descriptionView;
    private RecyclerView galleryView;
    /**
     * Null when the intent carries no "data" extra; initValue then leaves every view as the layout
     * defines it.
     */
    private ServiceOrderDetailInfo orderInfo;

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_22);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView view) {
        // Closes the screen without saving anything, since the details are only displayed.
        finish();
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.C_23_C_24);
    }


    @Override
    protected int getContentView() {
        return R.layout.serve_referred_state_activity;
    }

    /**
     * Left empty because the order comes only from the intent, so there is nothing to reload.
     */
    @Override
    protected void refresh() {
    }

    /**
     * Reads the views and orderInfo that initViews assigns, so initViews must have run first;
     * otherwise orderInfo is still null and the whole block is skipped.
     */
    @Override
    protected void initValue(Bundle bundle) {
        if (orderInfo!=null){
            submitTimeView.setText(DateUtils.formatDate(orderInfo.getCreateTime(), "yyyy-MM-dd HH:mm"));
            serviceNumView.setText(orderInfo.getNo());
            // The service type label is fixed and does not depend on the order's data.
            serviceTypeView.setText(R.string.C3_16_Title_12_30);
            priorityShopView.setText(orderInfo.getPreferSiteName());
            reportPersonView.setText(orderInfo.getName());
            carTypeView.setText(orderInfo.getModel());
            carNameView.setText(orderInfo.getVehicleName());
            snView.setText(orderInfo.getSn());
            descriptionView.setText(orderInfo.getDesc());
            // States 1 to 7 each pick a label, and 2 and 7 share one; any other value, such as 0
            // or 8, falls back to the label used for 1.
            switch (orderInfo.getOrderState()){
                case 1:
                    statusView.setText(getString(R.string.C3_16_Title_14_10));
                    break;
                case 2:
                    statusView.setText(getString(R.string.C3_21_Title_01_10));
                    break;
                case 3:
                    statusView.setText(getString(R.string.C_67_C_20));
                    break;
                case 4:
                    statusView.setText(getString(R.string.C_68_C_20));
                    break;
                case 5:
                    statusView.setText(getString(R.string.C_72_C_20));
                    break;
                case 6:
                    statusView.setText(getString(R.string.C8_16_Title_06_20));
                    break;
                case 7:
                    statusView.setText(getString(R.string.C3_21_Title_01_10));
                    break;
                default:
                    statusView.setText(getString(R.string.C3_16_Title_14_10));
                    break;
            }

            //显示照片
            if (orderInfo.getPhotos()!=null && orderInfo.getPhotos().size() > 0) {

                // The layout manager and adapter are attached only when at least one photo exists;
                // with a null or empty list the gallery keeps the visibility the layout gives it.
                LinearLayoutManager galleryLayoutManager = new LinearLayoutManager(this);
                galleryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                galleryView.setLayoutManager(galleryLayoutManager);
                ImageItemsAdapter adapter = new ImageItemsAdapter(this, orderInfo.getPhotos());
                galleryView.setAdapter(adapter);
                galleryView.setVisibility(View.VISIBLE);

            }

        }

    }

    @Override
    protected void initViews() {
        submitTimeView = findViewById(R.id.tv_submit_time);
        serviceNumView = findViewById(R.id.tv_service_num);
        serviceTypeView = findViewById(R.id.tv_service_type);
        statusView = findViewById(R.id.tv_status);
        priorityShopView = findViewById(R.id.tv_priority_shop);
        reportPersonView = findViewById(R.id.tv_report_person);
        carTypeView = findViewById(R.id.tv_car_type);
        carNameView = findViewById(R.id.tv_car_name);
        snView = findViewById(R.id.tv_sn);
        descriptionView = findViewById(R.id.tv_description);
        allSitesView = findViewById(R.id.findview_allsites);
        galleryView = findViewById(R.id.gallery);
        // The cast accepts null, so a missing extra leaves orderInfo null rather than failing
        // here.
        orderInfo=(ServiceOrderDetailInfo)getIntent().getSerializableExtra("data");
    }

    @Override
    protected void setEventListener() {
        allSitesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭当前页面，打开服务记录
                Intent intent = new Intent(getApplicationContext(), ServeRecordActivity.class);
                startActivity(intent);
                // Finishing after startActivity replaces this screen with the service record list,
                // so going back does not return here.
                finish();
            }
        });

    }

}
