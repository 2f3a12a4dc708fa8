/*
 * Lists vehicles as single-choice rows. checkIndex holds the selected position, and each bind
 * checks the radio button only on the row whose position equals it. A row shows the vehicle's
 * name, or its serial number when the name is empty, and its type with the special edition
 * appended when present.
 */
package com.vallaren.cloud.service.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.utils.Log;

public class VechileTypeAdapter extends BaseNiuAdapter<CarManageBean> {

    private static final String TAG = "VechileTypeAdapter";
    /**
     * -1 matches no position, so no row is checked until setCheckIndex is called.
     */
    int checkIndex = -1;

    /**
     * Reassigned on every bind to the holder of the row being bound.
     */
    HoldView holder = null;

    public void setCheckIndex(int index) {
        checkIndex = index;
    }

    public int getCheckIndex() {
        return checkIndex;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new HoldView();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_line_report_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_vechileSn);

            holder.typeText = (TextView) convertView.findViewById(R.id.tv_vechileType);

            holder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_report_item);

            convertView.setTag(holder);
        } else {
            holder = (HoldView) convertView.getTag();
        }

        CarManageBean bean = getItem(position);

        if (bean != null) {

            String type = bean.getType();
            String specialEdition = bean.getSpecialEdition();
            // Type "X1" with edition "Pro" shows "X1 Pro". An empty or null edition shows "X1"
            // alone.
            if (TextUtils.isEmpty(specialEdition)) {
                holder.typeText.setText(type);
            } else {
                holder.typeText.setText(type + " " + specialEdition);
            }

            String name = bean.getSn();
            String SnName = bean.getName();

            // The name is preferred over the serial number whenever it is non-empty.
            if (SnName != null && SnName.length() > 0) {
                holder.nameText.setText(SnName);
            } else {
                holder.nameText.setText(name);
            }

            holder.radioButton.setId(position);


            Log.v(TAG, "getCheckIndex()===" + getCheckIndex());
            // Both states are set explicitly, so a recycled row that was checked becomes unchecked
            // unless it is now the selected position.
            if (position == checkIndex) {

                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        }


        return convertView;
    }

    class HoldView {

        public TextView typeText;
        public TextView nameText;
        public RadioButton radioButton;
    }
}
