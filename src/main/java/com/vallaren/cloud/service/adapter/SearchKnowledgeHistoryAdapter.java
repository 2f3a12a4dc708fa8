/*
 * Shows saved knowledge-search history entries as one-line rows with their content text, caching
 * the TextView in a HoldView tag. Rows are inflated with the application context rather than the
 * parent's.
 */
package com.vallaren.cloud.service.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.greendao.bean.SearchKnowledgeBean;

/**
 * 知识库搜索历史纪录
 */
public class SearchKnowledgeHistoryAdapter extends BaseNiuAdapter<SearchKnowledgeBean> {

	@Override
	public View holderView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		if(convertView == null){
			holdView = new HoldView();
			convertView = View.inflate(MyApplication.mContext, R.layout.knowledge_search_history_adapter, null);
			holdView.contentText = (TextView) convertView.findViewById(R.id.tv_nite_adapter);
			convertView.setTag(holdView);
		}else{
			holdView = (HoldView) convertView.getTag();
		}

		// Each bind overwrites the text, so recycled rows never show a stale entry.
		holdView.contentText.setText(getItem(position).getContent());

		return convertView;
	}

	class HoldView {
		TextView contentText;
	}

}
