/*
 * Builds a clickable row with a left label and a right check icon, inflated into this FrameLayout
 * and filled from the AeroMenuLayout styled attributes. setChoose shows or hides the icon to mark
 * the row as chosen, and setRightIcon swaps the icon's image. The setters that return this can be
 * chained.
 */
package com.vallaren.aero.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

/**
 * 标题+选中图标
 */
public class ChooseMenuLayout extends FrameLayout {

    private TextView leftTextView;
    private ImageView rightIcon;


    public ChooseMenuLayout(Context context) {
        super(context);
        init(null);
    }

    public ChooseMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ChooseMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @SuppressLint("NewApi")
    private void init(@Nullable AttributeSet attrs) {
        //默认可以点击
        setClickable(true);
        //默认的内边距
        int padding = DensityUtil.dp2px(getContext(), 10.0F);
        // Only horizontal padding is applied, converted from dp so it scales with screen density;
        // vertical padding is 0.
        setPadding(padding, 0, padding, 0);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.aero_common_choose_menu_layout, this);
        leftTextView = view.findViewById(R.id.left_txt);
        rightIcon = view.findViewById(com.vallaren.res.R.id.right_icon);
        // A background from XML or a style has already been applied by the super constructor, so
        // the default drawable is used only when none was given.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.aero_button_arrow_item_layout_bg);
        }

        // A layout built in code keeps the inflated defaults and reads no attributes.
        if (attrs == null) {
            return;
        }

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.AeroMenuLayout);

        String leftText = array.getString(0);
        if (leftText != null) {
            leftTextView.setText(leftText);
        }
        // A left drawable gets an 8dp gap from the label; without one the gap is 0.
        Drawable leftDrawable = array.getDrawable(2);
        if (leftDrawable != null) {
            leftTextView.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 8.0F));
            leftTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        } else {
            leftTextView.setCompoundDrawablePadding(0);
        }
        // Only indices 0 and 2 are read here. Recycling must come after both reads.
        array.recycle();
    }

    public ChooseMenuLayout setLeftText(@StringRes int resTextId) {
        leftTextView.setText(resTextId);
        return this;
    }

    public ChooseMenuLayout setLeftText(CharSequence leftText) {
        leftTextView.setText(leftText);
        return this;
    }

    /**
     * Because this makes the icon visible, setChoose(false) is needed to hide it again.
     */
    public ChooseMenuLayout setRightIcon(@DrawableRes int resId) {
        if (rightIcon.getVisibility() != View.VISIBLE) {
            rightIcon.setVisibility(View.VISIBLE);
        }
        rightIcon.setImageResource(resId);
        return this;


    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the icon keeps its space in the layout and the
     * label does not shift when the choice changes. The visibility checks skip setVisibility when
     * the state already matches.
     */
    public void setChoose(boolean choose) {
        if (choose) {
            if (rightIcon.getVisibility() != View.VISIBLE) {
                rightIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (rightIcon.getVisibility() != View.INVISIBLE) {
                rightIcon.setVisibility(View.INVISIBLE);
            }
        }
    }


    public TextView getLeftTextView() {
        return leftTextView;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }
}
