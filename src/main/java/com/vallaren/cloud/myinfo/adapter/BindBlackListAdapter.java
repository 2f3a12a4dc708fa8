/*
 * Lists blocked users as rows showing a formatted phone number and a remove button. The button is
 * enabled and routed to the registered RemoveBlackListListener only while the item's removed flag
 * is false; once it is true the button is disabled with a different label. The listener field is
 * read when the button is clicked, so it can be set or replaced after rows are bound.
 */
package com.vallaren.cloud.myinfo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.BindBlackUserBean;
import com.vallaren.cloud.utils.PhoneNoUtils;

public class BindBlackListAdapter extends BaseNiuAdapter<BindBlackUserBean> {
    private RemoveBlackListListener removeListener;

    /**
     * Receives the item whose remove button was tapped; the adapter itself does not change the
     * item or its removed flag.
     */
    public interface RemoveBlackListListener {
        void removeBlackList(BindBlackUserBean bean);
    }

    public void setRemoveBlackListListener(final RemoveBlackListListener listener) {
        removeListener = listener;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.car_bind_black_list_item, null);
            holder = new ViewHolder();
            holder.removeButton = (Button) convertView.findViewById(R.id.button);
            holder.nameText = (TextView) convertView.findViewById(R.id.nameTxtView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click handler created below reports the item bound in this pass, not the
        // one bound at a later reuse of the row.
        final BindBlackUserBean bean = getItem(position);
        holder.nameText.setText(PhoneNoUtils.formatPhoneNo(bean.getCountryCode(), bean.getPhone()));

        if (!bean.removed) {
            holder.removeButton.setEnabled(true);
            holder.removeButton.setText(R.string.E2_13_Title_01_10);
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (removeListener != null) {
                        removeListener.removeBlackList(bean);
                    }
                }
            });
        } else {
            holder.removeButton.setEnabled(false);
            holder.removeButton.setText(R.string.E2_14_Title_01_10);
        }

        return convertView;
    }

    private static class ViewHolder {
        Button removeButton;
        TextView nameText;
    }

}
