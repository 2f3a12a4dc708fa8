/*
 * Fills the rows for incoming bind requests. Each row shows who asked, a status text and an action
 * button whose state depends on the request's status string. Only status "0" enables the button
 * and sends its click to the HandleRequestListener. Statuses "1" to "4" disable it with their own
 * labels, and rows are recycled through a ViewHolder kept as the tag.
 */
package com.vallaren.cloud.modules.bind.adapter;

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

    private static class ViewHolder {
        Button actionButton;
        TextView nameText;
        TextView descText;
    }

    private HandleRequestListener handleListener;

    public void setHandleRequestListener(HandleRequestListener listener) {
        handleListener = listener;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.car_bind_request_list_item, null);
            holder = new ViewHolder();
            holder.actionButton = convertView.findViewById(R.id.button);
            holder.nameText = convertView.findViewById(R.id.nameTxtView);
            holder.descText = convertView.findViewById(R.id.descTxtView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BindRequestBean item = getItem(position);
        // The default status text is replaced by the latest request description when that is
        // non-empty, and by another fixed string for status "4".
        String statusDesc = convertView.getResources().getString(R.string.E2_9_Title_04_40);
        BindRequestBean.RequestDesc requestDesc = item.getLastRequestDesc();
        // A null last description keeps the default.
        if (requestDesc != null && !TextUtils.isEmpty(requestDesc.getDesc())) {
            statusDesc = requestDesc.getDesc();
        }
        {
            // The phone is formatted with the country code, and with an empty phone the email is
            // used as is.
            String nameString;
            // 手机不为空时，优先显示手机号
            nameString = TextUtils.isEmpty(item.getPhone()) ? item.getEmail() :
                    PhoneNoUtils.formatPhone(item.getCountryCode(), item.getPhone());
            // A non-empty nickname is appended in parentheses, so nickname "N" turns the contact
            // text into the contact followed by "(N)".
            if (!(TextUtils.isEmpty(item.getNickname()))) {
                nameString += "(" + item.getNickname() + ")";
            }
            holder.nameText.setText(nameString);
        }
        // equals is called on the literal, so a null status goes to the disabled branch without an
        // exception.
        if ("0".equals(item.getStatus())) {
            holder.actionButton.setEnabled(true);
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the listener can be set after the list is shown, and
                    // with none set a click does nothing.
                    if (null != handleListener) {
                        handleListener.handleRequest(item);
                    }
                }
            });
            holder.actionButton.setText(R.string.BT_09);
        } else {
            holder.actionButton.setEnabled(false);
            if ("1".equals(item.getStatus())) {
                holder.actionButton.setText(R.string.E2_9_Title_02_20);
            } else if ("2".equals(item.getStatus()) || "3".equals(item.getStatus())) {
                holder.actionButton.setText(R.string.E2_9_Title_01_20);
            } else if ("4".equals(item.getStatus())) {
                holder.actionButton.setText(R.string.E2_9_Title_03_20);
                // Status "4" is the only case that overrides the description text, even when the
                // request carries its own.
                statusDesc = convertView.getResources().getString(R.string.E2_9_Title_05_40);
            }
        }
        holder.descText.setText(statusDesc);
        return convertView;
    }

    public interface HandleRequestListener {
        void handleRequest(BindRequestBean item);
    }
}
