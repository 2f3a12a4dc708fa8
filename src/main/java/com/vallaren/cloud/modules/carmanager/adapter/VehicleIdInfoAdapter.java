/*
 * Renders a flat list of vehicle identification entries as two kinds of rows: section titles and
 * detail rows. getItemViewType turns each entry's getType() into a row type, and createView uses
 * that type to pick which holder to look up or inflate and which fields to bind. A detail row
 * fills four label/value pairs according to the entry's idType. Whether its divider shows depends
 * on the title of the entry just before it.
 */
package com.vallaren.cloud.modules.carmanager.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.modules.carmanager.bean.VehicleIDInfoBean;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.PhoneNoUtils;

/**
 * 车架编号信息适配器
 * */
public class VehicleIdInfoAdapter extends ListDataAdapter<VehicleIDInfoBean.VehicleIdInfoChild> {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ID_INFO = 1;

    /**
     * Title of the most recently bound row.
     */
    private String lastTitle = "";

    public VehicleIdInfoAdapter() {
    }

    @Override
    public int getItemViewType(int position) {
        // Only 0 and 1 map to row types. Any other value gives -1, and createView then neither
        // inflates nor binds anything and returns whatever convertView it was given.
        int type = items.get(position).getType();
        if (type == 0) {
            return TYPE_TITLE;
        } else if (TYPE_ID_INFO == type) {
            return TYPE_ID_INFO;
        } else {
            return -1;
        }
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // Computed once so that holder lookup, inflation and binding all follow the same branch
        // for this position.
        final int type = getItemViewType(position);
        TitleViewHolder holderFirst = null;
        IdInfoViewHolder holderSencond = null;
        // Holders are attached with keyed tags, and a title view and a detail view use different
        // keys, so the key must match the row type being built.
        if (convertView != null && convertView.getTag() != null) {
            if (type == TYPE_TITLE) {
                holderFirst = (TitleViewHolder) convertView.getTag(R.id.tag_first);
            } else if (type == TYPE_ID_INFO) {
                holderSencond = (IdInfoViewHolder) convertView.getTag(R.id.tag_second);
            }
        } else {
            if (type == TYPE_TITLE) {
                holderFirst = new TitleViewHolder();
                // Inflated without a parent, so the row's layout parameters come from the list
                // when it attaches the row, not from the parent passed in.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_report_title, null);
                holderFirst.titleText = (TextView) convertView.findViewById(R.id.txt_smardexd_item_head);
                holderFirst.titleLine = convertView.findViewById(R.id.view_smartexd_line);
                // The title's separator line is hidden but keeps its space, so every title row has
                // the same height.
                holderFirst.titleLine.setVisibility(View.INVISIBLE);
                convertView.setTag(R.id.tag_first, holderFirst);
            } else if (type == TYPE_ID_INFO) {
                holderSencond = new IdInfoViewHolder();
                // The fourth label/value pair sits inside its own container, line4Layout, so the
                // whole pair can be hidden in one step.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_idinfo, null);
                holderSencond.item1 = (TextView) convertView.findViewById(R.id.txt_idinfo_item1);
                holderSencond.item2 = (TextView) convertView.findViewById(R.id.txt_idinfo_item2);
                holderSencond.item3 = (TextView) convertView.findViewById(R.id.txt_idinfo_item3);
                holderSencond.line1 = (TextView) convertView.findViewById(R.id.txt_idinfo_line1);
                holderSencond.line2 = (TextView) convertView.findViewById(R.id.txt_idinfo_line2);
                holderSencond.line3 = (TextView) convertView.findViewById(R.id.txt_idinfo_line3);
                holderSencond.line4Layout = convertView.findViewById(R.id.llIdInfoLine4);
                holderSencond.line4 = (TextView) convertView.findViewById(R.id.txt_idinfo_line4);
                holderSencond.item4 = (TextView) convertView.findViewById(R.id.txt_idinfo_item4);
                holderSencond.divider = convertView.findViewById(R.id.view_idinfo_divider);
                convertView.setTag(R.id.tag_second, holderSencond);
            }
        }

        // Binding reads the same entry that decided the row type, so the holder that is not null
        // always matches the branch below.
        VehicleIDInfoBean.VehicleIdInfoChild bean = items.get(position);
        if (type == TYPE_TITLE) {
            holderFirst.titleText.setText(bean.getTitle());
            lastTitle = bean.getTitle();
        } else if (type == TYPE_ID_INFO) {
            // The first detail row under a new title hides its divider, and later rows under the
            // same title show it. The previous row in the list decides, so binding order does not matter.
            String prevTitle = position > 0 ? items.get(position - 1).getTitle() : "";
            if (!TextUtils.equals(prevTitle, bean.getTitle())) {
                lastTitle = bean.getTitle();
                holderSencond.divider.setVisibility(View.INVISIBLE);
            } else {
                holderSencond.divider.setVisibility(View.VISIBLE);
            }
            // idType 1 always fills all four pairs, ending with two usage times formatted as
            // "yyyy-MM-dd, HH:mm", and it forces the fourth pair back to visible in case a
            // recycled view had hidden it.
            if (bean.getIdType() == 1) {
                holderSencond.line1.setText(convertView.getContext().getString(R.string.PN_135));
                holderSencond.line2.setText(convertView.getContext().getString(R.string.PN_129));
                holderSencond.line3.setText(convertView.getContext().getString(R.string.C8_3_Title_05_20));
                holderSencond.line4.setText(convertView.getContext().getString(R.string.C8_3_Title_06_20));

                holderSencond.item1.setText(bean.getSku());
                holderSencond.item2.setText(bean.getBms_id());
                holderSencond.item3.setText(DateUtils.formatDate(bean.getFirstUseDate(), "yyyy-MM-dd, HH:mm"));
                holderSencond.item4.setText(DateUtils.formatDate(bean.getLastUseDate(), "yyyy-MM-dd, HH:mm"));
                DisplayViewUtils.setVisibilityIfChanged(holderSencond.line4Layout, View.VISIBLE);
            } else if (bean.getIdType() == 2) {
                holderSencond.line1.setText(convertView.getContext().getString(R.string.C8_2_Title_03_24));
                holderSencond.item1.setText(bean.getMaster());

                if (TextUtils.isEmpty(bean.getPhone())) {
                    holderSencond.line2.setText(convertView.getContext().getString(R.string.E1_2_Title_04_20));
                    holderSencond.item2.setText(bean.getEmail());
                } else {
                    holderSencond.line2.setText(convertView.getContext().getString(R.string.A2_1_Title_02_24));
                    holderSencond.item2.setText(PhoneNoUtils.formatPhone(bean.getCountryCode(), bean.getPhone()));
                }
                holderSencond.line3.setText(convertView.getContext().getString(R.string.C8_12_Title_02_20));
                String date = bean.getDate();
                // Only the text before the first "~" is kept: "A~B" shows "A". If that part is
                // empty, as in "~B", the full original string is shown.
                if (date != null && date.contains("~")) {
                    date = date.split("~")[0];
                    if (date == null || date.length() <= 0) {
                        date = bean.getDate();
                    }
                }
                holderSencond.item3.setText(date);
                // The fourth pair is hidden with GONE so that it takes no space when the entry has
                // no bind type.
                if (TextUtils.isEmpty(bean.getBindType())) {
                    DisplayViewUtils.setVisibilityIfChanged(holderSencond.line4Layout, View.GONE);
                } else {
                    DisplayViewUtils.setVisibilityIfChanged(holderSencond.line4Layout, View.VISIBLE);
                    holderSencond.line4.setText(convertView.getContext().getString(R.string.C8_12_Title_03_20));
                    holderSencond.item4.setText(bean.getBindType());
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the views of a title row, cached on the row view under the first tag key.
     */
    static class TitleViewHolder {
        TextView titleText;
        View titleLine;
    }

    /**
     * Caches the views of a detail row. The lineN views hold labels, itemN views hold values,
     * line4Layout wraps the fourth pair, and divider is the separator that createView toggles.
     */
    static class IdInfoViewHolder {
        TextView line1;
        TextView line2;
        TextView line3;
        TextView item1;
        TextView item2;
        TextView item3;

        View line4Layout;
        TextView line4;
        TextView item4;
        View divider;
    }

}
