/*
 * Lists the progress steps of one service order. readIntentExtras reads the order id and a source
 * code, and refresh uses the source to choose one of three APIs. All three requests report to the
 * same callback, which fills the list adapter. The adapter is created in initViews, so initViews
 * must run before a refresh result arrives.
 */
package com.vallaren.cloud.modules.niucare

import android.os.Bundle
import android.view.View
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.NiucareServiceProgressActivityBinding
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.niucare.adapter.ServiceProgressAdapter
import com.vallaren.cloud.modules.niucare.bean.ServiceOrderStatusBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

/**
 * <b>@description</b>
 * 服务单进度
 *
 */
class NiuCareServiceProgressActivity : BaseActivityNew() {
    /**
     * These values are the ones callers put in the "from" extra to choose which API refresh calls.
     */
    companion object {
        /**
         * 小牛服务
         */
        const val FROM_NIU_CARE = 0

        /**
         * 洗车预约
         */
        const val FROM_WASH_CAR = 1

        /**
         * 维修
         */
        const val FROM_REPAIR = 2
    }

    private var orderId = ""
    /**
     * A missing "from" extra keeps FROM_NIU_CARE.
     */
    private var fromSource = FROM_NIU_CARE

    private val binding by lazy { NiucareServiceProgressActivityBinding.inflate(layoutInflater) }

    /**
     * Created in initViews and written only by progressCallback.
     */
    lateinit var adapter: ServiceProgressAdapter

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun readIntentExtras(savedInstanceState: Bundle?) {
        orderId = intent.getStringExtra("id") ?: ""
        fromSource = intent.getIntExtra("from", FROM_NIU_CARE)
    }

    override fun initViews() {
        initTitleBar()
        // Chooses the light or dark background color from the current theme mode.
        setTitleBarColor(getColor(if (ThemeManager.getInstance().isLightMode()) R.color.app_bg_light else R.color.app_bg_dark))
        adapter = ServiceProgressAdapter(this)
        binding.listviewServiceProgress.adapter = adapter
    }

    override fun refresh() {
        showLoadingDialog()
        // Only 0 and 2 have their own cases; FROM_WASH_CAR and any other value use the
        // wash-service request. getServiceStatus takes the callback before the order id, unlike
        // the other two calls.
        when (fromSource) {
            FROM_NIU_CARE -> {
                NiuCareApi.getServiceProcessStatus(orderId, progressCallback)
            }
            FROM_REPAIR -> {
                ServiceApi.getServiceStatus(progressCallback, orderId)
            }
            else -> {
                ServiceApi.getWashServiceProcess(orderId, progressCallback)
            }
        }
    }

    /**
     * One callback serves all three sources; each answers with the same status list.
     */
    private val progressCallback: RequestCallback<List<ServiceOrderStatusBean>> = object : RequestCallback<List<ServiceOrderStatusBean>>() {
        override fun onFailure(msg: String, status: Int) {
            // Stops a late response from touching the finishing activity's dialog or adapter.
            if (isFinishing) return
            dismissLoading()
            ToastUtils.showToast(msg)
        }

        override fun onResult(result: ResultSupport<List<ServiceOrderStatusBean>>) {
            if (isFinishing) return
            dismissLoading()
            // A null data result only dismisses the loading dialog and leaves the list as it was.
            result.getData()?.let {
                adapter.setItems(it)
            }
        }
    }

    override fun getTitleBarText(): String = resources.getString(R.string.PN_87)
}
