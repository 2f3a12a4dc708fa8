/*
 * Shows one day's mileage as a vertical bar made of three text views: a content view that
 * setMileage sizes, a header shown only for days with no mileage, and a footer with the day label.
 * onFinishInflate must run before setMileage, because it sets the bar's width and margins in the
 * content view's layout params, which setMileage then edits.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

public class WeeklyMileageBar extends LinearLayout {


    private TextView headerView;
    private TextView contentView;
    private TextView footerView;

    LayoutParams contentParams;

    public WeeklyMileageBar(Context context) {
        super(context);
    }

    public WeeklyMileageBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeeklyMileageBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        headerView = (TextView) findViewById(R.id.tv_header);
        contentView = (TextView) findViewById(R.id.tv_content);
        footerView = (TextView) findViewById(R.id.tv_footer);

        // 宽度
        int width = DensityUtil.getScreenWidth(getContext()) / 12;
        // The width is a twelfth of the screen, with a quarter of that on each side: a 1080 px
        // screen gives a 90 px bar with 22 px margins.
        contentParams = (LayoutParams) contentView.getLayoutParams();
        contentParams.width = width;
        contentParams.leftMargin = width >> 2;
        contentParams.rightMargin = width >> 2;
    }

    /**
     * 显示周哪天
     */
    public void setFooterText(String text) {
        if (footerView != null) {
            footerView.setText(text);
        }
    }

    /**
     * 设置里程
     */
    public void setMileage(int mileage, int maxHeight, int totalMilegae) {
        // minHeight is a mileage threshold: the value whose proportional bar would be as tall as
        // the bar is wide. Example: total 300, width 90 and maxHeight 600 give 45, so any mileage
        // up to 45 draws a 90 px square, 150 draws 300 px and 300 draws 600 px.
        int minHeight = (int) (1.0f * totalMilegae * contentParams.width / maxHeight);
        if (mileage <= 0) { // 当前数据为0

            headerView.setVisibility(View.VISIBLE);

            // 最小的高度
            contentParams.height = DensityUtil.dip2px(getContext(), 5.0F);

            contentView.setText("");
        } else {

            headerView.setVisibility(View.GONE);

            if (mileage <= minHeight) { // 使用最小高度
                contentParams.height = contentParams.width;
            } else if (mileage == totalMilegae) { // 使用最大高度
                contentParams.height = maxHeight;
            } else {
                contentParams.height = (int) (1.0f * maxHeight / totalMilegae * mileage);
            }

            StringBuilder s = new StringBuilder(mileage + "");

            // Labels under 10 get a space before km, and labels of 100 or more put km on a new
            // line.
            if (mileage < 10) {

                s.append(" ").append("km");

            } else if (mileage < 100) {
                s.append("km");
            } else {
                s.append("\n").append("km");
            }


            contentView.setText(s.toString());
        }

        // 改变样式
        requestLayout();
    }
}
