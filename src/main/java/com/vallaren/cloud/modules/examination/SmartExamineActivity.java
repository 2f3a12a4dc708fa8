/*
 * Runs a live smart examination of the current vehicle and then hands the outcome to the result
 * screen. The base-class refresh hook calls createExamine, which asks ServiceApi to create a
 * detection for the stored serial number. A returned bean with an id goes to showExamineContent,
 * which gives its items to SmartExamineListView and starts checking. The list view reports
 * progress, system changes and completion through CheckingCallback, and completion leads to
 * navigateToResult. isExamining decides what back and abort do: while it is set, a confirmation
 * dialog pauses checking and then either resumes it or cancels the detection on the server and
 * closes. initViews also posts delayed handler messages to close an earlier result screen and to
 * load the car image.
 */
package com.vallaren.cloud.modules.examination;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.cache.LocalCacheAdapter;
import com.vallaren.cloud.cache.LocalDeviceInfo;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.modules.examination.bean.SmartExamineBean;
import com.vallaren.cloud.modules.examination.view.SmartExamineCarLayout;
import com.vallaren.cloud.modules.examination.view.SmartExamineCarProgressLayout;
import com.vallaren.cloud.modules.examination.view.SmartExamineListView;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.TextFormatter;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.image.ImageLoader;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.DensityUtil;

import examination.SmartExamineCompleteEvent;

import log.Logger2;

import app.toast2.ToastUtils;

import image.ImageSize;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SmartExamineActivity extends BaseActivityNew implements View.OnClickListener, SmartExamineListView.CheckingCallback {

    private static final String TAG = "SmartExamineActivity";

    private View backIcon,
            carCoverView,
            contentLayout;

    private ImageView carImageView;

    private SmartExamineCarLayout carLayout;

    private SmartExamineListView examineListView;

    private TextView abortExamineBtn, currentSystemView;


    private SmartExamineCarProgressLayout progressLayout;

    /**
     * 返回的技检结果bean
     */
    private SmartExamineBean examineBean;

    /**
     * 是否是重新检测
     */
    private boolean isReExamine = false,
            /**
             * 技检生命周期是否完结
             */
            isFinished = false,
            /**
             * 重新恢复后跳转到结果页
             */
            isResumeNavigate = false,
            isExamining;

    private View failLayout;

    private View  retryBtn;

    /**
     * Does nothing unless an examination is running. examineBean is non-null here because
     * isExamining is set only in showExamineContent, after a valid bean has been stored.
     */
    private void showCancelDialog() {
        if (!isExamining) return;

        TwoButtonMsgDialog twoDialog = new TwoButtonMsgDialog(this) {

            @Override
            protected void onRightClick(View view) {

                // Cleared first, so any later back event takes the non-examining branch of
                // handleBack.
                isExamining = false;
                examineListView.stopChecking();

                ServiceApi.cancelIntelligentDetection(new RequestCallback<String>() {
                    @Override
                    public void onFailure(@NonNull String message, int errorCode) {
                        Logger2.info(TAG, "cancelCarExamine fail: " + message);
                    }

                    @Override
                    public void onResult(@NonNull ResultSupport<String> result) {
                        Logger2.info(TAG, "cancelCarExamine success");
                    }
                }, CarShareStore.getInstance().getSn(), examineBean.getId());
                // The screen closes at once without waiting for the cancel request, whose outcome
                // is only logged.
                SmartExamineActivity.this.finish();
            }

            @Override
            public void onBackPressed() {
                super.onBackPressed();
                // Dismissing with back counts as "keep going", so checking resumes just as with
                // the left button.
                examineListView.beginChecking();
            }

            @Override
            protected void onLeftClick(View view) {
                examineListView.beginChecking();
            }
        };
        // With outside taps disabled, the dialog can be closed only through its buttons or back,
        // and each of these either resumes or ends the paused checking.
        twoDialog.setCanceledOnTouchOutside(false);
        twoDialog.setTitleVisibility(View.GONE);
        twoDialog.setMessage(R.string.C4_12_Text_01);
        twoDialog.highlightRightButton();
        twoDialog.swapButtonTexts(); // stopping the examination is the right button: its word too
        twoDialog.show();
        // Checking is paused for as long as the dialog is up.
        examineListView.stopChecking();
    }

    /**
     * 跳转到结果页
     */
    private void navigateToResult() {
        // Clearing this flag keeps onResume from calling this method again. Returning from the
        // result screen therefore stays on this screen.
        isResumeNavigate = false;
        isExamining = false;
        Intent intent = new Intent(getApplicationContext(), SmartExamineResultActivity.class);
        // carImageView is the shared element named "carImgTransition" for the animated transition
        // into the result screen. The result screen receives the bean as JSON and the flag
        // "examine" set to true.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, carImageView, "carImgTransition");
        intent.putExtra("data", JsonUtils2.toJson(examineBean));
        intent.putExtra("examine", true);
        startActivity(intent, options.toBundle());
        // Other listeners learn about the finished examination through the EventBus event that
        // carries the result bean.
        EventBus.getDefault().post(new SmartExamineCompleteEvent(examineBean));

        // The cached score is written only when cached device info exists for the serial number
        // and the new score differs from it. Objects.equals also covers null scores.
        LocalDeviceInfo deviceInfo = LocalCacheAdapter.INSTANCE.getDeviceInfo(CarShareStore.getInstance().getSn());
        //分数有变化时更新本地缓存的分数
        if (deviceInfo != null && !Objects.equals(examineBean.getScore(), deviceInfo.getSmartExamineScore())) {
            deviceInfo.setSmartExamineScore(examineBean.getScore());
            deviceInfo.flush();
        }
    }

    /**
     * 处理返回按钮事件，如果在来检任务结束之前，点击返回取消任务
     */
    private void handleBack() {
        // While examining, back asks for confirmation. Otherwise the screen closes if the
        // lifecycle has ended (isFinished) or this is not a re-examination. During a
        // re-examination, back does nothing until message 20 has set isFinished.
        if (isExamining) {
            showCancelDialog();
        } else {
            if (isFinished || !isReExamine) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back on key down stops the default handling from closing the activity. The
        // real action happens on key up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 20:
                // Closes any result screen still open in the activity stack, then marks the
                // lifecycle as ended so back may finish this screen.
                ActivityStack.INSTANCE.finishActivity(SmartExamineResultActivity.class);
                isFinished = true;
                break;
            case 30:
                loadCarImage();
                break;
        }
    }

    /**
     * 显示检车内容，开始检车
     */
    private void showExamineList() {
        carLayout.setVisibility(View.VISIBLE);
        examineListView.startChecking();
    }

    /**
     * 加载车辆图片
     */
    private void loadCarImage() {
        ((ViewGroup.MarginLayoutParams) carImageView.getLayoutParams()).topMargin = DensityUtil.dp2px(this, 50.0F);
        // The stored serial number is used to find the car. If no car matches, the image is not
        // loaded.
        String bluToothName = CarShareStore.getInstance().getSn();
        CarManageBean currentCar = CarManager.getInstance().getCarBySn(bluToothName);
        if (currentCar != null) {
            ImageLoader.getInstance().displayImage(this, currentCar.getIndexScooterImg(), carImageView, new ImageSize(DensityUtil.dp2px(this, 275.0F), DensityUtil.dp2px(this, 275.0F)));
        }
    }

    @Override
    protected void clearEventListener() {
        // Detaches exactly the listeners attached in setEventListener.
        backIcon.setOnClickListener(null);
        abortExamineBtn.setOnClickListener(null);
        examineListView.setSmartExamineCheckingCallback(null);
        retryBtn.setOnClickListener(null);
    }

    @Override
    protected int getContentView() {
        translucentStatusBar();
        return R.layout.smart_examine_activity;
    }

    @Override
    protected void initViews() {
        View titleBar = findViewById(R.id.titleBarLayout);
        backIcon = findViewById(R.id.backIcon);
        carLayout = (SmartExamineCarLayout) findViewById(R.id.examineCarImgLayout);
        carCoverView = findViewById(R.id.carExamineCoverImg);
        carImageView = (ImageView) findViewById(R.id.carImg);
        contentLayout = findViewById(R.id.examineContentLayout);
        currentSystemView = (TextView) findViewById(R.id.currentExamineSystem);
        progressLayout = (SmartExamineCarProgressLayout) findViewById(R.id.examineProgressLayout);
        examineListView = (SmartExamineListView) findViewById(R.id.examineListView);
        abortExamineBtn = (TextView) findViewById(R.id.abortExamineBtn);
        failLayout = findViewById(R.id.failLayout);
        retryBtn = findViewById(R.id.retryBtn);

        initTitleBar();

        isFinished = false;

        ((ViewGroup.MarginLayoutParams) titleBar.getLayoutParams()).topMargin = getStatusBarHeight();
        // A re-examination changes how back behaves in handleBack until the old result screen has
        // been closed.
        isReExamine = getIntent().getBooleanExtra("reExamine", false);

        String carModel = CarShareStore.getInstance().getProductType();
        String proType = CarShareStore.getInstance().getProductType();
        //加载车身总动画
        carLayout.setCarType(carModel, proType);
        //初始化提示文字
        TextFormatter.INSTANCE.setAutoSizeText(currentSystemView, 18, 25);
        //检车列表
        ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).topMargin = carLayout.getLayoutParams().height - DisplayViewUtils.getDimensionPixelSize(this, R.dimen.title_height);
        examineListView.initChecking();
        //延时关闭旧的结果页，并加载车辆图片
        handler.sendEmptyMessageDelayed(20, 500);
        handler.sendEmptyMessageDelayed(30, 100);
    }

    @Override
    protected void setEventListener() {
        backIcon.setOnClickListener(this);
        abortExamineBtn.setOnClickListener(this);
        examineListView.setSmartExamineCheckingCallback(this);
        retryBtn.setOnClickListener(this);
    }

    @Override
    public void onCheckingProgress(int progress) {
        progressLayout.setProgress(progress);
    }

    @Override
    public void onCheckingComplete() {
        // The cover and the animated car layout are hidden and the static car image is shown
        // before navigating, so the shared-element transition starts from a visible carImageView.
        DisplayViewUtils.setVisibilityIfChanged(carCoverView, View.INVISIBLE);
        DisplayViewUtils.setVisibilityIfChanged(carLayout, View.INVISIBLE);
        DisplayViewUtils.setVisibilityIfChanged(carImageView, View.VISIBLE);
        navigateToResult();
    }

    @Override
    public void onCheckingSystemChanged(@IntRange(from = 1, to = 4) int systemArea) {
        // Areas 1 to 4 map to the same four system labels that the report screen uses. Any other
        // value leaves the text unchanged.
        if (systemArea == 1) {
            currentSystemView.setText(R.string.PN_118);
        } else if (systemArea == 2) {
            currentSystemView.setText(R.string.Text_2600_L);
        } else if (systemArea == 3) {
            currentSystemView.setText(R.string.PN_120);
        } else if (systemArea == 4) {
            currentSystemView.setText(R.string.PN_121);
        }
    }

    /**
     * 创建检车任务
     */
    private void createExamine() {
        // A new detection is requested only while the activity is not finishing. During the
        // request, the static car image is shown under a loading dialog.
        if (isFinishing()) return;
        showLoadingDialog();
        DisplayViewUtils.setVisibilityIfChanged(carCoverView, View.INVISIBLE);
        DisplayViewUtils.setVisibilityIfChanged(carLayout, View.INVISIBLE);
        DisplayViewUtils.setVisibilityIfChanged(carImageView, View.VISIBLE);
        ServiceApi.createIntelligentDetection(new RequestCallback<SmartExamineBean>() {
            @Override
            public void onFailure(@NonNull String message, int errorCode) {
                // The response may arrive after the screen has started closing, so both callbacks
                // do nothing in that case.
                if (isFinishing()) return;
                Logger2.info(TAG, "createCarExamine fail: " + message);
                dismissLoading();
                ToastUtils.show(message);
                // On failure the toast shows the server message, and the fail layout offers the
                // retry button.
                failLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResult(@NonNull ResultSupport<SmartExamineBean> result) {
                if (isFinishing()) return;
                Logger2.debug(TAG, "createCarExamine success");
                dismissLoading();
                SmartExamineBean examineBean = result.getData();
                // A bean without an id is treated as a failure, because the id is needed later to
                // cancel the detection.
                if (examineBean == null || TextUtils.isEmpty(examineBean.getId())) {
                    failLayout.setVisibility(View.VISIBLE);
                } else {
                    SmartExamineActivity.this.examineBean = examineBean;
                    showExamineContent();
                }
            }
        }, CarShareStore.getInstance().getSn());
    }

    private void showExamineContent() {
        // Returns early if the views have not been bound yet.
        if (contentLayout == null) return;
        isExamining = true;
        contentLayout.setVisibility(View.VISIBLE);
        // The label and the progress are reset to the first system before the list starts checking
        // the new items.
        currentSystemView.setText(R.string.PN_118);
        examineListView.setItemList(examineBean.getItems());

        progressLayout.resetProgress();
        //车身列表
        showExamineList();
    }

    @Override
    protected void refresh() {
        createExamine();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks on any of the three buttons are dropped.
        if (DisplayViewUtils.isFastClick()) return;
        if (v.getId() == R.id.backIcon) {
            handleBack();
        } else if (v.getId() == R.id.abortExamineBtn) {
            showCancelDialog();
        } else if (v.getId() == R.id.retryBtn){
            // Retry hides the fail layout and requests a completely new detection.
            failLayout.setVisibility(View.GONE);
            createExamine();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed messages 20 and 30 so they cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Navigates only while a navigation is still pending; navigateToResult clears the flag.
        if (isResumeNavigate) navigateToResult();
    }

}
