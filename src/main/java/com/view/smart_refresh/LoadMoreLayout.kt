/*
 * A SmartRefreshLayout meant only for loading more. Inflation installs a classic footer.
 */
package com.view.smart_refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class LoadMoreLayout : SmartRefreshLayout {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        // Only this XML constructor disables refresh; the one-argument constructor keeps refresh
        // enabled.
        setEnableRefresh(false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setRefreshFooter(ClassicsFooter(context)) //设置经典Footer
    }
}
