/*
 * Shows two lists on the notification settings screen: devices whose messages can be opened, and
 * inbox categories whose on/off status can be toggled. initViews sets up the lists and the shared
 * inbox adapter. onInitView asks the view model for both data sets and renders them as its
 * LiveData events arrive. In overseas builds the device group stays hidden and the inbox is never
 * requested. The notification banner's listener redraws the inbox whenever it reports a change in
 * whether notifications are enabled.
 */
package com.vallaren.cloud.system

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.NewMessageNotifyActivityBinding
import com.vallaren.cloud.store.AccountStore
import com.vallaren.cloud.system.adapter.InboxAdapter
import com.vallaren.cloud.system.adapter.NotifyDeviceAdapter
import com.vallaren.cloud.system.bean.InBoxBean
import com.vallaren.cloud.system.model.NewMessageNotifyViewModel
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.webapi.UrlApiConstant
import app.config.AppConfig

/**
 * 新消息通知
 */
class NewMessageNotifyActivity :
    BaseMVVMActivity<NewMessageNotifyActivityBinding, NewMessageNotifyViewModel>() {

    /**
     * Created once and kept across inbox emissions; only its data and click listener are replaced.
     */
    private val inboxAdapter by lazy {
        InboxAdapter()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        binding.newNotifyDeviceList.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        //站内信
        binding.newNotifyInBoxList.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.newNotifyInBoxList.adapter = inboxAdapter

        binding.newNotifyCheckNotify.setOnNotifyListener {
            inboxAdapter.notifyDataSetChanged()
        }

        // 帮助小蜜蜂收不到通知
        binding.newNotifyNoReceive.setOnClickListener {
            openHelpPage(it)
        }

        // Hidden here up front, and the device observer below never shows it again in overseas
        // builds.
        if (AppConfig.isOverseas) {
            binding.newNotifyDeviceGroup.visibility = View.GONE
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        viewModel.requestNotifyDevices()
        viewModel.notifyDeviceEvent.observe(this@NewMessageNotifyActivity) {
            // Each emission builds a fresh adapter and listener, so nothing from the previous
            // device list carries over.
            val notifyDeviceAdapter = NotifyDeviceAdapter()
            binding.newNotifyDeviceList.adapter = notifyDeviceAdapter
            notifyDeviceAdapter.setList(it)
            notifyDeviceAdapter.setOnItemClickListener { _, _, position ->
                if (DisplayViewUtils.isFastClick()) {
                    return@setOnItemClickListener
                }
                val data = notifyDeviceAdapter.data[position]
                // Entries flagged emptyMsg do nothing when tapped; others open that device's
                // messages by its sn.
                if (!data.emptyMsg)
                    NavigationUtils.openCarMessages(this, data.sn)
            }
            // Outside overseas builds, the device group shows only after the first result arrives,
            // even when the list is empty.
            if (!AppConfig.isOverseas)
                binding.newNotifyDeviceGroup.visibility = View.VISIBLE
        }

        if (!AppConfig.isOverseas) {
            viewModel.requestInbox()
            viewModel.inboxEvent.observe(this) {
                //筛去服务消息盒站内通知
                val list = mutableListOf<InBoxBean>()
                // Restricted users lose the service_msg and niuyou_msg entries; for example, an
                // emission of three entries with one service_msg gives this user a two-entry list.
                if (AccountStore.getInstance().isRestrictedUser() && it.isNotEmpty()) {
                    for (inboxBean in it) {
                        if (inboxBean.type != "service_msg" && inboxBean.type != "niuyou_msg")
                            list.add(inboxBean)
                    }
                }else if (it.isNotEmpty()){
                    list.addAll(it)
                }
                // An empty emission still reaches here and clears the shown list.
                inboxAdapter.setList(list)

                // Registered again on each emission, replacing the previous listener.
                inboxAdapter.setOnItemChildClickListener { _, _, position ->
                    if (DisplayViewUtils.isFastClick()) {
                        return@setOnItemChildClickListener
                    }
                    val inboxBean = inboxAdapter.data[position]
                    // The flag is flipped locally, the new value is sent along with the entry's
                    // type, and only that row is redrawn.
                    inboxBean.status = !inboxBean.status
                    viewModel.updateInboxStatus(inboxBean.type, inboxBean.status)
                    inboxAdapter.notifyItemChanged(position)
                }
            }
        } else {
            // Overseas builds hide the inbox group without requesting any inbox data.
            DisplayViewUtils.setVisibilityIfChanged(binding.newNotifyInBoxGroup, View.GONE)
        }
    }

    override fun getViewModelClass(): Class<NewMessageNotifyViewModel> {
        return NewMessageNotifyViewModel::class.java
    }

    override fun createViewBinding(): NewMessageNotifyActivityBinding {
        return NewMessageNotifyActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_2016_L)
    }

    private fun openHelpPage(view: View) {
        // The view argument is unused; the page opens on the application context with a fixed
        // title.
        val url = UrlApiConstant.getDocumentUrl("xx")
        NavigationUtils.openWebPageWithTitle(applicationContext, url, resources.getString(R.string.Text_1496_L))
    }

}
