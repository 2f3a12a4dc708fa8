/*
 * Shows a payment success screen: it inflates its binding, pads the content below the status bar,
 * fills in the product name from the intent, and closes when the close icon is tapped.
 */
package com.vallaren.cloud.common

import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.CommonPaySuccessActivityBinding
import com.vallaren.cloud.utils.DisplayViewUtils

/**
 * 支付成功
 */
class PaySuccessActivity : BaseActivityNew(), View.OnClickListener {
    private lateinit var viewBinding: CommonPaySuccessActivityBinding
    /**
     * Detaches the click listener that setEventListener attached, so the two must stay paired.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.closeIcon.setOnClickListener(null)
    }

    override fun createContentView(): View? {
        translucentStatusBar()
        viewBinding = CommonPaySuccessActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initData() {
        // 内容区域顶部留出状态栏高度
        viewBinding.rootLayout.setPadding(0, getStatusBarHeight(), 0, 0)
        // 产品名称
        viewBinding.productNameTv.text = intent.getStringExtra("productName") ?: ""
    }

    override fun onClick(v: View?) {
        // Any click is ignored while DisplayViewUtils.checkNetworkState() returns true.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            R.id.closeIcon -> {
                finish()
            }
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.closeIcon.setOnClickListener(this)
    }

}
