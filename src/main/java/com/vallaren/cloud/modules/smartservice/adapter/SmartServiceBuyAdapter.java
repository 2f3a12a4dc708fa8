package com.vallaren.cloud.modules.smartservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.SmartServiceSKUBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The smart-service packages (SKUs) on the buy screen, one row each: name and current price, the
 * selected package checked. New data clears the selection; the screen selects the first row.
 */
public class SmartServiceBuyAdapter extends BaseAdapter {

    private final List<SmartServiceSKUBean.SmartServiceSKUItem> items = new ArrayList<>();
    private int selectedPosition = -1;

    public void setData(List<SmartServiceSKUBean.SmartServiceSKUItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** The selected package, or null when none is. */
    public SmartServiceSKUBean.SmartServiceSKUItem getCurrentSku() {
        return selectedPosition >= 0 && selectedPosition < items.size() ? items.get(selectedPosition) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        SmartServiceSKUBean.SmartServiceSKUItem item = items.get(position);
        // a two-state mark: the platform's animated radio mark kept the first package's mark filled
        row.setCheckMarkDrawable(R.drawable.smart_service_sku_mark);
        row.setText(item.getSkuName() + "  " + item.getCurrentPrice());
        row.setChecked(position == selectedPosition);
        return row;
    }
}
