/*
 * Binds each KnowledgeCommonProblemBean's title into a row inflated from
 * knowledge_common_problem_adapter. A new row keeps its title TextView in a ViewHolder set as the
 * view tag, so a recycled row reads it back instead of calling findViewById again.
 */
package com.vallaren.cloud.modules.examination.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean;

public class KnowledgeCommonProblemAdapter extends BaseNiuAdapter<KnowledgeCommonProblemBean> {

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_common_problem_adapter, null);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.oneself_overhaul_text);
            convertView.setTag(holder);
        } else {
            // A recycled row was built in the branch above, so its tag is the ViewHolder stored
            // there.
            holder = (ViewHolder) convertView.getTag();
        }

        KnowledgeCommonProblemBean bean = getItem(position);
        holder.titleView.setText(bean.getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView titleView;
    }
}
