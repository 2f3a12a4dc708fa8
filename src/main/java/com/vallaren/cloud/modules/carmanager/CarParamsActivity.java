/*
 * Collects battery type, voltage and tire size for a car identified by its serial number and sends
 * them through CarBindingRelateManager.fetchCarParameters, together with a login token and
 * optionally a brand. The FROMTOPAGE extra sets the mode. With NOFROMTOBINDING, the screen is
 * prefilled from a passed TyCarParam or fetched by sn, saves through the title bar's right text,
 * and on success updates the cached car and posts a TyCarDataEvent. Otherwise the next button
 * uploads the brand with validated values and opens sensor verification. batteryType is shared by
 * loadParams, the selection dialog and both upload paths.
 */
package com.vallaren.cloud.modules.carmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.TyCarListItemBean;
import com.vallaren.cloud.bean.TyCarParam;
import com.vallaren.cloud.dialog.CarAndParamsWindow;
import com.vallaren.cloud.event.TyCarDataEvent;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PatternUtils;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName CarParamsActivity
 * @Description 录入设备参数页面
 */
public class CarParamsActivity extends BaseActivityNew {


    @BindView(R.id.text_carparams_battery_select)
    TextView textCarparamsBatterySelect;
    @BindView(R.id.edit_carparams_voltage_input)
    EditText editCarparamsVoltageInput;
    @BindView(R.id.edit_carparams_wheel_input)
    EditText editCarparamsWheelInput;
    @BindView(R.id.btn_carparams_next)
    Button btnCarParamsNextStep;

    private Context context;
    private final String logTag = CarParamsActivity.class.getSimpleName();

    public static final String CARPARAMS_SN = "CARPARAMS_SN";
    /**
     * Comes from the CARPARAMS_SN extra and is null when that extra is absent; refresh then skips
     * the fetch, and uploads still send it as the sn value.
     */
    private String carSn = "";
    public static final String NCT_CAR_BRAN = "nct_car_brand";
    /**
     * 来源页面的key
     */
    public static final String FROMTOPAGE = "FROMTOPAGE";
    /**
     * 设备参数的bean的key
     */
    public static final String TYCARPARAM = "TyCarParam";
    /**
     * 不是从设备绑定流程进入的表示符
     */
    public static final String NOFROMTOBINDING = "NOFROMTOBINDING";

    /**
     * Read from the NCT_CAR_BRAN extra; both upload paths that send a brand do nothing when it is
     * null.
     */
    private TyCarListItemBean brandItem;
    /**
     * Always compared as NOFROMTOBINDING.equals(fromPage), so a missing extra (null) simply
     * selects the binding mode.
     */
    private String fromPage = "";

    /**
     * Code of the chosen battery entry, sent as battery_type: 1 for the first entry, 2 for the
     * second. It starts at 1 and is replaced by the entry picked in showBatteryDialog.
     */
    private int batteryType = 1;

    /**
     * In the non-binding mode it is taken from the TYCARPARAM extra or replaced by fetchParams.
     * The save click overwrites it, and it travels in the TyCarDataEvent.
     */
    TyCarParam carParam;

    @Override
    protected int getContentView() {
        return R.layout.activity_car_params;
    }

    @Override
    protected void initViews() {
        context = this;
        //获取sn
        carSn = getIntent().getStringExtra(CARPARAMS_SN);
        //获取TY品牌
        brandItem = (TyCarListItemBean) getIntent().getSerializableExtra(NCT_CAR_BRAN);
        //获取来源
        fromPage = getIntent().getStringExtra(FROMTOPAGE);

        carParam = (TyCarParam) getIntent().getSerializableExtra(TYCARPARAM);
    }

    @Override
    protected void setEventListener() {
        //判断是否是从设备绑定时的流程
        if (NOFROMTOBINDING.equals(fromPage)) {//非设备绑定时进入
            //隐藏下一步并且显示右上角保存
            setTitleBarRightText(getString(R.string.BT_25));
            btnCarParamsNextStep.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView right) {
        if (NOFROMTOBINDING.equals(fromPage)) {
            if (!UIUtils.isFastClickWithin(500)) {
                String batteryStr = readText(textCarparamsBatterySelect);
                String voltageStr = readText(editCarparamsVoltageInput);
                String wheelStr = readText(editCarparamsWheelInput);
                // The object is created if needed and filled before validation, so it holds the
                // typed values even when a check below rejects them and nothing is uploaded.
                if (carParam == null) {
                    carParam = new TyCarParam();
                }
                carParam.setBattery_type("" + batteryType);
                carParam.setVoltage(voltageStr);
                carParam.setTire_size(wheelStr);
                // Checks run in the order battery, voltage, wheel; the first failure shows its own
                // toast and stops the rest, so a click shows at most one message.
                if (checkBattery(batteryStr)) {
                    if (checkVoltage(voltageStr)) {
                        if (checkWheel(wheelStr)) {
                            // The empty brand makes uploadParams leave out the brand key entirely.
                            uploadParams("", "" + batteryType, voltageStr, wheelStr);
                        }
                    }
                }
            }
        } else {
            if (!UIUtils.isFastClickWithin(500)) {
                // In the binding mode the right text uploads only the brand, with no validation
                // and with empty battery, voltage and tire values.
                if (brandItem != null) {
                    uploadParams(brandItem.getBrandName(), "",
                            "", "");
                }
            }
        }

    }

    @Override
    protected void refresh() {
        // Only the non-binding mode prefills. A passed-in carParam is used before a network fetch,
        // and with neither a carParam nor an sn the fields stay empty.
        if (NOFROMTOBINDING.equals(fromPage)) {
            if (carParam != null) {
                loadParams();
            } else if (!TextUtils.isEmpty(carSn)) {
                fetchParams();
            }
        }
    }

    private void loadParams() {
        if (carParam != null) {
            if (!TextUtils.isEmpty(carParam.getBattery_type())) {
                // "1" selects the first dialog entry; any other non-empty value shows the second
                // entry's label. For example, "2" gives batteryType 2 and "5" gives 5. A
                // non-numeric value such as "x" still shows the second label but leaves
                // batteryType unchanged, which is 1 unless the dialog has set it.
                if ("1".equals(carParam.getBattery_type())) {
                    textCarparamsBatterySelect.setText(R.string.J1_8_Title_02_16);
                    batteryType = 1;
                } else {
                    textCarparamsBatterySelect.setText(R.string.J1_8_Title_03_16);
                    try {
                        batteryType = Integer.parseInt(carParam.getBattery_type());
                    } catch (NumberFormatException e) {
                        Log.d(logTag, "battery_type not numeric: " + carParam.getBattery_type());
                    }
                }
            }
            // Empty voltage or tire values leave whatever the input fields already hold.
            if (!TextUtils.isEmpty(carParam.getVoltage())) {
                editCarparamsVoltageInput.setText(carParam.getVoltage());
            }
            if (!TextUtils.isEmpty(carParam.getTire_size())) {
                editCarparamsWheelInput.setText(carParam.getTire_size());
            }
        }
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }


    @Override
    @NonNull
    protected String getTitleBarRightText() {
        return getString(R.string.BT_04);
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.J1_7_Header_01_24);
    }


    @OnClick({R.id.text_carparams_battery_select, R.id.edit_carparams_voltage_input, R.id.edit_carparams_wheel_input, R.id.btn_carparams_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_carparams_battery_select:
                //弹出锂电池和铅酸电池的选择弹窗
                showBatteryDialog();
                break;
            case R.id.edit_carparams_voltage_input:
                //显示输入框光标
                editCarparamsVoltageInput.setCursorVisible(true);
                break;
            case R.id.edit_carparams_wheel_input:
                //显示输入框光标
                editCarparamsWheelInput.setCursorVisible(true);
                break;
            case R.id.btn_carparams_next:
                // A click is dropped whenever UIUtils.isFastClickWithin(500) returns true.
                if (!UIUtils.isFastClickWithin(500)) {
                    String batteryStr = readText(textCarparamsBatterySelect);
                    String voltageStr = readText(editCarparamsVoltageInput);
                    String wheelStr = readText(editCarparamsWheelInput);
                    if (checkBattery(batteryStr)) {
                        if (checkVoltage(voltageStr)) {
                            if (checkWheel(wheelStr)) {
                                // Unlike the save path, this path needs a brand: with brandItem
                                // null, a valid form does nothing.
                                if (brandItem != null) {
                                    uploadParams(brandItem.getBrandName(), "" + batteryType,
                                            voltageStr, wheelStr);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 电池类型弹窗选择
     */
    private void showBatteryDialog() {
        List<String> itemList = new ArrayList<>();
        itemList.add(getString(R.string.J1_8_Title_02_16));
        itemList.add(getString(R.string.J1_8_Title_03_16));
        //获取当前布局的image，作为选择器的背景
        getRootView().buildDrawingCache();
        CarAndParamsWindow carTypeWindow = new CarAndParamsWindow.Builder()
                .setContext(context).setBackground(getRootView().getDrawingCache())
                .setItems(itemList)
                .setTitle(context.getString(R.string.J1_8_Title_01_40))
                .build();
        carTypeWindow.setOnItemSelectListener(new CarAndParamsWindow.OnItemSelectListener() {

            @Override
            public void onItemSelected(String value, int postion) {
                // An empty value leaves both the label and the code unchanged. Otherwise the
                // position maps to the code as 0 to 1 and 1 to 2, matching the order itemList was
                // built in.
                if (!value.equals("")) {
                    textCarparamsBatterySelect.setText(value);
                    batteryType = postion + 1;
                }
            }
        });
        carTypeWindow.show();
    }

    /**
     * 检查电池电压
     */
    private boolean checkVoltage(String voltagePara) {
        boolean isVoltageOK = false;
        Log.d("test", "voltagePara: " + voltagePara);
        // Empty input gets its own toast (J1_7_Text_04_256), while non-numeric and out-of-range
        // input share J1_7_Text_02_256. The limits are inclusive: "12" and "72" pass, "11" and
        // "73" fail.
        if (voltagePara != null && voltagePara.length() > 0) {
            if (PatternUtils.isNumeric(voltagePara)) {
                long value = Long.parseLong(voltagePara);
                if (value < 12 || value > 72) {
                    ToastView.showToast(context, getString(R.string.J1_7_Text_02_256));
                } else {
                    isVoltageOK = true;
                }
            } else {
                ToastView.showToast(context, getString(R.string.J1_7_Text_02_256));
            }
        } else {
            ToastView.showToast(context, getString(R.string.J1_7_Text_04_256));
        }
        return isVoltageOK;
    }

    /**
     * 检查轮胎
     */
    private boolean checkWheel(String wheelPara) {
        boolean isWheelOK = false;
        // Same structure as checkVoltage with inclusive limits of 1 to 50: "50" passes, "0" and
        // "51" fail, and empty input gets the J1_7_Text_05_256 toast.
        if (wheelPara != null && wheelPara.length() > 0) {
            if (PatternUtils.isNumeric(wheelPara)) {
                long value = Long.parseLong(wheelPara);
                if (value < 1 || value > 50) {
                    ToastView.showToast(context, getString(R.string.J1_7_Text_03_256));
                } else {
                    isWheelOK = true;
                }
            } else {
                ToastView.showToast(context, getString(R.string.J1_7_Text_03_256));
            }
        } else {
            ToastView.showToast(context, getString(R.string.J1_7_Text_05_256));
        }
        return isWheelOK;
    }

    /**
     * 校验电池类型错误
     */
    private boolean checkBattery(String batteryStr) {
        boolean isOk = true;
        // Rejects only when the label still reads the PN_100 string; any other text, including one
        // set by loadParams or the dialog, passes. The toast reuses the dialog's title text.
        if (batteryStr.equals(getString(R.string.PN_100))) {
            ToastView.showToast(context, getString(R.string.J1_8_Title_01_40));
            isOk = false;
        }
        return isOk;
    }

    /**
     * @Description 跳转到传感器校准
     */
    private void goVerifySensor() {
        Intent intent = new Intent(this, CarVerifySensorActivity.class);
        // The extra keys are plain literals, "where from" with a space, so any reader must use
        // exactly the same strings.
        intent.putExtra("where from", 1);
        intent.putExtra("verify_sn_value", carSn);//车辆sn
        startActivity(intent);
    }

    private String readText(TextView editText) {
        // Leading and trailing spaces are dropped before the value is validated or uploaded.
        return editText.getText().toString().trim();
    }


    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    /**
     * 录入参数
     */
    private void uploadParams(String brand, String cellType, String voltage, String tireSize) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // Token and sn are always sent. The brand is added only when non-empty, while
        // battery_type, voltage and tire_size are sent even as empty strings.
        params.put("token", LoginShare.getInstance().getToken());
        params.put("sn", carSn);
        if (brand != null && brand.length() > 0) {
            params.put("brand", "" + brand);
        }
        params.put("battery_type", cellType);
        params.put("voltage", voltage);
        params.put("tire_size", tireSize);
        //日志中不输出token
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("token");
        Log.d(logTag, "carparamsSetting: " + loggedParams.toString());

        CarBindingRelateManager.fetchCarParameters(params, new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> result) {
                // Results that arrive after the activity has started finishing are ignored, so
                // neither the dialog nor the screen is touched while it is closing.
                if (!isFinishing()) {
                    Log.d(logTag, "uploadNCTParams: " + result.getData());
                    if (NOFROMTOBINDING.equals(fromPage)) {
                        // On a non-binding save, the cached car's process is raised to at least 2
                        // (0 becomes 2, 3 stays 3), and the event carries carParam as updated by
                        // the save click. If no car with this sn is cached, neither step happens.
                        CarManageBean bean = CarManager.getInstance().findCarBySn(carSn);
                        if (bean != null) {
                            if (bean.getProcess() < 2) {//进度至少设置为2
                                bean.setProcess(2);
                            }
                            EventBus.getDefault().post(new TyCarDataEvent(carParam, 1));
                        }
                    } else {
                        // The binding mode goes on to sensor verification; both modes then close
                        // this screen.
                        goVerifySensor();
                    }
                    dismissLoading();
                    finish();
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                // On failure the loading dialog is dismissed and the screen stays open with the
                // entered values.
                if (!isFinishing()) {
                    dismissLoading();
                    ToastView.showToast(context, error);
                }
            }
        });
    }

    /**
     * 获取车辆参数
     */
    private void fetchParams() {
        showLoadingDialog();
        CarBindingRelateManager.fetchCarParamBySn(carSn, new RequestDataCallback<TyCarParam>() {
            @Override
            public void onSuccess(ResultSupport<TyCarParam> result) {
                if (!isFinishing()) {
                    // The finally block dismisses the loading dialog even if loadParams throws; a
                    // null result leaves the fields as they are, because loadParams checks
                    // carParam first.
                    try {
                        carParam = result.getData();
                        Log.d(logTag, "Get NCT params: " + carParam);
                        loadParams();
                    } finally {
                        dismissLoading();
                    }
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                if (!isFinishing()) {
                    dismissLoading();
                    ToastView.showToast(CarParamsActivity.this, error);
                }
            }
        });
    }


}
