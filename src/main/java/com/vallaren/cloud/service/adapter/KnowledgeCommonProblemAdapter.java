/*
 * Shows each common-problem bean as a single row holding only its title. The row layout is
 * inflated on first use, and afterwards the cached ViewHolder is read from the recycled view's
 * tag.
 */
package com.vallaren.cloud.service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean;

/**
 * 常见问题列表
 */
public class KnowledgeCommonProblemAdapter extends BaseNiuAdapter<KnowledgeCommonProblemBean> {
	@Override
	public View holderView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.knowledge_common_problem_adapter, null);
			holder = new ViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.oneself_overhaul_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		KnowledgeCommonProblemBean bean = getItem(position);

		// Only the title is bound; no other bean field appears in this row.
		holder.titleText.setText(bean.getTitle());

		return convertView;
	}

	class ViewHolder {
		TextView titleText;
	}

}
