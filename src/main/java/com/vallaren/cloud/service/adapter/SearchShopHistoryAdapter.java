/*
 * Shows saved shop-search history entries as single text rows, inflated with the application
 * context and reusing a tag-cached HoldView on recycled rows.
 */
package com.vallaren.cloud.service.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.greendao.bean.SearchSiteBean;

/**
 * 附近门店搜索历史纪录
 */
public class SearchShopHistoryAdapter extends BaseNiuAdapter<SearchSiteBean> {

	@Override
	public View holderView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		if(convertView == null){
			holdView = new HoldView();
			convertView = View.inflate(MyApplication.mContext, R.layout.shop_search_history_adapter, null);
			holdView.labelText = (TextView) convertView.findViewById(R.id.tv_nite_adapter);
			convertView.setTag(holdView);
		}else{
			holdView = (HoldView) convertView.getTag();
		}

		// Reads getText from the SearchSiteBean, whereas the knowledge history adapter reads
		// getContent.
		holdView.labelText.setText(getItem(position).getText());

		return convertView;
	}

	class HoldView {
		TextView labelText;
	}

}
