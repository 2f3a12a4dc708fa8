/*
 * Header-only variant of the pull-to-refresh container. Every constructor installs a PtrNiuHeader
 * as both the header view and a UI handler, and the measure and layout passes are logged after the
 * superclass has run them.
 */
package com.vallaren.cloud.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.vallaren.cloud.utils.Log;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrNiuFrameLayout extends PtrFrameLayout {
    private PtrNiuHeader header;

    public PtrNiuFrameLayout(Context context) {
        super(context);

        initViews();
    }

    public PtrNiuFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public PtrNiuFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        header = new PtrNiuHeader(getContext());

        setHeaderView(header);
        addPtrUIHandler(header);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must run first, because Android throws when an onMeasure override sets no measured
        // size; the log follows it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Log.d("PtrNiuFrameLayout", "onMeasure=" + "widthMeasureSpec=" + widthMeasureSpec + "=heightMeasureSpec=" + heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Logs the measured height and then the width, which exist because layout follows
        // measuring.
        Log.d("PtrNiuFrameLayout", "onLayout==" + getMeasuredHeight() + "===" + getMeasuredWidth());
    }

    public PtrNiuHeader getHeader() {
        return header;
    }
}
