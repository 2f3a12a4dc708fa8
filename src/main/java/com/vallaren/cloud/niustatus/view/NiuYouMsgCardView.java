/*
 * Shows one reminder card for a vehicle, with its name, a scrolling title and an expiry date line,
 * and reacts to taps on the title and on the action button. onCardAction stores the bean in the
 * data field and fills the views. onClick later reads that same field to decide which page to open
 * in X5WebViewActivity. It then records per serial number that the 7-day, 30-day or overdue
 * reminder was acted on. Last, it posts a MessageCardViewClickEvent half a second later. Click
 * listeners exist only while the view is attached to a window.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.NiuyouDataBean;
import com.vallaren.cloud.common.activity.X5WebViewActivity;
import com.vallaren.cloud.dialog.ExperienceModeDialog;
import com.vallaren.cloud.event.MessageCardViewClickEvent;
import com.vallaren.cloud.niustatus.CardViewListener;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.store.NiuSmartServiceShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.view.SimpleMarqueeTextView;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 动态信息卡片view
 */
public class NiuYouMsgCardView extends RelativeLayout implements View.OnClickListener, CardViewListener<NiuyouDataBean> {

    static final String LOG_TAG = "NiuYouMsgCardView";

    TextView carNameView;
    TextView operateView;
    SimpleMarqueeTextView titleView;
    TextView timeView;
    View titleMaskView;
    /**
     * Set by onCardAction and read by onClick, so the click handler always acts on the bean bound
     * most recently.
     */
    NiuyouDataBean data;

    public NiuYouMsgCardView(Context context) {
        super(context);
        initView();
    }

    public NiuYouMsgCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NiuYouMsgCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NiuYouMsgCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Called from every constructor, so the child fields are set before any lifecycle or bind
     * method runs. The layout is inflated with this view as the parent and attached, so its
     * children become direct content of this RelativeLayout.
     */
    private void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.niu_state_card_msg_card_view, this);
        this.setBackgroundResource(R.drawable.niu_state_message_card);
        carNameView = view.findViewById(R.id.car_name);
        operateView = view.findViewById(R.id.operate_id);
        titleView = view.findViewById(R.id.message_title);
        timeView = view.findViewById(R.id.message_time);
        titleMaskView = view.findViewById(R.id.message_title_mask);
    }

    /**
     * Listeners are added here and removed in onDetachedFromWindow, so a card that is off screen
     * holds no reference to itself as a click listener.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        operateView.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        operateView.setOnClickListener(null);
        titleView.setOnClickListener(null);
    }

    @Override
    public boolean onCardAction(NiuyouDataBean o, boolean refreshUi) {
        this.data = o;
        com.vallaren.cloud.utils.Log.d("NiuStatusPresenter=NiuYouCardView", JSON.toJSONString(data));

        // With refreshUi false the car name is blanked. With refreshUi true the motor name is
        // shown, or the motor type when the name is null or empty.
        if(refreshUi){
            String name = data.getMotorName();
            if(TextUtils.isEmpty(name)) name = data.getMotorType();
            carNameView.setText(name);
        } else {
            carNameView.setText("");
        }

        titleView.setText(data.getTitle());

        // The label string and the insurance end date are joined with a full-width colon. The
        // input and output patterns are both yyyy-MM-dd.
        String str = MyApplication.mContext.getString(R.string.PN_88) + "："
                + DateUtils.convertDateFormat(data.getInsu_end(), "yyyy-MM-dd", "yyyy-MM-dd");
        timeView.setText(str);
        return true;
    }

    /**
     * 承载url进行打开的样式
     * @param callbackUrl url
     * @return 返回有对应样式的url
     */
    private static String buildCallbackUrl(String callbackUrl) {
        String url = null;
        try {
            String token = LoginShare.getInstance().getToken();
            if (TextUtils.isEmpty(token)) {
                url = URLApiConstant.identity("https://www.vendor.example/api/account/callback?accesstoken=%TOKEN%&callback=")
                        + URLEncoder.encode(callbackUrl, "UTF-8");
            } else {
                url = URLApiConstant.identity("https://www.vendor.example/api/account/callback?accesstoken=%TOKEN%&callback=").replace("%TOKEN%", token)
                        + URLEncoder.encode(callbackUrl, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = "";
        }
        return url;
    }

    @Override
    public Object getViewTag() {
        return getTag();
    }

    @Override
    public void onDismiss() {
        com.vallaren.cloud.utils.Log.v(LOG_TAG,"onRemoved");
    }

    @Override
    public void onClick(View v) {
        // A second tap within 500 ms of the previous one is dropped before any branch runs.
        if (UIUtils.isFastClickWithin(500)) { return; }

        switch (v.getId()){
            case R.id.message_title:
                // Tapping the title flips its selected state, and the mask is shown exactly when
                // the title is not selected.
                if(titleView.isSelected()) {
                    titleView.setSelectedState(false);
                    titleMaskView.setVisibility(VISIBLE);
                } else {
                    titleView.setSelectedState(true);
                    titleMaskView.setVisibility(GONE);
                }
                break;
            case R.id.operate_id:
                // When showIfLoggedIn returns true the tap ends here. No page opens, no reminder
                // flag is saved and no event is posted.
                if (ExperienceModeDialog.showIfLoggedIn(getContext())) { return; }
                // With no url on the bean, a fixed callback page is opened and the raw token is
                // appended to the end. With a url, buildCallbackUrl encodes it as the callback.
                if (TextUtils.isEmpty(data.getUrl())){
                    String token = LoginShare.getInstance().getToken();
                    Intent intent = new Intent(getContext(), X5WebViewActivity.class);
                    intent.putExtra("x5_webview_url",
                            URLApiConstant.identity("https://www.vendor.example/api/account/callback?callback=https://www.vendor.example/cover&accesstoken=") + token);
                    intent.putExtra("x5_webview_title", getContext().getString(R.string.PN_19));
                    getContext().startActivity(intent);
                } else {
                    String url = buildCallbackUrl(data.getUrl());
                    com.vallaren.cloud.utils.Log.v(LOG_TAG, data.getUrl());
                    Intent intent = new Intent(getContext(), X5WebViewActivity.class);
                    intent.putExtra("x5_webview_url", url);
                    intent.putExtra("x5_webview_title", getContext().getString(R.string.PN_19));
                    //可携带token的地址
                    getContext().startActivity(intent);
                }

                com.vallaren.cloud.utils.Log.i(LOG_TAG,"day=" + data.getDay() + "=" + data.getSn());
                // Only day values 7, 30 and any negative number mark a reminder as shown for this
                // serial number. A value such as 15 records nothing.
                if(data.getDay() == 7){
                    NiuSmartServiceShare.getInstance().setValidity7Shown(data.getSn());
                }else if(data.getDay() == 30){
                    NiuSmartServiceShare.getInstance().setValidity30Shown(data.getSn());
                }else if (data.getDay() < 0){
                    NiuSmartServiceShare.getInstance().setValidityOverdueShown(data.getSn());
                }

                // The bean is copied to a final local so the delayed event still reports this
                // card's sn and msgNo even if onCardAction binds another bean within the 500 ms.
                final NiuyouDataBean clicked = data;
                // The event is posted 500 ms later on this view's handler. It carries this
                // instance's hashCode so receivers can tell which card was tapped.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MessageCardViewClickEvent(NiuYouMsgCardView.this.hashCode(), clicked.getSn(), clicked.getMsgNo()));//延迟后发送点击事件
                    }
                }, 500);
                break;
        }
    }
}
