/*
 * Renders knowledge-base search results as title rows with a tag-cached ViewHolder, using its own
 * search-result row layout. The last row hides the assist bottom line and shows the bottom view,
 * and every other row does the opposite. Both visibilities are written on each bind, so a recycled
 * row never keeps a stale footer.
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
 * 知识库搜索结果Adapter
 */
public class KnowledgeStorageSearchAdapter extends BaseNiuAdapter<KnowledgeCommonProblemBean> {
	@Override
	public View holderView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.service_kenowledge_storage_search_adapter, null);
			holder = new ViewHolder();
			holder.stateView = convertView.findViewById(R.id.oneself_overhaul_state);
			holder.titleText = (TextView) convertView.findViewById(R.id.oneself_overhaul_text);
			holder.bottomLine = convertView.findViewById(R.id.oneself_overhaul_bottom_line);
			holder.assistBottomLine = convertView.findViewById(R.id.oneself_overhaul_assist_bottom_line);
			holder.bottomView = convertView.findViewById(R.id.bottom_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		// For a three-item list only position 2 matches; a single item is both first and last and
		// gets the footer.
		if (position == (getCount() - 1)) {
			holder.assistBottomLine.setVisibility(View.GONE);
			holder.bottomView.setVisibility(View.VISIBLE);
		} else {
			holder.assistBottomLine.setVisibility(View.VISIBLE);
			holder.bottomView.setVisibility(View.GONE);
		}

		KnowledgeCommonProblemBean bean = getItem(position);
		// Only the title is bound for each result.
		holder.titleText.setText(bean.getTitle());

		return convertView;
	}

	class ViewHolder {
		View stateView;
		TextView titleText;
		View bottomLine;
		View assistBottomLine;
		View bottomView;
	}

}
