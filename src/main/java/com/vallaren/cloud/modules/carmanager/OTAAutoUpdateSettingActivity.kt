/*
 * Shows and changes one vehicle's over-the-air firmware update settings: an auto-update switch and
 * one of three panels (up to date, new versions available, updating). refresh resolves the current
 * and hardware versions, then fetchOtaInfo picks the panel from the server's answer. Starting an
 * update goes through the confirm dialog, then loadOtaCondition's vehicle checks, then
 * startUpgrade. While updating, two self-rescheduling runnables posted on the progress bar share
 * progress and otaBean: one advances the bar slowly, the other polls the firmware version every
 * minute. onDestroy removes both runnables.
 */
package com.vallaren.cloud.modules.carmanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import log.Logger2

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.OTABean
import com.vallaren.cloud.databinding.OtaAutoUpdateSettingActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.OTAAutoUpdateBean
import com.vallaren.cloud.modules.carmanager.bean.OTAUpdateConditionBean
import com.vallaren.cloud.store.OtaCache
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

import app.config.ThemeManager

import app.toast2.ToastUtils

/**
 * 车辆自动升级设置页面
 */
class OTAAutoUpdateSettingActivity : BaseActivityNew(), View.OnClickListener {
    /**
     * Inflated lazily on first access; createContentView hands its root to the base class, so
     * every other binding use works on that same view tree.
     */
    private val binding by lazy { OtaAutoUpdateSettingActivityBinding.inflate(layoutInflater) }
    private val tag = "OTAAutoUpdateSettingActivity"

    /**
     * Last auto-update state the server accepted, or the one passed in at launch. It changes only
     * on a successful setAutoUpdate or on its rollback.
     */
    private var autoUpdateOn: Boolean = false

    /**
     * Estimated update progress in percent. Written by advanceProgress, pollOtaStatus and
     * startUpgrade; advanceProgress never stores a value above 99.
     */
    @Volatile
    private var progress: Int = 0
    /**
     * Serial number of the vehicle that every CarManager request here targets; initViews closes
     * the screen when it is empty.
     */
    private var serialNumber: String = ""
    private var currentVersion: String = ""//当前的实际版本
    private var hardVersion: String = ""
    /**
     * True only while the updating panel is shown; pollOtaStatus reschedules itself only while
     * this is set.
     */
    private var updating = false
    private var confirmDialog: TwoButtonMsgDialog? = null
    /**
     * Latest checkAutoOta answer. Progress maths, the confirm dialog and the version list all read
     * it, and most of them do nothing when it is null.
     */
    private var otaBean: OTAAutoUpdateBean? = null
    /**
     * Kept as fields so onDestroy can remove the same instances that were posted with postDelayed.
     */
    private val pollRunnable = Runnable { pollOtaStatus() }
    private val progressRunnable = Runnable { advanceProgress() }

    /**
     * Read once when the activity is constructed, so a theme change while the screen is open is
     * not picked up.
     */
    private val darkMode = ThemeManager.getInstance().isDarkMode()

    /**
     * Detaches the listeners that setEventListener attached.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.updateNowTv.setOnClickListener(null)
        binding.switchAutoUpdate.setOnCheckedChangeListener(null)
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun getTitleBarText(): String {
        return getString(R.string.N_67_C_20)
    }

    /**
     * Uses the same keys that restoreState reads, so the serial number and switch state survive
     * recreation.
     */
    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("sn", serialNumber)
        outState.putBoolean("isOn", autoUpdateOn)
    }

    override fun initViews() {
        super.initViews()
        // Without a serial number no request can be addressed, so the screen shows a message and
        // closes before any other setup.
        if (TextUtils.isEmpty(serialNumber)) {
            ToastUtils.showToast(R.string.N_248_L)
            finish()
            return
        }
        // The switch starts at the stored state. Because it then matches autoUpdateOn,
        // onAutoUpdateToggled ignores this change and no request is sent.
        binding.switchAutoUpdate.setCheckedImmediately(autoUpdateOn)
        // All three state panels stay hidden until refresh or fetchOtaInfo chooses one.
        binding.noNewVersionLayout.visibility = View.GONE
        binding.canUpdateLayout.visibility = View.GONE
        binding.updatingLayout.visibility = View.GONE
        applyDarkTheme()
    }

    override fun onBackPressed() {
        // Gives the caller the switch's shown state and the latest known firmware version. The
        // switch already reflects any rollback made in setAutoUpdate.
        val intent = Intent()
        intent.putExtra("isAutoOtaOpen", binding.switchAutoUpdate.isChecked)
        intent.putExtra("version", currentVersion)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.updateNowTv) {
            showUpdateConfirmDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.otaUpdateIv.stopRotation()
        // Both runnables are posted on the progress bar, so removing them from that view ends the
        // progress animation and the status polling.
        binding.updatingProgressBar.removeCallbacks(pollRunnable)
        binding.updatingProgressBar.removeCallbacks(progressRunnable)
    }

    override fun onTitleBarBackIconClick(v: View?) {
        super.onTitleBarBackIconClick(v)
        onBackPressed()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        // Restoring keeps the current value when the key is absent. The keys match saveState and
        // the bundle built by start and startForResult.
        serialNumber = savedInstanceState.getString("sn", serialNumber)
        autoUpdateOn = savedInstanceState.getBoolean("isOn", autoUpdateOn)
    }

    override fun refresh() {
        super.refresh()
        if (isFinishing) return
        // Both versions are needed for checkAutoOta. If either is unknown, the firmware version is
        // fetched first; if the server says no update is needed, checkAutoOta is skipped.
        if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(hardVersion)) {
            CarManager.getFirmwareVersion(object : RequestCallback<OTABean>() {
                override fun onResult(result: ResultSupport<OTABean>) {
                    if (isFinishing) return
                    hardVersion = result.data?.hardVersion ?: ""
                    currentVersion = result.data?.nowVersion ?: ""
                    if (result.data?.isNeedUpdate == true) {
                        fetchOtaInfo()
                    } else {
                        showLatestState()
                    }
                }

                // Dismisses loading in case a dialog is showing; refresh itself does not open one
                // before this request.
                override fun onFailure(msg: String, errCode: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                }
            }, serialNumber)
        } else {
            fetchOtaInfo()
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.updateNowTv.setOnClickListener(this)
        binding.switchAutoUpdate.setOnCheckedChangeListener { buttonView, isChecked ->
            onAutoUpdateToggled(buttonView, isChecked)
        }
    }

    /**
     * 请求车辆电量、GSM和在线状态。
     */
    private fun loadOtaCondition() {
        showLoadingDialog()
        CarManager.getOtaUpdateCondition(serialNumber, object : RequestCallback<OTAUpdateConditionBean>() {
            override fun onResult(result: ResultSupport<OTAUpdateConditionBean>) {
                if (isFinishing) return
                val conditionBean = result.data
                // A response without data is sent to this callback's own onFailure, which
                // dismisses loading and shows the generic message.
                if (conditionBean == null) {
                    onFailure(getString(R.string.N_247_L), 0)
                    return
                }
                val msg = StringBuilder()
                // Each check that fails adds one line to the message: GSM signal below 3, battery
                // not connected, or vehicle offline.
                if (conditionBean.gsmSignal < 3) {
                    msg.append(getString(R.string.E_56_C_30) + "\n")
                }
                if (!conditionBean.isBatteryConnect) {
                    msg.append(getString(R.string.E_204_C_30) + "\n")
                }
                if (!conditionBean.isOnline) {
                    msg.append(getString(R.string.E_58_C_30) + "\n")
                }
                if (!TextUtils.isEmpty(msg.toString())) {
                    dismissLoading()
                    // Drops the trailing newline of the last line. For example, "A\nB\n" becomes
                    // "A\nB".
                    val errMsg = msg.substring(0, msg.length - 1).toString()
                    val dialog = OneButtonMsgDialog(this@OTAAutoUpdateSettingActivity)
                    dialog.setTitle(getString(R.string.E_55_C_24))
                    dialog.setMessage(errMsg)
                    dialog.show()
                } else {
                    // All checks passed; the loading dialog stays open and startUpgrade dismisses
                    // it when its request finishes.
                    startUpgrade()
                }
            }

            override fun onFailure(msg: String, errCode: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    private fun applyDarkTheme() {
        if (darkMode) {
            binding.scrollView.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.app_bg_dark
                )
            )
            binding.autoOtaStateLayout.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.color_292929
                )
            )
            binding.autoUpdateTitle.setTextColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.i_white
                )
            )
            binding.noNewVersionTitleTv.setTextColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.i_white
                )
            )
            binding.canUpdateLayout.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.color_292929
                )
            )
            binding.canUpdateCountTv.setTextColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.i_white
                )
            )
            binding.updateNowTv.setTextColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.i_white
                )
            )
            binding.updatingTitleTv.setTextColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.i_white
                )
            )
        }
    }

    /**
     * 展示可更新的版本详情信息
     */
    private fun showUpdateVersions(updateVersions: List<OTAAutoUpdateBean.OTAVersion>) {
        // Clears rows from any earlier call so versions are not listed twice.
        if (binding.newVersionLayout.childCount > 0) {
            binding.newVersionLayout.removeAllViews()
        }
        updateVersions.forEach {
            val itemView =
                LayoutInflater.from(this).inflate(R.layout.ota_auto_update_item_view, null)
            val itemLine = itemView.findViewById<View>(R.id.itemLine)
            val versionTv = itemView.findViewById<TextView>(R.id.versionTv)
            val timeTv = itemView.findViewById<TextView>(R.id.timeTv)
            val versionDescTv = itemView.findViewById<TextView>(R.id.versionDescTv)

            if (darkMode) {
                itemLine.setBackgroundColor(
                    DisplayViewUtils.getColorCompat(
                        this,
                        R.color.line_dark
                    )
                )
                versionDescTv.setTextColor(
                    DisplayViewUtils.getColorCompat(
                        this,
                        R.color.dark_text_color
                    )
                )
            }

            // A missing name is formatted as an empty string; the time shows only the date part of
            // the timestamp.
            versionTv.text = String.format(getString(R.string.Text_1130_L), it.name ?: "")
            versionDescTv.text = it.desc
            timeTv.text = DateUtils.formatDate(it.timestamp, "yyyy-MM-dd")
            binding.newVersionLayout.addView(itemView)
        }
    }

    /**
     * 获取最大进度值
     */
    private fun getMaxProgress(): Int {
        // Upper limit for the estimated progress: the share of otaVersions reached once the
        // version after currentVersion is installed. With 4 versions and currentVersion at index
        // 1, the limit is (1+2)/4*100 = 75. If currentVersion is not in the list, indexOf gives -1
        // and the limit is 1/4*100 = 25. Without a list the limit is 100.
        return if (otaBean != null && otaBean?.otaVersions != null && otaBean?.otaVersions?.isNotEmpty() == true) {
            val index = otaBean?.otaVersions?.indexOf(currentVersion) ?: 0
            ((index + 2).toFloat() / (otaBean?.otaVersions?.size ?: 1) * 100).toInt()
        } else {
            100
        }
    }

    private fun fetchOtaInfo() {
        // The loading dialog stays until this request answers, whichever panel is then chosen.
        showLoadingDialog()
        CarManager.checkAutoOta(
            serialNumber,
            hardVersion,
            currentVersion,
            object : RequestCallback<OTAAutoUpdateBean>() {
                override fun onResult(result: ResultSupport<OTAAutoUpdateBean>) {
                    if (isFinishing) return
                    dismissLoading()
                    otaBean = result.data
                    if (otaBean != null) {
                        // A running update takes priority. Only an explicit isNew == false counts
                        // as up to date, so a null isNew shows the new-version panel.
                        if (otaBean?.isUpdating == true) {
                            showUpdatingState()
                        } else if (otaBean?.isNew == false) {
                            showLatestState()
                        } else {
                            showNewVersionState()
                        }
                    } else {
                        onFailure(getString(R.string.N_247_L), 0)
                    }
                }

                override fun onFailure(msg: String, errCode: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    ToastUtils.show(msg)
                }
            })
    }

    /**
     * Starts from the share of otaVersions already installed and may raise it using the time
     * elapsed since the saved start time. With 4 versions, currentVersion at index 1, updateTime
     * 20 and a saved start 10 minutes ago: base is 2/4*100 = 50, the limit is 75, and the time
     * estimate is 10/20*100 = 50, so the result is 50. After 18 minutes the estimate is 90, which
     * is above 75, so the result is 75. After 2 minutes the estimate is 10, which is below the
     * base, so the result stays 50.
     */
    private fun calculateProgress(): Int {
        var p = 0
        if (otaBean == null || otaBean?.otaVersions == null || otaBean?.otaVersions?.isEmpty() == true) {
            return p
        }
        val index = otaBean?.otaVersions?.indexOf(currentVersion) ?: 0
        p = ((index + 1).toFloat() / (otaBean?.otaVersions?.size ?: 1) * 100).toInt()
        val maxProgress = getMaxProgress()
        // Zero means no start time was recorded, so only the version-based share is used.
        val saveTime = OtaCache.getOtaUpdateTime(serialNumber)
        val timeInterval = System.currentTimeMillis()
        if (saveTime != 0L) {
            // Elapsed time is converted from milliseconds to minutes so it can be compared with
            // updateTime, which is treated as minutes here.
            val passTime = (timeInterval - saveTime).toFloat() / 1000 / 60
            val calculateProgress = ((passTime / (otaBean?.updateTime ?: 1L)) * 100).toInt()
            //升级未完成
            if (p <= calculateProgress && calculateProgress <= maxProgress) {
                p = calculateProgress
            } else {
                //升级已完成
                if (calculateProgress >= p && calculateProgress > maxProgress) {
                    p = maxProgress
                }
            }
        }
        return p
    }

    private fun onAutoUpdateToggled(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Ignores changes that match the stored state, such as the switch being set in initViews
        // or rolled back in setAutoUpdate, so those never send another request.
        if (autoUpdateOn == isChecked) {
            return
        }
        setAutoUpdate(isChecked)
    }

    private fun showUpdateConfirmDialog() {
        if (otaBean == null) return
        // The dialog is created once and reused. Its title, message, colour and listener are reset
        // on every show, so they follow the current otaBean.
        if (confirmDialog == null) {
            confirmDialog = TwoButtonMsgDialog(this).apply { setDarkMode(darkMode) }
        }
        confirmDialog?.setTitle(R.string.Text_1134_L)
        val updateDesc = String.format(
            getString(R.string.Text_1135_L),
            (otaBean?.updateTime ?: 0L).toString()
        )
        val versionDesc = getString(R.string.Text_1136_L)
        val times = otaBean?.updateVersions?.size ?: 0
        val updateMsg =
            String.format(versionDesc, times.toString(), (otaBean?.updateTime ?: 0L).toString())
        val spanText = SpannableString(updateMsg)
        // Bolds the duration sentence only when its formatted text appears inside the full
        // message; otherwise the message is shown without any bold part.
        val start = updateMsg.indexOf(updateDesc)
        if (start != -1) {
            spanText.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + updateDesc.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        confirmDialog?.setMessageGravity(Gravity.LEFT)
        confirmDialog?.setMessage(spanText)
        confirmDialog?.setRightTextColor(
            DisplayViewUtils.getColorCompat(
                this,
                R.color.color_ff2f23
            )
        )
        // Only the left button is handled here. It runs the vehicle condition checks before any
        // update command is sent.
        confirmDialog?.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(v: View?) {
                loadOtaCondition()
            }
        })
        confirmDialog?.show()
    }

    private fun showNewVersionState() {
        updating = false
        binding.noNewVersionLayout.visibility = View.GONE
        binding.canUpdateLayout.visibility = View.VISIBLE
        binding.updatingLayout.visibility = View.GONE
        binding.otaUpdateIv.stopRotation()

        //发现新版本时初始化views
        if (otaBean == null) {
            ToastUtils.showToast(R.string.N_247_L)
            binding.canUpdateCountTv.text = ""
            binding.canUpdateDescTv.text = ""
            binding.newVersionLayout.removeAllViews()
            return
        }
        //检测到新版本描述
        binding.canUpdateDescTv.text = getString(R.string.Text_1539_L)
        if (binding.newVersionLayout.childCount > 0) {
            binding.newVersionLayout.removeAllViews()
        }
        // The count text and rows come from updateVersions. An empty or missing list leaves the
        // count blank and shows the generic message.
        val updateVersions = otaBean?.updateVersions
        if (updateVersions != null && updateVersions.size > 0) {
            binding.canUpdateCountTv.text =
                String.format(getString(R.string.Text_1864_L), updateVersions.size.toString())
            showUpdateVersions(updateVersions)
        } else {
            binding.canUpdateCountTv.text = ""
            ToastUtils.showToast(R.string.N_247_L)
        }
    }

    private fun showLatestState() {
        updating = false
        binding.otaUpdateIv.stopRotation()
        binding.canUpdateLayout.visibility = View.GONE
        binding.noNewVersionLayout.visibility = View.VISIBLE
        binding.updatingLayout.visibility = View.GONE
        binding.otaVersionTV.text = currentVersion
    }

    private fun showUpdatingState() {
        // Order matters: progress is estimated first, then advanceProgress shows it and schedules
        // the next step, and pollOtaStatus starts the one-minute polling.
        updating = true
        binding.noNewVersionLayout.visibility = View.GONE
        binding.canUpdateLayout.visibility = View.GONE
        binding.updatingLayout.visibility = View.VISIBLE
        binding.updatingDescTv.text =
            String.format(getString(R.string.Text_1139_L), "${otaBean?.updateTime ?: 0}")
        progress = calculateProgress()
        binding.otaUpdateIv.startRotation()
        advanceProgress()
        //开始轮询升级状态
        pollOtaStatus()
    }

    /**
     * 轮询检测OTA升级状态.升级时60s轮询一次
     */
    private fun pollOtaStatus() {
        if (isFinishing || isDestroyed) return
        // The next poll is scheduled before this request, so a failed or slow response does not
        // stop the polling. Once updating is false, no further poll is scheduled.
        if (updating) {
            binding.updatingProgressBar.postDelayed(pollRunnable, 60 * 1000)
        }
        CarManager.getFirmwareVersion(object : RequestCallback<OTABean>() {
            override fun onResult(result: ResultSupport<OTABean>) {
                if (isFinishing) return
                result.data?.run {
                    Logger2.info(tag, "版本${this.nowVersion}")

                    // A new firmware version moves the version-based share in calculateProgress
                    // forward, so the bar jumps right away instead of waiting for advanceProgress.
                    if (currentVersion != this.nowVersion) {
                        currentVersion = this.nowVersion
                        progress = calculateProgress()
                        binding.updatingProgressBar.progress = progress
                    }
                    if (this@OTAAutoUpdateSettingActivity.hardVersion != this.hardVersion) {
                        this@OTAAutoUpdateSettingActivity.hardVersion = this.hardVersion
                    }
                    //升级到最后一个版本时,视为已完成升级
                    val latestVersion =
                        if (otaBean != null && otaBean?.otaVersions != null && otaBean?.otaVersions?.isNotEmpty() == true) {
                            otaBean?.otaVersions?.get((otaBean?.otaVersions?.size ?: 1) - 1)
                        } else {
                            null
                        }
                    // Reaching the last entry of otaVersions switches to the up-to-date panel,
                    // which clears updating so the next poll does not reschedule.
                    if (currentVersion == latestVersion) {
                        showLatestState()
                    }
                }
            }

            override fun onFailure(msg: String, errCode: Int) {
                // A failed poll is ignored; the poll already scheduled above tries again a minute
                // later.
                if (isFinishing) return
            }
        }, serialNumber)
    }

    private fun startUpgrade() {
        //未获取到升级信息时不开始升级
        if (otaBean == null) {
            // Reached from loadOtaCondition while its loading dialog is still open, so that dialog
            // is closed here as well.
            if (isLoadingDialogShowing) {
                dismissLoading()
            }
            ToastUtils.showToast(R.string.N_247_L)
            return
        }

        // On success, progress restarts from zero, fetchOtaInfo reloads the state so the updating
        // panel can appear, and the start time is saved for calculateProgress to measure elapsed
        // minutes.
        CarManager.startMultiVersionOta(serialNumber, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                if (isLoadingDialogShowing) {
                    dismissLoading()
                }
                //升级指令发送成功后，进度重置为0开始计算
                progress = 0
                //重新获取升级信息
                fetchOtaInfo()
                //记录开始升级时间
                OtaCache.saveOtaUpdateTime(serialNumber, System.currentTimeMillis())
            }

            override fun onFailure(msg: String, errCode: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    /*
    滑动改变自动更新状态，同步到服务器
    */
    private fun setAutoUpdate(isOpen: Boolean) {
        Logger2.info(tag, "switchIsAutoOtaUpdate: $isOpen")
        // The switch already shows the new state while this request runs; autoUpdateOn keeps the
        // old state until the server answers.
        showLoadingDialog()
        CarManager.setAutoOta(serialNumber,
            isOpen,
            object : RequestCallback<String>() {
                override fun onResult(result: ResultSupport<String>) {
                    if (isFinishing) return
                    // Stored only after the server accepts the change, so onBackPressed and
                    // saveState report the confirmed state.
                    autoUpdateOn = isOpen
                    dismissLoading()
                }

                override fun onFailure(msg: String, errCode: Int) {
                    if (isFinishing) return
                    dismissLoading()
                    // Rolls the switch back to the state before the toggle. Because the switch
                    // then matches autoUpdateOn, the toggle guard keeps this from sending another
                    // request.
                    autoUpdateOn = !isOpen
                    binding.switchAutoUpdate.setCheckedImmediately(autoUpdateOn)
                    ToastUtils.show(msg)
                }
            })
    }

    companion object {
        /**
         * Puts the serial number and initial switch state under "sn" and "isOn", the keys
         * restoreState reads. A null serial number ends in initViews closing the screen.
         */
        fun startForResult(activity: Activity, sn: String?, isOn: Boolean, requestCode: Int) {
            val bundle = Bundle()
            bundle.putString("sn", sn)
            bundle.putBoolean("isOn", isOn)
            activity.startActivityForResult(
                ActivityNavigator.createIntentWithBundle(
                    activity,
                    OTAAutoUpdateSettingActivity::class.java, bundle
                ), requestCode
            )
        }

        /**
         * Same bundle as startForResult, but started without expecting a result, so the values set
         * in onBackPressed have no receiver.
         */
        fun start(context: Context, sn: String?, isOn: Boolean) {
            val bundle = Bundle()
            bundle.putString("sn", sn)
            bundle.putBoolean("isOn", isOn)
            context.startActivity(
                ActivityNavigator.createIntentWithBundle(
                    context,
                    OTAAutoUpdateSettingActivity::class.java, bundle
                )
            )
        }
    }

    /**
     * Shows the current value first, then steps it by 1 per call up to getMaxProgress and never
     * above 99, so the bar only reaches 100 through other code. For example, with a limit of 75
     * the bar climbs to 75 and then stays there on every later call.
     */
    private fun advanceProgress() {
        if (isFinishing || isDestroyed) return
        binding.updatingProgressBar.progress = progress

        if (isFinishing) return
        if (progress >= getMaxProgress()) {
            progress = getMaxProgress()
            Logger2.info(tag, "达到最大进度：$progress")
        } else {
            progress++
        }
        if (progress >= 100) {
            progress = 99
        }
        // The delay is updateTime*600 ms. With the default of 20 this is 12000 ms per step, so 100
        // steps take about 20 minutes. The step keeps rescheduling itself until onDestroy removes
        // it.
        Logger2.info(tag, "更新进度：$progress")
        //每次推进间隔为升级总时长的百分之一
        binding.updatingProgressBar.postDelayed(
            progressRunnable,
            ((otaBean?.updateTime ?: 20L) * 60 * 10).toLong()
        )
    }

}
