/*
 * Lets the user edit profile extras: profession, income, car ownership and car purposes.
 * initValue() reads the stored values from LoginShare preferences and shows their labels through
 * the option maps optionsTwo, rangeOptions and optionsFour. The screen is a horizontal scroll
 * holding two panels, each one screen wide: the info list and the purpose checkboxes. isMainPage
 * chooses the visible panel and the title bar state. Picker choices are saved at once through
 * postExtraUserInfo(). Purposes are saved when the user leaves the purpose panel or taps the right
 * title. Any save sets infoUpdated, and finish() then posts an UpdateAccountSuccessEvent.
 */
package com.vallaren.cloud.modules.user;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.event.UpdateAccountSuccessEvent;
import com.vallaren.cloud.api.FeedbackApi;
import com.vallaren.cloud.manager.StarTextUtils;
import com.vallaren.cloud.modules.user.view.CarPurposeLayout;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.bean.ApiResponse;
import log.Logger2;
import com.vallaren.cloud.utils.ClickUtils;
import com.vallaren.cloud.view.ButtonLayout;
import com.vallaren.cloud.view.HorizontalScrollLinearLayout;
import com.vallaren.utils.DensityUtil;
import app.toast2.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改个人更多信息页面
 */
public class UpdateUserMoreInfoActivity extends UserMoreInfoBaseActivity implements View.OnClickListener {
    private static final String TAG = "UpdateUserMoreInfoActivity";

    private ButtonLayout professionLayout;
    private ButtonLayout incomeLayout;
    private ButtonLayout hasCarLayout;
    private ButtonLayout goPurposeLayout;
    private HorizontalScrollLinearLayout scrollLayout;
    private CarPurposeLayout carPurposeLayout;//选择购车用途布局
    private String profession;
    private String income;
    private String hasCar;
    /**
     * Comma-separated purpose keys, sent to the server as this string and matched against
     * checkboxes by CarPurposeLayout.
     */
    private String carPurpose;
    private int screenWidth;
    /**
     * True shows the info panel at x=0; false shows the purpose panel at x=screenWidth with a
     * confirm button on the right.
     */
    private boolean isMainPage = true;//是否主页面
    /**
     * Set by every postExtraUserInfo() call before the request is sent, so it is true even when
     * that request fails.
     */
    boolean infoUpdated = false;

    /**
     * Shows the label of the first key that StarTextUtils maps to a non-empty label, plus "..."
     * when the string holds more than one key. Example: "3,5", where 3 has label "Commute", shows
     * "Commute...". If no key has a label, the text is cleared.
     */
    private void refreshCarPurposeText() {
        String stipulate = "";
        String showText = "";
        if (TextUtils.isEmpty(carPurpose)) {
            goPurposeLayout.setRightText(stipulate);
            return;
        }

        String[] filterStr = carPurpose.split(",");
        int len = filterStr.length;
        for (int i = 0; i < len; i++) {
            String value = filterStr[i];
            stipulate = StarTextUtils.getUserCarPurpose(this, value);
            if (!TextUtils.isEmpty(stipulate)) {
                showText = stipulate;
                break;
            }
        }

        // The count is of keys, not labels, so "..." is added even when only one key in the list
        // has a label.
        if (showText.length() > 0 && len > 1) {
            showText += "...";
        }

        goPurposeLayout.setRightText(showText);
    }

    private void refreshTitleBar() {
        if (isMainPage) {
            setTitleBarText(getResources().getString(R.string.A3_18_Header_01_22));
            setTitleBarRightText("");
            setTitleBarRightEnabled(false);
            // Scrolling to 0 or screenWidth lands exactly on a panel, because initViews() sizes
            // each panel to one screen width.
            scrollLayout.smoothScrollToX(0);
        } else {
            setTitleBarText(getResources().getString(R.string.A3_19_Header_01_20));
            setTitleBarRightText(getResources().getString(R.string.BT_01));
            setTitleBarRightEnabled(true);
            scrollLayout.smoothScrollToX(screenWidth);
        }
    }

    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        professionLayout.setOnClickListener(null);
        incomeLayout.setOnClickListener(null);
        hasCarLayout.setOnClickListener(null);
        goPurposeLayout.setOnClickListener(null);
    }

    @Override
    public void finish() {
        Logger2.debug(TAG, "finish, infoUpdated=" + infoUpdated);
        // The event is posted at most once per finish, however many saves happened; 64 is passed
        // as-is.
        if (infoUpdated) {
            EventBus.getDefault().post(new UpdateAccountSuccessEvent(64));
        }
        super.finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.user_update_moreinfo_activity;
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        super.initValue(savedInstanceState);
        // State is reset on each initValue(); the views it fills are bound in initViews(), so
        // those must exist first.
        isMainPage = true;
        infoUpdated = false;

        SharedPreferences sp = LoginShare.getInstance().getPreferences();
        profession = sp.getString("profession", "");
        income = sp.getString("income", "");
        hasCar = sp.getString("hasCar", "");
        carPurpose = sp.getString("carPurpose", "");
        // Stored keys are mapped to display labels; a key missing from its map shows an empty
        // right text.
        applyButtonValue(professionLayout, profession, optionsTwo);
        applyButtonValue(incomeLayout, income, rangeOptions);
        applyButtonValue(hasCarLayout, hasCar, optionsFour);
        refreshCarPurposeText();
        carPurposeLayout.loadPurposes(R.drawable.checkbox_red_selector, carPurpose);//刷新购买用途
        refreshTitleBar();
    }

    @Override
    protected void initViews() {
        scrollLayout = findViewById(R.id.scrollLayout);
        professionLayout = (ButtonLayout) findViewById(R.id.professionLayout);
        incomeLayout = (ButtonLayout) findViewById(R.id.incomeLayout);
        hasCarLayout = (ButtonLayout) findViewById(R.id.hasCarLayout);
        goPurposeLayout = (ButtonLayout) findViewById(R.id.goPurposeLayout);
        carPurposeLayout = findViewById(R.id.l_car_purpose);
        screenWidth = DensityUtil.getScreenWidth(getApplicationContext());
        View moreInfoLayout = scrollLayout.findViewById(R.id.moreInfoLayout);//个人信息选择布局根
        // The scroll content is two screens wide, holding the info panel and the purpose panel
        // side by side.
        scrollLayout.getLayoutParams().width = screenWidth * 2;
        moreInfoLayout.getLayoutParams().width = screenWidth;
        View choosePurposeLayout = scrollLayout.findViewById(R.id.choosePurposeLayout);//购车用途布局根
        choosePurposeLayout.getLayoutParams().width = screenWidth;
    }

    @Override
    public void onBackPressed() {
        //如果在购买用途页按物理返回键，则执行个人信息页的保存
        onTitleBarBackIconClick(scrollLayout);

    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.professionLayout:
                // Picker types 2, 3 and 4 come back through onOptionSelected() with the same
                // numbers.
                showItemPicker(2, profession);
                break;
            case R.id.incomeLayout:
                showItemPicker(3, income);
                break;
            case R.id.hasCarLayout:
                showItemPicker(4, hasCar);
                break;
            case R.id.goPurposeLayout:
                // Only switches panels; the purposes are saved later, on back or on the right
                // title.
                isMainPage = false;
                refreshTitleBar();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != carPurposeLayout) {
            carPurposeLayout.clearPurposes();
        }
    }

    @Override
    protected void onTitleBarBackIconClick(View v) {
        // From the purpose panel this returns immediately, takes the checked purposes and saves
        // them with no loading dialog. The summary text and stored purpose are updated only after
        // the server succeeds.
        if (!isMainPage) {
            isMainPage = true;
            refreshTitleBar();
            carPurpose = carPurposeLayout.getChecked();//获取选择的车辆用途
            postExtraUserInfo(true, false);
            return;
        }
        super.onTitleBarBackIconClick(v);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView v) {
        // The right title is enabled only on the purpose panel (see refreshTitleBar()); this save
        // shows a loading dialog and reports errors.
        carPurpose = carPurposeLayout.getChecked();//获取选择的车辆用途
        postExtraUserInfo(true, true);
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        professionLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        hasCarLayout.setOnClickListener(this);
        goPurposeLayout.setOnClickListener(this);
    }

    /**
     * Returns true only when the key maps to a non-empty label; in all other cases, including an
     * empty key, the right text is cleared and false is returned.
     */
    private static boolean applyButtonValue(ButtonLayout button, String key, LinkedHashMap<String, String> map) {
        String stipulate = "";
        if (!TextUtils.isEmpty(key)) {
            String value = map.get(key);
            if (!TextUtils.isEmpty(value)) {
                stipulate = value;
            }
        }
        button.setRightText(stipulate);
        return stipulate.length() > 0;
    }

    /**
     * Sends all fields, not just the changed one, and only when the chosen key has a label.
     */
    private boolean applyButtonValueAndSave(ButtonLayout button, String key, LinkedHashMap<String, String> map) {
        boolean valueSet = applyButtonValue(button, key, map);
        if (valueSet) {
            postExtraUserInfo(false, false);
        }
        return valueSet;
    }

    private void postExtraUserInfo(final boolean refreshPage, final boolean showLoading) {
        infoUpdated = true;
        if (showLoading) {
            showLoadingDialog();
        }

        Map<String, Object> parameters = new HashMap<>();
        // Keys are sent as integers. If a value does not parse, the exception ends this block, so
        // that field and any later numeric field are left out; purpose is still added.
        try {
            if (!TextUtils.isEmpty(profession)) {
                parameters.put("profession", Integer.parseInt(profession));
            }
            if (!TextUtils.isEmpty(income)) {
                parameters.put("income", Integer.parseInt(income));
            }
            if (!TextUtils.isEmpty(hasCar)) {
                parameters.put("car_owners", Integer.parseInt(hasCar));
            }
        } catch (Exception e) {

        }

        // Purpose keys are sent as the raw comma-separated string.
        if (!TextUtils.isEmpty(carPurpose)) {
            parameters.put("purpose", carPurpose);
        }
        Logger2.info(TAG, "postExtraUserInfo: " + parameters.toString());

        FeedbackApi.postExtraUserInfo(parameters, new HttpCallback() {

            @Override
            public void onSuccess(ApiResponse response) {
                Logger2.info(TAG, "postExtraUserInfo success");
                if (isFinishing()) {
                    return;
                }

                if (showLoading) {
                    dismissLoading();
                }

                // Only the purpose-panel saves pass refreshPage; they return to the info panel,
                // refresh the purpose summary and store carPurpose locally, all after the server
                // succeeds.
                if (refreshPage) {
                    isMainPage = true;
                    refreshTitleBar();
                    refreshCarPurposeText();
                    LoginShare.getInstance().setCarPurpose(carPurpose);
                }
            }

            @Override
            public void onError(String error, int errno) {
                Logger2.error(TAG, "postExtraUserInfo error: " + error);
                if (isFinishing()) {
                    return;
                }

                // Errors reach the user only for saves made with the loading dialog; background
                // saves only log them.
                if (showLoading) {
                    dismissLoading();
                    ToastUtils.showToast(getApplicationContext(), error);
                }
            }
        });
    }

    @Override
    protected void onOptionSelected(int pickerType, int checkedIndex) {
        switch (pickerType) {
            case 2:
                // The picked index is turned into an option key. It is stored in LoginShare as
                // soon as it has a label, before the server responds.
                profession = getKeyAt(optionsTwo, checkedIndex);
                if (applyButtonValueAndSave(professionLayout, profession, optionsTwo)) {
                    LoginShare.getInstance().setProfession(profession);
                }
                break;
            case 3:
                income = getKeyAt(rangeOptions, checkedIndex);
                if (applyButtonValueAndSave(incomeLayout, income, rangeOptions)) {
                    LoginShare.getInstance().setIncome(income);
                }
                break;
            case 4:
                hasCar = getKeyAt(optionsFour, checkedIndex);
                if (applyButtonValueAndSave(hasCarLayout, hasCar, optionsFour)) {
                    LoginShare.getInstance().setHasCar(hasCar);
                }
                break;
        }
    }
}
