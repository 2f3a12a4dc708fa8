/*
 * Binds knowledge entries like the storage list, using the
 * service_kenowledge_storage_search_adapter layout and with no switch: the last row always shows
 * bottom_view and hides the assist bottom line, and every other row does the reverse. Child views
 * are cached in a ViewHolder stored as the view tag, and the title comes from the item at the
 * position.
 */
package com.vallaren.cloud.modules.examination.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean;

public class KnowledgeStorageSearchAdapter extends BaseNiuAdapter<KnowledgeCommonProblemBean> {
    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_kenowledge_storage_search_adapter, null);
            holder = new ViewHolder();
            holder.stateView = convertView.findViewById(R.id.oneself_overhaul_state);
            holder.titleView = convertView.findViewById(R.id.oneself_overhaul_text);
            holder.bottomLine = convertView.findViewById(R.id.oneself_overhaul_bottom_line);
            holder.assistBottomLine = convertView.findViewById(R.id.oneself_overhaul_assist_bottom_line);
            holder.bottomView = convertView.findViewById(R.id.bottom_view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getCount() is read on every bind, so once the data grows, the former last row has its
        // bottom view hidden the next time it is bound. With one item, position 0 is the last row.
        if (position == getCount() - 1) {
            holder.assistBottomLine.setVisibility(View.GONE);
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.assistBottomLine.setVisibility(View.VISIBLE);
            holder.bottomView.setVisibility(View.GONE);
        }

        KnowledgeCommonProblemBean bean = getItem(position);
        holder.titleView.setText(bean.getTitle());

        return convertView;
    }

    class ViewHolder {
        View stateView;
        TextView titleView;
        View bottomLine;
        View assistBottomLine;
        View bottomView;
    }
}
