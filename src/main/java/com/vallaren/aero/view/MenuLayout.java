/*
 * Builds a clickable row with a left label, a right text and an optional right arrow icon,
 * inflated into this RelativeLayout. The AeroMenuLayout styled attributes configure the label
 * text, drawable and colour, the right text and hint, and whether the icon shows and which image
 * it uses. Chainable setters change the texts and icon later, and getters expose the views for
 * other changes.
 */
package com.vallaren.aero.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

/**
 * 箭头类型
 */
public class MenuLayout extends RelativeLayout {

    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView rightIcon;


    public MenuLayout(Context context) {
        super(context);
        init(null);
    }

    public MenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @SuppressLint("NewApi")
    private void init(@Nullable AttributeSet attrs) {
        //默认可以点击
        setClickable(true);
        //默认的内边距
        int padding = DensityUtil.dp2px(getContext(), 10.0F);
        // Only horizontal padding is applied, converted from dp; vertical padding is 0.
        setPadding(padding, 0, padding, 0);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.aero_common_menu_layout, this);
        leftTextView = view.findViewById(R.id.left_txt);
        rightTextView = view.findViewById(R.id.right_txt);
        rightIcon = view.findViewById(com.vallaren.res.R.id.right_icon);
        // The default background is used only when XML or a style gave none, since the super
        // constructor has already applied it.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.aero_button_arrow_item_layout_bg);
        }

        // A layout built in code keeps the inflated defaults, including the icon's initial
        // visibility.
        if (attrs == null) {
            return;
        }

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.AeroMenuLayout);

        String leftText = array.getString(0);
        if (leftText != null) {
            leftTextView.setText(leftText);
        }
        // A left drawable gets an 8dp gap from the label; without one the gap is reset to 0.
        Drawable leftDrawable = array.getDrawable(2);
        if (leftDrawable != null) {
            leftTextView.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 8.0F));
            leftTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        } else {
            leftTextView.setCompoundDrawablePadding(0);
        }
        // A ColorStateList lets the label colour follow view states such as pressed or disabled. A
        // missing value keeps the layout's colour.
        ColorStateList textColorList = array.getColorStateList(1);
        if (textColorList != null) {
            leftTextView.setTextColor(textColorList);
        }

        // The right text and its hint are read separately; the hint shows only while the right
        // text is empty.
        String rightText = array.getString(6);
        if (rightText != null) {
            rightTextView.setText(rightText);
        }

        String rightHint = array.getString(4);
        if (rightHint != null) {
            rightTextView.setHint(rightHint);
        }

        // When this boolean is false or absent, the icon keeps the inflated layout's visibility
        // and index 5 is not read. When it is true, the drawable at index 5 is used, falling back
        // to the grey right arrow.
        boolean showIcon = array.getBoolean(9, false);
        if (showIcon) {
            rightIcon.setVisibility(View.VISIBLE);
            Drawable iconDrawable = array.getDrawable(5);
            if (iconDrawable != null) {
                rightIcon.setImageDrawable(iconDrawable);
            } else {
                rightIcon.setImageResource(R.mipmap.icon_arrow_right_grey);
            }
        }
        // Recycle only after every read, including the icon drawable above.
        array.recycle();
    }

    public MenuLayout setLeftText(@StringRes int resTextId) {
        leftTextView.setText(resTextId);
        return this;
    }

    public MenuLayout setLeftText(CharSequence leftText) {
        leftTextView.setText(leftText);
        return this;
    }

    /**
     * The int overload loads a string resource. An empty text lets the hint from attributes show.
     */
    public MenuLayout setRightText(@StringRes int resTextId) {
        rightTextView.setText(resTextId);
        return this;
    }

    public MenuLayout setRightText(CharSequence rightText) {
        rightTextView.setText(rightText);
        return this;
    }

    /**
     * The icon is made visible before its image is set, so this works even when attributes did not
     * enable it.
     */
    public MenuLayout setRightIcon(@DrawableRes int resId) {
        if (rightIcon.getVisibility() != View.VISIBLE) {
            rightIcon.setVisibility(View.VISIBLE);
        }
        rightIcon.setImageResource(resId);
        return this;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}
