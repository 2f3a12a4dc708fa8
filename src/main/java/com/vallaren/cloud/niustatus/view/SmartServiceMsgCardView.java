/*
 * Shows one smart-service reminder card with the car name, a scrolling title and a deadline line.
 * A tap on the action button opens SmartServiceActivity with a url built from the bound bean.
 * onCardAction stores the bean, and a null bean blanks the text. onClick reads the stored bean,
 * records per serial number which reminder was acted on, and, unless setSendClickEvent(false) was
 * called, posts a MessageCardViewClickEvent half a second later. Listeners exist only while
 * attached.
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

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.bean.DataServiceBean;
import com.vallaren.cloud.event.MessageCardViewClickEvent;
import com.vallaren.cloud.niustatus.CardViewListener;
import com.vallaren.cloud.service.activity.SmartServiceActivity;
import com.vallaren.cloud.store.NiuSmartServiceShare;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.utils.x5Utils.UrlUtils;
import com.vallaren.cloud.view.SimpleMarqueeTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 智能服务信息卡片view
 */
public class SmartServiceMsgCardView extends RelativeLayout implements View.OnClickListener, CardViewListener<DataServiceBean>{

    static final String LOG_TAG = "SmartServiceMsgCardView";

    TextView carNameView;
    TextView operateView;
    SimpleMarqueeTextView titleView;
    TextView timeView;
    View titleMaskView;
    DataServiceBean data;
    /**
     * Defaults to true, so every enabled action tap posts the delayed event unless a caller turns
     * it off.
     */
    private boolean sendClickEvent = true;
    
    public SmartServiceMsgCardView(Context context) {
        super(context);
        initView();
    }

    public SmartServiceMsgCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SmartServiceMsgCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SmartServiceMsgCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Uses the same layout and ids as the other message card and runs from every constructor, so
     * fields are ready before binding.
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
    public boolean onCardAction(DataServiceBean o, boolean refreshUi) {
        // A null bean clears all three text views. The title mask and selection are left as they
        // were.
        this.data = o ;
        if (data == null){
            carNameView.setText("");
            titleView.setText("");
            timeView.setText("");
        }else {
            if(refreshUi){
                String name = data.getMotorName();
                if(TextUtils.isEmpty(name)) name = data.getMotorType();
                carNameView.setText(name);
            } else {
                carNameView.setText("");
            }

            // An empty deadline blanks the time line instead of showing the label with no date.
            if (TextUtils.isEmpty(data.getDeadline())) {
                timeView.setText("");
            } else {
                String str = MyApplication.mContext.getString(R.string.PN_88) + "："
                        + DateUtils.convertDateFormat(data.getDeadline(), "yyyy-MM-dd", "yyyy-MM-dd");
                timeView.setText(str);
            }
            titleView.setText(data.getTitle());
        }
        return true;
    }

    @Override
    public Object getViewTag() {
        return getTag();
    }

    @Override
    public void onDismiss() {
        com.vallaren.cloud.utils.Log.v(LOG_TAG,"onRemoved");
    }

    /**
     * 列表的点击事件，是否需要发送
     */
    public void setSendClickEvent(boolean sendClickEvent) {
        // Turning this off stops only the delayed event. The page still opens and the shown flags
        // are still saved.
        this.sendClickEvent = sendClickEvent;
    }

    @Override
    public void onClick(View v) {
        // With no bound bean every tap is ignored, and the fast-click guard is checked only after
        // that.
        if (data != null){
            if (UIUtils.isFastClickWithin(500)) { return; }

            switch (v.getId()){
                case R.id.message_title:
                    if(titleView.isSelected()) {
                        titleView.setSelectedState(false);
                        titleMaskView.setVisibility(VISIBLE);
                    } else {
                        titleView.setSelectedState(true);
                        titleMaskView.setVisibility(GONE);
                    }
                    break;
                case R.id.operate_id:
                    // A disabled bean makes the action button do nothing at all: no page, no flag
                    // and no event.
                    if(data.isEnable()){
                        String url = DataServiceBean.processSmartServiceUrl(data);
                        com.vallaren.cloud.utils.Log.i(LOG_TAG,"点击智能服务卡片，url=" + url);
                        // Starting from the application context needs NEW_TASK.
                        Intent intent = new Intent(getContext().getApplicationContext(), SmartServiceActivity.class);
                        intent.putExtra("NIU_DATA_URL", url);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().getApplicationContext().startActivity(intent);

                        com.vallaren.cloud.utils.Log.i(LOG_TAG,"day=" + data.getDay() + "=" + data.getSn());
                        // Day 7, day 30 and any negative day each save their own flag for this
                        // serial number. Other values save nothing.
                        if(data.getDay() == 7){
                            NiuSmartServiceShare.getInstance().setSmart7Shown(data.getSn());
                        }else if(data.getDay() == 30){
                            NiuSmartServiceShare.getInstance().setSmart30Shown(data.getSn());
                        }else if(data.getDay() < 0){
                            NiuSmartServiceShare.getInstance().setSmartOverdueShown(data.getSn());
                        }
                        // The bean is captured in a final local so a rebind within the 500 ms does
                        // not change the sn and msgNo sent. The hashCode identifies this card
                        // instance.
                        if (sendClickEvent){
                            final DataServiceBean clicked = data;
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new MessageCardViewClickEvent(SmartServiceMsgCardView.this.hashCode(), clicked.getSn(), clicked.getMsgNo()));//延迟后发送点击事件
                                }
                            }, 500);
                        }
                    }
                    break;
            }
        }
    }
}
