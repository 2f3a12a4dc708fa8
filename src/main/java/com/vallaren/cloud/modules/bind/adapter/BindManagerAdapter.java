/*
 * Fills the rows listing the people bound to a car. Each row shows a nickname and a contact, where
 * the contact is the phone when present and the email otherwise. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.vallaren.cloud.modules.bind.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.bind.bean.BinderOfCar;

public class BindManagerAdapter extends BaseNiuAdapter<BinderOfCar> {
    private static class ViewHolder {
        TextView phoneText;
        TextView nameText;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.car_bind_manager__item, null);
            holder = new ViewHolder();
            holder.phoneText = convertView.findViewById(R.id.phone);
            holder.nameText = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BinderOfCar item = getItem(position);
        String nickName = item.getNickname();
        String mobileOrEmail = TextUtils.isEmpty(item.getTel()) ? item.getEmail() : item.getTel();

        // 如果没有设置备注名，用户昵称则是手机号
        if (TextUtils.isEmpty(nickName)) {
            holder.nameText.setVisibility(View.GONE);
            holder.phoneText.setText(mobileOrEmail);
        } else {
            holder.nameText.setText(mobileOrEmail);
            // Reset to VISIBLE because a recycled row may have had this view hidden by the branch
            // above.
            holder.nameText.setVisibility(View.VISIBLE);
            holder.phoneText.setText(nickName);
        }
        return convertView;
    }

}
