/*
 * Binds a pushed vehicle message to a card and reacts to taps on it. onCardAction stores the
 * message and fills in the car name, title and time. It then maps the message number to an
 * internal type, which picks the button label and decides whether the car name stays; for types 5
 * to 8 it also schedules an EventBus hide event for no later than two hours after the message
 * time. onClick reads the same stored message, so onCardAction must have run with a non-null
 * message before the button is tapped; it maps the number again, opens a screen for some types and
 * then posts a click event. Detaching or dismissing the card cancels the pending hide.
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
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.common.activity.X5WebViewActivity;
import com.vallaren.cloud.event.MessageCardViewClickEvent;
import com.vallaren.cloud.event.MessageCardViewToHideEvent;
import com.vallaren.cloud.modules.ota.OTAUpdateAvailableActivity;
import com.vallaren.cloud.niustatus.CardViewListener;
import com.vallaren.cloud.niustatus.activity.CarLocationActivity;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.UIUtils;
import com.vallaren.cloud.view.SimpleMarqueeTextView;
import com.vallaren.greendao.bean.CardMessageBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 车辆状态页面 -> 消息推送卡片
 */
public class MessageCardView extends RelativeLayout implements View.OnClickListener, CardViewListener<CardMessageBean> {
    static final String TAG = "MessageCardView";

    TextView operateView;
    SimpleMarqueeTextView titleView;
    View titleMask;
    TextView carName;
    TextView timeView;

    /**
     * Upper bound for the hide timer: 2 h × 3600 s × 1000 ms = 7,200,000 ms.
     */
    private static final long HIDE_DELAY = 7200000L;    //2小时 7200s
    /**
     * Built once, on first need, and then reused so that removeCallbacks can cancel the earlier
     * post. It reads the message field when it runs, so it reports whatever message is bound at
     * that moment.
     */
    private Runnable hideRunnable = null;

    /**
     * Set only by onCardAction, and read by onClick, openCarLocation and the posted runnables.
     */
    CardMessageBean message;

    public MessageCardView(Context context) {
        super(context);
        initView();
    }

    public MessageCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MessageCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // The layout is inflated with this view as root, so the returned view is this card and the
        // lookups below find its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.niu_state_card_msg_card_view, this);
        setBackgroundResource(R.drawable.niu_state_message_card2);
        carName = view.findViewById(R.id.car_name);
        operateView = view.findViewById(R.id.operate_id);
        titleView = view.findViewById(R.id.message_title);
        timeView = view.findViewById(R.id.message_time);
        titleMask = view.findViewById(R.id.message_title_mask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are set on attach and cleared on detach, so a card that is off screen leaves
        // no listener on its children.
        operateView.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        operateView.setOnClickListener(null);
        titleView.setOnClickListener(null);
        // Cancelling here stops a hide event from being posted for a card that has left the
        // window.
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
        }
    }

    /**
     * Returns false and changes nothing for a null message; otherwise it binds every field and
     * returns true.
     */
    @Override
    public boolean onCardAction(CardMessageBean message, boolean isMoreCar) {
        Log.d(TAG, "消息卡片： " + (message != null ? message.toString() : "null") + "==isMoreCar==" + isMoreCar);
        if (message == null) {
            return false;
        }
        this.message = message;
        if (isMoreCar) {
            //优先显示车的名字 没有的话显示车型
            String name = this.message.getMotorName();
            if (TextUtils.isEmpty(name)) {
                name = this.message.getMotorType();
            }
            carName.setText(name);
            Log.d(TAG, "name=" + name);
        } else {
            // The card can be bound again, so with a single car a name from an earlier binding
            // would stay unless it is cleared here.
            carName.setText("");
        }
        Log.d(TAG, "car_name=" + carName.getText());
        titleView.setText(this.message.getTitle());
        // The shown time leaves out the year.
        timeView.setText(DateUtils.formatDate(this.message.getTime(), "MM-dd, HH:mm:ss"));
        String msgCode = this.message.getMsgNo();
        // -1 marks a number that is not in the table; it falls to the default branch and gets the
        // BT_10 label.
        int msgType = -1;
        switch (msgCode){
            case  "NC020":
                msgType = 1;
                break;
            case  "NC023":
                msgType = 0;
                break;
            case  "NC047":
                msgType = 4;        // OTA 升级
                break;
            case  "NC048":
                msgType = 2;
                break;
            case  "NC051":
                msgType = 7;
                break;
            case  "NC052":
                msgType = 6;
                break;
            case  "NC053":
                msgType = 8;
                break;
            case  "NC055":
                msgType = 5;
                break;
            case  "NC069":
                msgType = 3;        // 打开H5页面
                break;
            case  "NC081":
                msgType = 9;
                break;

        }

        // Types 2, 3 and 9 clear the car name even when several cars exist; types 0, 1 and 4 keep
        // what was set above.
        switch (msgType) {
            case 0:
            case 1:
                operateView.setText(R.string.BT_09);
                break;
            case 2:
                operateView.setText(R.string.BT_09);
                carName.setText("");
                break;
            case 3:         //打开H5页面
                operateView.setText(R.string.BT_09);
                carName.setText("");
                break;
            case 4:         //OTA 升级
                operateView.setText(R.string.BT_09);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                operateView.setText(R.string.BT_10);
                if (hideRunnable == null) {
                    hideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageCardViewToHideEvent(MessageCardView.this.hashCode(),
                                    MessageCardView.this.message.getSn(), MessageCardView.this.message.getMsgNo()));
                        }
                    };
                }
                // Removing first means that binding again replaces the pending hide instead of
                // adding a second one.
                removeCallbacks(hideRunnable);
                //毫秒 = 2小时  -  （离现在的时长）  在2小时内
                long delay = message.getTime() > 0 ? Math.min(HIDE_DELAY, HIDE_DELAY - (System.currentTimeMillis() - message.getTime())) : HIDE_DELAY;
                // The delay is two hours minus the message's age. A message 30 minutes old gives
                // 7,200,000 − 1,800,000 = 5,400,000 ms. A timestamp in the future gives more than
                // two hours, and Math.min caps it at 7,200,000. A time of 0 or less uses the full
                // two hours.
                postDelayed(hideRunnable, delay);
                break;
            case 9:
                operateView.setText(R.string.BT_10);
                carName.setText("");
                break;
            default:
                operateView.setText(R.string.BT_10);
                break;
        }

        return true;
    }

    @Override
    public Object getViewTag() {
        return getTag();
    }

    /**
     * Only cancels the pending hide; the bound message and the click listeners stay as they are.
     */
    @Override
    public void onDismiss() {
        Log.i(TAG, "onRemoved");
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
        }
    }

    @Override
    public void onClick(View view) {
        // When UIUtils.isFastClick reports true, the tap is dropped entirely, and no click event
        // is posted either.
        if (UIUtils.isFastClick()) {
            return;
        }

        if (view.getId() == R.id.operate_id) {
            // Stays 0 for types without a delay, so their click event goes out on the next pass of
            // the message loop; types that open the location or web page wait 500 ms.
            long clickEventDelay = 0;
            int msgType = -1;
            // Same table as in onCardAction, except that NC081 is absent here, so that number
            // stays -1, opens nothing and only posts the click event.
            String msgNo = message.getMsgNo();
            switch (msgNo){
                case  "NC020":
                    msgType = 1;
                    break;
                case  "NC023":
                    msgType = 0;
                    break;
                case  "NC047":
                    msgType = 4;        // OTA 升级
                    break;
                case  "NC048":
                    msgType = 2;
                    break;
                case  "NC051":
                    msgType = 7;
                    break;
                case  "NC052":
                    msgType = 6;
                    break;
                case  "NC053":
                    msgType = 8;
                    break;
                case  "NC055":
                    msgType = 5;
                    break;
                case  "NC069":
                    msgType = 3;        // 打开H5页面
                    break;
            }

            switch (msgType) {
                case 0:         // 直接打开车辆定位页面
                case 1:
                    openCarLocation();
                    clickEventDelay = 500;
                    break;
                case 2:         // 直接打开车辆定位页面
                    openCarLocation();
                    clickEventDelay = 500;
                    break;
                case 3:         // 打开H5页面
                    // The activity is started from the application context, which requires
                    // FLAG_ACTIVITY_NEW_TASK; the page URL comes from the message and the title is
                    // fixed.
                    Intent intent = new Intent(getContext().getApplicationContext(), X5WebViewActivity.class);
                    intent.putExtra("x5_webview_url", message.getUrl());
                    intent.putExtra("x5_webview_title", "AD");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().getApplicationContext().startActivity(intent);
                    clickEventDelay = 500;
                    break;
                case 4:         // OTA 升级
                    // No delay is set for this type, so the click event is posted right after the
                    // OTA screen starts; the vehicle serial is passed under OTABean.NAME.
                    final Intent otaIntent = new Intent(getContext(), OTAUpdateAvailableActivity.class);
                    otaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    otaIntent.putExtra(OTABean.NAME, message.getSn());
                    getContext().getApplicationContext().startActivity(otaIntent);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    // A tap restarts the same hide timer, computed from the message time.
                    if (hideRunnable == null) {
                        hideRunnable = new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new MessageCardViewToHideEvent(MessageCardView.this.hashCode(),
                                        MessageCardView.this.message.getSn(), MessageCardView.this.message.getMsgNo()));
                            }
                        };
                    }
                    removeCallbacks(hideRunnable);
                    //毫秒 = 2小时  -  （离现在的时长）  在2小时内
                    long delay = message.getTime() > 0 ? Math.min(HIDE_DELAY, HIDE_DELAY - (System.currentTimeMillis() - message.getTime())) : HIDE_DELAY;
                    // A message older than two hours gives a negative delay; it is clamped to 0,
                    // so the hide is posted at once.
                    if (delay < 0) {
                        delay = 0;
                    }
                    postDelayed(hideRunnable, delay);
                    break;

            }

            // Posted for every tapped code, known or not; the runnable reads the message field
            // when it runs.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageCardViewClickEvent(MessageCardView.this.hashCode(),
                            message.getSn(), message.getMsgNo()));
                }
            }, clickEventDelay);

        } else if (view.getId() == R.id.message_title) {
            // Each tap flips the title between selected and unselected; the mask is hidden while
            // the title is selected and shown again when it is unselected.
            if (!titleView.isSelected()) {
                titleView.setSelectedState(true);
                titleMask.setVisibility(GONE);
            } else {
                titleView.setSelectedState(false);
                titleMask.setVisibility(VISIBLE);
            }
        }
    }

    //打开车辆定位页面
    private void openCarLocation() {
        Log.i(TAG, "查看: " + titleView.getText());
        // Passes the serial, motor type and motor name from the stored message; NEW_TASK is needed
        // because the application context starts the activity.
        Intent intent = new Intent(getContext().getApplicationContext(), CarLocationActivity.class);
        intent.putExtra("sn", message.getSn());
        intent.putExtra("type", message.getMotorType());
        intent.putExtra("name", message.getMotorName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().getApplicationContext().startActivity(intent);
    }

}
