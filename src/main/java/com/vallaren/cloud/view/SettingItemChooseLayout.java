package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.DisplayViewUtils;

/**
 * A choice row of the key and family settings: a title, a description and an icon that shows when the row is
 * the chosen one (the same row layout as CarBindSettingItemLayout).
 */
public class SettingItemChooseLayout extends RelativeLayout {

    public TextView topTextView, descTextView;
    private ImageView checkIcon;
    private View bottomLine;
    private int icon;
    private boolean choosed;

    public SettingItemChooseLayout(Context context) {
        this(context, null);
    }

    public SettingItemChooseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemChooseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        View view = LayoutInflater.from(context).inflate(R.layout.car_bind_setting_item, this);
        topTextView = view.findViewById(R.id.topTxtView);
        descTextView = view.findViewById(R.id.descTextView);
        checkIcon = view.findViewById(R.id.iv_icon);
        bottomLine = view.findViewById(R.id.bottomLine);
        setChoosed(false);
    }

    public TextView getTopTextView() {
        return topTextView;
    }

    public TextView getDescTextView() {
        return descTextView;
    }

    public void setText(@StringRes int title) {
        topTextView.setText(title);
    }

    public void setTitleAndDesc(@StringRes int title, @StringRes int desc) {
        topTextView.setText(title);
        descTextView.setText(desc);
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(@DrawableRes int icon) {
        this.icon = icon;
        checkIcon.setImageResource(icon);
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
        checkIcon.setVisibility(choosed ? View.VISIBLE : View.INVISIBLE);
    }

    /** The divider under the row; the last row of a group hides it. */
    public void setBottomLineVisible(boolean visible) {
        bottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Title colour for a light page (true) or a dark one (false). */
    public void setLightStyle(boolean lightStyle) {
        topTextView.setTextColor(DisplayViewUtils.getColorCompat(getContext(), lightStyle ? R.color.light_text_color : R.color.dark_text_color));
    }
}
