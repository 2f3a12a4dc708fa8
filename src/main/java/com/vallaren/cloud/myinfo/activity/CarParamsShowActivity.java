/*
 * Shows a vehicle's battery type, voltage and tire size. The data come either from a serialized
 * TyCarParam extra or, when that is absent, from CarManager.getTyCarParam using the name extra.
 * initViews reads both extras and refresh picks the source.
 */
package com.vallaren.cloud.myinfo.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.TyCarParam;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

public class CarParamsShowActivity extends BaseActivityNew {

    @BindView(R.id.text_carparams_battery)
    TextView text_carparams_battery;

    @BindView(R.id.edit_carparams_voltage)
    TextView edit_carparams_voltage;

    @BindView(R.id.edit_carparams_wheel)
    TextView edit_carparams_wheel;

    /**
     * Intent extra keys: callers put the name under CARPARAMSSHOW or the whole object under
     * TYCARPARAM.
     */
    public static final String CARPARAMSSHOW = "CarParamsShow";

    public static final String TYCARPARAM = "TyCarParam";

    /**
     * Becomes null when the name extra is absent, which TextUtils.isEmpty in refresh treats the
     * same as empty.
     */
    private String carParamsShowName = "";

    TyCarParam carParams;

    @Override
    protected int getContentView() { return R.layout.activity_car_params_show; }

    @Override
    @NonNull
    protected String getTitleBarText(){ return this.getString(R.string.J1_7_Header_01_24);}

    @Override
    protected void initViews() {
        carParamsShowName = getIntent().getStringExtra(CARPARAMSSHOW);
        carParams = (TyCarParam)getIntent().getSerializableExtra(TYCARPARAM);
    }

    @Override
    protected void setEventListener() {

    }

    @Override
    protected void refresh() {
        // A passed TyCarParam wins and no request is made. With neither extra present, nothing is
        // shown and the views keep their layout text.
        if(carParams != null) {
            showCarParams(carParams);
        }else if(!TextUtils.isEmpty(carParamsShowName)) {
            CarManager.getTyCarParam(carParamsShowName,new RequestDataCallback<TyCarParam>() {
                @Override
                public void onSuccess(ResultSupport<TyCarParam> data) {
                    TyCarParam carParam = data.getData();
                    showCarParams(carParam);
                }

                @Override
                public void onError(String desc, int code) {
                    // A failed request only toasts the server's description; the displayed values
                    // stay unchanged.
                    ToastView.showToast(CarParamsShowActivity.this, desc);
                }
            });
        }
    }

    /**
     * A null carParam or an empty field leaves the matching view untouched rather than clearing
     * it.
     */
    private void showCarParams(TyCarParam carParam) {
        if(carParam != null){
            if(!TextUtils.isEmpty(carParam.getBattery_type())) {
                // Battery type "1" picks J1_8_Title_02_16; any other non-empty value, such as "2",
                // picks J1_8_Title_03_16.
                if("1".equals(carParam.getBattery_type())) {
                    text_carparams_battery.setText(R.string.J1_8_Title_02_16);
                }else{
                    text_carparams_battery.setText(R.string.J1_8_Title_03_16);
                }
            }
            if(!TextUtils.isEmpty(carParam.getVoltage())) {
                edit_carparams_voltage.setText(carParam.getVoltage());
            }
            if(!TextUtils.isEmpty(carParam.getTire_size())) {
                edit_carparams_wheel.setText(carParam.getTire_size());
            }
        }
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }
}
