/*
 * Binds repair service orders into list rows that show the order number, a description, a status
 * label and an action button. Rows are built once per recycled view through a holder stored in the
 * view's tag. The status number decides everything else: above 3 the label turns grey and the
 * button is hidden, while 1 to 3 keep a red label and a visible button. Taps on that button go to
 * the listener set through setListener, and the hosting screen uses it to act on the row's order.
 */
package com.vallaren.cloud.service.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.maintenance.bean.RePortRepairItemBean;

public class ReportRepairRecordAdapter extends BaseNiuAdapter<RePortRepairItemBean> {
    /**
     * Set by the host through setListener; button taps are ignored while it is null.
     */
    OnClickServiceOperationListener listener;

    public void setListener(OnClickServiceOperationListener listener) {
        this.listener = listener;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ReportRepairRecordAdapter.ViewHolder viewHolder;

        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.report_repair_record_item, null);
            viewHolder = new ReportRepairRecordAdapter.ViewHolder();
            viewHolder.serviceNoValue = convertView.findViewById(R.id.service_no_value);
            viewHolder.serviceState = convertView.findViewById(R.id.service_state);
            viewHolder.serviceDesValue = convertView.findViewById(R.id.service_des_value);
            viewHolder.serviceOperation = convertView.findViewById(R.id.service_operation);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReportRepairRecordAdapter.ViewHolder) convertView.getTag();
        }
        final RePortRepairItemBean item = getItem(position);

        final int serviceStatus = item.getStatus();

        viewHolder.serviceNoValue.setText(item.getNo());
        viewHolder.serviceDesValue.setText(item.getDesc());
        // Statuses 4 and 5 each get their own label, and any higher value shares C8_8_Title_04_20;
        // colors come from the application context in MyApplication.mContext, not from the row's
        // own context.
        if (serviceStatus > 3) {//状态大于3时文字置灰并隐藏操作按钮
            viewHolder.serviceState.setTextColor(MyApplication.mContext.getResources().getColor(R.color.color_929292));
            viewHolder.serviceOperation.setVisibility(View.GONE);
            if (serviceStatus == 4) {
                viewHolder.serviceState.setText(R.string.C3_18_Title_01_20);
            } else if (serviceStatus == 5) {
                viewHolder.serviceState.setText(R.string.C3_20_Title_01_20);
            } else {
                viewHolder.serviceState.setText(R.string.C8_8_Title_04_20);
            }
        } else {
            viewHolder.serviceState.setTextColor(MyApplication.mContext.getResources().getColor(R.color.color_e0192c));
            viewHolder.serviceOperation.setVisibility(View.VISIBLE);
            // The listener is created again on every bind, so it captures this row's item rather
            // than the one the recycled view showed before.
            viewHolder.serviceOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOperate(item);
                    }
                }
            });
            // Each of statuses 1, 2 and 3 sets both the button text and the label; for example,
            // status 2 shows C3_21_Title_03_12 on the button and C3_21_Title_01_10 as the label.
            if (serviceStatus == 1) {
                viewHolder.serviceOperation.setText(R.string.C3_17_Title_01_12);
                viewHolder.serviceState.setText(R.string.C3_16_Title_14_10);
            } else if (serviceStatus == 2) {
                viewHolder.serviceOperation.setText(R.string.C3_21_Title_03_12);
                viewHolder.serviceState.setText(R.string.C3_21_Title_01_10);
            } else if (serviceStatus == 3) {
                viewHolder.serviceOperation.setText(R.string.BT_24);
                viewHolder.serviceState.setText(R.string.C3_18_Title_02_20);
            }
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView serviceNoValue;
        TextView serviceState;
        TextView serviceDesValue;
        TextView serviceOperation;
    }


    /**
     * Receives the bound item of the row whose button was tapped; it is only called for statuses 1
     * to 3, when the button is visible.
     */
    public interface OnClickServiceOperationListener {
        void onOperate(RePortRepairItemBean item);
    }

}
