/*
 * Fills the rows listing the descriptions on a bind request. Each row shows the description, or a
 * fixed string resource when it is empty, and a date reformatted for the app language. The date
 * string is tried in turn as UTC text containing "Z", then as a positive number taken as a
 * timestamp, then through DateUtils.parseDate. If all three fail, the raw string is kept.
 */
package com.vallaren.cloud.modules.bind.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.BindRequestBean;
import com.vallaren.cloud.constant.LanguageConfig;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.StringUtils;

import java.util.Date;

public class BindRequestDescListAdapter extends BaseNiuAdapter<BindRequestBean.RequestDesc> {
    private static class ViewHolder {
        TextView descText;
        TextView dateText;
        View dividerView;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.car_bind_request_desc_list_item, null);
            holder = new ViewHolder();
            holder.descText = convertView.findViewById(R.id.descTxtView);
            holder.dateText = convertView.findViewById(R.id.dateTxtView);
            holder.dividerView = convertView.findViewById(R.id.bottom_linexxxxx);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == getCount() - 1) {
            // 最后一行隐藏底部分割线
            holder.dividerView.setVisibility(View.GONE);
        } else {
            // Needed for recycled rows, since a view that was once the last row would otherwise
            // keep its divider hidden.
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        BindRequestBean.RequestDesc requestDesc = getItem(position);
        if (TextUtils.isEmpty(requestDesc.getDesc())) {
            holder.descText.setText(R.string.E2_9_Title_04_40);
        } else {
            holder.descText.setText(requestDesc.getDesc());
        }
        String descDate = requestDesc.getDate();
        if (TextUtils.isEmpty(descDate)) {
            // Cleared so a recycled row does not keep an earlier item's date.
            holder.dateText.setText("");
        } else {
            String dateFormat;
            // Chinese app languages get year-first dates and all others day-first, both followed
            // by a comma and the time.
            if (LanguageConfig.getAppLang().startsWith("zh")) {
                dateFormat = "yyyy-MM-dd, HH:mm";
            } else {
                dateFormat = "dd/MM/yyyy, HH:mm";
            }

            if (descDate.contains("Z")) {
                descDate = DateUtils.formatUtcDate(descDate, dateFormat);
            }
            else {
                // Only a positive result is taken as a timestamp, so any result of zero or less
                // falls through to text parsing.
                long timeStamp = StringUtils.parseLongSafely(descDate);
                if (timeStamp > 0) {
                    descDate = DateUtils.formatDate(timeStamp, dateFormat);
                } else {
                    Date date = DateUtils.parseDate(descDate);
                    // Text that cannot be parsed is shown unchanged rather than blank.
                    descDate = (date != null ? DateUtils.formatDate(date, dateFormat) : descDate);
                }
            }
            holder.dateText.setText(descDate);
        }
        return convertView;
    }
}
