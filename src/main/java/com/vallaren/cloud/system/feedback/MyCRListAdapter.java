/*
 * Adapter that renders each APPFeedBackDetailsBean as a feedback list row showing reply status,
 * classification, reformatted creation time and description. Rows are recycled through a
 * ViewHolder stored in the view tag. For a non-null bean every text is rewritten on each call, so
 * a reused row carries nothing over from its previous item.
 */
package com.vallaren.cloud.system.feedback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.APPFeedBackDetailsBean;
import com.vallaren.cloud.utils.DateUtils;

public class MyCRListAdapter extends BaseNiuAdapter<APPFeedBackDetailsBean> {
    private Context context;

    public MyCRListAdapter(Context context) {
        // Keeps the application context so the adapter does not hold the passed-in context itself.
        // This field is used only to inflate rows.
        this.context = context.getApplicationContext();
    }

    static class ViewHolder {
        TextView replyStatus;
        TextView classification;
        TextView date;
        TextView description;

        ViewHolder(View view) {
            replyStatus = (TextView) view.findViewById(R.id.text_my_feedback_reply);
            classification = (TextView) view.findViewById(R.id.text_my_feedback_concrete_problem);
            date = (TextView) view.findViewById(R.id.text_my_feedback_date);
            description = (TextView) view.findViewById(R.id.text_my_feedback_problem);
        }
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_cr_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        APPFeedBackDetailsBean bean = getItem(position);
        if (bean != null) {
            String replayStatus = bean.getReply();
            // This local shadows the field, so strings and colours come from the row's own
            // context.
            Context context = convertView.getContext();
            // A non-empty reply string marks the item as replied, with red text and the replied
            // background. A null or empty reply gives the grey unreplied style.
            if (replayStatus != null && replayStatus.length() > 0) {
                holder.replyStatus.setText(context.getString(R.string.E4_6_Title_01_12));
                holder.replyStatus.setTextColor(context.getResources().getColor(R.color.color_e0192c));
                holder.replyStatus.setBackgroundResource(R.drawable.my_feedback_reply);
            } else {
                holder.replyStatus.setText(convertView.getContext().getString(R.string.E4_6_Title_02_12));
                holder.replyStatus.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
                holder.replyStatus.setBackgroundResource(R.drawable.my_feedback_unreply);
            }

            String classification = bean.getClassA();
            if (classification != null && classification.length() > 0) {
                holder.classification.setText(classification);
            } else {
                // Empty text clears whatever a recycled row showed before.
                holder.classification.setText("");
            }

            String date = bean.getCreated_at();
            if (date != null && date.length() > 0) {
                // Reformats a "yyyy-MM-dd HH:mm:ss" timestamp to "yyyy-MM-dd, HH:mm", dropping the
                // seconds and putting a comma after the date.
                date = DateUtils.convertDateFormat(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd, HH:mm");
                holder.date.setText(date);
            } else {
                holder.date.setText("");
            }
            holder.description.setText(bean.getDesc());
        }
        return convertView;
    }

}
