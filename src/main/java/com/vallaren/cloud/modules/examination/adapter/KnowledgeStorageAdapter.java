/*
 * Shows knowledge entries as a titled list in which the last row differs: it hides the assist
 * bottom line and, when isBottomViewEnabled allows, shows bottom_view, while every other row does
 * the reverse. Rows cache their child views in a ViewHolder kept as the view tag, and each bind
 * sets the title from the item at that position.
 */
package com.vallaren.cloud.modules.examination.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean;

public class KnowledgeStorageAdapter extends BaseNiuAdapter<KnowledgeCommonProblemBean> {
    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_knowledge_storage_adapter, null);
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
        // Both branches set visibility because rows are recycled, and a row last shown at the end
        // would otherwise keep its bottom view when reused in the middle. With 5 items, only
        // position 4 takes this branch.
        if (position == getCount() - 1) {
            holder.assistBottomLine.setVisibility(View.GONE);
            if (isBottomViewEnabled()) {
                holder.bottomView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.assistBottomLine.setVisibility(View.VISIBLE);
            if (isBottomViewEnabled()) {
                holder.bottomView.setVisibility(View.GONE);
            }
        }

        KnowledgeCommonProblemBean bean = getItem(position);
        holder.titleView.setText(bean.getTitle());

        return convertView;
    }

    /**
     * Always true here; if it returned false, bottom_view's visibility would never be changed from
     * what the layout gives it.
     */
    public boolean isBottomViewEnabled() {
        return true;
    }

    class ViewHolder {
        View stateView;
        TextView titleView;
        View bottomLine;
        View assistBottomLine;
        View bottomView;
    }
}
