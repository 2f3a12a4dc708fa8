/*
 * Lets the user send a bind request for a vehicle whose serial arrives in the launching intent.
 * start puts the serial under the "sn" extra, and initValue reads it, upper-cases it, shows it and
 * fetches the car's name and image through CarManager. The Next button works in two stages,
 * tracked by firstStep. The first tap reveals the input row and hides the tips; the second tap
 * sends the typed value and the launching serial through CarBindingRelateManager.applyBind. Either
 * outcome opens CommonRequestResultActivity with a title, a message, a result code and button
 * text.
 */
package com.vallaren.cloud.modules.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarSkuInfo;
import com.vallaren.cloud.common.activity.CommonRequestResultActivity;
import com.vallaren.cloud.manager.CarBindingRelateManager;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.image.ImageLoader;

import app.config.ThemeManager;

import app.toast2.ToastUtils;

import java.util.Locale;

/**
 * 绑定的发起请求界面
 */
public class BindingRequestSendActivity extends BaseActivityNew {
    private ConstraintLayout rootLayout;
    /** 返回按钮 */
    private ImageView backBtn;
    private TextView titleView;
    private AppCompatImageView carImage;
    private TextView carTypeView;
    /** sn label */
    private TextView snView;
    private EditText snEdit;
    private RelativeLayout requestLayout;
    /** 清空按钮 */
    private ImageView clearBtn;
    private TextView tipsView;
    private TextView nextBtn;

    /**
     * Serial from the launch intent, upper-cased in initValue and null when the extra is absent;
     * it is passed to both getCarSkuInfo and applyBind.
     */
    private String sn;
    /**
     * Set only when the car details request returns non-null data.
     */
    private CarSkuInfo skuInfo;

    /** 是否是第一步，第一步和第二步之间切换 */
    private boolean firstStep = true;


    @Override
    protected void setEventListener() {
        snEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field holds text. Input made only of
                // spaces still shows it and lights Next, but the trimmed check in submitSn rejects
                // it.
                clearBtn.setVisibility(TextUtils.isEmpty(s.toString())?View.GONE: View.VISIBLE);
                // In the first stage Next stays fully opaque whatever the field holds. In the
                // second it is dimmed to 0.5 while empty. Alpha is only a visual cue: the listener
                // stays attached, and submitSn guards against empty input.
                if (firstStep) {
                    nextBtn.setAlpha(1.0f);
                } else {
                    nextBtn.setAlpha(TextUtils.isEmpty(s.toString())?0.5f:1.0f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearBtn.setOnClickListener(this::onClearClick);
        backBtn.setOnClickListener(this::onTitleBarBackIconClick);
        nextBtn.setOnClickListener(this::onNextClick);
    }

    @Override
    protected void initViews() {
        // The layout supplies its own back button and title view, so the base title bar is hidden.
        setTitleBarVisible(false);
        rootLayout = findViewById(R.id.requestSendL);
        backBtn = findViewById(R.id.btnBack);
        titleView = findViewById(R.id.tvTitle);
        carImage = findViewById(R.id.ivImg);
        carTypeView = findViewById(R.id.tvCarType);
        snView = findViewById(R.id.tvCarSn);
        snEdit = findViewById(R.id.etRequestSend);
        requestLayout = findViewById(R.id.rlRequestSend);
        clearBtn = findViewById(R.id.ivRequestDel);
        tipsView = findViewById(R.id.tvTips);
        nextBtn = findViewById(R.id.nextBtn);

        // Runs after every lookup because applyThemeStyle touches most of these views.
        applyThemeStyle();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initValue(Bundle bundle) {
        // snView is used here, so initViews must already have run. Locale.ENGLISH keeps the
        // upper-casing independent of the device language, so Turkish rules, for example, cannot
        // turn "i" into a dotted capital.
        sn = getIntent().getStringExtra("sn");
        // A null or empty serial is left as is and shown blank, and loadCarSku still runs with it.
        if (!TextUtils.isEmpty(sn)) {
            sn = sn.toUpperCase(Locale.ENGLISH);
        }
        snView.setText(sn);

        loadCarSku();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_binding_request_send;
    }

    protected void onTitleBarBackIconClick(View view) {
        finish();
    }

    private void onClearClick(View view) {
        // Emptying the field fires onTextChanged, which hides the clear button and, in the second
        // stage, dims Next.
        snEdit.setText("");
    }

    private void onNextClick(View view) {
        if (firstStep) {
            // Next starts dimmed even if the field already holds text, until the next edit
            // re-evaluates it.
            nextBtn.setAlpha(0.5f);
            firstStep = false;
            // snView switches from the serial to a fixed string, so the serial is no longer on
            // screen from here on.
            snView.setText(getString(R.string.Text_1745_L));
            nextBtn.setText(getString(R.string.N_40_C));
            requestLayout.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);
        } else {
            submitSn();
        }
    }

    /**
     * 提交绑定请求
     */
    private void submitSn() {
        // The keyboard is hidden before the empty check, so a tap with empty input still closes
        // it.
        DisplayViewUtils.hideSoftInput(snEdit);
        String putSn = snEdit.getText().toString().trim();
        if (TextUtils.isEmpty(putSn)) {
            return;
        }
        showLoadingDialog();
        // The login token, the launching serial and the typed value go to the bind call. The
        // loading dialog shown just before is dismissed in both callbacks.
        CarBindingRelateManager.applyBind(LoginShare.getInstance().getToken(), sn, putSn, new RequestDataCallback<String>() {
            @Override
            public void onSuccess(ResultSupport<String> result) {
                // A reply can arrive while the screen is closing; returning early keeps it from
                // touching the dialog or starting a new screen.
                if (isFinishing()) return;
                dismissLoading();
                String tips = getString(R.string.Text_1746_L);
                // Result code 1 is passed on success and 0 on failure below. This activity does
                // not finish itself in either case.
                CommonRequestResultActivity.start(BindingRequestSendActivity.this, getString(R.string.A4_9_Header_01_32),
                        tips, 1,
                        getString(R.string.BT_03));
            }

            @Override
            public void onFailure(@NonNull String errorMsg, int errorCode) {
                if (isFinishing()) return;
                dismissLoading();
                String tips;
                // Falls back to a fixed message when the server sends an empty error text.
                if (TextUtils.isEmpty(errorMsg)) {
                    tips = getString(R.string.Text_1747_L);
                } else {
                    tips = errorMsg;
                }
                CommonRequestResultActivity.start(BindingRequestSendActivity.this, getString(R.string.A4_10_Header_01_32),
                        tips, 0,
                        getString(R.string.BT_17));
            }
        });
    }


    public static void start(Context context, String sn) {
        Intent intent = new Intent(context, BindingRequestSendActivity.class);
        intent.putExtra("sn", sn);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as an application context; without it the start throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 加载车型信息
     */
    private void loadCarSku() {
        CarManager.getCarSkuInfo(sn, new RequestCallback<CarSkuInfo>() {
            @Override
            public void onResult(@NonNull ResultSupport<CarSkuInfo> result) {
                // Null data leaves the name and image views unchanged and shows nothing to the
                // user.
                CarSkuInfo skuInfo = result.getData();
                if (skuInfo != null) {
                    BindingRequestSendActivity.this.skuInfo = skuInfo;
                    carTypeView.setText(skuInfo.getSkuName());
                    ImageLoader.getInstance().displayImage(carImage, skuInfo.getIndexScooterImg());
                }
            }

            @Override
            public void onFailure(@NonNull String errorMsg, int errorCode) {
                if (isFinishing()) return;
                ToastUtils.show(errorMsg);
            }
        });
    }

    /**
     * 设置主题皮肤
     */
    private void applyThemeStyle() {
        // Dark mode recolours the background, back icon and texts, and gives the input and Next a
        // dark background. Light mode keeps the layout's own styling.
        if (ThemeManager.getInstance().isDarkMode()) {
            int textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white);
            rootLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_222222));
            backBtn.setImageResource(R.mipmap.icon_back_white);
            titleView.setTextColor(textColor);
            carTypeView.setTextColor(textColor);
            tipsView.setTextColor(textColor);
            nextBtn.setTextColor(textColor);
            snEdit.setTextColor(textColor);
            snEdit.setBackgroundResource(R.drawable.rect_303133_r5);
            nextBtn.setBackgroundResource(R.drawable.rect_303133_r5);
        } else {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, hence the check. It draws dark
            // status bar icons, and LAYOUT_FULLSCREEN lets content extend beneath the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = getWindow();
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }
}
