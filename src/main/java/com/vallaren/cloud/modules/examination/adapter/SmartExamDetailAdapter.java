/*
 * Builds an exam report list from SmartExamineItem rows of three kinds, chosen by each item's
 * visible type. A group header shows the system name; a child row shows title, status, optional
 * fault text and a separator; a closing row shows a title. holderView first picks or builds the
 * holder for the row's kind, then fills it from mCommonList at that position. A child row decides
 * its separator by comparing its system with the row just before it, so rows of one system should
 * sit next to each other.
 */
package com.vallaren.cloud.modules.examination.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.modules.examination.bean.SmartExamineItem;
import com.vallaren.cloud.utils.Log;

public class SmartExamDetailAdapter extends BaseNiuAdapter<SmartExamineItem> {

    /**
     * Values returned by getItemViewType; they match the item's visible type one to one.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_BOTTOM = 2;

    /**
     * Group of the child row directly before the row being bound, taken from its position, or
     * empty when the previous row is not a child row.
     */
    private String lastSystem = "";

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        ViewHolderChild holderChild = null;
        ViewHolder holderFather = null;
        ViewHolder holderThree = null;
        int type = getItemViewType(position);

        // Each kind stores its holder under its own tag key, so a view built for one kind yields
        // null for another kind's key.
        if (convertView == null || convertView.getTag() == null) {
            switch (type) {
                case TYPE_TITLE:
                    holderFather = new ViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_report_title, null);
                    holderFather.textView = convertView.findViewById(R.id.txt_smardexd_item_head);
                    convertView.setTag(R.id.tag_first, holderFather);
                    break;
                case TYPE_CHILD:
                    holderChild = new ViewHolderChild();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_report_info, null);
                    holderChild.titleView = convertView.findViewById(R.id.txt_smardexd_item_title);
                    holderChild.infoView = convertView.findViewById(R.id.txt_smardexd_item_info);
                    holderChild.scoreView = convertView.findViewById(R.id.txt_smardexd_item_score);
                    holderChild.lineView = convertView.findViewById(R.id.view_smardexd_item_line);
                    convertView.setTag(R.id.tag_second, holderChild);
                    break;
                case TYPE_BOTTOM:
                    holderThree = new ViewHolder();
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_report_bottom, null);
                    holderThree.textView = convertView.findViewById(R.id.txt_smardexd_item_bottom);
                    convertView.setTag(R.id.tag_three, holderThree);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_TITLE:
                    holderFather = (ViewHolder) convertView.getTag(R.id.tag_first);
                    break;
                case TYPE_CHILD:
                    holderChild = (ViewHolderChild) convertView.getTag(R.id.tag_second);
                    break;
                case TYPE_BOTTOM:
                    holderThree = (ViewHolder) convertView.getTag(R.id.tag_three);
                    break;

            }
        }

        SmartExamineItem bean = mCommonList.get(position);
        switch (type) {
            case TYPE_TITLE:
                holderFather.textView.setText(bean.getSystem());
                break;
            case TYPE_CHILD:
                holderChild.titleView.setText(bean.getTitle());
                holderChild.scoreView.setText(bean.getStatusDesc());

                // Visibility is set in both cases so that a recycled row that showed fault text
                // hides it for an item without any.
                if (TextUtils.isEmpty(bean.getFaultDesc())) {
                    holderChild.infoView.setVisibility(View.GONE);
                } else {
                    holderChild.infoView.setVisibility(View.VISIBLE);
                    holderChild.infoView.setText(bean.getFaultDesc());
                }

                // Status text takes the fault colour for faulty items and the normal colour
                // otherwise; both branches set it so recycled rows do not keep an old colour.
                if (bean.isFaults()) {
                    holderChild.scoreView.setTextColor(convertView.getResources().getColor(R.color.color_ff2f23));
                } else {
                    holderChild.scoreView.setTextColor(convertView.getResources().getColor(R.color.color_292929));
                }

                // Hide the separator on the first item of each system group
                lastSystem = position > 0 && getItemViewType(position - 1) == TYPE_CHILD
                        ? mCommonList.get(position - 1).getSystem() : "";
                // Example: header Engine, then children A and B of Engine. For A the previous row
                // is a header, so lastSystem is empty, differs from Engine, and A's line is
                // invisible. For B the previous row is child A with the same system, so B's line
                // shows. INVISIBLE keeps the line's space in the layout.
                if (!TextUtils.equals(lastSystem, bean.getSystem())) {
                    lastSystem = bean.getSystem();
                    Log.i("test", "result: " + lastSystem);
                    holderChild.lineView.setVisibility(View.INVISIBLE);
                } else {
                    holderChild.lineView.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_BOTTOM:
                holderThree.textView.setText(bean.getTitle());
                break;
        }
        return convertView;
    }

    /**
     * Passes the item's visible type 0, 1 or 2 straight through; any other value gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        SmartExamineItem bean = mCommonList.get(position);
        int type = bean.getVisibleType();
        if (type == 0) {
            return 0;
        } else if (1 == type) {
            return 1;
        } else if (2 == type) {
            return 2;
        }
        return -1;
    }

    /**
     * Shared by header and closing rows, each of which has a single TextView.
     */
    static class ViewHolder {
        TextView textView;
    }

    /**
     * Holder for child rows; lineView is the separator toggled by the group check.
     */
    static class ViewHolderChild {
        TextView titleView;
        TextView infoView;
        TextView scoreView;
        View lineView;
    }
}
