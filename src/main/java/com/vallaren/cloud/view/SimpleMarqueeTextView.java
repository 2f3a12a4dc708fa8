package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose selected state can be pinned on, which the TextView marquee depends on. After
 * setSelectedState(true), isSelected reports true and setSelected(false) cannot clear it.
 */
public class SimpleMarqueeTextView extends AppCompatTextView {

    private boolean selectedState = false; //选择状态

    public SimpleMarqueeTextView(Context context) {
        super(context);
    }

    public SimpleMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isSelected() {
        return super.isSelected() || selectedState;
    }

    @Override
    public void setSelected(boolean selected) {
        // While the sticky flag is set, every call becomes setSelected(true).
        super.setSelected(selectedState || selected);
    }

    public void setSelectedState(boolean selected) {
        // setSelectedState(false) clears both the view state and the sticky flag.
        super.setSelected(selected);
        this.selectedState = selected;
    }
}
