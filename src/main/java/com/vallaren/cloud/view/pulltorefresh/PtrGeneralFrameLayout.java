/*
 * Pull-to-refresh container built on the library's PtrFrameLayout that installs a PtrNiuHeader
 * above the content and the library's classic footer below it. Each constructor runs initViews
 * after the superclass constructor, so both views are registered as UI handlers. The
 * last-update-time setters forward only to the footer.
 */
package com.vallaren.cloud.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultFooter;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrGeneralFrameLayout extends PtrFrameLayout {

    private PtrNiuHeader header;

    private PtrClassicDefaultFooter footer;

    public PtrGeneralFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrGeneralFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrGeneralFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        header = new PtrNiuHeader(getContext());

        setHeaderView(header);
        // Registering as a UI handler makes the frame send pull status and position callbacks to
        // the header.
        addPtrUIHandler(header);

        footer = new PtrClassicDefaultFooter(getContext());

        setFooterView(footer);
        addPtrUIHandler(footer);
    }

    public PtrNiuHeader getHeader() {
        return header;
    }

    public void setLastUpdateTimeKey(String key) {
        setLastUpdateTimeFooterKey(key);
    }

    public void setLastUpdateTimeFooterKey(String key) {
        // The null check covers any call made before initViews has assigned the footer.
        if (null != footer)
            footer.setLastUpdateTimeKey(key);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        setLastUpdateTimeFooterRelateObject(object);
    }

    public void setLastUpdateTimeFooterRelateObject(Object object) {
        if (null != footer)
            footer.setLastUpdateTimeRelateObject(object);
    }
}
