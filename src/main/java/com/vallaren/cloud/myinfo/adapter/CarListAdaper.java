/*
 * Builds garage list rows for CarManageBean items. An item marked _invalidate gets a blank row
 * with an 85dp minimum height. Any other item gets an inflated row that shows its type, its name
 * (or serial number when the name is empty) and an image loaded from its URL. getItemViewType
 * keeps the two kinds of row apart so a reused row is never filled with the other kind's data.
 */
package com.vallaren.cloud.myinfo.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.utils.DensityUtil;

public class CarListAdaper extends BaseNiuAdapter<CarManageBean> {

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        CarManageBean item = getItem(position);
        // A placeholder item has no data to show, so its blank view is built once and reused as it
        // is.
        if (item._invalidate) {
            if (convertView == null) {
                convertView = new View(parent.getContext());
                // Converts 85dp to pixels for the device's density, so at density 3.0 the row is
                // at least 255 px tall.
                int minHeight = DensityUtil.dp2px(parent.getContext(), 85.0F);
                convertView.setMinimumHeight(minHeight);
            }
        } else {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_app_carlist, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.typeView.setText(item.getType());
            // Falls back to the serial number when the name is null or "", so the row is never
            // left without a label.
            String name = TextUtils.isEmpty(item.getName()) ? item.getSn() : item.getName();
            holder.nameView.setText(name);
            String url = item.getGarageDeviceImg();
            // Clears the old drawable when there is no URL, so a reused row does not keep showing
            // the previous car's picture.
            if (TextUtils.isEmpty(url)){
                holder.imageView.setImageDrawable(null);
            }else {
                ImageLoader.getInstance().displayImage(holder.imageView, url);
            }
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        CarManageBean item = getItem(position);
        // -1 is AdapterView's ignore type, so placeholder and null items are never recycled into
        // real rows, and real rows get only real-row views back.
        if (item == null || item._invalidate) {
            return -1;
        }
        return 0;
    }

    static class ViewHolder {
        TextView nameView;
        TextView typeView;
        ImageView imageView;

        ViewHolder(View view) {
            nameView = view.findViewById(R.id.car_name);
            typeView = view.findViewById(R.id.car_type);
            imageView=view.findViewById(R.id.car_list_img);
        }
    }
}
