/*
 * Renders service order status entries as a vertical timeline in which each row has a dot between
 * a top and a bottom connector line. createView reuses the ProgressViewHolder stored in a recycled
 * row's tag, fills the status, the formatted time and an optional description, then styles the row
 * by position. The first entry gets a large red dot with light text and the rest a small dot with
 * grey text; the connector lines are hidden at both ends of the list.
 */
package com.vallaren.cloud.modules.niucare.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.modules.niucare.bean.ServiceOrderStatusBean;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.utils.DensityUtil;

public class ServiceProgressAdapter extends ListDataAdapter<ServiceOrderStatusBean> {
    /**
     * The application context is used to inflate rows and to resolve colours and dp sizes on every
     * bind.
     */
    private Context context;

    public ServiceProgressAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {

        ProgressViewHolder progressViewHolder;
        // Every row inflated here gets a ProgressViewHolder tag, so any non-null convertView is
        // taken to carry one.
        if (convertView == null) {
            progressViewHolder = new ProgressViewHolder();
            convertView = View.inflate(context, R.layout.niucare_service_progress_item, null);
            progressViewHolder.topLine = convertView.findViewById(R.id.topLine);
            progressViewHolder.bottomLine = convertView.findViewById(R.id.bottomLine);
            progressViewHolder.centerView = convertView.findViewById(R.id.centerView);
            progressViewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            progressViewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            progressViewHolder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(progressViewHolder);
        } else {
            progressViewHolder = (ProgressViewHolder) convertView.getTag();
        }

        // The status line shows name, falling back to title when name is null or empty.
        String name = getItem(position).getName();
        String title = getItem(position).getTitle();
        String desc = getItem(position).getDesc();
        progressViewHolder.statusView.setText(TextUtils.isEmpty(name) ? title : name);
        // getTime is formatted as yyyy-MM-dd HH:mm, without the comma that MaintainRecordAdapter
        // puts in its pattern.
        progressViewHolder.timeView.setText(DateUtils.formatDate(getItem(position).getTime(), "yyyy-MM-dd HH:mm"));
        // The description row takes no space at all when desc is null or empty.
        if (desc != null && !desc.isEmpty()) {
            progressViewHolder.descView.setVisibility(View.VISIBLE);
            progressViewHolder.descView.setText(desc);
        } else {
            progressViewHolder.descView.setVisibility(View.GONE);
        }

        // Every branch sets the dot background, both lines, both text colours and the dot size,
        // because a recycled row may have been styled for another position; the time colour is
        // never changed. With three entries, row 0 hides only its top line, row 1 shows both lines
        // and row 2 hides only its bottom line; a single entry hides both.
        if (position == 0 && getCount() == 1) {
            progressViewHolder.centerView.setBackgroundResource(R.drawable.bg_red_round);
            progressViewHolder.topLine.setVisibility(View.INVISIBLE);
            progressViewHolder.bottomLine.setVisibility(View.INVISIBLE);
            progressViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.light_text_color));
            progressViewHolder.descView.setTextColor(context.getResources().getColor(R.color.light_text_color));

            // The dot is resized through its existing layout params: 16dp for the first row and
            // 9dp elsewhere, converted by DensityUtil.dp2px.
            ViewGroup.LayoutParams params = progressViewHolder.centerView.getLayoutParams();
            params.width = DensityUtil.dp2px(context, 16f);
            params.height = DensityUtil.dp2px(context, 16f);
            progressViewHolder.centerView.setLayoutParams(params);
        } else if (position == 0) {
            progressViewHolder.centerView.setBackgroundResource(R.drawable.bg_red_round);
            progressViewHolder.topLine.setVisibility(View.INVISIBLE);
            progressViewHolder.bottomLine.setVisibility(View.VISIBLE);
            progressViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.light_text_color));
            progressViewHolder.descView.setTextColor(context.getResources().getColor(R.color.light_text_color));

            ViewGroup.LayoutParams params = progressViewHolder.centerView.getLayoutParams();
            params.width = DensityUtil.dp2px(context, 16f);
            params.height = DensityUtil.dp2px(context, 16f);
            progressViewHolder.centerView.setLayoutParams(params);
        } else if (position == getCount() - 1) {
            progressViewHolder.centerView.setBackgroundResource(R.drawable.solid_circle_cfd7fe2);
            progressViewHolder.topLine.setVisibility(View.VISIBLE);
            progressViewHolder.bottomLine.setVisibility(View.INVISIBLE);
            progressViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.d_gray_100));
            progressViewHolder.descView.setTextColor(context.getResources().getColor(R.color.d_gray_100));

            ViewGroup.LayoutParams params = progressViewHolder.centerView.getLayoutParams();
            params.width = DensityUtil.dp2px(context, 9f);
            params.height = DensityUtil.dp2px(context, 9f);
            progressViewHolder.centerView.setLayoutParams(params);
        } else {
            progressViewHolder.centerView.setBackgroundResource(R.drawable.solid_circle_cfd7fe2);
            progressViewHolder.topLine.setVisibility(View.VISIBLE);
            progressViewHolder.bottomLine.setVisibility(View.VISIBLE);
            progressViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.d_gray_100));
            progressViewHolder.descView.setTextColor(context.getResources().getColor(R.color.d_gray_100));

            ViewGroup.LayoutParams params = progressViewHolder.centerView.getLayoutParams();
            params.width = DensityUtil.dp2px(context, 9f);
            params.height = DensityUtil.dp2px(context, 9f);
            progressViewHolder.centerView.setLayoutParams(params);
        }

        return convertView;
    }

    /**
     * Caches the six row views found when the row is inflated.
     */
    private static class ProgressViewHolder {
        View topLine;
        View bottomLine;
        View centerView;
        TextView statusView;
        TextView timeView;
        TextView descView;
    }

}
