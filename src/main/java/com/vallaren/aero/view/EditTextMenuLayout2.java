/*
 * Builds a clickable row with a left label, an editable value field and a unit label after it,
 * inflated into this RelativeLayout. The AeroMenuLayout styled attributes supply the label text
 * and drawable, field hint, optional maximum input length and unit text. After construction,
 * callers set or read the field and unit through thin wrappers. The value and the unit are
 * separate views, so the field's text never includes the unit.
 */
package com.vallaren.aero.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.vallaren.cloud.R;
import com.vallaren.utils.DensityUtil;

/**
 * 标题+输入框+单位
 */
public class EditTextMenuLayout2 extends RelativeLayout {

    private TextView leftTextView;
    private EditText rightEditText;
    private TextView rightUnitTextView;


    public EditTextMenuLayout2(Context context) {
        super(context);
        init(null);
    }

    public EditTextMenuLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EditTextMenuLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.aero_common_edittext_menu_layout2, this);
        leftTextView = view.findViewById(R.id.left_txt);
        rightEditText = view.findViewById(R.id.valueEditText);
        rightUnitTextView = view.findViewById(R.id.right_unit_txt);
        // The default background is used only when XML or a style gave none, since the super
        // constructor has already applied it.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.aero_button_arrow_item_layout_bg);
        }

        // A layout built in code reads no attributes, so the unit text stays as the inflated
        // layout has it until setRightUnitText is called.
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

        String rightHint = array.getString(4);
        if (rightHint != null) {
            rightEditText.setHint(rightHint);
        }

        /**edit的输入长度限制*/
        int editLength = array.getInteger(7, 0);
        // The integer defaults to 0 when absent, and only a positive value installs a
        // LengthFilter. For example, 6 caps the field at 6 characters, not counting the unit.
        // setFilters replaces any filters already on the field, while 0 or a negative value leaves
        // them unchanged.
        if (editLength > 0) {
            rightEditText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(editLength)
            });
        }

        // Unit text is read from index 8. A missing value keeps the inflated layout's text.
        String unitText = array.getString(8);
        if (unitText != null) {
            rightUnitTextView.setText(unitText);
        }

        // Recycle only after all reads; nothing may use the array afterwards.
        array.recycle();
    }

    public EditTextMenuLayout2 setLeftText(@StringRes int resTextId) {
        leftTextView.setText(resTextId);
        return this;
    }

    public EditTextMenuLayout2 setLeftText(CharSequence leftText) {
        leftTextView.setText(leftText);
        return this;
    }

    /**
     * Writes into the EditText, replacing typed input; the unit label is unaffected.
     */
    public EditTextMenuLayout2 setRightText(@StringRes int resTextId) {
        rightEditText.setText(resTextId);
        return this;
    }

    public EditTextMenuLayout2 setRightText(CharSequence rightText) {
        rightEditText.setText(rightText);
        return this;
    }

    /**
     * Changes only the unit label beside the field, not the field's text or length limit.
     */
    public EditTextMenuLayout2 setRightUnitText(CharSequence rightUnitTex) {
        rightUnitTextView.setText(rightUnitTex);
        return this;
    }


    public TextView getLeftTextView() {
        return leftTextView;
    }

    public EditText getRightEditText() {
        return rightEditText;
    }

    /**
     * Returns the field's live Editable rather than a snapshot; call toString() to keep the
     * current value.
     */
    public Editable getRightEditTextValue() {
        return rightEditText.getText();
    }

    /**
     * InputType flags go straight to the EditText, e.g. InputType.TYPE_CLASS_NUMBER |
     * InputType.TYPE_NUMBER_FLAG_DECIMAL for decimal amounts.
     */
    public void setInputType(int type) {
        rightEditText.setInputType(type);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        rightEditText.setOnEditorActionListener(l);
    }
}
