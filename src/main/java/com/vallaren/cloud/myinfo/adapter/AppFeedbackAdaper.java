/*
 * Fills each feedback-category row with the item's name and a fixed arrow image, reusing the row
 * view and its tagged ViewHolder when the list passes one back. The holder caches both child views
 * so a reused row skips the view lookups.
 */
package com.vallaren.cloud.myinfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.AppProblemFeedbackBean;

public class AppFeedbackAdaper extends BaseNiuAdapter<AppProblemFeedbackBean> {

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null)
        {
            // A new row is inflated and its holder stored as the tag; a reused row brings back
            // that same holder.
            convertView = LayoutInflater.from(parent.getContext()).inflate( R.layout.adapter_app_feedback, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        AppProblemFeedbackBean bean = getItem(position);
        if(bean != null) {
            // Concatenating with an empty string turns a null name into the text null instead of
            // passing null to setText.
            holder.nameText.setText("" + bean.getName());
            holder.arrowImage.setBackgroundResource(R.mipmap.adaper_app_feedback_arrow);
        }
        return convertView;
    }

    static class ViewHolder{

        TextView nameText;
        ImageView arrowImage;

        ViewHolder(View itemView){
            nameText = (TextView)itemView.findViewById(R.id.text_adapter_appfeedback);
            arrowImage = (ImageView)itemView.findViewById(R.id.img_adapter_appfeedback);
        }
    }
}
