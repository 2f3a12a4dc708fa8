/*
 * Builds a swipeable menu row: init inflates one layout into this FrameLayout, keeps references to
 * its left text, right text, right icon and operate text, and fills them from the AeroMenuLayout
 * styled attributes. Setters return this so calls can be chained. Click listeners on the operate
 * view and the content area exist only between onAttachedToWindow and onDetachedFromWindow. While
 * they exist, onClick forwards both kinds of click to the single OnSwipeMenuOperateListener.
 * setSwipeEnable turns swiping on or off through the inner SwipeMenuLayout, which it finds on
 * first use.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.view.SwipeMenuLayout;
import com.vallaren.utils.DensityUtil;

/**
 * 左滑菜单控件
 */
public class AeroSwipeMenuLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Found lazily by setSwipeEnable rather than in init, so it stays null until that method first
     * runs.
     */
    private SwipeMenuLayout swipeMenuLayout;
    private View contentLayout;
    private TextView leftTextView;
    private TextView rightTextView;
    private TextView operateTextView;
    private ImageView rightIcon;


    public AeroSwipeMenuLayout(Context context) {
        super(context);
        init(null);
    }

    public AeroSwipeMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AeroSwipeMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @SuppressLint("NewApi")
    private void init(@Nullable AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's views to this FrameLayout. The
        // operate view is looked up in the whole tree, while the left text, right text and icon
        // are looked up inside contentLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.aero_common_swipe_menu_layout, this);
        contentLayout = view.findViewById(R.id.contentLayout);
        leftTextView = contentLayout.findViewById(R.id.left_txt);
        rightTextView = contentLayout.findViewById(R.id.right_txt);
        rightIcon = contentLayout.findViewById(com.vallaren.res.R.id.right_icon);
        operateTextView = view.findViewById(R.id.operateTextView);

        // The super constructor has already applied any background given in XML or a style, so the
        // default drawable is used only when none was given.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.aero_button_arrow_item_layout_bg);
        }

        // A layout built in code keeps the inflated defaults and the background, and reads no
        // attributes.
        if (attrs == null) {
            return;
        }

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.AeroMenuLayout);

        String leftText = array.getString(0);
        if (leftText != null) {
            leftTextView.setText(leftText);
        }
        // A left drawable gets an 8dp gap from the text. Without a drawable the gap is reset to 0
        // so no empty space is left beside the text.
        Drawable leftDrawable = array.getDrawable(2);
        if (leftDrawable != null) {
            leftTextView.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 8.0F));
            leftTextView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        } else {
            leftTextView.setCompoundDrawablePadding(0);
        }
        ColorStateList textColorList = array.getColorStateList(1);
        if (textColorList != null) {
            leftTextView.setTextColor(textColorList);
        }

        String rightText = array.getString(6);
        if (rightText != null) {
            rightTextView.setText(rightText);
        }

        String rightHint = array.getString(4);
        if (rightHint != null) {
            rightTextView.setHint(rightHint);
        }

        // When this boolean is false or absent, the icon keeps whatever visibility the inflated
        // layout gives it. When it is true, the drawable at index 5 is used, falling back to the
        // grey right arrow.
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

        String operateText = array.getString(3);
        if (operateText != null) {
            operateTextView.setText(operateText);
        }

        // The TypedArray must be recycled once every value is read, and nothing may read from it
        // afterwards.
        array.recycle();
    }

    public AeroSwipeMenuLayout setLeftText(@StringRes int resTextId) {
        leftTextView.setText(resTextId);
        return this;
    }

    public AeroSwipeMenuLayout setLeftText(CharSequence leftText) {
        leftTextView.setText(leftText);
        return this;
    }

    public AeroSwipeMenuLayout setOperateText(@StringRes int operateId) {
        operateTextView.setText(operateId);
        return this;
    }

    public AeroSwipeMenuLayout setOperateText(CharSequence operateText) {
        operateTextView.setText(operateText);
        return this;
    }

    public AeroSwipeMenuLayout setRightText(@StringRes int resTextId) {
        rightTextView.setText(resTextId);
        return this;
    }

    public AeroSwipeMenuLayout setRightText(CharSequence rightText) {
        rightTextView.setText(rightText);
        return this;
    }

    /**
     * The icon is made visible before its image is set, so the call works even when init left it
     * hidden.
     */
    public AeroSwipeMenuLayout setRightIcon(@DrawableRes int resId) {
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are set here and cleared in onDetachedFromWindow. Clicks are therefore
        // forwarded only while the view is attached, and each re-attach registers them again.
        operateTextView.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When DisplayViewUtils.checkNetworkState() returns true, the click is dropped and the
        // listener is not called.
        if (DisplayViewUtils.checkNetworkState()) {
            return;
        }
        // With no listener set, clicks do nothing. An operate click first calls
        // SwipeMenuLayout.closeOpenedMenu() and only then notifies the listener. A content click
        // notifies the listener directly.
        if (operateListener != null) {
            if (operateTextView == v) {
                SwipeMenuLayout.closeOpenedMenu();
                operateListener.onOperateClick(this);
            } else if(contentLayout == v){
               operateListener.onContentClick(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        operateTextView.setOnClickListener(null);
        contentLayout.setOnClickListener(null);
    }

    /**
     * Holds one listener: setting a new one replaces the old, and null stops forwarding.
     */
    private OnSwipeMenuOperateListener operateListener;

    /**
     * 设置侧滑点击事件
     *
     * @param listener 事件
     */
    public void setOnSwipeMenuOperateListener(@Nullable OnSwipeMenuOperateListener listener) {
        this.operateListener = listener;
    }

    /**
     * Both callbacks receive this layout, so one listener can serve many rows and tell them apart.
     */
    public interface OnSwipeMenuOperateListener {
        void onOperateClick(AeroSwipeMenuLayout layout);

        void onContentClick(AeroSwipeMenuLayout layout);
    }

    /**
     * 是否可以滑动出侧滑
     * @param enable true可以侧滑，false不可以侧滑
     */
    public void setSwipeEnable(boolean enable) {
        // The lookup runs once and is cached, so later calls reuse the same inner view.
        if (swipeMenuLayout == null) {
            swipeMenuLayout = findViewById(R.id.swipeMenuLayout);
        }
        swipeMenuLayout.setSwipeEnable(enable);
    }
}
