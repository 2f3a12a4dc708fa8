/*
 * A text view that always reports itself as focused, so any framework check of isFocused treats it
 * as focused. It also provides a helper that tells whether its text, measured as one line, is
 * wider than the space inside its padding.
 */
package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyFocusTextView extends TextView {

	public MyFocusTextView(Context context) {
		super(context);
	}

	public MyFocusTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyFocusTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
    
	@Override
	public boolean isFocused() {
		return true;
	}

	public int getAvailableWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	/**
	 * Example: width 200 with 10 px padding on each side leaves 180, so text measuring 190 returns
	 * true; before layout the width is 0, so any non-empty text returns true.
	 */
	public boolean isTextTruncated() {
		float mContentWidth = getPaint().measureText(getText().toString());
		if(mContentWidth > getAvailableWidth()) {
			return true;
		}
		return false;
	}
}
