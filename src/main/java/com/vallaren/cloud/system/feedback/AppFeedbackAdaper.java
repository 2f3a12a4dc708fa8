/*
 * Adapter that renders each AppProblemFeedbackBean as a row showing its name and a fixed forward
 * icon, reusing row views through a ViewHolder kept in the view's tag.
 */
package com.vallaren.cloud.system.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.AppProblemFeedbackBean;

public class AppFeedbackAdaper extends BaseNiuAdapter<AppProblemFeedbackBean> {
    static class ViewHolder {
        TextView text;
        ImageView icon;

        ViewHolder(View view) {
            text = (TextView) view.findViewById(R.id.text_adapter_appfeedback);
            icon = (ImageView) view.findViewById(R.id.img_adapter_appfeedback);
        }
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list has none to recycle; the holder stored in its tag
        // lets later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_app_feedback, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppProblemFeedbackBean item = getItem(position);
        if (item != null) {
            holder.text.setText(item.getName());
            // The icon is the same for every row, whatever the item.
            holder.icon.setBackgroundResource(R.mipmap.forward_small);
        }
        return convertView;
    }

}
