/*
 * A single process-wide manager for device firmware upgrades, shared through its companion object.
 * It holds an optional listener for download and upgrade callbacks. Its version and URL fields can
 * be read by anyone but written only inside the class.
 */
package com.vallaren.aero.setting.dfu

class DfuUpgradeManager {

    private var listener: DfuUpgradeListener? = null

    /**
     * 是否正在升级中
     */
    private var upgrading: Boolean = false

    /**
     * These stay empty strings until the class itself assigns them.
     */
    var currentVersion: String = ""
        private set
    var targetVersion: String = ""
        private set
    var url: String = ""
        private set

    fun setListener(listener: DfuUpgradeListener?) {
        this.listener = listener
    }

    companion object DfuUpgradeManagerCompanion {
        const val TAG = "DfuUpgrade"
        /**
         * Created once, when the companion is first initialized.
         */
        private val instance = DfuUpgradeManager()
        fun getInstance(): DfuUpgradeManager {
            return instance
        }
    }


    fun validateParams(currentVersion: String, targetVersion: String, url: String, mac: String, deviceName: String?) {
    }


    interface DfuUpgradeListener {
        fun onPackageDownloadError()

        /**
         * 开始下载包
         */
        fun onPackageDownloadStart()

        fun onStartDfuUpgrade()

    }

}
