/*
 * List adapter for activity messages: each row shows a formatted time, an optional title and
 * description, and a finish marker when isActivityEnd is set. For two message codes only, the row
 * also shows an image and an arrow icon and opens MessageDetailActivity with the bean when tapped.
 * Rows are recycled through a tagged ViewHolder, so each visibility and the click listener are set
 * again on every bind. The image width is computed once, from the screen width.
 */
package com.vallaren.cloud.niustatus.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.MessageBean;
import com.vallaren.cloud.niustatus.activity.MessageDetailActivity;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;

public class ActivityTabAdapter extends BaseNiuAdapter<MessageBean> {
    public static final String TAG = "ActivityTabAdapter";
    private Context context;
    /**
     * Screen width minus 40dp, in pixels; for example, a 1080px-wide screen at density 3 gives
     * 1080 - 120 = 960.
     */
    private int imageSize = 0;

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView timeView;
        TextView titleView;
        TextView infoView;
        TextView finishView;
        ImageView skipView;
        ImageView imageView;
        LinearLayout parentLayout;
    }

    public ActivityTabAdapter(Context context) {
        this.context = context;
        imageSize = DensityUtil.getScreenWidth(this.context) - DensityUtil.dp2px(this.context, 40.0F);
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(this.context, R.layout.item_activity_tab, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.niu_state_message_adapter_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.niu_state_message_adapter_title);
            holder.infoView = (TextView) convertView.findViewById(R.id.niu_state_message_adapter_info);
            holder.finishView = (TextView) convertView.findViewById(R.id.text_activity_msg_finish);
            holder.skipView = (ImageView) convertView.findViewById(R.id.niu_state_message_adapter_skip);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_activity_pic);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.ll_message_adapter_father);
            // The holder rides on the row view as its tag, and the else branch reads it back when
            // the list hands in a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MessageBean item = getItem(position);

        holder.timeView.setText(DateUtils.formatDate(item.time, "yyyy-MM-dd, HH:mm"));

        // Both branches set visibility because a recycled row may have hidden this view for an
        // earlier item.
        if (!TextUtils.isEmpty(item.title)) {
            holder.titleView.setText(item.title);
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.activeDesc)) {
            holder.infoView.setText(item.activeDesc);
            holder.infoView.setVisibility(View.VISIBLE);
        } else {
            holder.infoView.setVisibility(View.GONE);
        }

        if (item.isActivityEnd) {
            holder.finishView.setVisibility(View.VISIBLE);
        } else {
            holder.finishView.setVisibility(View.GONE);
        }

        // msgNo must be non-null, since a Java switch on a null String throws
        // NullPointerException.
        switch (item.msgNo) {
            case "NC044":
            case "NC045":
                holder.skipView.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ActivityTabAdapter.this.context, MessageDetailActivity.class);
                        // The bean is sent as the "data" extra that MessageDetailActivity reads
                        // back in initValue, so MessageBean must stay serializable.
                        intent.putExtra("data", item);
                        ActivityTabAdapter.this.context.startActivity(intent);
                    }
                });
                // An empty image string shows a placeholder drawable and loads nothing.
                if (TextUtils.isEmpty(item.image)) {
                    holder.imageView.setImageResource(R.drawable.service_tips_placehoder);
                } else {
                    ImageLoader.getInstance().displayImage(holder.imageView, item.image, imageSize, imageSize * 0);
                }
                break;
            default:
                holder.skipView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                // Removing the listener stops a recycled row from opening the previous item's
                // detail page.
                holder.parentLayout.setOnClickListener(null);
                break;
        }

        return convertView;
    }
}
