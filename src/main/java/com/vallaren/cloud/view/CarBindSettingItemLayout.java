/*
 * A clickable row that inflates its own layout holding a title, a description and a check icon,
 * with left and right padding from a shared dimension. Every constructor runs initView, so the
 * three views exist before setTexts or setChoosed is called. Callers pass only string resource ids
 * and a selected flag.
 */
package com.vallaren.cloud.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;

public class CarBindSettingItemLayout extends RelativeLayout {

    private TextView topTextView, descTextView;

    private ImageView checkIcon;

    public CarBindSettingItemLayout(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public CarBindSettingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarBindSettingItemLayout(Context context) {
        super(context);
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        setClickable(true);
        int padding = (int) getContext().getResources().getDimension(R.dimen.common_button_padding);
        setPadding(padding, 0, padding, 0);

        // Inflating with this as root attaches the layout's views to this row, so the findViewById
        // lookups search inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.car_bind_setting_item, this);
        topTextView = (TextView) view.findViewById(R.id.topTxtView);
        descTextView = (TextView) view.findViewById(R.id.descTextView);
        checkIcon = (ImageView) view.findViewById(R.id.iv_icon);
    }

    public void setTexts(@StringRes int resId, @StringRes int resIId) {
        topTextView.setText(resId);
        descTextView.setText(resIId);
    }

    public void setChoosed(boolean isChoosed) {
        // INVISIBLE keeps the icon's space, so the texts do not shift when the selection changes.
        checkIcon.setVisibility(isChoosed ? View.VISIBLE : View.INVISIBLE);
    }
}
