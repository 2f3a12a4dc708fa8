/*
 * Shows a list of transfer records, each row with a status icon and label plus the vehicle model
 * and serial number. Rows are inflated and their strings resolved through the application context
 * taken in the constructor, so the adapter keeps no reference to the context it was given.
 */
package com.vallaren.cloud.service.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;

public class TransferHistoryAdapter extends BaseNiuAdapter<TransferBean> {

    /**
     * Application context from the constructor, used for inflation and string lookups.
     */
    private Context appContext;

    public TransferHistoryAdapter(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a view is first inflated. Recycled views reuse the
        // holder stored in the tag.
        if (convertView == null) {
            convertView = View.inflate(appContext, R.layout.item_transfer_history, null);
            holder = new ViewHolder();
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_status);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
            holder.carTypeText = (TextView) convertView.findViewById(R.id.tv_car_type);
            holder.carSnText = (TextView) convertView.findViewById(R.id.tv_car_sn);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The bean is used without a null check, so every position must yield a non-null item.
        TransferBean bean = getItem(position);

        // Status 1 is waiting, 2 is success and 3 is cancelled. For status 2 the label depends on
        // whether this side is the receiver. Other values clear the icon and text, so a recycled row
        // does not keep the previous row's status.
        switch (bean.getStatus()) {
            case 1:
                holder.statusIcon.setImageResource(R.mipmap.transfer_wait);
                holder.statusText.setText(appContext.getString(R.string.C3_16_Title_13_10));
                break;
            case 2:
                holder.statusIcon.setImageResource(R.mipmap.transfer_success);
                if (bean.isReceiver()) {
                    holder.statusText.setText(appContext.getString(R.string.C9_9_Title_01_10));
                } else {
                    holder.statusText.setText(appContext.getString(R.string.C9_7_Title_01_10));
                }
                break;
            case 3:
                holder.statusIcon.setImageResource(R.mipmap.transfer_cancel);
                holder.statusText.setText(appContext.getString(R.string.C9_9_Title_02_10));
                break;
            default:
                holder.statusIcon.setImageDrawable(null);
                holder.statusText.setText("");
                break;
        }

        // Model and serial are set on every bind whatever the status, so recycled rows never keep
        // earlier values.
        holder.carTypeText.setText(bean.getModel());
        holder.carSnText.setText(bean.getSn());
        return convertView;
    }

    static class ViewHolder {

        ImageView statusIcon;
        TextView statusText;
        TextView carTypeText;
        TextView carSnText;
    }
}
