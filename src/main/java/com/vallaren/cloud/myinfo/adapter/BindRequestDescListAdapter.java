/*
 * Renders the description history of a bind request: each row shows a description, or a fixed
 * string when it is empty, and a date rewritten to the pattern yyyy-MM-dd, HH:mm. The divider
 * under a row is hidden only for the last position, so the list ends without a trailing line.
 */
package com.vallaren.cloud.myinfo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.BindRequestBean;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.StringUtils;

import java.util.Date;

public class BindRequestDescListAdapter extends BaseNiuAdapter<BindRequestBean.RequestDesc> {


    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.car_bind_request_desc_list_item, null);
            holder = new ViewHolder();
            holder.descText = (TextView) convertView.findViewById(R.id.descTxtView);
            holder.dateText = (TextView) convertView.findViewById(R.id.dateTxtView);
            holder.bottomLine = convertView.findViewById(R.id.bottom_linexxxxx);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getCount() - 1 is the final row: with three items, position 2 hides the line while 0 and
        // 1 show it. Both branches run because the row may be reused.
        if(position == this.getCount() - 1){
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        BindRequestBean.RequestDesc bean = getItem(position);
        String description = bean.getDesc();
        if (TextUtils.isEmpty(description)) {
            holder.descText.setText(R.string.E2_9_Title_04_40);
        } else {
            holder.descText.setText(bean.getDesc());
        }

        String dateString = bean.getDate();
        // An empty or null date clears the text so a reused row does not keep the previous date.
        if(TextUtils.isEmpty(dateString)){
            holder.dateText.setText("");
        } else {
            // A string containing Z is treated as a UTC time; otherwise a positive parsed long is
            // taken as a timestamp, and anything else is tried as a date string. If that parse
            // returns null, the raw text is shown unchanged.
            if (dateString.contains("Z")){
                dateString = DateUtils.formatUtcDate(dateString, "yyyy-MM-dd, HH:mm");
            } else {
                long timestamp = StringUtils.parseLongSafely(dateString);
                if(timestamp > 0) {
                    dateString = DateUtils.formatDate(timestamp, "yyyy-MM-dd, HH:mm");
                } else {
                    Date date = DateUtils.parseDate(dateString);
                    if(date != null) {
                        dateString = DateUtils.formatDate(date, "yyyy-MM-dd, HH:mm");
                    }
                }
            }

            holder.dateText.setText(dateString);
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView descText;
        TextView dateText;
        View bottomLine;
    }
}
