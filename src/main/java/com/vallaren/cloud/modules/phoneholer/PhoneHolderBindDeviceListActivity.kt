package com.vallaren.cloud.modules.phoneholer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.CarManageEvent
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.RidingBindDeviceListActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.phoneholer.adapter.PhoneHolderBindDeviceListAdapter
import com.vallaren.cloud.modules.phoneholer.bean.PhoneHolderBindScooterInfo
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import org.greenrobot.eventbus.EventBus

/**
 * The user's scooters that a phone holder can be bound to (the others show why not); the one
 * chosen gets the holder, as on PhoneHolderBindDeviceActivity.
 */
class PhoneHolderBindDeviceListActivity : BaseActivityNew() {

    companion object {
        @JvmStatic
        fun start(context: Context, sn: String, phoneHolderId: String) {
            val intent = ActivityNavigator.createIntentForClass(context, PhoneHolderBindDeviceListActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("id", phoneHolderId)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { RidingBindDeviceListActivityBinding.inflate(layoutInflater) }
    private val adapter = PhoneHolderBindDeviceListAdapter()
    private var sn = ""
    private var phoneHolderId = ""

    override fun createContentView(): View = binding.root

    override fun initViews() {
        super.initViews()
        sn = intent.getStringExtra("sn") ?: ""
        phoneHolderId = intent.getStringExtra("id") ?: ""
        binding.ridingBindDeviceListRv.layoutManager = LinearLayoutManager(this)
        adapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.riding_bind_device_list_head_item, binding.ridingBindDeviceListRv, false))
        binding.ridingBindDeviceListRv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> adapter.selectItem(position) }
        binding.ridingBindDeviceListConfirmBtn.setOnClickListener { bindSelected() }
        loadScooters()
    }

    private fun loadScooters() {
        showLoadingDialog()
        CarManager.getPhoneHolderScooterList(object : RequestCallback<List<*>>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<List<*>>) {
                if (isFinishing) return
                dismissLoading()
                val list = result.data?.filterIsInstance<PhoneHolderBindScooterInfo>() ?: emptyList()
                adapter.setList(list)
                // the scooter the holder was offered for is chosen at first
                val current = list.indexOfFirst { it.sn == sn }
                if (current >= 0) adapter.selectItem(current)
            }
        })
    }

    private fun bindSelected() {
        val item = adapter.getSelectedItem()
        if (item == null) {
            ToastUtils.show(getString(R.string.E1_2_Text_03))
            return
        }
        showLoadingDialog()
        CarManager.bindSmartPhoneHolder(item.sn, phoneHolderId, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(getString(R.string.A4_6_Header_01_32))
                val bean = CarManageBean().apply {
                    phoneHolderId = this@PhoneHolderBindDeviceListActivity.phoneHolderId
                    sn = item.sn
                    productType = "smartphone_shelf"
                }
                EventBus.getDefault().post(CarManageEvent(40, bean))
                ActivityNavigator.openHolderRiding(this@PhoneHolderBindDeviceListActivity)
                finish()
            }
        })
    }
}
