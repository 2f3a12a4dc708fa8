/*
 * Draws a vertical progress timeline of service order status entries, one row per entry with its
 * title and formatted time. Each row has a dot and a connector line above and below it. The first
 * dot is red and the rest are grey. The lines are hidden at the ends, so the chain starts at the
 * first row and stops at the last.
 */
package com.vallaren.cloud.service.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.niucare.bean.ServiceOrderStatusBean;
import com.vallaren.cloud.utils.DateUtils;

public class ServiceProgressAdapter extends BaseNiuAdapter<ServiceOrderStatusBean> {

    private Context context;


    public ServiceProgressAdapter(Context context) {
        // Only the application context is kept, so the adapter holds no reference to a screen;
        // every row layout is inflated with it.
        this.context = context.getApplicationContext();
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_service_progress, null);
            viewHolder.topLine = convertView.findViewById(R.id.topLine);
            viewHolder.bottomLine = convertView.findViewById(R.id.bottomLine);
            viewHolder.centerView = convertView.findViewById(R.id.centerView);
            viewHolder.statusText = convertView.findViewById(R.id.tv_status);
            viewHolder.timeText = convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.statusText.setText(getItem(position).getTitle());
        viewHolder.timeText.setText(DateUtils.formatTime(getItem(position).getTime(), "yyyy-MM-dd HH:mm"));

        // A single entry hides both connector lines and shows a red dot, because it is both the
        // first and the last row.
        if (position == 0 && getCount() == 1) {
            viewHolder.centerView.setBackgroundResource(R.drawable.bg_red_round);
            viewHolder.topLine.setVisibility(View.INVISIBLE);
            viewHolder.bottomLine.setVisibility(View.INVISIBLE);
        } else {
            // With three entries, position 0 hides the top line, shows the bottom one and gets a
            // red dot; position 1 shows both lines with a grey dot; position 2 shows only the top
            // line with a grey dot. INVISIBLE rather than GONE keeps each line's space, so the
            // dots stay aligned from row to row.
            if (position == 0) {
                viewHolder.centerView.setBackgroundResource(R.drawable.bg_red_round);
                viewHolder.topLine.setVisibility(View.INVISIBLE);
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            } else if (position == getCount() - 1) {
                viewHolder.centerView.setBackgroundResource(R.drawable.bg_gray_round);
                viewHolder.topLine.setVisibility(View.VISIBLE);
                viewHolder.bottomLine.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.centerView.setBackgroundResource(R.drawable.bg_gray_round);
                viewHolder.topLine.setVisibility(View.VISIBLE);
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        View topLine;
        View bottomLine;
        View centerView;
        TextView statusText;
        TextView timeText;
    }
}
