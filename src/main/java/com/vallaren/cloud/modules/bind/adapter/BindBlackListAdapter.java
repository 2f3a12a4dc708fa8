/*
 * Fills the list rows for blocked users. holderView inflates or reuses a row, caches its button
 * and label in a ViewHolder stored as the row's tag, and fills them from the item at that
 * position. Rows not marked removed get an enabled button whose click goes to the caller's
 * RemoveBlackListListener. Removed rows show a disabled button with different text.
 */
package com.vallaren.cloud.modules.bind.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.BindBlackUserBean;
import com.vallaren.cloud.utils.PhoneNoUtils;

public class BindBlackListAdapter extends BaseNiuAdapter<BindBlackUserBean> {

    private static class ViewHolder {
        Button actionButton;
        TextView nameText;
    }

    /**
     * May be null or set after rows are drawn, because it is read when the button is clicked, not
     * when the row is built.
     */
    private RemoveBlackListListener removeListener;

    public void setRemoveBlackListListener(RemoveBlackListListener listener) {
        removeListener = listener;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.car_bind_black_list_item, null);
            holder = new ViewHolder();
            holder.actionButton = convertView.findViewById(R.id.button);
            holder.nameText = convertView.findViewById(R.id.nameTxtView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set at inflation, so the lookups are not repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        final BindBlackUserBean item = getItem(position);
        // Shows the phone formatted with its country code when there is one, and otherwise the
        // email as is.
        holder.nameText.setText(TextUtils.isEmpty(item.getPhone()) ? item.getEmail() : PhoneNoUtils.formatPhone(item.getCountryCode(), item.getPhone()));
        if (!item.removed) {
            holder.actionButton.setEnabled(true);
            holder.actionButton.setText(R.string.E2_13_Title_01_10);
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != removeListener) {
                        removeListener.removeBlackList(item);
                    }
                }
            });
        } else {
            // A recycled row may keep the listener from an earlier item, but a disabled button
            // does not receive clicks.
            holder.actionButton.setEnabled(false);
            holder.actionButton.setText(R.string.E2_14_Title_01_10);
        }
        return convertView;
    }

    public interface RemoveBlackListListener {
        void removeBlackList(BindBlackUserBean item);
    }
}
