/*
 * Lists saved search history: each SearchKnowledgeBean's content goes into the tv_nite_adapter
 * text of a row inflated with View.inflate. A new row keeps that TextView in a HoldView set as its
 * tag, and recycled rows read it back instead of searching the layout again.
 */
package com.vallaren.cloud.modules.examination.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.greendao.bean.SearchKnowledgeBean;

public class SearchKnowledgeHistoryAdapter extends BaseNiuAdapter<SearchKnowledgeBean> {

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            holdView = new HoldView();
            convertView = View.inflate(parent.getContext(), R.layout.knowledge_search_history_adapter, null);
            holdView.contentText = convertView.findViewById(R.id.tv_nite_adapter);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        holdView.contentText.setText(getItem(position).getContent());
        return convertView;
    }

    class HoldView {
        TextView contentText;
    }
}
