/*
 * Renders knowledge-base entries as title rows, with the ViewHolder cached in the view's tag. Row
 * position decides the separators: every row but the last shows the assist bottom line, and the
 * last row shows the bottom view instead, as long as isFooterVisible returns true.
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
 * 知识库正常状态Adapter
 */
public class KnowledgeStorageAdapter extends BaseNiuAdapter<KnowledgeCommonProblemBean> {
	@Override
	public View holderView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.service_knowledge_storage_adapter, null);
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

		// With one row, position 0 takes this last-row branch; in a list of four, only position 3
		// does.
		if (position == (getCount() - 1)) {
			holder.assistBottomLine.setVisibility(View.GONE);
			if (isFooterVisible()) {
				holder.bottomView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.assistBottomLine.setVisibility(View.VISIBLE);
			if (isFooterVisible()) {
				holder.bottomView.setVisibility(View.GONE);
			}
		}

		KnowledgeCommonProblemBean bean = getItem(position);
		holder.titleText.setText(bean.getTitle());

		return convertView;
	}

	/**
	 * Returns true here; a subclass that returns false leaves the bottom view's visibility
	 * untouched on every bind.
	 */
	public boolean isFooterVisible() {
		return true;
	}

	class ViewHolder {
		View stateView;
		TextView titleText;
		View bottomLine;
		View assistBottomLine;
		View bottomView;
	}

}
