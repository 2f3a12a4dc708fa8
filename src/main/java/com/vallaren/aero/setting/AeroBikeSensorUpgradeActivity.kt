package com.vallaren.aero.setting

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.toast2.ToastUtils
import ble2.BleConnectionManager
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.bean.AeroNordicVersion
import com.vallaren.aero.util.AeroApi
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.ble.db.LocalBleDevicePo
import com.vallaren.cloud.databinding.AeroBikeSensorUpgradeActivityBinding
import com.vallaren.cloud.databinding.AeroSensorUpgradeListItemLayoutBinding
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2

/**
 * The bike's connected sensors that take firmware from the cloud (the bike computer's own "4"
 * kind). Each is listed with a badge when the cloud has newer firmware for it, and a tap on such
 * a sensor opens the firmware upgrade screen for it.
 */
class AeroBikeSensorUpgradeActivity : AeroBaseActivity(), AdapterView.OnItemClickListener {
    companion object {
        private const val TAG = "AeroBikeSensorUpgradeActivityTag"
    }

    private val binding by lazy { AeroBikeSensorUpgradeActivityBinding.inflate(layoutInflater) }
    private val adapter = SensorAdapter()
    private var sn = ""

    override fun getRootView(): View? = binding.root

    override fun getTitleBarText(): String = resources.getString(R.string.aero_sensor_upgrade)

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        sn = intent.getStringExtra("sn") ?: CarShareStore.getInstance().sn
        binding.deviceList.adapter = adapter
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.deviceList.onItemClickListener = this
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.deviceList.onItemClickListener = null
    }

    override fun loadSettings() {
        super.loadSettings()
        val manager = BleConnectionManager.getInstance()
        val items = (manager.getDeviceList(sn) ?: emptyList())
            .filter { "4" == it.type && manager.isConnected(it) && RideTrackUtils.isNascDevice(it.name) }
            .map { SensorItem(it) }
        adapter.setItems(items.toMutableList())
        binding.noConnectedDeviceTv.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.deviceList.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        for (item in items) {
            queryVersion(item)
        }
    }

    private fun queryVersion(item: SensorItem) {
        AeroApi.queryNordicVersion(sn, item.device.mac, item.device.name, "nscs",
            object : RequestCallback<AeroNordicVersion>() {
                override fun onResult(result: ResultSupport<AeroNordicVersion>) {
                    if (isFinishing) return
                    item.version = result.data
                    adapter.notifyDataSetChanged()
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.warn(TAG, "queryNordicVersion, ${item.device.mac}, $msg")
                }
            })
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = adapter.getItem(position) ?: return
        val version = item.version
        if (version == null || !version.isHasnew) {
            ToastUtils.showToast(R.string.aero_sensor_no_new_version)
            return
        }
        val intent = Intent(applicationContext, AeroNordicUpgradeActivity::class.java)
        intent.putExtra(AeroNordicUpgradeActivity.NORDIC_VERSION, version)
        intent.putExtra(AeroNordicUpgradeActivity.CURRENT_VERSION, item.device.name)
        intent.putExtra(AeroNordicUpgradeActivity.BLE_MAC, item.device.mac)
        // "2" is a BLE sensor on the upgrade screen.
        intent.putExtra(AeroNordicUpgradeActivity.BLE_DEVICE_TYPE, "2")
        startActivity(intent)
    }

    class SensorItem(val device: LocalBleDevicePo) {
        var version: AeroNordicVersion? = null
    }

    class SensorAdapter : ListDataAdapter<SensorItem>() {
        override fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
            val itemBinding = convertView?.tag as? AeroSensorUpgradeListItemLayoutBinding
                ?: AeroSensorUpgradeListItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .also { it.root.tag = it }
            val item = getItem(position)
            itemBinding.sensorDeviceNameTv.text = item?.device?.name ?: ""
            itemBinding.hasUpgradeImg.visibility = if (item?.version?.isHasnew == true) View.VISIBLE else View.INVISIBLE
            return itemBinding.root
        }
    }
}
