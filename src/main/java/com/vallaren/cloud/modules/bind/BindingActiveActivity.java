/*
 * Drives device activation after binding, with separate layouts for cars and for other devices.
 * The serial, car flag and optional store data come from the launch bundle in restoreState. Each
 * step is posted as a delayed handler message: a finished slide sends 200 (activating UI plus a
 * bind query), and the car retry button sends 400 (query only). A successful query sends 300 after
 * one second, which opens the bind-success screen, first saving the preferred store when required.
 * A failure shows the failed state, and for non-car devices sends 100 after one second to reset
 * the slide button.
 */
package com.vallaren.cloud.modules.bind;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.BindDeviceResult;
import com.vallaren.cloud.constant.CarType;
import com.vallaren.cloud.databinding.ActivityBindingActiveBinding;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.modules.pocket.bean.PreferredStore;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.StatusBarUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.UrlApiConstant;
import com.vallaren.utils.spanny.ClickableColorSpan;

import app.config.AppConfig;
import app.config.ThemeManager;

import app.toast2.ToastUtils;

import java.util.Locale;

/**
 * 绑定激活设备界面
 */
public class BindingActiveActivity extends BaseActivityNew {

    private static final String bindingActiveLogTag = "BindingActiveActivityTag";

    private ActivityBindingActiveBinding binding;

    /**
     * Upper-cased in restoreState when it is not empty.
     */
    private String sn;
    private boolean isCar;

    /**
     * needSave and preferredStore are read only from the launch bundle, while saveState writes
     * just sn and isCar. Both are set only by startFromPreferred.
     */
    private boolean needSave;
    private PreferredStore preferredStore;

    /**
     * Sends the store info through saveWarrantyStore. On success it opens the success screen with
     * the earlier bind result and finishes. On failure it shows a toast and stays on this screen.
     * An empty sn returns before the loading dialog appears.
     */
    private void bindDevice(String sn, PreferredStore info, BindDeviceResult bindDeviceResult) {
        if (TextUtils.isEmpty(sn)) return;
        showLoadingDialog();
        ServiceApi.saveWarrantyStore(sn, info, new RequestCallback<String>() {
            @Override
            public void onFailure(@NonNull String msg, int errorCode) {
                dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onResult(@NonNull ResultSupport<String> result) {
                dismissLoading();
                AppRouter.getInstance().openBindSuccess(BindingActiveActivity.this, bindDeviceResult);
                finish();
            }
        });

    }

    /**
     * No needSave or req is put in the bundle, so restoreState yields false and null and message
     * 300 never saves a store.
     */
    public static void start(@NonNull Context context, @NonNull String sn, boolean isCar) {
        Bundle bundle = new Bundle();
        bundle.putString("sn", sn);
        bundle.putBoolean("isCar", isCar);
        context.startActivity(NavigationUtils.createIntentWithBundle(context, BindingActiveActivity.class, bundle));
    }

    public static void startFromPreferred(@NonNull Context context, @NonNull String sn, boolean isCar, boolean needSave, PreferredStore req) {
        Bundle bundle = new Bundle();
        bundle.putString("sn", sn);
        bundle.putBoolean("isCar", isCar);
        bundle.putBoolean("needSave", needSave);
        bundle.putSerializable("req", req);
        context.startActivity(NavigationUtils.createIntentWithBundle(context, BindingActiveActivity.class, bundle));
    }

    @Override
    @Nullable
    protected View createContentView() {
        applyStatusBarStyle();
        binding = ActivityBindingActiveBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void saveState(@NonNull Bundle bundle) {
        super.saveState(bundle);
        bundle.putString("sn", sn);
        bundle.putBoolean("isCar", isCar);
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes: 100 resets the slide, 200 starts activation, 300 carries the
        // BindDeviceResult, and 400 retries the query.
        switch (msg.what) {
            case 100:
                binding.beginButton.setVisibility(View.VISIBLE);
                binding.activeButton.setVisibility(View.GONE);
                binding.beginButton.resetSlide();
                break;
            case 200:
                showActivatingState();
                queryBindStatus();
                break;
            case 300:
                BindDeviceResult result = (BindDeviceResult) msg.obj;
                // Smart watches and enabled bikes go straight to the success screen, skipping the
                // store save.
                if (CarType.isSmartWatchOrBikeEnabled(result.getProductType())) {
                    AppRouter.getInstance().openBindSuccess(getApplicationContext(), result);
                } else {
                    // The store is saved only in domestic builds when both preferredStore and
                    // needSave are set. In that case bindDevice's callback opens the success
                    // screen and finishes.
                    if (AppConfig.isDomestic && preferredStore != null && needSave) {
                        bindDevice(sn, preferredStore, result);
                    } else {
                        AppRouter.getInstance().openBindSuccess(getApplicationContext(), result);
                        finish();
                    }
                }
                break;
            case 400:
                queryBindStatus();
                break;
        }
    }

    @Override
    protected void initViews() {
        initTitleBar();
        // The car layout uses the send button and hides the loading and active views. Other
        // devices get the agreement text, the slide button and the active button.
        if (isCar) {
            binding.carActiveLayout.setVisibility(View.VISIBLE);
            binding.batteryActiveLayout.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.GONE);
            binding.carTypeSendButton.setVisibility(View.VISIBLE);
            binding.activeButton.setVisibility(View.GONE);
        } else {
            setupAgreementText();
            binding.carActiveLayout.setVisibility(View.GONE);
            binding.batteryActiveLayout.setVisibility(View.VISIBLE);
            binding.beginButton.setVisibility(View.VISIBLE);
            binding.activeButton.setVisibility(View.VISIBLE);

        }

        // Both listeners are set whatever isCar is. The unused button is simply hidden.
        binding.beginButton.setOnSlideFinishListener(this::onSlideFinished);
        binding.carTypeSendButton.setOnClickListener(this::onRetryClick);

        applyTheme();
    }

    private void setupAgreementText() {
        String allText = getString(R.string.Text_1451_L);
        String selectText = getString(R.string.Text_1447_L);
        // Only the first "#" marks the span, although replace substitutes every "#". For "Read #"
        // with a 10-character selection, the span runs from 5 to 15. Without "#" the whole text
        // becomes the link.
        int startIndex = allText.indexOf("#");
        String text = allText.replace("#", selectText);
        int end;
        if (startIndex != -1) {
            end = startIndex + selectText.length();
        } else {
            startIndex = 0;
            end = text.length();
        }
        Logger2.debug(bindingActiveLogTag, "startIndex: " + startIndex + ",end: " + end);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableColorSpan(view -> openAgreement(selectText, view), DisplayViewUtils.getColorCompat(getApplicationContext(), R.color.i_blue)), startIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.agreementText.setText(spannableString);
        // LinkMovementMethod is needed for the clickable span to receive taps.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showActivatingState() {
        binding.activeButton.setVisibility(View.VISIBLE);
        // The text is cleared so only the activating background and loading view show.
        binding.activeButton.setText("");
        binding.activeButton.setBackgroundResource(R.drawable.binding_activating);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.startLoading();
        binding.beginButton.setVisibility(View.GONE);
        binding.beginButton.cancelAnimations();
    }

    private void showActivateFailed() {
        // Cars only get a toast, because their layout has no slide button to reset.
        if (isCar) {
            ToastUtils.show(R.string.B_53_L);
        } else {
            binding.loadingView.setVisibility(View.GONE);
            binding.loadingView.stopLoading();
            binding.activeButton.setVisibility(View.VISIBLE);
            binding.activeButton.setText(getString(R.string.B_53_L));
            binding.activeButton.setBackgroundResource(R.drawable.binding_active_fail);
            // After one second, message 100 brings the slide button back for another try.
            handler.sendEmptyMessageDelayed(100, 1000);
        }
    }

    private void queryBindStatus() {
        CarManager.bindDevice(sn, true, new RequestCallback<BindDeviceResult>() {

            @Override
            public void onFailure(@NonNull String msg, int errorCode) {
                // Drops the result if the activity is finishing.
                if (isFinishing() || binding.activeButton == null) return;
                showActivateFailed();
                StatisticReporter.instance.reportBindActiveFail(sn);
            }

            @Override
            public void onResult(@NonNull ResultSupport<BindDeviceResult> result) {
                if (isFinishing()) return;
                BindDeviceResult bindDeviceResult = result.getData();
                // Null data is shown as a failure, but no failure statistic is reported.
                if (bindDeviceResult == null) {
                    showActivateFailed();
                    return;
                }
                if (!isCar) {
                    showActivateSuccess();
                }

                boolean isMaster = bindDeviceResult.isMaster();
                boolean isFirstBind = bindDeviceResult.isFirstBind();
                // A null or empty type is reported as "".
                StatisticReporter.instance.reportBindActiveSuccess(isMaster, isFirstBind, TextUtils.isEmpty(bindDeviceResult.getType()) ? "" : bindDeviceResult.getType());
                // The one-second delay keeps the success state visible before message 300
                // navigates away.
                handler.sendMessageDelayed(handler.obtainMessage(300, bindDeviceResult), 1000);
            }
        });
    }


    private void showActivateSuccess() {
        binding.loadingView.setVisibility(View.GONE);
        binding.loadingView.stopLoading();
        binding.activeButton.setVisibility(View.VISIBLE);
        binding.activeButton.setText(getString(R.string.B_52_L));
        binding.activeButton.setBackgroundResource(R.drawable.binding_active_success);
    }

    private void applyTheme() {
        StatusBarUtils.INSTANCE.applyThemeStatusBar(this, binding.statusBar);

        // The dark-mode colors apply only to the car layout.
        if (ThemeManager.Companion.getInstance().isDarkMode() && isCar) {
            int whiteColor = DisplayViewUtils.getColorCompat(this, R.color.i_white);
            int backgroundColor = DisplayViewUtils.getColorCompat(this, R.color.color_222222);

            binding.carTitleText.setTextColor(whiteColor);
            binding.carHintText.setTextColor(whiteColor);
            binding.bgLayout.setBackgroundColor(backgroundColor);

            binding.carTypeSendButton.setTextColor(whiteColor);
            binding.carTypeSendButton.setBackgroundResource(R.drawable.rect_303133_r5);
        }
    }

    @Override
    protected void onDestroy() {
        binding.beginButton.cancelAnimations();
        binding.carTypeSendButton.setOnClickListener(null);
        super.onDestroy();
    }

    @Override
    protected void restoreState(@NonNull Bundle bundle) {
        super.restoreState(bundle);
        // A missing or null sn becomes "", which makes bindDevice return early.
        sn = bundle.getString("sn", "");
        isCar = bundle.getBoolean("isCar", false);
        needSave = bundle.getBoolean("needSave", false);

        preferredStore = (PreferredStore) bundle.getSerializable("req");
        if (!TextUtils.isEmpty(sn)) {
            // Locale.ENGLISH keeps upper-casing independent of the device locale.
            sn = sn.toUpperCase(Locale.ENGLISH);
        }
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.A_6_C_24);
    }

    private void openAgreement(String agreement, View view) {
        NavigationUtils.openWebPageWithTitle(getApplicationContext(), UrlApiConstant.getSmartVipProtocolUrl(), agreement);
    }

    private void onSlideFinished() {
        // Message 200 is posted 500 ms after the slide finishes.
        handler.sendEmptyMessageDelayed(200, 500);
    }

    private void onRetryClick(View v) {
        // Retry skips the activating UI and only queries the bind status.
        handler.sendEmptyMessageDelayed(400, 500);
    }
}
