/*
 * Binds a car by its serial number once the user completes a slide gesture. initValue reads the
 * car type, serial and origin page from the launching Intent and shows the first two, and
 * initViews builds the clickable agreement text and arms the slider. Control then moves through
 * delayed messages handled in handleMessage. Code 200 swaps the slider for a status button and
 * calls requestBinding. On success that request posts 300, which opens CarBindingSuccessActivity
 * with the returned CarManageBean. On failure it posts 100, which restores the slider for another
 * try.
 */
package com.vallaren.cloud.carbinding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.common.activity.X5WebViewActivity;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.statistic.EventStatistic;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.myswitch.SlideActiveButton;

/**
 * @desc 绑定车激活
 */
public class BindingActiveActivity extends BaseActivityNew {
    private static final String logTag = BindingActiveActivity.class.getSimpleName();
    /**
     * Intent extra keys under which the caller passes the serial number and car type that
     * initValue reads.
     */
    public static final String SN = "car_sn";
    public static final String TYPE = "car_type";
    private String carSn;
    private String carType;
    @BindView(R.id.text_binding_active_sn)
    TextView textBindingActiveSn;
    @BindView(R.id.text_binding_active_car)
    TextView textBindingActiveCar;
    @BindView(R.id.btn_binding_active_begin)
    SlideActiveButton btnBindingActiveBegin;
    @BindView(R.id.text_binding_active_aggrement)
    TextView textBindingActiveAggrement;
    @BindView(R.id.btn_binding_active_active)
    Button btnBindingActiving;
    /**
     * Holds the raw FROMTOPAGE extra; only whether it is empty matters, checked when the success
     * screen is opened.
     */
    private String fromPage;
    /**
     * 绑定车成功返回的数据
     */
    private CarManageBean carManageBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_binding_active;
    }

    private void setupAgreementText() {
        String str = getString(R.string.A4_5_Text_05);
        String parts = getString(R.string.A4_5_Text_06);

        int startIndex = 0;
        int end = 0;
        int partsIndex = str.indexOf(parts);
        if (partsIndex != -1) {
            startIndex = partsIndex;
            end = partsIndex + parts.length();
        }else{
            startIndex = 0;
            end = str.length();
        }

        Log.d(logTag, "startIndex: " + startIndex + ",end: " + end);

        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new PartTextViewClickable(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openServiceAgreement();
            }
        }), startIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBindingActiveAggrement.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, so the
        // link would do nothing.
        textBindingActiveAggrement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Span that forwards taps to the wrapped listener and draws the linked range in color_4990e2
     * on a color_f2f2f2 background, with no underline.
     */
    class PartTextViewClickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        public PartTextViewClickable(View.OnClickListener l) {
            listener = l;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        /**
         * Does not call super, so the default link colour and underline are fully replaced by the
         * values set here.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_4990e2));
            ds.setUnderlineText(false);
            ds.bgColor = getResources().getColor(R.color.color_f2f2f2);
        }
    }

    @Override
    protected void initViews() {
        customizeHandler = new CustomizeHandler(this);
        setupAgreementText();

        // When the slide completes, message 200 is posted after 500 ms; the binding request starts
        // from there, not from this callback.
        btnBindingActiveBegin.setOnSlideFinishListener(new SlideActiveButton.SlideFinishListener() {
            @Override
            public void onSlideFinished() {
                customizeHandler.sendEmptyMessageDelayed(200, 500);
            }
        });
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {
        carType = getIntent().getStringExtra(TYPE);
        carSn = getIntent().getStringExtra(SN);
        fromPage = getIntent().getStringExtra("FROMTOPAGE");
        textBindingActiveCar.setText(carType);
        textBindingActiveSn.setText(carSn);
    }

    /**
     * 打开服务协议
     */
    private void openServiceAgreement() {
        Intent intent = new Intent(BindingActiveActivity.this, X5WebViewActivity.class);
        intent.putExtra("x5_webview_url", "https://m.vallaren.com/ac/simservicelicense/" + getResources().getString(R.string.smart_service_lisence));
        intent.putExtra("x5_webview_navigation_show", true);
        // The activity is started from the application context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to succeed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getString(R.string.A4_3_Header_01_24);
    }


    /**
     * Binds carSn under the logged-in user's token, passing 1 as bindCar's third argument. Both
     * callbacks first check isFinishing so no views are touched on a closing screen. Each then
     * shows a result state on btnBindingActiving and posts a delayed message: 300 after 1000 ms on
     * success, 100 after 1000 ms on error. The returned data goes into carManageBean for message
     * 300.
     */
    private void requestBinding() {
        CarManager.getInstance().bindCar(LoginShare.getInstance().getToken(), carSn, 1, new RequestDataCallback<CarManageBean>() {
            @Override
            public void onSuccess(ResultSupport<CarManageBean> resultSupport) {
                if (!isFinishing()) {
                    btnBindingActiving.setVisibility(View.VISIBLE);
                    btnBindingActiving.setText(getString(R.string.A4_5_Title_04_32));
                    btnBindingActiving.setBackgroundResource(R.drawable.binding_active_light_red_unselect);
                    carManageBean = resultSupport.getData();

                    boolean isMaster = carManageBean.isMaster();
                    boolean isFirstBind = carManageBean.isFirstBind();

                    EventStatistic.vehicleBound(carManageBean);

                    // A master on a first bind sends two first-bind events, any other master bind
                    // sends the repeat-bind event, and any non-master bind sends the non-master
                    // event. vehicleBound is logged in all three cases.
                    if (isMaster && isFirstBind) {
                        EventStatistic.vehicleBoundFist();
                        EventStatistic.vehicleBoundToFist(carManageBean);
                    } else if (isMaster) {
                        EventStatistic.vehicleBoundMore();
                    } else {
                        EventStatistic.vehicleBoundNoMaster();
                    }

                    customizeHandler.sendEmptyMessageDelayed(300, 1000);
                }
            }


            @Override
            public void onError(String message, int code) {
                if (!isFinishing()) {
                    btnBindingActiving.setVisibility(View.VISIBLE);
                    btnBindingActiving.setText(getString(R.string.A4_5_Title_05_32));
                    btnBindingActiving.setBackgroundResource(R.drawable.binding_active_light_black_unselect);
                    customizeHandler.sendEmptyMessageDelayed(100, 1000);
                }
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Error path: shows the slider again and resets it so the user can retry.
            case 100:
                btnBindingActiveBegin.setVisibility(View.VISIBLE);
                btnBindingActiving.setVisibility(View.GONE);
                btnBindingActiveBegin.resetSlide();
                break;
            case 200:
                btnBindingActiving.setVisibility(View.VISIBLE);
                btnBindingActiving.setText(getString(R.string.A4_5_Title_03_32));
                btnBindingActiving.setBackgroundResource(R.drawable.binding_active_light_red_unselect);
                btnBindingActiveBegin.setVisibility(View.GONE);
                // Ends the slide's animations before requestBinding so the slide stays in its
                // finished state while the request runs.
                btnBindingActiveBegin.cancelAnimations();
                requestBinding();
                break;
            case 300:


                Intent intent = new Intent(BindingActiveActivity.this, CarBindingSuccessActivity.class);
                intent.putExtra("car_mamage_bean", carManageBean);
                if (!TextUtils.isEmpty(fromPage)) {
                    // Any non-empty origin is forwarded as the fixed value "from_car_list", not as
                    // the value that was received.
                    intent.putExtra("FROMTOPAGE", "from_car_list");
                }
                startActivity(intent);

                // Finishing here removes this screen, so going back from the success screen does
                // not return to the slider.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers btnBindingActiveBegin having been set to null, which the view binding's
        // unbind does. Otherwise the slide's animations are stopped so they do not keep running
        // after destruction.
        if (btnBindingActiveBegin != null) {
            btnBindingActiveBegin.cancelAnimations();
        }
    }
}
