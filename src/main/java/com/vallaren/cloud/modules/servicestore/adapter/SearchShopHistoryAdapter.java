/*
 * Shows each stored search-history entry's text in one TextView per row. A new row is inflated
 * only when no convertView is given; otherwise the HoldView kept in its tag is reused, so
 * findViewById runs once per row view.
 */
package com.vallaren.cloud.modules.servicestore.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.greendao.bean.SearchSiteBean;

public class SearchShopHistoryAdapter extends BaseNiuAdapter<SearchSiteBean> {
    class HoldView {
        TextView tv;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        HoldView holdView = null;
        if (convertView == null) {
            holdView = new HoldView();
            convertView = View.inflate(parent.getContext(), R.layout.shop_search_history_adapter, null);
            holdView.tv = convertView.findViewById(R.id.tv_nite_adapter);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        holdView.tv.setText(getItem(position).getText());
        return convertView;
    }
}
