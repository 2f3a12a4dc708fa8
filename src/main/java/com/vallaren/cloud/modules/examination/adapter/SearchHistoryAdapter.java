package com.vallaren.cloud.modules.examination.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;

/**
 * The words searched before, one a row.
 */
public class SearchHistoryAdapter extends BaseNiuAdapter<String> {

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.knowledge_search_history_adapter, null);
        }
        TextView contentText = convertView.findViewById(R.id.tv_nite_adapter);
        contentText.setText(getItem(position));
        return convertView;
    }
}
