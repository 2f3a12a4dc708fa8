/*
 * Builds a clickable settings row that inflates its own title, description and icon children.
 * setTexts fills both texts from string resources, and setChoosed shows or hides the icon. Every
 * constructor runs initViews, so the child references exist before either setter is called.
 */
package com.vallaren.cloud.modules.bind.view;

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
    private TextView titleView;
    private TextView descView;
    private ImageView iconView;

    public CarBindSettingItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CarBindSettingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CarBindSettingItemLayout(Context context) {
        super(context);
        initViews();
    }

    @SuppressLint("NewApi")
    private void initViews(){
        setClickable(true);
        // The dimension comes back in pixels and is cast down, so a fractional value is truncated;
        // only left and right padding are set.
        int buttonPaddingSize = (int)getContext().getResources().getDimension(R.dimen.common_button_padding);
        setPadding(buttonPaddingSize, 0, buttonPaddingSize, 0);

        // Passing this as the root attaches the inflated layout as children and returns this row,
        // so the lookups below search the row itself.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.car_bind_setting_item, this);
        titleView = (TextView)contentView.findViewById(R.id.topTxtView);
        descView = (TextView)contentView.findViewById(R.id.descTextView);
        iconView = (ImageView)contentView.findViewById(R.id.iv_icon);

    }

    public void setTexts(@StringRes int resId1,@StringRes int resId2){
        titleView.setText(resId1);
        descView.setText(resId2);
    }

    public void setChoosed(boolean isChoosed){
        // INVISIBLE rather than GONE keeps the icon's space, so the texts do not shift when the
        // selection changes.
        this.iconView.setVisibility(isChoosed ? VISIBLE : INVISIBLE);
    }
}
