/*
 * Fills each row of a list of car binders with the binder's nickname and formatted phone number,
 * reusing recycled row views through a tag-held HoldView. When the nickname is missing or empty,
 * the name line is hidden and the phone number becomes the row's main text, larger and black, in a
 * container forced to 60dp tall. Otherwise both lines show, with the number small, grey and
 * indented.
 */
package com.vallaren.cloud.service.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.bind.bean.BinderOfCar;
import com.vallaren.utils.DensityUtil;
import com.vallaren.cloud.utils.PhoneNoUtils;

public class BindUserAdapter extends BaseNiuAdapter<BinderOfCar> {

	@Override
	public View holderView(int position, View convertView, ViewGroup parent) {
		HoldView holdView;
		if(convertView == null){
			convertView = View.inflate(parent.getContext(), R.layout.service_transfer_user_bind_adapter, null);
			holdView = new HoldView();
			holdView.nameText = (TextView) convertView.findViewById(R.id.tv_bind_adapter_name);
			holdView.mobileText = (TextView) convertView.findViewById(R.id.tv_bind_adapter_mobile);
			holdView.container = (RelativeLayout)convertView.findViewById(R.id.rl_father_bind_adapter);
			// Captured once at inflation, so the nickname branch can restore the layout params the
			// XML gave the container after the other branch has replaced them.
			holdView.containerParams = holdView.container.getLayoutParams();
			convertView.setTag(holdView);
		}else{
			holdView = (HoldView) convertView.getTag();
		}

		final BinderOfCar user = getItem(position);
		String nickname = user.getNickname();

		// Rows are recycled, so each branch sets every property the other branch changes; the
		// nickname branch restores the container's inflated layout params, so a recycled row
		// does not keep the 60dp height.
		if(nickname != null && !nickname.equals("")){
			holdView.container.setLayoutParams(holdView.containerParams);
			holdView.nameText.setVisibility(View.VISIBLE);
			holdView.nameText.setText(nickname);
			holdView.mobileText.setTextColor(parent.getContext().getResources().getColor(R.color.gray_d));
			holdView.mobileText.setTextSize(12);

			// Builds fresh params for the number on every bind, 15dp from the left and 10 px below
			// the name.
			int leftMargin = DensityUtil.dp2px(parent.getContext(), 15);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = 10;
			params.leftMargin = leftMargin;
			holdView.mobileText.setLayoutParams(params);
		}else{
			holdView.nameText.setVisibility(View.GONE);

			int h = DensityUtil.dp2px(parent.getContext(), 60);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
			holdView.container.setLayoutParams(params);
			holdView.mobileText.setTextColor(parent.getContext().getResources().getColor(R.color.black));
			holdView.mobileText.setTextSize(15);
		}

		// Runs after both branches, so the formatted number is set on every bind whatever the
		// nickname state.
		holdView.mobileText.setText(PhoneNoUtils.formatPhoneNo(user.getTel()));

		return convertView;
	}

	private static class HoldView {
		TextView nameText;
		TextView mobileText;
		RelativeLayout container;
		ViewGroup.LayoutParams containerParams;
	}
}
