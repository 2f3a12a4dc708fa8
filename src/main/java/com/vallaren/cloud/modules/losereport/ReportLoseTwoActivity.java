package com.vallaren.cloud.modules.losereport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.ReportLoseBean;
import com.vallaren.cloud.dialog.CarAndParamsWindow;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.TheftServiceManager;
import com.vallaren.cloud.map.LocationMapViewManager;
import com.vallaren.cloud.map.LongClickMapContract;
import com.vallaren.cloud.map.LongClickMapViewManager;
import com.vallaren.cloud.map.LongClickMapViewPresenter;
import com.vallaren.cloud.map.ShowMapViewManager;
import com.vallaren.cloud.map.bean.MarkersBean;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Second step of a loss report: shows the vehicle being reported, takes the loss point from a long
 * press on the map, and submits vehicle, owner and location to the theft service.
 */
public class ReportLoseTwoActivity extends BaseActivityNew implements View.OnClickListener, LongClickMapContract.View<LongClickMapContract.Presenter> {

    private static final String TAG = "ReportLoseTwoActivity";
    public static final String TYPE = "report_lose_two_activity_type";
    public static final String REPORT_LOSE_TWO_TITLE="report_lose_two_title";

    LongClickMapContract.Presenter presenter;

    @BindView(R.id.report_lose_two_type_rela)
    RelativeLayout typeRela;

    @BindView(R.id.report_lose_two_type)
    TextView mTvType;
    @BindView(R.id.report_lose_two_type_value)
    TextView typeValue;
    @BindView(R.id.report_lose_two_submit)
    Button submit;


    private List<CarManageBean> carList;//列表数据
    /**
     * 选中的位置
     */
    private int index;
    boolean isOwner;
    String reportTitle;
    int type;
    private double lat, lng;
    @BindView(R.id.rl_show_map_recovery)
    RelativeLayout mRecovery;
    String carName, carType, sn;//车名、车型、车架号

    protected CarManageBean selectedCar; //选中的车
    protected ReportLoseBean reportBean;//前面输入的信息

    @Override
    protected int getContentView() {
        return R.layout.service_report_lose_two_activity;
    }

    @Override
    protected void initViews() {
        // presenter is assigned only through setPresenter, and initValue uses it without a null
        // check. This construction must therefore register itself on this view before initValue
        // runs.
        new LongClickMapViewPresenter(this, new LongClickMapViewManager(new LocationMapViewManager(new ShowMapViewManager())));
        // Submit stays disabled, with no click listener, until onMapLongClick records a point. So
        // lat and lng are always set before a report can be sent.
        submit.setClickable(false);
        submit.setBackgroundResource(R.drawable.corner_input_btn_not_enable);
        isOwner = CarShare.getInstance().isMaster();
        reportTitle = getIntent().getStringExtra(REPORT_LOSE_TWO_TITLE);
        // Both extras are required: the type check below dereferences reportBean and reportTitle,
        // so a missing one throws.
        reportBean = (ReportLoseBean) getIntent().getSerializableExtra("report_info");
        selectedCar = (CarManageBean) getIntent().getSerializableExtra("REPORTTYPE_DATA");

        if (selectedCar!=null) {
            sn = selectedCar.getSn();
        }

        // A passed-in car without an sn is discarded. refreshCarInfo then shows CarShare defaults,
        // and sn comes from the "REPORTTYPE_SN" extra, falling back to CarShare.
        if (selectedCar==null || TextUtils.isEmpty(selectedCar.getSn())) {
            //未选择车辆时使用传入的车架号
            selectedCar = null;
            sn = getIntent().getStringExtra("REPORTTYPE_SN");
            if (TextUtils.isEmpty(sn)) {
                sn = CarShare.getInstance().getSn();
            }
        }

        if (TextUtils.isEmpty(sn)) {
            sn = CarShare.getInstance().getSn();
        }


        setTitleBarText(reportTitle);
        // Vehicle loss (2) wins if mType is "2" or the title equals C8_1_Title_01_20. Otherwise
        // battery loss (3) applies if mType is "3" or the title contains C8_1_Title_02_20. If
        // neither matches, type stays 0 and is sent as "0". ReportStateActivity repeats this rule
        // for its texts.
        if((!"2".equals(reportBean.getmType())) && !reportTitle.equals(getString(R.string.C8_1_Title_01_20))){ // 0x2 是车辆报失
            if("3".equals(reportBean.getmType()) || reportTitle.contains(getString(R.string.C8_1_Title_02_20))){
                type = 0x3;//0x3 是电池报失

            }
        }else{
            type = 0x2;//0x2 是车辆报失
        }


    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        //地图
        presenter.createView(getRootView(), savedInstanceState);

        bindClickListeners();
        refreshCarInfo();
    }

    /**
     * Fills the header from the chosen car, or from CarShare when none was chosen. Model text is
     * "type specialEdition" when an edition exists. The name line falls back to sn when the name
     * is empty.
     */
    private void refreshCarInfo() {
        String specialEdition = null;
        if(selectedCar==null) {
            //未选择被盗列表中的车辆，使用默认车辆信息
            specialEdition = CarShare.getInstance().getSpecialEdition();
            carName = CarShare.getInstance().getVehicleName();
            carType = CarShare.getInstance().getVehicleType();
        } else {
            //选择了被盗列表中的车辆
            specialEdition = selectedCar.getSpecialEdition();
            carName = selectedCar.getName();
            carType = selectedCar.getType();
        }
        if (TextUtils.isEmpty(specialEdition)) {
            mTvType.setText(carType);
        } else {
            mTvType.setText(carType + " " + specialEdition);
        }
        if (TextUtils.isEmpty(carName)) {
            typeValue.setText(sn);
        } else {
            typeValue.setText(carName);
        }
    }

    protected void bindClickListeners() {
        typeRela.setOnClickListener(this);
        mRecovery.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that isFastClick rejects are ignored, so repeated taps cannot start a second
        // submission or list request.
        if(!UIUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.report_lose_two_type_rela:
                    loadCarListAndShowDialog();
                    break;
                // Reachable only after onMapLongClick has attached this listener to the submit
                // button.
                case R.id.report_lose_two_submit:
                    //提交
                    submitReport();
                    break;
                case R.id.rl_show_map_recovery:
                    if (presenter!=null) {
                        //恢复到显示的中心点为当前定位点
                        presenter.centerOnLocation();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter!=null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter!=null) {
            presenter.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter!=null) {
            presenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null) {
            presenter.onDestroy();
        }
    }

    /**
     * 提交报失
     */
    private void submitReport() {
        //判断是否为原车主
        if (!isOwner) {
            // Non-owners only get a toast and nothing is sent. isOwner starts from CarShare and is
            // replaced by the master flag of any car picked from the list.
            ToastView.showToast(this,0, getString(R.string.C8_3_Text_02));
        } else {
            showLoadingDialog();
            // Parameters are taken from the fields at tap time, so the last car picked in the
            // dialog is the one reported.
            HashMap<String, String> httpParams = buildReportParams(type, carType, carName, sn);
            TheftServiceManager.loadTheftRecords(httpParams, new RequestDataCallback<String>() {
                @Override
                public void onSuccess(ResultSupport<String> result) {
                    dismissLoading();
                    //提交成功，跳转到查看报失结果页面
                    Intent intent = new Intent(ReportLoseTwoActivity.this, ReportStateActivity.class);
                    intent.putExtra(REPORT_LOSE_TWO_TITLE,reportTitle);
                    intent.putExtra("report_lose_one_type",reportBean.getmType());
                    startActivity(intent);

                    // Statistics prefer the selected car's type and sn, falling back to the fields
                    // when no car was selected. They are sent only for mType "2" or "3", not for
                    // the title-only matches that also set type.
                    if("2".equals(reportBean.getmType())){ //车辆失窃
                        String carType = ReportLoseTwoActivity.this.carType;
                        String carSn = ReportLoseTwoActivity.this.sn;
                        if (selectedCar!=null){
                            carType = ReportLoseTwoActivity.this.selectedCar.getType();
                            carSn = ReportLoseTwoActivity.this.selectedCar.getSn();
                        }
                        EventStatistic.vehicleTheft(carType, carSn);
                    }else if("3".equals(reportBean.getmType())) { //电池报失
                        String carType = ReportLoseTwoActivity.this.carType;
                        String carSn = ReportLoseTwoActivity.this.sn;
                        if (selectedCar!=null){
                            carType = ReportLoseTwoActivity.this.selectedCar.getType();
                            carSn = ReportLoseTwoActivity.this.selectedCar.getSn();
                        }
                        EventStatistic.batteryStolen(carType, carSn);
                    }
                }

                @Override
                public void onError(String msg, int errorCode) {
                    dismissLoading();
                    ToastView.showToast(ReportLoseTwoActivity.this, msg);
                }
            });
        }

    }

    /**
     * 组合提交被盗的参数
     */
    private HashMap<String, String> buildReportParams(int type, String model, String vehicleName, String sn) {
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("token", LoginShare.getInstance().getToken());
        httpParams.put("model", model);
        httpParams.put("vehicleName", vehicleName);
        httpParams.put("sn", sn);
        httpParams.put("ownerName", reportBean.getName());
        httpParams.put("ownerTel", reportBean.getTel());
        httpParams.put("verifyCode", reportBean.getCode());
        httpParams.put("verifyToken", reportBean.getmVerifyToken());
        httpParams.put("lng", "" + lng);
        httpParams.put("lat", "" + lat);
        httpParams.put("type", "" + type);
        return httpParams;
    }

    /**
     * 请求车辆列表,如果已经缓存，无须再请求
     */
    void loadCarListAndShowDialog() {
        if (this.carList != null && this.carList.size() > 0) {
            showVehicleListDialog(this.carList);
        } else {
            showLoadingDialog();
            CarManager.getMotorList(1, new RequestDataCallback<List<CarManageBean>>() {
                @Override
                public void onSuccess(ResultSupport<List<CarManageBean>> result) {
                    // Stored even when null or empty, which the cache check above treats as
                    // absent.
                    carList = result.getData();
                    if (carList != null && carList.size() > 0) {
                        showVehicleListDialog(carList);
                    } else {
                        ToastView.showToast(ReportLoseTwoActivity.this, R.string.C8_3_Text_01);
                    }
                    dismissLoading();
                }

                @Override
                public void onError(String msg, int errorCode) {
                    dismissLoading();
                    ToastView.showToast(ReportLoseTwoActivity.this, msg);
                }
            });
        }
    }

    /**
     * Preselects the entry whose sn equals the current sn. If none matches, or either sn is empty,
     * index keeps its previous value, which is 0 on first use.
     */
    public void showVehicleListDialog(final List<CarManageBean> vehicles) {
        int size = vehicles.size();
        for (int i = 0; i < size; i++) {
            CarManageBean infoBean = vehicles.get(i);
            String sn = infoBean.getSn();
            if (sn != null && sn.length() > 0 && this.sn != null && this.sn.length() > 0) {
                if (sn.equals(this.sn)) {
                    index = i;
                    break;
                }
            }
        }

        List<String> data = new ArrayList<>();
        // Labels line up with vehicles by position, so a picked position indexes straight into
        // vehicles. An unnamed car is labelled by its sn.
        for (int i = 0; i < vehicles.size(); i++) {
            CarManageBean infoBean = vehicles.get(i);
            String name = infoBean.getName();
            String sn = infoBean.getSn();
            if (name != null && name.length() > 0) {
                data.add(name);
            } else {//如果名字是空的，就显示车架号
                data.add(sn);
            }
        }
        // The drawing cache of the root view is passed as the popup background.
        getRootView().buildDrawingCache();
        CarAndParamsWindow carAndParamsWindow = new CarAndParamsWindow.Builder()
                .setContext(this)
                .setSelection(index)
                .setBackground(getRootView().getDrawingCache())
                .setItems(data)
                .setTitle(getString(R.string.C3_2_Title_01_40))
                .build();
        carAndParamsWindow.setOnItemSelectListener(new CarAndParamsWindow.OnItemSelectListener() {
            @Override
            public void onItemSelected(String item, int position) {
                Log.d(TAG, "position=" + position);
                // A position outside the list is ignored, so the previous selection stays.
                if (vehicles != null && vehicles.size() > 0) {
                    if (position < vehicles.size()) {
                        index = position;
                        selectedCar = vehicles.get(position);
                        if (selectedCar != null) {
                            String specialEdition = selectedCar.getSpecialEdition();
                            ReportLoseTwoActivity.this.carType = selectedCar.getType();
                            if (TextUtils.isEmpty(specialEdition)) {
                                mTvType.setText(ReportLoseTwoActivity.this.carType);
                            } else {
                                mTvType.setText(ReportLoseTwoActivity.this.carType + " " + specialEdition);
                            }
                            // Picking a car replaces the ownership flag, car type, sn and name
                            // used by the next submit.
                            isOwner = selectedCar.isMaster();
                            ReportLoseTwoActivity.this.sn = selectedCar.getSn();
                            ReportLoseTwoActivity.this.carName = selectedCar.getName();
                            if (ReportLoseTwoActivity.this.carName != null && ReportLoseTwoActivity.this.carName.length() > 0) {
                                typeValue.setText(ReportLoseTwoActivity.this.carName);
                            } else {
                                typeValue.setText(ReportLoseTwoActivity.this.sn);
                            }
                        }
                    }
                }
            }
        });
        carAndParamsWindow.show();
    }

    @Override
    public void onMapLongClick(double lat, double lng) {
        if (null != this.presenter) {
            presenter.addMarker(new MarkersBean(0.5f, 1, lat, lng, R.mipmap.lose));
        }
        this.lat = lat;
        this.lng = lng;
        // Each long press overwrites the stored point and enables submit. The last point pressed
        // is the one reported.
        submit.setClickable(true);
        submit.setBackgroundResource(R.drawable.selector_btn_red);
        submit.setOnClickListener(this);
        Log.d("tag", "mTLat=" + this.lat + "=mTLng=" + this.lng);
    }

    @Override
    public void setPresenter(LongClickMapContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isViewFinished() {
        return isFinishing();
    }
}
