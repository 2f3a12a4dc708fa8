/*
 * Provides a screen for editing the name of a car or of a device that belongs to a car, and sends
 * the new name to the server. Callers open it through the companion's start methods, which put sn,
 * name, id and type extras. initViews reads these extras and fills the input field. Tapping the
 * title bar's right text normalizes the input and picks a request path by device type. A
 * successful request returns the name to the caller with RESULT_OK and posts a DeviceUpdateEvent
 * on EventBus.
 */
package com.vallaren.cloud.modules.carmanager

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.databinding.CarManagerUpdateNameActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.NameFormatUtils
import app.event.DeviceUpdateEvent
import org.greenrobot.eventbus.EventBus
import app.toast2.ToastUtils

/**
 * 描述获取更新名称的界面：如车辆的名称 电池的名称等
 *
 */
class UpdateDeviceNameActivity : BaseActivityNew() {

    /**
     * Lazy, so createContentView, initViews and submitName all share one inflated binding.
     */
    private val binding : CarManagerUpdateNameActivityBinding by lazy {
        CarManagerUpdateNameActivityBinding.inflate(layoutInflater)
    }

    private fun renameCar(realName: String) {
        showLoadingDialog()
        CarManager.setCarName(realName, deviceSn, object : ResultCallback<String>(){

            override fun onFailure(msg: String, status: Int) {
                // Callbacks stop early once the activity is finishing, so no dialog or toast work
                // is done for a closing screen.
                if(isFinishing){
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if(isFinishing){
                    return
                }
                dismissLoading()
                StatisticReporter.reportUpdateDeviceName()
                // Only the car currently held in CarShareStore gets its stored name changed;
                // renaming a different car leaves that store as it is.
                if (CarShareStore.getInstance().getSn() == deviceSn) {
                    CarShareStore.getInstance().setDeviceName(realName)
                }
                // getCarBySn can return null for a car the manager does not hold; the local cache
                // is then left unchanged.
                val bean : CarManageBean? = CarManager.getInstance().getCarBySn(deviceSn)
                if (bean != null) {
                    bean.name = realName
                    LocalCacheAdapter.cacheCarManageBean(bean, false)
                }

                val intent = Intent()
                // The "name" key matches the launch extra, so the caller reads the new name under
                // the same key it sent.
                intent.putExtra("name", realName)
                setResult(RESULT_OK, intent)
                finish()

                // finish() only schedules closing, so this post still runs after it.
                val updateEvent = DeviceUpdateEvent(deviceSn, 1)
                EventBus.getDefault().post(updateEvent)
            }
        })
    }

    /**
     * 提交名称
     */
    private fun submitName() {
        val inputName = binding.nameEditText.text.toString()
        // Only zero-length raw text is rejected here, because the check runs before
        // NameFormatUtils normalizes the input.
        if (TextUtils.isEmpty(inputName)) {
            ToastUtils.show(R.string.A_49_L)
            return
        }
        val realName = NameFormatUtils.dealwithName(inputName)
        // The comparison uses the normalized name. An unchanged name closes the screen without
        // setResult, so the caller gets RESULT_CANCELED.
        if (originalName == realName) {
            finish()
            return
        }
        // Only startWithDevice sets a type. Screens opened with start() keep an empty type and
        // always take the car path.
        if ("non_smart_battery" == deviceType) {
            renameNonSmartBattery(realName)
            return
        }
        renameCar(realName)
    }

    /**
     * Unlike renameCar, this path updates no local store or cache, and its event is keyed by
     * deviceId rather than sn.
     */
    private fun renameNonSmartBattery(realName: String?) {
        showLoadingDialog()
        ServiceApi.bindBattery(deviceId, deviceSn, realName,"rename",object : ResultCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                if(isFinishing){
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if(isFinishing){
                    return
                }
                StatisticReporter.reportUpdateDeviceName()
                dismissLoading()
                val intent = Intent()
                intent.putExtra("name", realName)
                setResult(RESULT_OK, intent)
                finish()

                val updateEvent = DeviceUpdateEvent(deviceId, 20)
                EventBus.getDefault().post(updateEvent)
            }
        })
    }

    /**
     * Empty defaults keep these non-null before initViews assigns them once from the intent
     * extras.
     */
    private var originalName: String = ""
    private var deviceSn: String = ""
    private var deviceType: String = ""
    private var deviceId: String = ""

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        // With a translucent status bar, top padding equal to its height keeps content from
        // drawing under it.
        if (isStatusTranslucent) {
            binding.rootContentView.setPadding(0, getStatusBarHeight(), 0, 0)
        }

        // Both rename paths need sn, so a missing sn shows a toast and closes the screen before
        // the other extras are read.
        deviceSn = intent.getStringExtra("sn") ?: ""
        if (TextUtils.isEmpty(deviceSn)) {
            ToastUtils.show(R.string.E1_2_Text_03)
            finish()
            return
        }
        originalName = intent.getStringExtra("name") ?: ""
        deviceType = intent.getStringExtra("type") ?: ""
        deviceId = intent.getStringExtra("id") ?: ""

        binding.nameEditText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The clear button shows only while the field has text. INVISIBLE keeps its space
                // in the layout.
                if (s.isNotEmpty()) {
                    DisplayViewUtils.setVisibilityIfChanged(binding.clearInputBtn, View.VISIBLE)
                } else {
                    DisplayViewUtils.setVisibilityIfChanged(binding.clearInputBtn, View.INVISIBLE)
                }
            }

        })
        binding.clearInputBtn.setOnClickListener {
            // Clearing fires afterTextChanged, which hides this button again.
            binding.nameEditText.setText("")
        }

        //设置初始名称
        if (originalName.isNotEmpty()) {
            // setText fires the watcher, which shows the clear button. Moving the selection to the
            // end puts the cursor after the prefilled name.
            binding.nameEditText.setText(originalName)
            binding.nameEditText.setSelection(binding.nameEditText.text.length)
        }
    }

    /**
     * Both launchers use startActivityForResult, so the result and "name" extra arrive in the
     * caller's onActivityResult under requestCode.
     */
    companion object Launcher{

        /**
         * 启动修改车辆名称的界面
         *
         * @param originalName 原始名称
         */
        fun start(fromActivity: Activity, sn: String, originalName: String, requestCode: Int) {
            // No id or type extras are set here, so submitting always renames a car.
            val intent = Intent(fromActivity, UpdateDeviceNameActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("name", originalName)
            fromActivity.startActivityForResult(intent, requestCode)
        }

        /**
         * 启动修改设备名称的界面
         *
         * @param belongSn 所属车辆的sn
         * @param originalName 原始名称
         * @param deviceId 设备的唯一ID值
         * @param deviceType 设备的类型
         */
        fun startWithDevice(fromActivity: Activity, belongSn: String,
                            originalName: String, deviceId: String,
                            deviceType: String, requestCode: Int) {
            val intent = Intent(fromActivity, UpdateDeviceNameActivity::class.java)
            // The owning car's sn goes under the same "sn" key that initViews requires.
            intent.putExtra("sn", belongSn)
            intent.putExtra("name", originalName)
            intent.putExtra("id", deviceId)
            intent.putExtra("type", deviceType)
            fromActivity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getTitleBarRightText(): String {
        return getString(R.string.BT_25)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.C_32_C_10)
    }

    /**
     * The right title text, labelled by getTitleBarRightText, acts as the submit button.
     */
    override fun onTitleBarRightTitleClick(rightTitle: TextView) {
        submitName()
    }
}
