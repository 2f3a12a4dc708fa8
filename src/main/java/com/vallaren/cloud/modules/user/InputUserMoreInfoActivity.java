/*
 * Activity that walks a newly registered user through three side-by-side pages of optional profile
 * input: gender and birthday, then profession, income and car ownership, then car purposes. The
 * title bar's right button uploads the current page through AccountManager.updateUserInfo and
 * advances currentStep, which sets both the titles and the horizontal scroll offset in
 * updateStepUi. Title-bar back and system back step back a page until page one, where the base
 * class handles them. Each picked option key is kept as its TextView's tag, mirrored into
 * UserSessionStore, and carried through the saved-state bundle. On the last page the screen
 * finishes together with RegisterSuccessActivity, whether or not the upload succeeds.
 */
package com.vallaren.cloud.modules.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.dialog.TimePickerDialog;
import com.vallaren.cloud.manager.StarTextUtils;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.modules.user.view.CarPurposeLayout;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.view.HorizontalScrollLinearLayout;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.DensityUtil;

import app.picker2.Builder;
import app.picker.callback.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * initValue reads genderView and the other view fields, so it depends on initViews having assigned
 * them first.
 */
public class InputUserMoreInfoActivity extends UserMoreInfoBaseActivity implements View.OnClickListener {


    private final static String TAG11 = "InputUserMoreInfoActivity";

    /**
     * Container three screen-widths wide that is scrolled so that one page shows at a time.
     */
    HorizontalScrollLinearLayout stepLayout;

    private TextView genderView; // 性别
    private TextView birthdayView; // 生日
    private TextView professionView; // 职业
    private TextView incomeView; // 收入
    private TextView hasCarView; // 是否有车
    private CarPurposeLayout carPurposeLayout; // 用车目的

    /**
     * Page index in the range 1 to 3; restored values outside that range are reset to 1 in
     * initValue.
     */
    private int currentStep = 1;
    /**
     * Display width in pixels, set in initViews; used both as the width of each page and as the
     * unit for the scroll offset.
     */
    private int stepWidth;

    /**
     * 注册成功页面
     */
    private void finishToRegisterSuccess() {
        // Asks ActivityStack to finish RegisterSuccessActivity, then finishes this screen, so both
        // are closed together.
        ActivityStack.INSTANCE.finishActivity(RegisterSuccessActivity.class);
        finish();
    }

    /**
     * 上传性别与出生日期
     */
    private void postBasicInfo() {
        Map<String, Object> info = new HashMap<>();
        if (genderView.getTag() != null) {
            try {
                // The tag holds the option key string; a key that is not numeric drops only
                // gender, and birthdate can still be sent.
                info.put("gender", Integer.parseInt(genderView.getTag().toString()));
            } catch (Exception e) {
            }
        }
        if (birthdayView.getText().length() > 0) {
            info.put("birthdate", birthdayView.getText().toString());
        }

        Logger2.info(TAG11,"postBasicUserInfo: " + info.toString());
        // When nothing was chosen, no request is made at all.
        if (info.isEmpty()) {
            return;
        }
        // Fire-and-forget: both outcomes are only logged, and the caller moves to the next page
        // without waiting.
        AccountManager.updateUserInfo(info, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int status) {
                Logger2.error(TAG11, "postBasicUserInfo error: " + msg);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> resultSupport) {
                Logger2.info(TAG11,"postBasicUserInfo success");
            }
        });

    }

    /**
     * 上传职业、收入、是否有车、车辆用途
     *
     * @param finishAfter true,上传后退出 false,仅上传
     */
    private void postExtraInfo(final boolean finishAfter) {
        Map<String, Object> info = new HashMap<>();
        String value = null;
        // One try covers all three parses, so a non-numeric tag stops the rest; e.g. if the income
        // tag fails, profession stays in the map but income and car_owners are dropped.
        try {
            if (professionView.getTag() != null) {
                value = professionView.getTag().toString();
                info.put("profession", Integer.parseInt(value));
            }
            if (incomeView.getTag() != null) {
                value = incomeView.getTag().toString();
                info.put("income", Integer.parseInt(value));
            }
            if (hasCarView.getTag() != null) {
                value = hasCarView.getTag().toString();
                info.put("car_owners", Integer.parseInt(value));
            }
        } catch (Exception e) {

        }
        String purpose = carPurposeLayout.getChecked();
        if (!TextUtils.isEmpty(purpose)) {
            info.put("purpose", purpose);
            // The purpose is stored locally only on the final page, although it is uploaded from
            // page 2 as well.
            if (finishAfter) {
                // 勾选目的,完成时保存到本地
                UserSessionStore.getInstance().setCarPurpose(purpose);
            }
        }
        Logger2.info(TAG11,"postExtraUserInfo: " + info.toString());
        // With nothing to send, the final page still closes the flow, and page 2 simply returns.
        if (info.isEmpty()) {
            if (finishAfter) {
                finishToRegisterSuccess();
            }
            return;
        }
        // A loading dialog is shown only when the screen will close after the response.
        if (finishAfter) {
            showLoadingDialog();
        }
        AccountManager.updateUserInfo(info, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int status) {
                // A failed upload does not block leaving: on the final page the flow still
                // finishes.
                Logger2.error(TAG11, "postExtraUserInfo error: " + msg);
                dismissLoading();
                if (finishAfter) {
                    finishToRegisterSuccess();
                }
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> resultSupport) {
                Logger2.info(TAG11,"postExtraUserInfo success");
                // If the activity is already finishing, it skips dismissing the dialog and
                // navigating.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();

                if (finishAfter) {
                    finishToRegisterSuccess();
                }
            }
        });
    }


    /**
     * 弹出选择生日对话框
     */
    private void showBirthdayPicker(String curDate) {
        Builder builder = new Builder();
        Calendar now = Calendar.getInstance();
        Calendar min = Calendar.getInstance();
        // The date 120 years before today (same month and day) goes to endDate, and today goes to
        // currentDate; e.g. with the current year Y the bound is year Y-120.
        min.set(now.get(Calendar.YEAR) - 120, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        builder.endDate = min;
        builder.currentDate = now;
        Calendar select = now;
        // The preselected date is the shown birthday parsed as yyyy-MM-dd; empty or unparsable
        // text falls back to today.
        if (curDate != null && curDate.length() > 0) {
            select = Calendar.getInstance();
            Date date = DateUtils.parseDate(curDate, "yyyy-MM-dd");
            if (date != null) {
                select.setTime(date);
            } else {
                select = now;
            }
        }
        builder.startDate = select;
        builder.timeFormatter = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date goes through setBirthday, which updates the view and
                // UserSessionStore together.
                setBirthday(DateUtils.formatDate(date));
            }
        };
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, builder);
        timePickerDialog.setTitle(R.string.A3_17_Title_04_40);
        timePickerDialog.show();
    }

    /**
     * 绑定选择值
     *
     * @param value   选择的key
     * @param options 数据源
     * @return 是否有绑定，绑定成功与否
     */
    private static boolean bindSelectedValue(TextView targetView, String value, @NonNull LinkedHashMap<String, String> options) {
        // An empty or null key returns false and leaves the view untouched.
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // For a key not found in options, the tag is cleared so that uploads and saved state skip
        // this field, but the text already shown is left as it is.
        String name = options.get(value);
        if (!TextUtils.isEmpty(name)) {
            targetView.setText(name);
            targetView.setTag(value);
            return true;
        } else {
            targetView.setTag(null);
        }
        return false;
    }


    @Override
    protected void clearEventListener() {
        super.clearEventListener();
        // Mirrors setEventListener, removing the same five click listeners.
        genderView.setOnClickListener(null);
        birthdayView.setOnClickListener(null);
        professionView.setOnClickListener(null);
        incomeView.setOnClickListener(null);
        hasCarView.setOnClickListener(null);
    }

    @Override
    protected void onOptionSelected(int type, int position) {
        String value;
        // The type values match those passed to showItemPicker in onClick: 1 gender, 2 profession,
        // 3 income, 4 car ownership; the session store is written only when the key is bound.
        switch (type) {
            case 1:
                value = UserMoreInfoBaseActivity.getKeyAt(optionsOne, position);
                if (bindSelectedValue(genderView, value, optionsOne)) {
                    UserSessionStore.getInstance().setGender(value);
                }
                break;
            case 2:
                value = UserMoreInfoBaseActivity.getKeyAt(optionsTwo, position);
                if (bindSelectedValue(professionView, value, optionsTwo)) {
                    UserSessionStore.getInstance().setProfession(value);
                }
                break;
            case 3:
                value = UserMoreInfoBaseActivity.getKeyAt(rangeOptions, position);
                if (bindSelectedValue(incomeView, value, rangeOptions)) {
                    UserSessionStore.getInstance().setIncome(value);
                }
                break;
            case 4:
                value = UserMoreInfoBaseActivity.getKeyAt(optionsFour, position);
                if (bindSelectedValue(hasCarView, value, optionsFour)) {
                    UserSessionStore.getInstance().setHasCar(value);
                }
                break;
        }

    }

    void updateStepUi() {
        if (currentStep == 1) {
            setTitleBarText(getResources().getString(R.string.A3_17_Header_01_22));
            setTitleBarRightText(getResources().getString(R.string.BT_05));
        } else if (currentStep == 2) {
            setTitleBarText(getResources().getString(R.string.A3_18_Header_01_22));
            setTitleBarRightText(getResources().getString(R.string.BT_05));
        } else if (currentStep == 3) {
            setTitleBarText(getResources().getString(R.string.A3_19_Header_01_20));
            // The last page shows the BT_03 label on the right button, while pages 1 and 2 use
            // BT_05.
            setTitleBarRightText(getResources().getString(R.string.BT_03));
        }
        // The offset is one page width per step; e.g. on a 1080-px display, step 3 scrolls to
        // 2160.
        stepLayout.smoothScrollToX(stepWidth * (currentStep - 1));
    }

    protected void setBirthday(String value) {
        // Empty values are ignored, so restoring a bundle with no birthdate keeps the view
        // unchanged.
        if (!TextUtils.isEmpty(value)) {
            birthdayView.setText(value);
            UserSessionStore.getInstance().setBirthday(value);
        }
    }

    @Override
    protected void initValue(Bundle bundle) {
        super.initValue(bundle);
        getResources();
        // The gender options get keys "1" and "2" here, before the bundle is restored below; bound
        // earlier, the lookup would find no name and gender would be dropped.
        optionsOne.put("1", StarTextUtils.getFirstStatusText(this, "1"));
        optionsOne.put("2", StarTextUtils.getFirstStatusText(this, "2"));

        // 恢复已保存的输入
        String purpose = "";
        if (bundle != null) {
            // getInt yields 0 when the key is missing, and the range check below turns that into
            // page 1.
            currentStep = bundle.getInt("currentStep");
            bindSelectedValue(genderView, bundle.getString("gender"), optionsOne);
            setBirthday(bundle.getString("birthdate"));
            bindSelectedValue(professionView, bundle.getString("profession"), optionsTwo);
            bindSelectedValue(incomeView, bundle.getString("income"), rangeOptions);
            bindSelectedValue(hasCarView, bundle.getString("hascar"), optionsFour);
            // Can be null when no purpose was saved; it is passed to loadPurposes as is.
            purpose = bundle.getString("carPurpose");
        }
        if (currentStep < 1 || currentStep > 3) {
            currentStep = 1;
        }
        // 用车目的数据
        carPurposeLayout.loadPurposes(R.drawable.checkbox_style, purpose);
        updateStepUi();
    }

    @Override
    protected void initViews() {
        initTitleBar();
        stepLayout = findViewById(R.id.contentLayout);
        genderView = findViewById(R.id.tv_gender);
        birthdayView = findViewById(R.id.tv_birthday);
        professionView = findViewById(R.id.tv_profession);
        incomeView = findViewById(R.id.tv_income);
        hasCarView = findViewById(R.id.tv_hascar);
        carPurposeLayout = findViewById(R.id.purposeLayout);

        // Each page is one display width, and the container is three of them, so that one scroll
        // step shows exactly one page.
        stepWidth = DensityUtil.getDisplayWidth(getApplicationContext());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) stepLayout.getLayoutParams();
        params.width = stepWidth * 3;
        // Adding to the margin, rather than setting it, keeps the margin the layout already
        // declares.
        params.topMargin += getStatusBarHeight();
        stepLayout.findViewById(R.id.step1View).getLayoutParams().width = stepWidth;
        stepLayout.findViewById(R.id.step2View).getLayoutParams().width = stepWidth;
        stepLayout.findViewById(R.id.step3View).getLayoutParams().width = stepWidth;
    }

    @Override
    protected int getContentView() {
        // Status bar styling is applied before the layout id is handed back.
        applyStatusBarStyle();
        return R.layout.input_user_moreinfo_activity;
    }

    @Override
    public void onClick(View v) {
        // When checkNetworkState returns true, the click is dropped and no picker opens.
        if (DisplayViewUtils.checkNetworkState()) {
            return;
        }
        if (v.getId() == R.id.tv_gender) {
            // The current key, or "" when none is bound, is passed so the picker can preselect it.
            showItemPicker(1, genderView.getTag() != null ? genderView.getTag().toString() : "");
        } else if (v.getId() == R.id.tv_birthday) {
            showBirthdayPicker(birthdayView.getText().toString());
        } else if (v.getId() == R.id.tv_profession) {
            showItemPicker(2, professionView.getTag() != null ? professionView.getTag().toString() : "");
        } else if (v.getId() == R.id.tv_income) {
            showItemPicker(3, incomeView.getTag() != null ? incomeView.getTag().toString() : "");
        } else if (v.getId() == R.id.tv_hascar) {
            showItemPicker(4, hasCarView.getTag() != null ? hasCarView.getTag().toString() : "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is copied to a local before the null check, and that copy is cleared.
        CarPurposeLayout temp = carPurposeLayout;
        if (temp != null) {
            temp.clearPurposes();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 保存用户输入
        outState.putInt("currentStep", currentStep);
        if (genderView.getTag() != null) {
            outState.putString("gender", genderView.getTag().toString());
        }
        if (birthdayView.getText().length() > 0) {
            outState.putString("birthdate", birthdayView.getText().toString());
        }
        if (professionView.getTag() != null) {
            outState.putString("profession", professionView.getTag().toString());
        }
        if (incomeView.getTag() != null) {
            outState.putString("income", incomeView.getTag().toString());
        }
        if (hasCarView.getTag() != null) {
            outState.putString("hascar", hasCarView.getTag().toString());
        }
        // The purpose comes from the layout's checked state, not from a view tag.
        String purpose = carPurposeLayout.getChecked();
        if (!TextUtils.isEmpty(purpose)) {
            outState.putString("carPurpose", purpose);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onTitleBarBackIconClick(View v) {
        // Pages 2 and 3 move back one page; on page 1 the base class handles back.
        if (currentStep > 1 && currentStep <= 3) {
            currentStep--;
            updateStepUi();
        } else {
            super.onTitleBarBackIconClick(v);
        }
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView v) {
        // Pages 1 and 2 upload and advance without waiting for the response; page 3 does not
        // advance, because postExtraInfo(true) closes the screen.
        boolean isEnd = false;
        if (currentStep == 1) {
            postBasicInfo();
        } else if (currentStep == 2) {
            postExtraInfo(false);
        } else if (currentStep == 3) {
            // 完成
            postExtraInfo(true);
            isEnd = true;
        }
        if (!isEnd) {
            currentStep++;
            // Clamps the step to the last page.
            if (currentStep > 3) {
                currentStep = 3;
            }
            updateStepUi();
        }
    }

    @Override
    protected void setEventListener() {
        super.setEventListener();
        genderView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        professionView.setOnClickListener(this);
        incomeView.setOnClickListener(this);
        hasCarView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same page-step logic as the title-bar back icon, with
        // stepLayout passed as the view.
        onTitleBarBackIconClick(stepLayout);
    }
}
