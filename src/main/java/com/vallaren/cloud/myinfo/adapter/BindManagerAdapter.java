/*
 * Shows the binders of a vehicle, one row per BinderOfCar with two text views. When the nickname
 * is empty, the name view is hidden and the formatted number goes in the phone view; otherwise the
 * nickname goes in the phone view and the number in the visible name view.
 */
package com.vallaren.cloud.myinfo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.bind.bean.BinderOfCar;
import com.vallaren.cloud.utils.PhoneNoUtils;

public class BindManagerAdapter extends BaseNiuAdapter<BinderOfCar> {

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.car_bind_manager__item, null);
            holder = new ViewHolder();
            holder.phoneText = (TextView) convertView.findViewById(R.id.phone);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BinderOfCar bean = getItem(position);
        String nickName = bean.getNickname();
        String phoneNo = bean.getTel();
        // Visibility is set in both branches because a reused row may have been hidden or shown
        // for its previous item.
        if (TextUtils.isEmpty(nickName)) {
            holder.nameText.setVisibility(View.GONE);
            // An empty country code is passed, so only the tel value feeds the formatter.
            holder.phoneText.setText(PhoneNoUtils.formatPhoneNo("", phoneNo));
        } else {
            holder.nameText.setText(PhoneNoUtils.formatPhoneNo("", phoneNo));
            holder.nameText.setVisibility(View.VISIBLE);
            holder.phoneText.setText(nickName);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView phoneText;
        TextView nameText;
    }

}
