/*
 * A single-choice list of text options, each row showing its text and a radio button. checkIndex
 * holds the selected row and getView checks only that row. The adapter never changes checkIndex
 * itself: a caller sets it and then refreshes the list. setItems and setContext must be called
 * before the list is shown, because getCount and getView use both without checks.
 */
package com.vallaren.cloud.myinfo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vallaren.cloud.R;

import java.util.List;

public class SumbitTypeAdapter extends BaseAdapter {
    private Context context;
    List<String> items;
    /**
     * -1 matches no position, so no radio button is checked until a caller picks a row.
     */
    int checkIndex = -1;
    /**
     * The holder is shared across rows and is replaced on every getView call, so it only points at
     * the row being bound at that moment.
     */
    HoldView holder = null;
    private static final String TAG = "VechileTypeAdapter";

    public void setContext(Context context) {
        this.context = context;
    }
    /**
     * The list is kept as given. getCount reads it with no null check, so this must be called
     * before the adapter is attached.
     */
    public void setItems(List<String> list) {
        items = list;
    }

    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
    }

    public int getCheckIndex2() {
        return checkIndex;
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
        if (convertView == null) {
            holder = new HoldView();
            convertView = View.inflate(context, R.layout.service_line_report_item_copy, null);
            holder.text = (TextView) convertView.findViewById(R.id.tv_vechileType);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_report_item);
            convertView.setTag(holder);
        } else {
            holder = (HoldView) convertView.getTag();
        }
        // The checked state is set on every bind, because a recycled row still holds the check
        // from the position it showed before.
        if (checkIndex == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
        holder.text.setText(items.get(position));
        // The radio button's id is replaced by the row position. The button is found by its layout
        // id only when a row is first inflated, so later binds are not affected.
        holder.radioButton.setId(position);
        com.vallaren.cloud.utils.Log.d(TAG, "getCheckIndex()===" + getCheckIndex2());
        return convertView;
    }

    class HoldView {
        public TextView text;
        public RadioButton radioButton;
    }
}
