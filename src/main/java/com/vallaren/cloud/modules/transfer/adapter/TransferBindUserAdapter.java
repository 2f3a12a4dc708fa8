/*
 * Builds each list row for a BinderOfCar, showing the nickname and a formatted phone number. Rows
 * are recycled, so the holder keeps the views and their original layout params, and every call
 * resets visibility, row height, phone params, color and size for the current item. A missing
 * nickname gives a single-line row fixed at 60dp with a larger black phone number. Otherwise the
 * name shows above a smaller gray phone number.
 */
package com.vallaren.cloud.modules.transfer.adapter;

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

public class TransferBindUserAdapter extends BaseNiuAdapter<BinderOfCar> {

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        TransferBindUserAdapter.HoldView holdView;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.service_transfer_user_bind_adapter, null);
            holdView = new TransferBindUserAdapter.HoldView();
            holdView.nameText = convertView.findViewById(R.id.tv_bind_adapter_name);
            holdView.mobileText = convertView.findViewById(R.id.tv_bind_adapter_mobile);
            holdView.rootLayout = convertView.findViewById(R.id.rl_father_bind_adapter);
            // Captured once, right after inflation and before either branch edits them, so these
            // are the layout-file params that later rows restore.
            holdView.rootParams = holdView.rootLayout.getLayoutParams();
            holdView.mobileParams = holdView.mobileText.getLayoutParams();
            convertView.setTag(holdView);
        } else {
            holdView = (TransferBindUserAdapter.HoldView) convertView.getTag();
        }
        BinderOfCar user = getItem(position);
        String name = user.getNickname();
        // Only null or the exact empty string hides the name; a nickname of only spaces still
        // takes the two-line branch.
        if (name == null || name.equals("")) {
            holdView.nameText.setVisibility(View.GONE);
            int a = DensityUtil.dp2px(parent.getContext(),60);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,a);
            // The nickname branch restores the inflated params, so a recycled row does not keep
            // 60dp.
            holdView.rootLayout.setLayoutParams(layoutParams);
            holdView.mobileText.setLayoutParams(holdView.mobileParams);
            holdView.mobileText.setTextColor(parent.getContext().getResources().getColor(R.color.black));
            // TextView.setTextSize(float) takes scaled pixels, so 15 here and 12 below follow the
            // user's font scale.
            holdView.mobileText.setTextSize(15);
        } else {
            holdView.nameText.setVisibility(View.VISIBLE);
            holdView.rootLayout.setLayoutParams(holdView.rootParams);
            holdView.nameText.setText(name);
            holdView.mobileText.setTextColor(parent.getContext().getResources().getColor(R.color.gray_d));
            holdView.mobileText.setTextSize(12);
            int b = DensityUtil.dp2px(parent.getContext(),15);
            // Here the phone text's params are replaced with a 10px top margin and 15dp left
            // margin; the no-nickname branch restores the inflated params.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 10;
            layoutParams.leftMargin = b;
            holdView.mobileText.setLayoutParams(layoutParams);
        }
        // Set after the branch because both layouts show the phone; PhoneNoUtils does the
        // formatting.
        holdView.mobileText.setText(PhoneNoUtils.formatPhoneNo(user.getTel()));
        return convertView;
    }

    /**
     * Per-row cache stored as the convertView tag; one instance lives as long as its recycled row.
     */
    private static class HoldView {
        TextView nameText, mobileText;
        RelativeLayout rootLayout;
        ViewGroup.LayoutParams rootParams, mobileParams;
    }
}
