/*
 * Renders one row per service record with its number, description and a coloured state label, plus
 * an action button that only open records show. A status above 3 counts as finished: the label
 * turns grey and the button is hidden. Statuses 1 to 3 get a red label, a visible button and a
 * click handler that passes the row's bean to the registered listener. Each row's view holder is
 * kept in the view's tag, so recycled rows skip the id lookups.
 */
package com.vallaren.cloud.myinfo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.maintenance.bean.RePortRepairItemBean;

public class ReportRepairRecordAdapter extends BaseNiuAdapter<RePortRepairItemBean> {

	/**
	 * The listener may stay unset. In that case a tap on the action button does nothing, because
	 * the click handler checks for null first.
	 */
	public void setOperationListener(
			OnClickServiceOperationListener operationListener) {
		this.operationListener = operationListener;
	}
	
	OnClickServiceOperationListener operationListener;
	public interface OnClickServiceOperationListener{

		void onOperationClick(RePortRepairItemBean itemBean);
	}
	
	@Override
	public View holderView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view to reuse. Its holder is stored
		// with setTag so that later binds can read it back in the else branch.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(),
					R.layout.report_repair_record_item, null);
			holder = new ViewHolder();
			holder.serviceNo = (TextView) convertView
					.findViewById(R.id.service_no_value);
			holder.serviceState = (TextView) convertView
					.findViewById(R.id.service_state);
			holder.serviceDesc = (TextView) convertView
					.findViewById(R.id.service_des_value);
			holder.serviceOperation = (TextView) convertView
					.findViewById(R.id.service_operation);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The bean is final so the click handler created below keeps this row's bean, not
		// whichever bean the recycled view shows later.
		final RePortRepairItemBean bean = getItem(position);
		int status = bean.getStatus();
		holder.serviceNo.setText(bean.getNo());
		holder.serviceDesc.setText(bean.getDesc());
		// Every status above 3 is treated as finished. For example, 4 and 5 each get their own
		// label, and 6 or any higher value falls through to the third label.
		boolean isServiceDone = status > 3;
		if(isServiceDone){
			holder.serviceState.setTextColor(MyApplication.mContext.getResources().getColor(R.color.color_929292));
			holder.serviceOperation.setVisibility(View.GONE);
			if (status == 4) {
		        holder.serviceState.setText(R.string.C3_18_Title_01_20);
		     } else if (status == 5) {
		        holder.serviceState.setText(R.string.C3_20_Title_01_20);
		     } else {
		        holder.serviceState.setText(R.string.C8_8_Title_04_20);
		     }
		}else{
			holder.serviceState.setTextColor(MyApplication.mContext.getResources().getColor(R.color.color_e0192c));
			holder.serviceOperation.setVisibility(View.VISIBLE);
			// The listener is set again on every bind because a recycled view still holds the
			// handler from the bean it showed before.
			holder.serviceOperation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(operationListener != null){
						operationListener.onOperationClick(bean);
					}
				}
			});
			 if (status == 1) {
			        holder.serviceOperation.setText(R.string.C3_17_Title_01_12);
			        holder.serviceState.setText(R.string.C3_16_Title_14_10);
			     } else if (status == 2) {
			        holder.serviceOperation.setText(R.string.C3_21_Title_03_12);
			        holder.serviceState.setText(R.string.C3_21_Title_01_10);
			     } else if (status == 3) {
			        holder.serviceOperation.setText(R.string.BT_24);
			        holder.serviceState.setText(R.string.C3_18_Title_02_20);
			     }
		}
		return convertView;
	}

	private static class ViewHolder {
		TextView serviceNo;
		TextView serviceState;
		TextView serviceDesc;
		TextView serviceOperation;
	}
}
