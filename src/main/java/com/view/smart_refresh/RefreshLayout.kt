/*
 * A SmartRefreshLayout meant only for pull-to-refresh. Inflation installs a classic header.
 */
package com.view.smart_refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class RefreshLayout : SmartRefreshLayout {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        // Only this XML constructor disables load-more; the one-argument constructor keeps it
        // enabled.
        setEnableLoadMore(false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setRefreshHeader(ClassicsHeader(context)) //设置经典Header
    }
}
