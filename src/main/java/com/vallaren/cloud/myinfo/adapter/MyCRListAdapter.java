/*
 * Shows the user's submitted feedback entries, one APPFeedBackDetailsBean per row, with a reply
 * badge, category, creation date and description. The badge changes its text, colour and
 * background depending on whether the reply string is non-empty. An empty category or date is
 * written as empty text, so a recycled row is cleared.
 */
package com.vallaren.cloud.myinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.APPFeedBackDetailsBean;

public class MyCRListAdapter extends BaseNiuAdapter<APPFeedBackDetailsBean> {

    private Context context;

    public MyCRListAdapter(Context context) {
        // Only the application context is kept; rows are inflated with it.
        this.context = context.getApplicationContext();
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if(convertView == null)
        {
            convertView = View.inflate(context,R.layout.item_my_cr_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
            final APPFeedBackDetailsBean appFeedBackListBean = getItem(position);
            if (appFeedBackListBean != null) {
                String replyDesc = appFeedBackListBean.getReply();
                // The row's own context supplies the badge strings and colours.
                Context adaperContext = convertView.getContext();
                // A non-empty reply selects the replied label in colour e0192c with the reply
                // background; a null or empty reply selects the unreplied label in grey 9b9b9b
                // with its own background.
                if (replyDesc != null && replyDesc.length() > 0) {
                    holder.replyText.setText(adaperContext.getString(R.string.E4_6_Title_01_12));
                    holder.replyText.setTextColor(adaperContext.getResources().getColor(R.color.color_e0192c));
                    holder.replyText.setBackgroundResource(R.drawable.my_feedback_reply);
                } else {
                    holder.replyText.setText(convertView.getContext().getString(R.string.E4_6_Title_02_12));
                    holder.replyText.setTextColor(adaperContext.getResources().getColor(R.color.color_9b9b9b));
                    holder.replyText.setBackgroundResource(R.drawable.my_feedback_unreply);
                }
                String firstClassName = appFeedBackListBean.getClassA();
                // Null and empty are handled alike: both set empty text.
                if (firstClassName != null && firstClassName.length() > 0) {
                    holder.problemText.setText(firstClassName);
                } else {
                    holder.problemText.setText("");
                }
                String dateDesc = appFeedBackListBean.getCreated_at();
                if(dateDesc != null && dateDesc.length()>0){
                    holder.dateText.setText(dateDesc);
                }else{
                    holder.dateText.setText("");
                }
                String description = appFeedBackListBean.getDesc();
                // The description is set directly, without the empty checks used for the other
                // fields.
                holder.descText.setText(description);

        }
        return convertView;
    }

    static class ViewHolder{
        TextView replyText;
        TextView problemText;
        TextView dateText;
        TextView descText;
        ViewHolder(View itemView){
            replyText = (TextView)itemView.findViewById(R.id.text_my_feedback_reply);
            problemText = (TextView)itemView.findViewById(R.id.text_my_feedback_concrete_problem);
            dateText = (TextView)itemView.findViewById(R.id.text_my_feedback_date);
            descText = (TextView)itemView.findViewById(R.id.text_my_feedback_problem);
        }
    }

}
