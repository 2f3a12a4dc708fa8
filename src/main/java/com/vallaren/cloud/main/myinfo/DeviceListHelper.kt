/*
 * Builds and refreshes a flat device list in which each host device is followed by rows for its
 * attached devices. mergeDevices takes the server list and drops any attach rows already in it. It
 * carries smart-service values over from the adapter's current items, updates the matching
 * CarManager record and saves it when something changed. It then appends attach rows straight
 * after each host. updateAttachedDevices relies on that layout: it finds a host in the adapter's
 * items and walks the rows after it, copying the host's smart-service values into them.
 */
package com.vallaren.cloud.main.myinfo

import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.bean.ScooterDeviceSubDevice
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.main.myinfo.mydevice.MyDeviceBean
import com.vallaren.cloud.manager.CarManager

/**
 * Holds the adapter whose items updateAttachedDevices reads and changes in place; mergeDevices
 * needs no instance.
 */
class DeviceListHelper(private val adapter: DeviceListAdapter) {

    /**
     * Copies the host's smart-service deadline and remaining time into its attach rows by changing
     * those beans in place. Rows are read from just after the host until the list ends or a
     * non-attach row appears. Example: host at 3, devicesArray [A, B, C], row 4 is A and row 5 is
     * C. A updates row 4, B matches nothing, and C updates row 5.
     */
    fun updateAttachedDevices(itemView: View, hostDeviceBean: MyDeviceBean) {
        if (adapter.getListView() == null) {
            return
        }
        val attachDevices = hostDeviceBean.devicesArray
        if (attachDevices.isNullOrEmpty()) {
            return
        }
        val items = adapter.items
        if (items.isNullOrEmpty()) {
            return
        }
        // indexOf relies on MyDeviceBean equality, and a host that is no longer in the list is
        // ignored.
        val pos = items.indexOf(hostDeviceBean)
        if (pos == -1) {
            return
        }
        // Counts matched rows, so pos + 1 + row is always the first row after the host not yet
        // matched.
        var row = 0
        for (i in 0 until attachDevices.size) {
            val nextPos = pos + 1 + row
            if (nextPos == items.size) {
                break
            }
            val nextData = items[nextPos]
            if (!nextData.isAttachDevice) {
                break
            }
            val attachDevice = attachDevices[i]
            // A row is updated only when its snId equals the current deviceId. On a mismatch the
            // device has no row here, so the same row is compared with the next device.
            if (attachDevice.deviceId == nextData.snId) {
                nextData.smartServiceRemainingTime = hostDeviceBean.smartServiceRemainingTime
                nextData.smartServiceDeadline = hostDeviceBean.smartServiceDeadline
                row++
            }
        }
    }

    companion object {

        /**
         * 将服务端返回的设备列表 和 本地缓存的设备 或 数据库添加到本地的设备 合并起来
         */
        fun mergeDevices(
            deviceList: List<MyDeviceBean>, adapterList: List<MyDeviceBean>?
        ): List<MyDeviceBean> {
            // An empty input is returned as the same list, not a copy.
            if (deviceList.isEmpty()) {
                return deviceList
            }
            // The result holds each host from deviceList in order, each followed by the attach
            // rows added in step 2.
            val cacheList = ArrayList<MyDeviceBean>(deviceList.size)
            for (device in deviceList) {
                if (device.isAttachDevice) {//过滤直接返回的附属设备列表数据
                    continue
                }
                // The bean from deviceList itself is added, so every change below also reaches the
                // caller's instances.
                cacheList.add(device)
                val snId = device.snId

                //1.先补充缓存的
                if (adapterList != null) {
                    // Only the first adapter item with an equal snId is used, because of the break
                    // below. Its smart-service values replace the ones on the server bean.
                    for (temp in adapterList) {
                        val isSame = snId == temp.snId
                        if (isSame) {
                            device.smartServiceDeadline = temp.smartServiceDeadline
                            device.smartServiceRemainingTime = temp.smartServiceRemainingTime
                            // bNeedSave collects whether any stored field differs, so the record
                            // is written once at most.
                            val bean = CarManager.getInstance().getCarBySn(snId)
                            if (bean != null) {
                                var bNeedSave = false
                                // The image is filled in only when the record has none, and an
                                // existing image is never replaced.
                                if (bean.indexScooterImg.length == 0 && device.img.length > 0) {
                                    bean.indexScooterImg = device.img
                                    bNeedSave = true
                                }
                                if (!TextUtils.equals(bean.skuName, device.skuName)) {
                                    bean.skuName = device.skuName
                                    bNeedSave = true
                                }
                                val attachDevices = device.devicesArray
                                if (!attachDevices.isNullOrEmpty()) {
                                    val newSubDevices =
                                        ArrayList<ScooterDeviceSubDevice>(attachDevices.size)
                                    for (attachDevice in attachDevices) {
                                        val deviceName =
                                            if (!TextUtils.isEmpty(attachDevice.nickName)) attachDevice.nickName else attachDevice.deviceSku
                                        val item = ScooterDeviceSubDevice(
                                            deviceName,
                                            attachDevice.deviceImage,
                                            attachDevice.deviceType
                                        )
                                        newSubDevices.add(item)
                                    }
                                    // The sub-device list counts as changed when there is no old
                                    // list, the sizes differ, or any position differs by equals,
                                    // so order matters.
                                    var isChanged = true
                                    val oldSubDevices = bean.subDeviceList
                                    if (oldSubDevices != null && oldSubDevices.size == newSubDevices.size) {
                                        isChanged = false
                                        var newItem: ScooterDeviceSubDevice?
                                        for (i in newSubDevices.indices) {
                                            newItem = newSubDevices[i]
                                            if (oldSubDevices[i] != newItem) {
                                                isChanged = true
                                                break
                                            }
                                        }
                                    }
                                    if (isChanged) {
                                        bNeedSave = true
                                    }
                                    // The rebuilt list is also stored when only the image or sku
                                    // name changed.
                                    if (bNeedSave) {
                                        bean.setSubDeviceList(newSubDevices)
                                    }
                                }
                                if (bNeedSave) {
                                    LocalCacheAdapter.cacheCarManageBean(bean, false)
                                }
                            }
                            break
                        }
                    }
                }

                //2.再在服务端数据中根据同一设备进行匹配数据补充
                for (serverDevice in deviceList) {
                    // Takes the first entry in deviceList with the same non-empty snId, which can
                    // be the device itself. A host with an empty snId gets no attach rows here.
                    val isSame = !TextUtils.isEmpty(snId)
                            && !TextUtils.isEmpty(serverDevice.snId)
                            && snId == serverDevice.snId
                    if (isSame) {
                        device.skuName = serverDevice.skuName
                        device.setProductType(serverDevice.productType)
                        device.circleColor = serverDevice.circleColor
                        device.setName(serverDevice.getName())
                        device.skuName = serverDevice.skuName
                        device.setImg(serverDevice.getImg())
                        val attachDevices = serverDevice.devicesArray
                        if (!attachDevices.isNullOrEmpty()) {
                            // Every tire gauge stays in devicesArray, but only the first one gets
                            // a row. updateAttachedDevices matches rows to devicesArray by id,
                            // moving to the next row only after a match.
                            device.devicesArray = attachDevices
                            var tireGaugeAdded = false
                            //充气仪特殊处理，同一种产品类型只显示一个
                            for (attachDevice in attachDevices) {
                                if (CarType.isTireGauge(attachDevice.deviceType)) {
                                    if (!tireGaugeAdded) {
                                        tireGaugeAdded = true
                                        cacheList.add(
                                            MyDeviceBean.createAttachDevice(
                                                attachDevice, device
                                            )
                                        )
                                    }
                                    continue
                                }
                                // Other device types get one row each, in devicesArray order,
                                // right after the host, which is the layout updateAttachedDevices
                                // walks.
                                cacheList.add(
                                    MyDeviceBean.createAttachDevice(attachDevice, device)
                                )
                            }
                        }
                        // Only the first matching entry supplies values.
                        break
                    }
                }
            }
            return cacheList
        }

    }

}
