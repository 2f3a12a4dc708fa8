/*
 * Lists incoming bind requests with a name line, the latest description and an action button whose
 * state comes from the status string. Only status 0 enables the button and routes taps to the
 * HandleRequestListener; statuses 1 to 4 disable it and show a status label, and status 4 also
 * replaces the description. The listener field is read at click time, so it may be set after rows
 * are bound.
 */
package com.vallaren.cloud.myinfo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.BindRequestBean;
import com.vallaren.cloud.utils.PhoneNoUtils;

public class BindRequestListAdapter extends BaseNiuAdapter<BindRequestBean> {

    private HandleRequestListener handleListener;

    public interface HandleRequestListener {
        void handleRequest(BindRequestBean bean);
    }

    public void setHandleRequestListener(HandleRequestListener listener) {
        handleListener = listener;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.car_bind_request_list_item, null);
            holder = new ViewHolder();
            holder.actionButton = (Button) convertView.findViewById(R.id.button);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameTxtView);
            holder.descText = (TextView) convertView.findViewById(R.id.descTxtView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BindRequestBean bean = getItem(position);
        BindRequestBean.RequestDesc requestDesc = bean.getLastRequestDesc();
        // The last request description is used when it exists and is non-empty; otherwise the
        // fallback string from resources is shown.
        String descString = null;
        if(requestDesc != null && !TextUtils.isEmpty(requestDesc.getDesc())){
            descString = requestDesc.getDesc();
        } else {
            descString = convertView.getResources().getString(R.string.E2_9_Title_04_40);
        }

        String nameText = PhoneNoUtils.formatPhoneNo(bean.getCountryCode(), bean.getPhone());
        // A nickname is appended in parentheses after the formatted number, giving the number
        // followed by (nickname).
        if(!TextUtils.isEmpty(bean.getNickname())){
            nameText += "(" + bean.getNickname() + ")";
        }
        holder.nameText.setText(nameText);

        if ("0".equals(bean.getStatus())) {
            holder.actionButton.setEnabled(true);
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handleListener != null) {
                        handleListener.handleRequest(bean);
                    }
                }
            });
            holder.actionButton.setText(R.string.BT_09);
        } else {
            holder.actionButton.setEnabled(false);
            // Status 1, statuses 2 and 3 together, and status 4 each get their own label. Status 4
            // also overrides the descString chosen above, because the description text is applied
            // only after this block.
            if ("1".equals(bean.getStatus())) {
                holder.actionButton.setText(R.string.E2_9_Title_02_20);
            } else if("2".equals(bean.getStatus())  || "3".equals(bean.getStatus())){
                holder.actionButton.setText(R.string.E2_9_Title_01_20);
            } else if("4".equals(bean.getStatus())){
                holder.actionButton.setText(R.string.E2_9_Title_03_20);
                descString = convertView.getResources().getString(R.string.E2_9_Title_05_40);
            }
        }

        holder.descText.setText(descString);
        return convertView;
    }

    private static class ViewHolder {
        Button actionButton;
        TextView nameText;
        TextView descText;
    }
}
