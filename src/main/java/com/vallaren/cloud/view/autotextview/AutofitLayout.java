/*
 * Wraps each child text view in an auto-fit helper configured from the layout's own attributes.
 * init reads the auto-fit flag, minimum text size and precision once, using -1 to mean not set.
 * addView then creates a helper for every child and stores it, keyed weakly by the view, for
 * lookup through getHelper. Only positive precision and minimum size values are passed on.
 */
package com.vallaren.cloud.view.autotextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallaren.cloud.R;

import java.util.WeakHashMap;

public class AutofitLayout extends FrameLayout {
    private boolean autoFit;
    private float minTextSize;
    private float precision;
    private WeakHashMap<View, AutofitHelper> helpers = new WeakHashMap<>();

    public AutofitLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        float _minTextSize = -1;
        float _precision = -1;
        boolean _autoFit = true;
        if (attrs != null) {
            // Reuses the AutofitTextView styleable, so the indices below must match its declared
            // attribute order.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);
            _autoFit = a.getBoolean(2, true);
            // getDimensionPixelSize already converts to pixels, which is why addView passes the
            // value with COMPLEX_UNIT_PX.
            _minTextSize = a.getDimensionPixelSize(0, -1);
            _precision = a.getFloat(1, -1);
            a.recycle();
        }
        autoFit = _autoFit;
        minTextSize = _minTextSize;
        precision = _precision;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every child must be a TextView; any other view type fails this cast.
        TextView textView = (TextView) child;
        AutofitHelper helper = AutofitHelper.create(textView).setEnabled(autoFit);
        if (precision > 0)
            helper.setPrecision(precision);
        if (minTextSize > 0)
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        // Weak keys let an entry drop once its view is no longer referenced elsewhere.
        helpers.put(textView, helper);
    }

    public AutofitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public AutofitHelper getHelper(TextView view) {
        return helpers.get(view);
    }

    public AutofitHelper getHelper(int index) {
        // Looks up by the child at that position, so after children are reordered or removed the
        // index maps to a different helper or to none.
        return helpers.get(getChildAt(index));
    }
}
