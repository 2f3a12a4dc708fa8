/*
 * Shows the outcome of a smart examination: a score, a grade text, a list of the items flagged as
 * faults and, for scores above 80, an animated shine behind the score. The result comes either as
 * JSON in the "data" extra or, when "hasSmartExamineId" is set, from
 * ServiceApi.getIntelligentDetection for the "sn" extra; with neither, the screen finishes with a
 * toast. Once data is present, setupResultViews lays out the screen and posts the codes that
 * handleMessage branches on: 10 shows the results after 100 ms, 20 closes SmartExamineActivity
 * after 500 ms, and showResult may post 11 to start the shine. Back input only finishes after code
 * 20 has run or when the screen was not opened from an examination. Re-examining checks service
 * expiry, status age and battery connection before going back to SmartExamineActivity.
 */
package com.vallaren.cloud.modules.examination;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.cache.LocalCacheAdapter;
import com.vallaren.cloud.dialog.TwoButtonDialog;
import com.vallaren.cloud.dialog.TwoButtonMsgDialog;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.modules.examination.bean.SmartExamineBean;
import com.vallaren.cloud.modules.examination.bean.SmartExamineItem;
import com.vallaren.cloud.modules.examination.view.SmartExamineResultShineImageView;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.JsonUtils2;
import com.vallaren.cloud.utils.NavigationUtils;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.SubTextView;
import com.vallaren.image.ImageLoader;
import com.vallaren.utils.ActivityStack;
import com.vallaren.cloud.utils.BitmapUtils;
import com.vallaren.utils.DensityUtil;

import app.config.AppConfig;
import font.FontUtils;
import log.Logger2;
import app.toast2.ToastUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SmartExamineResultActivity extends BaseActivityNew implements View.OnClickListener {

    private static final String TAG = "SmartExamineResultActivity";
    private View backIcon;
    private ImageView carImageView;
    private View contentLayout;
    private SubTextView scoreView;
    private TextView resultTitleView;
    private TextView timeView;
    private TextView problemCountView;
    private TextView reExamineBtn;
    private TextView goDetailsBtn;
    private TwoButtonMsgDialog msgDialog;
    private View resultBgLayout;
    private SmartExamineResultShineImageView shineView;
    private View shineMaskView;
    private SmartExamineBean examineBean;
    private ResultAdapter resultAdapter;
    /**
     * Read from the "examine" extra; while true, back input is ignored until examineActivityClosed
     * becomes true.
     */
    private boolean isExamine = false;
    /**
     * Set to true only by code 20 in handleMessage, after SmartExamineActivity instances have been
     * finished.
     */
    private boolean examineActivityClosed = false;
    /**
     * Can only be true in domestic builds, because the extra is combined with
     * AppConfig.isDomesticBuild.
     */
    private boolean isSmartServiceExpire = false;
    private String serialNumber = "";

    /**
     * Always marks the request as id based and passes no "data" extra, so the result is fetched
     * over the network. "examine" is not set, so back finishes at once. FLAG_ACTIVITY_NEW_TASK
     * lets a context that is not an activity start the screen.
     */
    public static void start(Context context, String sn, boolean smartServiceExpire) {
        Intent intent = new Intent(context, SmartExamineResultActivity.class);
        intent.putExtra("smartServiceExpire", smartServiceExpire);
        intent.putExtra("hasSmartExamineId", true);
        intent.putExtra("sn", sn);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        // requestWindowFeature only takes effect before content is set, and this hook returns the
        // layout to be set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        return R.layout.smart_examine_result_activity;
    }

    @Override
    protected void initViews() {
        View titleBarLayout = findViewById(R.id.titleBarLayout);
        backIcon = findViewById(R.id.backIcon);
        resultBgLayout = findViewById(R.id.resultBgLayout);
        shineView = findViewById(R.id.bgImgShineView);
        shineMaskView = findViewById(R.id.bgImgShineViewMask);
        View scoreLayout = findViewById(R.id.examineScoreLayout);
        carImageView = findViewById(R.id.carImg);
        scoreView = findViewById(R.id.examineScoreTv);
        resultTitleView = findViewById(R.id.resultTitleTv);
        contentLayout = findViewById(R.id.examineContentLayout);
        problemCountView = findViewById(R.id.problemCountTv);
        timeView = findViewById(R.id.examineTime);
        reExamineBtn = findViewById(R.id.reExamineBtn);
        goDetailsBtn = findViewById(R.id.goDetailsBtn);

        applyStatusBarStyle();
        examineActivityClosed = false;
        // With a translucent status bar the content starts under it, so the title bar is pushed
        // down by the status bar height.
        ViewGroup.MarginLayoutParams topBarLp = (ViewGroup.MarginLayoutParams) titleBarLayout.getLayoutParams();
        topBarLp.topMargin = getStatusBarHeight();
        final int topHeight;
        scoreView.setTypeface(FontUtils.getTypeface(getApplicationContext()));
        boolean isH642dpXxhdpi = DisplayViewUtils.isXxhdpiLayout(getApplicationContext());
        float density = getResources().getDisplayMetrics().density;
        Logger2.info(TAG, "isH642dpXxhdpi = " + isH642dpXxhdpi + " , density = " + density);
        // On the xxhdpi layout with density from 2.5 up to 3.0, the gap to density 3 is turned
        // into extra top padding and taller shine views. Example at density 2.75: extraDp = 0.25 *
        // 160 = 40, top extra = (int)(40 / 3 * 2.75 + 0.5) = 37 px, addHeight = (int)(40 / 5 *
        // 2.75 + 0.5) = 22 px.
        if (isH642dpXxhdpi && density >= 2.5f && density < 3.0f) {
            // extra space in dp that the missing density would have provided
            float extraDp = (3.0f - density) * 160.0f;
            topHeight = scoreLayout.getPaddingTop() + topBarLp.topMargin + (int) (extraDp / 3.0f * density + 0.5f);
            scoreLayout.setPadding(0, topHeight, 0, scoreLayout.getPaddingBottom());
            int addHeight = (int) (extraDp / 5.0f * density + 0.5f);
            Logger2.info(TAG, "bgImgShineView.height = " + shineView.getLayoutParams().height);
            Logger2.info(TAG, "addHeight = " + addHeight);
            // These added heights last only until code 11, which sets shine and mask heights again
            // from the background height.
            shineView.getLayoutParams().height += addHeight;
            shineMaskView.getLayoutParams().height += addHeight;
        } else {
            scoreLayout.setPadding(0, scoreLayout.getPaddingTop() + topBarLp.topMargin, 0, scoreLayout.getPaddingBottom());
        }

        // Sizes the background block to the height reported for the bitmap resource, which code 11
        // then uses to derive the shine geometry.
        BitmapFactory.Options options = BitmapUtils.getBitmapOptions(getResources(), R.mipmap.examine_result_bg);
        resultBgLayout.getLayoutParams().height = options.outHeight;
        resultBgLayout.setLayoutParams(resultBgLayout.getLayoutParams());

        final Intent intent = getIntent();
        isExamine = intent.getBooleanExtra("examine", false);
        isSmartServiceExpire = AppConfig.isDomesticBuild && intent.getBooleanExtra("smartServiceExpire", false);
        serialNumber = intent.getStringExtra("sn");
        // A parse failure is logged and reported, and examineBean stays null, so the id-based
        // request or the finish branch is chosen below.
        try {
            String examinData = intent.getStringExtra("data");
            examineBean = JsonUtils2.fromJson(examinData, SmartExamineBean.class);
        } catch (Exception e) {
            Logger2.error(e);
            StatisticReporter.instance.recordException2(e);
        }
        if (examineBean != null) {
            setupResultViews(titleBarLayout, scoreLayout);
        } else if (intent.getBooleanExtra("hasSmartExamineId", false)) { //detail info request
            showLoadingDialog();
            ServiceApi.getIntelligentDetection(new RequestCallback<SmartExamineBean>() {
                @Override
                public void onResult(@NonNull ResultSupport<SmartExamineBean> result) {
                    // The request may finish after the user has left; the isFinishing check stops
                    // views being touched on a finishing screen.
                    if (isFinishing()) {
                        return;
                    }
                    dismissLoading();
                    if (result.getData() != null) {
                        examineBean = result.getData();
                        setupResultViews(titleBarLayout, scoreLayout);
                    } else {
                        // A response without data finishes with the default message, because an
                        // empty string is replaced in finishWithMessage.
                        finishWithMessage("");
                    }
                }

                @Override
                public void onFailure(@NonNull String msg, int code) {
                    Logger2.warn(TAG, "getSmartExamine fail: " + msg);
                    if (isFinishing()) {
                        return;
                    }
                    dismissLoading();
                    finishWithMessage(msg);
                }
            }, serialNumber);
        } else {
            finishWithMessage("");
        }
    }

    private void finishWithMessage(@NonNull String msg) {
        finish();
        // An empty message, for example from a response with no data, falls back to a fixed string
        // resource so the toast is never blank.
        if (msg.length() <= 0) {
            msg = getResources().getString(R.string.B44_Text_01);
        }
        ToastUtils.show(msg);
    }

    private void loadCarImage() {
        // Looks the car up by the shared store's serial number, not by serialNumber from the
        // intent. A missing car or empty URL clears the image with resource id 0.
        CarManageBean managebean = CarManager.getInstance().getCarBySn(CarShareStore.getInstance().getSn());
        String carImgUrl = "";
        if (managebean != null) {
            carImgUrl = managebean.getIndexScooterImg();
        }
        Logger2.debug(TAG, "downloadCarImg carImgUrl＝" + carImgUrl);
        if (TextUtils.isEmpty(carImgUrl)) {
            carImageView.setImageResource(0);
            return;
        }
        ImageLoader.getInstance().displayImage(this, carImgUrl, carImageView);
    }

    /**
     * 1.create listView adapter and set
     * 2.load car image
     * 3. start showing results after 0.1 second
     */
    private void setupResultViews(View titleBarLayout, View scoreLayout) {
        ListView listView = findViewById(R.id.resultListView);
        View bottomBtnLayout = findViewById(R.id.bottomBtnLayout);
        final ViewGroup.MarginLayoutParams topBarLp = (ViewGroup.MarginLayoutParams) titleBarLayout.getLayoutParams();
        final int topHeight;
        // At a full score no list is shown, so the bottom padding is the button bar height plus
        // the top padding, which keeps the score clear of the buttons.
        if (examineBean.getScore() >= 100) {
            topHeight = scoreLayout.getPaddingTop();
            int bottomHeight = bottomBtnLayout.getLayoutParams().height;
            scoreLayout.setPadding(0, topHeight, 0, bottomHeight + topHeight);
        } else {
            // Below 100 the score block loses vertical centring to leave room for the list. The
            // background is lifted by the button bar height plus the score's bottom padding, for
            // example 120 + 30 gives topMargin -150. Code 11 later uses that same offset for the
            // mask.
            RelativeLayout.LayoutParams scoreLayoutLp = (RelativeLayout.LayoutParams) scoreLayout.getLayoutParams();
            int removeRulesWithScore = RelativeLayout.CENTER_VERTICAL;
            scoreLayoutLp.removeRule(removeRulesWithScore);

            RelativeLayout.LayoutParams resultBgLp = (RelativeLayout.LayoutParams) resultBgLayout.getLayoutParams();
            resultBgLp.topMargin = -bottomBtnLayout.getLayoutParams().height - scoreLayout.getPaddingBottom();
            int removeRules = RelativeLayout.ALIGN_PARENT_BOTTOM;
            resultBgLp.removeRule(removeRules);
        }

        // The adapter is kept in a field because showResult, run by code 10, fills it with items.
        listView.setAdapter(resultAdapter = new ResultAdapter());
        handler.sendEmptyMessageDelayed(10, 100);

        loadCarImage();
        handler.sendEmptyMessageDelayed(20, 500);
    }

    /**
     * start showing results
     */
    private void showResult() {
        if (examineBean.getScore() >= 100) {
            DisplayViewUtils.setVisibilityIfChanged(contentLayout, View.GONE);
        } else {
            resultAdapter.setItems(examineBean.getItems());
            DisplayViewUtils.setVisibilityIfChanged(contentLayout, View.VISIBLE);
            // Spaces around the count make indexOf find the number as a whole word, not a matching
            // digit elsewhere in the text. With 3 faults " 3 " is enlarged by 50/30, about 1.67
            // times, and coloured.
            String numStr = " " + String.valueOf(examineBean.getFaultsCount()) + " ";
            String problemStr = getResources().getString(R.string.C4_5_Title_06_40);
            String probleCount = MessageFormat.format(problemStr, numStr);
            int numStart = probleCount.indexOf(numStr);
            SpannableString problemStrSpanned = new SpannableString(probleCount);
            problemStrSpanned.setSpan(new RelativeSizeSpan(50.f / 30), numStart, numStart + numStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            problemStrSpanned.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ffd523)), numStart, numStart + numStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            problemCountView.setText(problemStrSpanned);
            timeView.setText(DateUtils.formatDate(examineBean.getTime(), "yyyy-MM-dd"));
            // Slides the result list up from one parent height below into place over 450 ms.
            TranslateAnimation anim = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0);
            anim.setDuration(450);
            contentLayout.startAnimation(anim);
        }
        DisplayViewUtils.setVisibilityIfChanged(scoreView, View.VISIBLE);
        DisplayViewUtils.setVisibilityIfChanged(resultTitleView, View.VISIBLE);
        scoreView.setText(String.valueOf(examineBean.getScore()));
        updateGradeText();

        // Only scores above 80 get the shine, posted as code 11 after 600 ms; otherwise the whole
        // background block is hidden.
        if (examineBean.getScore() > 80) {
            handler.sendEmptyMessageDelayed(11, 600);
        } else {
            //hide light
            resultBgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * result title: "anaylze title"
     * "anaylze device desc"
     */
    private void updateGradeText() {
        if (examineBean.getScore() >= 100) {
            String gradeTitle = examineBean.getGradeTitle();
            if (TextUtils.isEmpty(gradeTitle)) {
                gradeTitle = " ";
            }
            gradeTitle += "\n";
            int titleEnd = gradeTitle.length();
            gradeTitle += examineBean.getGradeDesc();
            SpannableString spannableString = new SpannableString(gradeTitle);
            spannableString.setSpan(new RelativeSizeSpan(14 / 23f), titleEnd, gradeTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_cfd7e2)), titleEnd, gradeTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            resultTitleView.setText(spannableString);
        } else {
            // Below 100 only the description is shown, set as plain 14 sp grey text.
            resultTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            resultTitleView.setTextColor(getResources().getColor(R.color.color_cfd7e2));
            resultTitleView.setText(examineBean.getGradeDesc());
        }
    }

    /**
     * show tip before re-examining
     * type: 1 smart service expired
     * type: 2 gsm info older than two hours
     * type: 3 battery not connected
     * ret: always false
     */
    private boolean showReExamineDialog(@IntRange(from = 1, to = 3) final int type) {
        if (msgDialog == null) {
            msgDialog = new TwoButtonMsgDialog(this);
            msgDialog.setTitle(R.string.C4_11_Title_01_24);
            if (type == 1) {
                msgDialog.useDefaultButtons();
                msgDialog.swapButtonTexts(); // opening the smart service is the right button: its word too
            } else if (type == 2 || type == 3) {
                msgDialog.setLeftBtnText(R.string.BT_02);
                msgDialog.setRightBtnText(R.string.BT_07);
            }
            msgDialog.setCancelableOnTouchOutside(false);
        }
        if (type == 1) {
            // Fills the service name string into the expiry template; Locale.ENGLISH fixes the
            // formatting rules whatever the device locale.
            msgDialog.setMessage(String.format(Locale.ENGLISH, getString(R.string.Text_1446_L), getString(R.string.PN_202)));
        } else if (type == 2) {
            msgDialog.setMessageRes(R.string.C4_13_Text_01);
        } else if (type == 3) {
            msgDialog.setMessageRes(R.string.C4_13_Text_02);
        }
        msgDialog.setButtonClickListener(new TwoButtonDialog.ButtonClickListener() {
            @Override
            public void onLeftBtnClick(View btn) {
            }

            @Override
            public void onRightBtnClick(View btn) {
                // Opens the smart service for the intent's serial number and closes this screen,
                // so the user does not come back to a stale result.
                if (type == 1) { //open smart service
                    NavigationUtils.openSmartService(getApplicationContext(), serialNumber);
                    SmartExamineResultActivity.this.finish();
                } else if (type == 2 || type == 3) {
                    // Retrying calls performClick, so every check in onClick runs again; the
                    // dialog reappears if the status is still old or the battery is still
                    // disconnected.
                    if (reExamineBtn != null)
                        reExamineBtn.performClick();
                }
            }
        });
        msgDialog.show();
        return false;
    }

    @Override
    protected void setEventListener() {
        backIcon.setOnClickListener(this);
        reExamineBtn.setOnClickListener(this);
        goDetailsBtn.setOnClickListener(this);
    }

    @Override
    protected void clearEventListener() {
        backIcon.setOnClickListener(null);
        reExamineBtn.setOnClickListener(null);
        goDetailsBtn.setOnClickListener(null);
        handler.removeCallbacksAndMessages(null);
        if (shineView != null) {
            shineView.stop();
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeated taps on every button handled here.
        if (DisplayViewUtils.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.backIcon) {
            // From an examination flow, back is ignored until code 20 has closed
            // SmartExamineActivity; otherwise the screen finishes at once.
            if (examineActivityClosed || !isExamine) {
                finish();
            }
            return;
        } else if (v.getId() == R.id.reExamineBtn) {
            if (isSmartServiceExpire) {
                showReExamineDialog(1);
                return;
            }
            /*
             * check gsm info is not older than 2 hours
             */
            StatusUpdatedBean statusBean = LocalCacheAdapter.INSTANCE.getPendingStatus();
            // With no cached status the time is 0 and the age check is skipped. Example: status at
            // 10:00 and a tap at 12:01 exceeds 2 * 60 * 60 * 1000 ms and shows dialog type 2.
            long gsmTime = (statusBean != null ? statusBean.getInfoTimestamp() : 0);
            Logger2.info(TAG, "doSmartExamine, gsmTime = " + gsmTime);
            if (gsmTime > 0 && System.currentTimeMillis() > gsmTime + 2 * 60 * 60 * 1000) {
                showReExamineDialog(2);
                return;
            }
            /*
             * check battery is connected
             */
            boolean batteryIsConnect = statusBean != null && statusBean.isBatteryConnect();
            Logger2.info(TAG, "doSmartExamine, batteryIsConnect = " + batteryIsConnect);
            if (!batteryIsConnect) {
                showReExamineDialog(3);
                return;
            }

            // A visible list first slides down out of view over 300 ms. fillAfter keeps it there
            // until navigation starts when the animation ends; a hidden list navigates at once.
            if (contentLayout.getVisibility() == View.VISIBLE) {
                TranslateAnimation anim = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_PARENT, 0,
                        TranslateAnimation.RELATIVE_TO_PARENT, 0,
                        TranslateAnimation.RELATIVE_TO_PARENT, 0,
                        TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
                anim.setDuration(300);
                anim.setFillAfter(true);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        navigateToExamine();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                contentLayout.startAnimation(anim);
            } else {
                navigateToExamine();
            }
        } else if (v.getId() == R.id.goDetailsBtn) {
            // examineBean is still null while the result is loading or if loading failed, so the
            // details screen cannot be opened then.
            if (examineBean == null) return;
            Intent intent = new Intent(getApplicationContext(), SmartExamDetailActivity.class);
            intent.putExtra("data", JsonUtils2.toJson(examineBean));
            startActivity(intent);
        }
    }


    /**
     * Uses the car image as a shared element named "carImgTransition" and flags the launch as a
     * re-examination. This screen stays open and is later closed by code 20 of a new result
     * screen, if one is opened from the examination.
     */
    void navigateToExamine() {
        Intent intent = new Intent(this, SmartExamineActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                SmartExamineResultActivity.this, carImageView, "carImgTransition");
        intent.putExtra("reExamine", true);
        startActivity(intent, options.toBundle());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key on key down stops the default handling; whether to finish is
        // decided in onKeyUp.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (examineActivityClosed || !isExamine) {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Code 11 sizes the shine to 45% of the background height, with a top offset of 5%. Example
     * with a 1000 px background: shine 450 px at 50 px. The mask is 225 px at 50 px for a full
     * score; otherwise it is 150 px, offset by the negated background top margin set in
     * setupResultViews.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10) { //show results
            showResult();
        } else if (msg.what == 11) { //show light
            FrameLayout.LayoutParams shineLp = (FrameLayout.LayoutParams) shineView.getLayoutParams();
            shineLp.height = resultBgLayout.getLayoutParams().height * 45 / 100;
            shineLp.topMargin = resultBgLayout.getLayoutParams().height * 5 / 100;
            shineView.setLayoutParams(shineLp);
            shineView.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams maskShineLp = (FrameLayout.LayoutParams) shineMaskView.getLayoutParams();
            if (examineBean.getScore() >= 100) {
                maskShineLp.height = shineLp.height / 2;
                maskShineLp.topMargin = shineLp.topMargin;
            } else {
                RelativeLayout.LayoutParams resultBgLp = (RelativeLayout.LayoutParams) resultBgLayout.getLayoutParams();
                maskShineLp.height = shineLp.height / 3;
                maskShineLp.topMargin = -resultBgLp.topMargin;
            }
            shineMaskView.setLayoutParams(maskShineLp);
            shineMaskView.setVisibility(View.VISIBLE);

            shineView.start();
        } else if (msg.what == 20) {
            // Code 20 finishes every open SmartExamineActivity and only then allows back to finish
            // this screen.
            ActivityStack.INSTANCE.finishActivitiesByClass(SmartExamineActivity.class);
            examineActivityClosed = true;
        }

    }

    /**
     * Caches one row's three text views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    static class ResultItemHolder {
        TextView nameView;
        TextView statusView;
        TextView statusDescView;
    }

    static class ResultAdapter extends ListDataAdapter<SmartExamineItem> {

        @Override
        public void setItems(List<SmartExamineItem> data) {
            List<SmartExamineItem> faults = new ArrayList<>(data.size() / 2 + 1);
            for (SmartExamineItem item : data) {
                if (item.isFaults()) {
                    faults.add(item);
                }
            }
            super.setItems(faults);
        }

        @Override
        public View createView(final int position, View convertView, ViewGroup parent) {
            ResultItemHolder holder;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.smart_examine_result_listview_items, null);
                holder = new ResultItemHolder();
                holder.nameView = convertView.findViewById(R.id.tvName);
                holder.statusView = convertView.findViewById(R.id.tvStatus);
                holder.statusDescView = convertView.findViewById(R.id.tvStatusDesc);
                // Splits the screen width minus 15 dp on each side 70/30 between name and status.
                // Example: 1080 px at density 3 leaves 990 px, giving 693 and 297 px.
                int itemWidth = DensityUtil.getScreenWidth(parent.getContext()) - DensityUtil.dp2px(parent.getContext(), 15) * 2;
                holder.nameView.getLayoutParams().width = itemWidth * 70 / 100;
                holder.statusView.getLayoutParams().width = itemWidth * 30 / 100;
                convertView.setTag(holder);
            } else {
                holder = (ResultItemHolder) convertView.getTag();
            }
            SmartExamineItem item = getItem(position);
            holder.nameView.setText(item.getTitle());
            holder.statusDescView.setText(item.getFaultDesc());
            // A recycled row may carry an OTA listener and arrow from an earlier item, so the
            // listener is cleared here and the drawable is cleared in the else branch.
            holder.statusView.setOnClickListener(null);
            holder.statusView.setText(item.getStatusDesc());
            if (item.otaUpgrade()) {
                holder.statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, DisplayViewUtils.getDrawableCompat(holder.statusView.getContext(), R.mipmap.icon_smallest_right_arrow), null);
                holder.statusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DisplayViewUtils.isFastClick()) {
                            return;
                        }
                        // The OTA upgrade opens for the shared store's serial number, the same one
                        // used to load the car image.
                        NavigationUtils.openOtaUpgrade(v.getContext(), CarShareStore.getInstance().getSn());
                    }
                });
            } else {
                holder.statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            return convertView;
        }

    }

}
