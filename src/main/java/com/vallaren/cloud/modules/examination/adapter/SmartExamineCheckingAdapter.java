/*
 * Colours the rows of a checking list by each SmartExamineItem's checkingState. State 1 shows a
 * grey name and an accent status; state 2 shows normal text, with the status in the fault colour
 * when the item reports faults; any other state dims both texts. Colours are resolved once in the
 * constructor, and each row caches its two TextViews in a HoldView tag.
 */
package com.vallaren.cloud.modules.examination.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.SmartExamineItem;
import com.vallaren.cloud.constant.Configure;

public class SmartExamineCheckingAdapter extends BaseNiuAdapter<SmartExamineItem> {

    @ColorInt
    private final int grayColor;

    @ColorInt
    private final int activeColor;

    @ColorInt
    private final int textColor;

    @ColorInt
    private final int defaultColor;

    @ColorInt
    private final int faultColor;

    /**
     * Needs a Context only to resolve the three resource colours. The other two are fixed ARGB
     * values, and the default has alpha 0x66, so its text is drawn partly transparent.
     */
    public SmartExamineCheckingAdapter(Context context) {
        grayColor = context.getResources().getColor(R.color.color_b8bbbe);
        activeColor = context.getResources().getColor(R.color.color_25CFFC);
        textColor = context.getResources().getColor(R.color.color_7f8790);
        defaultColor = 0x667F8790;
        faultColor = 0xFFFFD623;
    }

    @Override
    public View holderView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.smart_examine_checking_items, null);
            holdView = new HoldView();
            holdView.nameView = convertView.findViewById(R.id.tvName);
            holdView.statusView = convertView.findViewById(R.id.tvStatus);
            // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 756
            // and 324. These limits are set only when a row is created.
            holdView.nameView.setMaxWidth(Configure.Dimens.screenWidth * 70 / 100);
            holdView.statusView.setMaxWidth(Configure.Dimens.screenWidth * 30 / 100);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        SmartExamineItem item = getItem(position);
        holdView.nameView.setText(item.getTitle());
        holdView.statusView.setText(item.getStatusDesc());
        if (item.checkingState == 1) {
            holdView.nameView.setTextColor(grayColor);
            holdView.statusView.setTextColor(activeColor);
        } else if (item.checkingState == 2) {
            holdView.nameView.setTextColor(textColor);
            if (item.isFaults()) {
                holdView.statusView.setTextColor(faultColor);
            } else {
                holdView.statusView.setTextColor(textColor);
            }
        } else {
            holdView.nameView.setTextColor(defaultColor);
            holdView.statusView.setTextColor(defaultColor);
        }
        return convertView;
    }

    private static class HoldView {
        TextView nameView;
        TextView statusView;
    }
}
