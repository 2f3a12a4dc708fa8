/*
 * Renders each MessageBean of the adapter's list as a notification row, and uses the message's
 * msgNo code to decide whether the row shows a forward arrow and a vehicle info strip, and which
 * screen a tap opens. holderView inflates a row or recycles one through the ViewHolder cached in
 * the view's tag, fills in the time and title, then runs a single switch that sets visibility and
 * the click listener for the code. Because rows are reused, every branch sets the visibility of
 * both the arrow and the info strip, and either installs or clears the listener, so no setting
 * from a previous item leaks into the next. Codes not listed fall to the default branch, which
 * shows a plain row with no tap action.
 */
package com.vallaren.cloud.niustatus.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.MessageBean;
import com.vallaren.cloud.bean.OTABean;
import com.vallaren.cloud.common.activity.X5WebViewActivity;
import com.vallaren.cloud.modules.bind.BindRequestListActivity;
import com.vallaren.cloud.modules.ota.OTAUpdateAvailableActivity;
import com.vallaren.cloud.niustatus.activity.MessageDetailActivity;
import com.vallaren.cloud.service.activity.ServiceDetailActivity;
import com.vallaren.cloud.service.activity.SmartServiceActivity;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.system.feedback.MyCRDetailActivity;
import com.vallaren.cloud.utils.DateUtils;

public class NotificationTabAdapter extends BaseNiuAdapter<MessageBean> {
    public static final String TAG = "NotificationTabAdapter";
    /**
     * Context supplied at construction and used to inflate rows, load string resources and start
     * every target activity, so it must stay valid for as long as the adapter is shown.
     */
    private Context context;

    public NotificationTabAdapter(Context context) {
        this.context = context;
    }

    /**
     * Called by the base adapter for each visible position; returns the row view for
     * getItem(position), reusing convertView when the list hands one back.
     */
    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated without a
        // parent, its child views are looked up once, and they are stored in a new ViewHolder kept
        // as the view's tag. Otherwise the holder is read back from the tag, which works because
        // every row built here gets one.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_notification_tab, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.niu_state_message_adapter_time);
            holder.stateView = (TextView) convertView.findViewById(R.id.niu_state_message_adapter_state);
            holder.skipView = (ImageView) convertView.findViewById(R.id.niu_state_message_adapter_skip);
            holder.carInfoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_car_info);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_car_type);
            holder.snView = (TextView) convertView.findViewById(R.id.tv_car_sn);
            holder.messageLayout = (LinearLayout) convertView.findViewById(R.id.ll_message_adapter_father);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listeners created below capture the message they were built
        // for, not whatever item the recycled row shows later.
        final MessageBean message = getItem(position);

        // The pattern prints a four-digit year, month and day, then a comma, then the 24-hour hour
        // and minute.
        holder.timeView.setText(DateUtils.formatDate(message.time,"yyyy-MM-dd, HH:mm"));
        holder.stateView.setText(message.title);

        // A switch on a String calls msgNo.hashCode(), so a message with a null msgNo throws
        // NullPointerException here. Each code group below sets skipView, carInfoLayout and the
        // click listener.
        switch (message.msgNo){
            case "NC034":
            case "NC036":
                // Clearing the listener matters on a recycled row that previously carried one of
                // the tap actions below.
                holder.skipView.setVisibility(View.GONE);
                holder.carInfoLayout.setVisibility(View.GONE);
                holder.messageLayout.setOnClickListener(null);
                break;
            case "NC035":
            case "NC037":
                holder.skipView.setVisibility(View.VISIBLE);
                holder.carInfoLayout.setVisibility(View.GONE);
                // Opens the detail screen with the whole MessageBean under "data"; putExtra
                // accepts an object only as Serializable or Parcelable, so MessageBean must remain
                // one of these.
                holder.messageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MessageDetailActivity.class);
                        intent.putExtra("data", message);
                        context.startActivity(intent);
                    }
                });
                break;
            case "NC038":
            case "NC039":
            case "NC040":
            case "NC041":
                holder.skipView.setVisibility(View.VISIBLE);
                holder.carInfoLayout.setVisibility(View.VISIBLE);
                // When motorName is null or empty, TextUtils.isEmpty returns true and the serial
                // number sn is shown instead; every branch that shows the vehicle strip uses the
                // same fallback.
                holder.typeView.setText(message.motorType);
                if(TextUtils.isEmpty(message.motorName)){
                    holder.snView.setText(message.sn);
                }else {
                    holder.snView.setText(message.motorName);
                }
                holder.messageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context,ServiceDetailActivity.class);
                        // Only repairsNo is passed, under the key "data", instead of the whole
                        // message as in the branch above.
                        intent.putExtra("data",message.repairsNo);
                        context.startActivity(intent);

                    }
                });
                break;
            case "NC042":
                holder.skipView.setVisibility(View.VISIBLE);
                holder.carInfoLayout.setVisibility(View.GONE);
                holder.messageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The feedback screen receives feedbackId under the key "cr_detail_id".
                        Intent intent2detail = new Intent(context, MyCRDetailActivity.class);
                        intent2detail.setClass(context, MyCRDetailActivity.class);
                        intent2detail.putExtra("cr_detail_id",message.feedbackId);
                        context.startActivity(intent2detail);
                    }
                });
                break;
            case "NC059":
            case "NC066":
                holder.skipView.setVisibility(View.VISIBLE);
                holder.carInfoLayout.setVisibility(View.VISIBLE);
                holder.typeView.setText(message.motorType);
                if(TextUtils.isEmpty(message.motorName)){
                    holder.snView.setText(message.sn);
                }else {
                    holder.snView.setText(message.motorName);
                }
                holder.messageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the bind request list for the vehicle identified by message.sn,
                        // passed under the key "sn".
                        Intent intent = new Intent(context,BindRequestListActivity.class);
                        intent.putExtra("sn",message.sn);
                        context.startActivity(intent);
                    }
                });
                break;
            case "NC061":
            case "NC060":
                // These codes render exactly like the default branch: no arrow, no vehicle strip,
                // no tap action.
                holder.skipView.setVisibility(View.GONE);
                holder.carInfoLayout.setVisibility(View.GONE);
                holder.messageLayout.setOnClickListener(null);
                break;
            case "NC047":
                holder.skipView.setVisibility(View.VISIBLE);
                holder.carInfoLayout.setVisibility(View.VISIBLE);
                holder.typeView.setText(message.motorType);
                if (TextUtils.isEmpty(message.motorName)) {
                    holder.snView.setText(message.sn);
                } else {
                    holder.snView.setText(message.motorName);
                }
                holder.messageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OTAUpdateAvailableActivity.class);
                        // The serial number is passed under the key held in OTABean.NAME.
                        intent.putExtra(OTABean.NAME,message.sn);
                        context.startActivity(intent);
                    }
                });
                break;
            case "NC056":
            case "NC057":
            case "NC058":
                holder.skipView.setVisibility(View.VISIBLE);
                holder.carInfoLayout.setVisibility(View.VISIBLE);
                holder.typeView.setText(message.motorType);
                if (TextUtils.isEmpty(message.motorName)) {
                    holder.snView.setText(message.sn);
                } else {
                    holder.snView.setText(message.motorName);
                }
                holder.messageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap acts only when url is non-null and contains the literal
                        // placeholder "%token%". Every occurrence is replaced with the stored
                        // login token before SmartServiceActivity opens; otherwise the tap does
                        // nothing, even though the arrow is shown. FLAG_ACTIVITY_NEW_TASK is
                        // needed because the activity is started from the application context,
                        // which is not an Activity.
                        String serUrl = message.url;
                        if (serUrl != null && serUrl.contains("%token%")) {
                            String token = LoginShare.getInstance().getToken();
                            serUrl = message.url.replace("%token%", token);
                            Intent intent = new Intent(context, SmartServiceActivity.class);
                            intent.putExtra("NIU_DATA_URL", serUrl);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.getApplicationContext().startActivity(intent);
                        }
                    }
                });
                break;
            case "NC054":
            case "NC062":
            case "NC063":
                holder.skipView.setVisibility(View.VISIBLE);
                holder.carInfoLayout.setVisibility(View.VISIBLE);
                holder.typeView.setText(message.motorType);
                if (TextUtils.isEmpty(message.motorName)) {
                    holder.snView.setText(message.sn);
                } else {
                    holder.snView.setText(message.motorName);
                }
                holder.messageLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the branch above, the token is concatenated directly onto the end
                        // of message.url with no placeholder, so the stored url must already end
                        // where the token belongs. The page title comes from the PN_19 string
                        // resource, and the launch again uses the application context with
                        // FLAG_ACTIVITY_NEW_TASK.
                        String token = LoginShare.getInstance().getToken();
                        Intent intent = new Intent(context, X5WebViewActivity.class);
                        intent.putExtra("x5_webview_url", message.url + token);
                        intent.putExtra("x5_webview_title", context.getString(R.string.PN_19));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.getApplicationContext().startActivity(intent);
                    }
                });
                break;
            default:
                // Covers any msgNo not listed above.
                holder.skipView.setVisibility(View.GONE);
                holder.carInfoLayout.setVisibility(View.GONE);
                holder.messageLayout.setOnClickListener(null);
                break;
        }
        // The returned view is either the newly inflated row or the recycled convertView, now
        // filled for this position.
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind; messageLayout is the row container that receives the click listener.
     */
    static class ViewHolder{
        TextView timeView;
        TextView stateView;
        ImageView skipView;
        RelativeLayout carInfoLayout;
        TextView typeView;
        TextView snView;
        LinearLayout messageLayout;
    }
}
