/*
 * A clickable span that draws its text in a fixed color without the usual underline and forwards
 * clicks to an optional listener.
 */
package com.vallaren.cloud.utils.spanny;

import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;

/**
 * 字段片段点击事件
 */

public class PartTextClickableSpan extends ClickableSpan {
    private final View.OnClickListener clickListener;
    @ColorInt
    private final int textColor;

    public PartTextClickableSpan(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The default color is read through MyApplication.mContext at construction, so that
        // context must already be set when this constructor runs.
        this.textColor = MyApplication.mContext.getResources().getColor(R.color.color_4990e2);
    }

    public PartTextClickableSpan(@ColorInt int textColor, View.OnClickListener clickListener) {
        this.textColor = textColor;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        // A null listener is allowed, and the click is then ignored.
        if(clickListener != null){
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // This replaces the link color and underline that ClickableSpan would otherwise apply.
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
