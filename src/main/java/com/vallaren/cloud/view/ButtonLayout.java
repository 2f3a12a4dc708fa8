/*
 * A settings-style row that inflates a left label, a right value text, a right icon and a bottom
 * divider into this RelativeLayout. It then applies XML attributes for padding, text sizes, texts,
 * colours, the icon and the divider. The setters return this for chaining. useDefaultIcon records
 * whether the icon is still the built-in arrow, so setLightMode and refresh swap only that arrow
 * between its light and dark forms. layoutTextWidth, layoutRightText and wrapHeight rearrange the
 * children's layout params after construction.
 */
package com.vallaren.cloud.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.utils.DensityUtil;

import app.config.ThemeManager;

public class ButtonLayout extends RelativeLayout {
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView rightIcon;
    private View bottomLine;
    /** Small grey line under the right text; made at the first setBottomText. */
    private TextView bottomTextView;
    /**
     * Cleared when XML or a setter supplies a rightIcon, or the icon is cleared. setLightMode swaps the arrow variant
     * only while this is true.
     */
    private boolean useDefaultIcon = true;

    /**
     * A row built in code only gets the default arrow; initAttributes returns before padding,
     * sizes and colours, so the inflated layout's values stand.
     */
    public ButtonLayout(Context context) {
        super(context);
        initAttributes(null);
    }


    public ButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ButtonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    @SuppressLint("NewApi")
    private void initAttributes(@Nullable AttributeSet attrs) {
        // The whole row takes taps, not only its children.
        setClickable(true);
        // This is 16dp converted to pixels, the side padding used unless an attribute replaces it.
        int defaultSidePadding = DensityUtil.dp2px(getContext(), 16.0F);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as the root attaches the children to this view and returns it, so
        // rootView is this layout.
        View rootView = inflater.inflate(R.layout.common_button_layout, this);

        leftTextView = rootView.findViewById(R.id.left_txt);
        rightTextView = rootView.findViewById(R.id.right_txt);
        rightIcon = rootView.findViewById(R.id.right_icon);
        bottomLine = rootView.findViewById(R.id.bottom_line);

        // 只有空是表示直接用布局中的配置
        if (attrs == null) {
            rightIcon.setImageResource(R.drawable.ic_arrow_right);
            return;
        }

        // This padding is set before the attributes are read and is replaced once the padding
        // attributes are resolved; the vertical padding is 0 either way.
        setPadding(defaultSidePadding, 0, defaultSidePadding, 0);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonLayout);
        // buttonSidePadding replaces the 16dp only when it is positive, and a zero or negative
        // value keeps the 16dp. Example: 8dp at density 2 gives 16px on both sides.
        if (a.hasValue(R.styleable.ButtonLayout_buttonSidePadding)) {
            int padding = a.getDimensionPixelSize(R.styleable.ButtonLayout_buttonSidePadding, -1);
            if (padding > 0) {
                defaultSidePadding = padding;
            }
        }

        int paddingLeft = defaultSidePadding;
        // leftPadding and rightPadding then set each side on its own, and unlike buttonSidePadding
        // a value of 0 is accepted.
        if (a.hasValue(R.styleable.ButtonLayout_leftPadding)) {
            paddingLeft = a.getDimensionPixelSize(R.styleable.ButtonLayout_leftPadding, paddingLeft);
        }

        int paddingRight = defaultSidePadding;
        if (a.hasValue(R.styleable.ButtonLayout_rightPadding)) {
            paddingRight = a.getDimensionPixelSize(R.styleable.ButtonLayout_rightPadding, paddingLeft);
        }
        setPadding(paddingLeft, 0, paddingRight, 0);

        // These start from the sizes the inflated layout gave the views, so a side with no size
        // attribute keeps its size.
        float leftTextSize = leftTextView.getTextSize();
        float rightTextSize = rightTextView.getTextSize();

        boolean hasLeftSizeAttr = false;
        boolean hasRightSizeAttr = false;
        // 5: shared text size for both sides
        if (a.hasValue(5)) {
            int size = a.getDimensionPixelSize(5, -1);
            if (size > 0) {
                leftTextSize = size;
                rightTextSize = size;
                hasLeftSizeAttr = true;
                hasRightSizeAttr = true;
            }
        }

        // This is read after the shared size, so a per-side size wins. Example: a shared 14px and
        // leftTextSize 18px leave the left at 18px and the right at 14px.
        if (a.hasValue(R.styleable.ButtonLayout_leftTextSize)) {
            leftTextSize = a.getDimensionPixelSize(R.styleable.ButtonLayout_leftTextSize, (int) leftTextSize);
            hasLeftSizeAttr = true;
        }

        if (a.hasValue(R.styleable.ButtonLayout_rightTextSize)) {
            rightTextSize = a.getDimensionPixelSize(R.styleable.ButtonLayout_rightTextSize, (int) leftTextSize);
            hasRightSizeAttr = true;
        }

        // Sizes are applied in pixels, since getDimensionPixelSize has already converted them.
        // They are applied only when an attribute was found, so otherwise the layout's own size
        // and unit are kept.
        if (hasLeftSizeAttr) {
            leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }

        if (hasRightSizeAttr) {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }

        // getString gives null when the attribute is absent, and only then is the layout's text
        // left alone; an empty string still replaces it.
        String leftText = a.getString(R.styleable.ButtonLayout_leftText);
        if (leftText != null) {
            leftTextView.setText(leftText);
        }

        String rightText = a.getString(R.styleable.ButtonLayout_rightText);
        if (rightText != null) {
            rightTextView.setText(rightText);
        }

        String rightHint = a.getString(R.styleable.ButtonLayout_rightHint);
        if (rightHint != null) {
            rightTextView.setHint(rightHint);
        }

        // A drawable from XML marks the icon as custom, so later theme changes leave it alone;
        // without one, the light arrow is used.
        Drawable rightDrawble = a.getDrawable(R.styleable.ButtonLayout_rightIcon);
        if (rightDrawble != null) {
            useDefaultIcon = false;
            rightIcon.setImageDrawable(rightDrawble);
        } else {
            rightIcon.setImageResource(R.drawable.ic_arrow_right);
        }

        // The icon is visible by default, and GONE also removes its space from the row.
        boolean maxRightIcon = a.getBoolean(R.styleable.ButtonLayout_rightIconVisible, true);
        rightIcon.setVisibility(maxRightIcon ? VISIBLE : GONE);

        // 16: right margin of the right text
        if (a.hasValue(16)) {
            // This changes the right text's existing params object in place.
            MarginLayoutParams params = (MarginLayoutParams) rightTextView.getLayoutParams();
            params.rightMargin = a.getDimensionPixelSize(16, 0);
        }

        // Colours are read as resource ids, so a colour literal written in XML is not a resource
        // and falls back to the default.
        int leftTextColor = a.getResourceId(R.styleable.ButtonLayout_leftTextColor, R.color.light_text_color);
        leftTextView.setTextColor(DisplayViewUtils.getColorCompat(getContext(), leftTextColor));

        int rightTextColor = a.getResourceId(R.styleable.ButtonLayout_rightTextColor, R.color.main_grey_txt_color);
        rightTextView.setTextColor(DisplayViewUtils.getColorCompat(getContext(), rightTextColor));

        // The divider is hidden unless bottomLineVisible is true.
        boolean maxBottomLine = a.getBoolean(R.styleable.ButtonLayout_bottomLineVisible, false);
        bottomLine.setVisibility(maxBottomLine ? VISIBLE : GONE);

        if (a.hasValue(R.styleable.ButtonLayout_bottomLineLeftMargin)) {
            MarginLayoutParams params = (MarginLayoutParams) bottomLine.getLayoutParams();
            params.leftMargin = a.getDimensionPixelSize(R.styleable.ButtonLayout_bottomLineLeftMargin, 0);
        }

        if (a.hasValue(R.styleable.ButtonLayout_bottomLineRightMargin)) {
            MarginLayoutParams params = (MarginLayoutParams) bottomLine.getLayoutParams();
            params.rightMargin = a.getDimensionPixelSize(R.styleable.ButtonLayout_bottomLineRightMargin, 0);
        }

        int bottomLineColor = a.getResourceId(R.styleable.ButtonLayout_bottomLineColor, R.color.color_FFF3F3F3);
        bottomLine.setBackgroundColor(DisplayViewUtils.getColorCompat(getContext(), bottomLineColor));

        // The TypedArray is returned for reuse, so nothing may read a after this.
        a.recycle();
    }

    /**
     * 清除右边的Icon按钮，当然了，你有什么需要点击的内容可以在右边布局
     */
    public ButtonLayout clearRightIcon() {
        // Dropping useDefaultIcon stops setLightMode from putting the arrow back. The icon stays
        // VISIBLE with a transparent image, so it still takes its space in the row.
        useDefaultIcon = false;
        rightIcon.setImageResource(R.color.transparent);
        return this;
    }

    public View getBottomLine() {
        return bottomLine;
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

    /**
     * 让左边TextView全行显示，右侧TextView将隐藏
     *
     */
    public void layoutTextWidth() {
        // This hides the right text only if it is not already GONE and lets the left text grow
        // without a width cap. The left text then takes the right text's right margin, so it ends
        // at the same inset.
        DisplayViewUtils.setVisibilityIfChanged(rightTextView, GONE);
        leftTextView.setMaxWidth(Integer.MAX_VALUE);
        MarginLayoutParams params = (MarginLayoutParams) leftTextView.getLayoutParams();
        params.rightMargin = ((MarginLayoutParams) rightTextView.getLayoutParams()).rightMargin;
    }

    public void wrapHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before the view has layout params, for example before it is added to a parent, this does
        // nothing.
        if (params == null) {
            return;
        }
        params.height = LayoutParams.WRAP_CONTENT;
        setMinimumHeight(LayoutParams.WRAP_CONTENT);
        // The left label may then wrap onto two lines.
        leftTextView.setMaxLines(2);
    }

    public ButtonLayout setLeftText(@StringRes int textId) {
        leftTextView.setText(textId);
        return this;
    }

    public ButtonLayout setLeftText(CharSequence text) {
        leftTextView.setText(text);
        return this;
    }

    /**
     * This takes a colour value; a colour resource id needs setLeftTextColorRes, or it would be
     * read as an ARGB value.
     */
    public ButtonLayout setLeftTextColor(@ColorInt int color) {
        leftTextView.setTextColor(color);
        return this;
    }

    public ButtonLayout setLeftTextColorRes(@ColorRes int colorRes) {
        leftTextView.setTextColor(DisplayViewUtils.getColorCompat(getContext(), colorRes));
        return this;
    }

    public ButtonLayout setRightText(@StringRes int textId) {
        rightTextView.setText(textId);
        return this;
    }

    public ButtonLayout setRightText(CharSequence text) {
        rightTextView.setText(text);
        return this;
    }

    public ButtonLayout setRightTextColor(@ColorInt int color) {
        rightTextView.setTextColor(color);
        return this;
    }

    public ButtonLayout setRightTextColorRes(@ColorRes int colorRes) {
        rightTextView.setTextColor(DisplayViewUtils.getColorCompat(getContext(), colorRes));
        return this;
    }

    /**
     * 设置右侧箭头
     */
    public ButtonLayout setRightIconRes(@DrawableRes int resId) {
        // Any icon set here counts as custom, so setLightMode no longer swaps the arrow.
        useDefaultIcon = false;
        rightIcon.setImageResource(resId);
        return this;
    }

    /**
     * 设置右侧箭头
     */
    public ButtonLayout setRightIconDrawable(Drawable drawable) {
        useDefaultIcon = false;
        rightIcon.setImageDrawable(drawable);
        return this;
    }

    /**
     * 让左右Text显示在一行，如果出现宽度不足情况下，优先显示右侧
     *
     */
    public void layoutRightText() {
        // The left text fills whatever width the right text leaves: it becomes MATCH_PARENT
        // bounded by LEFT_OF the right text. The right text wraps its content on one line, so when
        // space is short the left side is cut first.
        leftTextView.setMaxWidth(Integer.MAX_VALUE);

        RelativeLayout.LayoutParams leftParams = (LayoutParams) leftTextView.getLayoutParams();
        leftParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This needs the right text to have an id from the layout, since the rule anchors to it.
        leftParams.addRule(LEFT_OF, rightTextView.getId());
        
        rightTextView.setMaxLines(1);
        RelativeLayout.LayoutParams rightParams = (LayoutParams) rightTextView.getLayoutParams();
        rightParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Any RIGHT_OF rule on the right text is removed so the two views do not anchor to each
        // other, which RelativeLayout rejects as a circular dependency.
        rightParams.removeRule(RIGHT_OF);

        // 布局显示中总以右侧优先显示
    }

    public void setLightMode(boolean lightMode) {
        // This overwrites the left text and divider colours, so a custom left colour from XML or a
        // setter is lost; the right text colour is not touched.
        leftTextView.setTextColor(DisplayViewUtils.getColorCompat(getContext(), lightMode ? R.color.light_text_color : R.color.dark_text_color));
        bottomLine.setBackgroundColor(DisplayViewUtils.getColorCompat(getContext(), lightMode ? R.color.color_FFF3F3F3 : R.color.app_bg_dark));

        // The arrow follows the theme only while no custom icon has been set.
        if (useDefaultIcon) {
            rightIcon.setImageResource(lightMode ? R.drawable.ic_arrow_right : R.drawable.ic_arrow_right_dark);
        }
    }

    /** Colours of the current theme, after the page has switched it. */
    public void refresh() {
        // Light mode is on whenever ThemeManager reports that dark mode is off.
        setLightMode(!ThemeManager.Companion.getInstance().isDarkMode());
    }

    /** Drops the row's own pressed background, for a row that sits inside a clickable item. */
    public void resetStyle() {
        setBackground(null);
    }

    /** Shows text under the right text; empty text hides it. */
    public ButtonLayout setBottomText(CharSequence text) {
        // The extra view is created on the first call, even one with empty text, and is reused on
        // later calls.
        if (bottomTextView == null) {
            bottomTextView = new TextView(getContext());
            bottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            bottomTextView.setTextColor(DisplayViewUtils.getColorCompat(getContext(), R.color.main_grey_txt_color));
            // It joins the right text's parent with that parent's default layout params, one
            // position after the right text, so where it appears depends on that parent's layout.
            ViewGroup parent = (ViewGroup) rightTextView.getParent();
            parent.addView(bottomTextView, parent.indexOfChild(rightTextView) + 1);
        }
        bottomTextView.setText(text);
        // Null or empty text hides the view with GONE.
        bottomTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return this;
    }

    /**
     * 设置右侧图标是否显示
     */
    public void setRightIconVisible(boolean visible) {
        rightIcon.setVisibility(visible ? VISIBLE : GONE);
        // This also sets the right text's right margin to 20dp while the icon shows and 0 when it
        // is hidden, replacing any margin from XML. Example: at density 3, 20dp is 60px.
        MarginLayoutParams params = (MarginLayoutParams) rightTextView.getLayoutParams();
        params.rightMargin = visible ? DensityUtil.dp2px(getContext(), 20.0F) : 0;
    }
}
