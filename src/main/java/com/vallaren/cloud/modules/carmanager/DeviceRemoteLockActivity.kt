/*
 * Shows and toggles the remote lock state of the device whose serial is held in sn. initData calls
 * fetchStatus, whose callback hands the server status to applyStatus. applyStatus sets the state
 * text and icon, chooses which of the two buttons shows, and writes the lock type into the command
 * button's tag. onClick reads that tag to pick a confirm dialog whose left button calls
 * sendCommand, which on success switches to the pending view. The refresh button re-runs
 * fetchStatus with byRefresh set.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.DeviceRemoteLockActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.bean.RemoteLockControlStatus
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import drawable.DrawableBuilder
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils

class DeviceRemoteLockActivity : BaseActivityNew(), View.OnClickListener {

    /**
     * Built on first use and then reused; onClick replaces its listener before every show, so each
     * confirm sends the command matching the state shown at that moment.
     */
    private val optionLockDialog: TwoButtonMsgDialog by lazy {
        TwoButtonMsgDialog(this).apply {
            setTitleVisibility(View.VISIBLE)
            setTitle(R.string.J2_17_Title_01_22)
            setMessageText(R.string.Text_1482_L)
            if (ThemeConfig.getInstance().isDarkMode()) {
                setDarkMode(true)
            }
        }
    }

    /**
     * Confirm dialog used when the tag holds the lock type; its left button sends the unlock
     * command.
     */
    private val optionUnLockDialog: TwoButtonMsgDialog by lazy {
        TwoButtonMsgDialog(this).apply {
            setTitleVisibility(View.VISIBLE)
            setTitle(R.string.Text_1486_L)
            setMessageText(R.string.Text_1487_L)
            if (ThemeConfig.getInstance().isDarkMode()) {
                setDarkMode(true)
            }
        }
    }

    /**
     * byRefresh is true only when called from the refresh button, so the changed-state toast in
     * applyStatus appears only after a manual refresh.
     */
    private fun fetchStatus(byRefresh: Boolean) {
        showLoadingDialog()
        CarManager.getRemoteLockStatus(sn, object : HttpCallback<RemoteLockControlStatus>() {

            override fun onSuccess(result: ResultSupport<RemoteLockControlStatus>) {
                // Once the activity is finishing, the callback returns before touching the views
                // or the loading dialog.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // A response with null data dismisses the loading dialog but leaves the screen
                // unchanged.
                result.data?.let {
                    applyStatus(it, byRefresh)
                }
            }

            override fun onError(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * Status "0" and "2" show the command button with text and icon for the current type, and "1"
     * shows only the refresh button; any other status changes nothing. A type that is neither
     * "lock" nor "unlock" (matched ignoring case) leaves the texts as they were but is still
     * written to the tag.
     */
    private fun applyStatus(remoteLockControlStatus: RemoteLockControlStatus, byRefresh: Boolean) {
        val status = remoteLockControlStatus.status
        if (status == STATUS_NORMAL) {
            ViewUtils.setVisibility(binding.cmdOperateBtn, View.VISIBLE)
            ViewUtils.setVisibility(binding.refreshBtn, View.GONE)
            if (TYPE_LOCK.equals(
                    remoteLockControlStatus.type,
                    ignoreCase = true
                )
            ) { // 锁状态
                binding.stateText.setText(R.string.Text_1477_L)
                binding.cmdOperateBtn.setText(R.string.Text_1485_L)
                binding.stateIcon.setImageResource(R.mipmap.device_remote_lock_locked)
            } else if (TYPE_UNLOCK.equals(
                    remoteLockControlStatus.type,
                    ignoreCase = true
                )
            ) { // 解锁状态
                binding.stateText.setText(R.string.Text_1476_L)
                binding.cmdOperateBtn.setText(R.string.Text_1481_L)
                binding.stateIcon.setImageResource(R.mipmap.device_remote_lock_unlocked)
            }
            // onClick compares this tag against the type constants, so it must follow the state on
            // screen.
            binding.cmdOperateBtn.tag = remoteLockControlStatus.type
        } else if (status == STATUS_CHANGED) {
            ViewUtils.setVisibility(binding.cmdOperateBtn, View.VISIBLE)
            ViewUtils.setVisibility(binding.refreshBtn, View.GONE)
            if (TYPE_LOCK.equals(
                    remoteLockControlStatus.type,
                    ignoreCase = true
                )
            ) { // 锁状态
                binding.stateText.setText(R.string.Text_1477_L)
                binding.cmdOperateBtn.setText(R.string.Text_1485_L)
                binding.stateIcon.setImageResource(R.mipmap.device_remote_lock_locked)
            } else if (TYPE_UNLOCK.equals(
                    remoteLockControlStatus.type,
                    ignoreCase = true
                )
            ) { // 解锁状态
                binding.stateText.setText(R.string.Text_1476_L)
                binding.cmdOperateBtn.setText(R.string.Text_1481_L)
                binding.stateIcon.setImageResource(R.mipmap.device_remote_lock_unlocked)
            }
            // The changed status draws the same screen as the normal one and differs only by this
            // toast after a manual refresh.
            if (byRefresh) {
                ToastUtils.show(R.string.PN_110)
            }
            binding.cmdOperateBtn.tag = remoteLockControlStatus.type
        } else if (status == STATUS_PENDING) {
            // 等待中：只显示刷新按钮
            ViewUtils.setVisibility(binding.cmdOperateBtn, View.GONE)
            ViewUtils.setVisibility(binding.refreshBtn, View.VISIBLE)
            if (TYPE_LOCK.equals(
                    remoteLockControlStatus.type, ignoreCase = true
                )
            ) {
                binding.stateText.setText(R.string.Text_1488_L)
            } else if (TYPE_UNLOCK.equals(
                    remoteLockControlStatus.type, ignoreCase = true
                )
            ) {
                binding.stateText.setText(R.string.Text_1483_L)
            }
            // An empty tag matches neither type in onClick, so no command can be sent while a
            // change is pending.
            binding.cmdOperateBtn.tag = ""
        }
    }

    /**
     * 发送上锁/解锁命令
     */
    private fun sendCommand(lock: Boolean) {
        showLoadingDialog()
        val type = if (lock) TYPE_LOCK else TYPE_UNLOCK //是否上锁
        CarManager.sendRemoteLockCommand(sn, type, object : HttpCallback<String>() {

            override fun onSuccess(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                ToastUtils.showToast(R.string.Text_1484_L)

                dismissLoading()
                // Switches to the pending view locally without re-reading the status; the server
                // state is read again only when the user taps refresh.
                showPendingState(lock)
            }

            override fun onError(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * Mirrors the pending branch of applyStatus after a command succeeds, hiding the command
     * button and clearing the tag.
     */
    private fun showPendingState(isLock: Boolean) {
        ViewUtils.setVisibility(binding.cmdOperateBtn, View.GONE)
        ViewUtils.setVisibility(binding.refreshBtn, View.VISIBLE)
        if (isLock) {
            binding.stateText.setText(R.string.Text_1483_L)
        } else {
            binding.stateText.setText(R.string.Text_1488_L)
        }
        binding.cmdOperateBtn.tag = ""
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        // Saves sn under the same key that start puts in the launch bundle.
        bundle.putString("sn", sn)
    }

    override fun initViews() {
        super.initViews()
        // Example: a 48 px title bar with a 24 px status bar becomes 72 px tall with 24 px top
        // padding, so its content sits below the translucent status bar requested in
        // createContentView.
        val titleBar = titleBarView
        if (titleBar != null) {
            titleBar.layoutParams.height =
                (titleBar.layoutParams.height + statusBarHeight)
            titleBar.setPadding(0, statusBarHeight, 0, 0)
        }
        val body = binding.containerScrollView
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Pushes the scroll view down by the status bar plus the title height so it starts below
        // the enlarged title bar.
        params.setMargins(
            0,
            statusBarHeight + DensityUtils.dp2px(this, resources.getDimension(R.dimen.title_height)),
            0,
            0
        )
        body.layoutParams = params
        // Pill-shaped background with a 22.5 dp corner radius, converted to pixels for this
        // screen.
        binding.refreshBtn.background = DrawableBuilder.createRoundDrawable(
            DensityUtils.dp2pxFloat(this, 22.5f),
            ViewUtils.getColor(this, R.color.main_grey_txt_color_20)
        )
        binding.refreshBtn.setTextColor(
            ViewUtils.getColor(
                this,
                R.color.main_grey_txt_color
            )
        )
    }

    override fun onClick(v: View?) {
        // Drops taps that ViewUtils.isFastClick reports as too quick, so a double tap cannot open
        // the dialog or start a fetch twice.
        if (ViewUtils.isFastClick()) {
            return
        }
        if (v?.id == R.id.lockCmdOperateBtn) {
            // A locked state offers the unlock dialog and an unlocked state the lock dialog; an
            // empty or unknown tag does nothing.
            if (TYPE_LOCK == binding.cmdOperateBtn.tag) { // 当前是锁状态
                optionUnLockDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                    override fun onLeftBtnClick(leftBtn: View?) {
                        sendCommand(false)
                    }
                })
                optionUnLockDialog.show()
            } else if (TYPE_UNLOCK == binding.cmdOperateBtn.tag) { // 当前是解锁状态
                optionLockDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                    override fun onLeftBtnClick(leftBtn: View?) {
                        sendCommand(true)
                    }
                })
                optionLockDialog.show()
            }
        } else if (v?.id == R.id.lockRefreshBtn) {
            fetchStatus(
                true
            )
        }
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // Falls back to the current sn when the bundle has no "sn" entry.
        sn = bundle.getString("sn", sn)
    }

    override fun initData() {
        super.initData()
        fetchStatus(false)
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.cmdOperateBtn.setOnClickListener(this)
        binding.refreshBtn.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.cmdOperateBtn.setOnClickListener(null)
        binding.refreshBtn.setOnClickListener(null)
    }

    override fun createContentView(): View {
        this.translucentStatusBar()
        // binding is lateinit and is assigned only here; any access before this call throws
        // UninitializedPropertyAccessException.
        binding = DeviceRemoteLockActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_1475_C)
    }

    /**
     * The status constants are strings compared with == against RemoteLockControlStatus.status,
     * and the type constants are both sent as commands and matched against the reported type.
     */
    companion object {
        private val TYPE_LOCK = "lock"
        private val TYPE_UNLOCK = "unlock"
        private val STATUS_NORMAL = "0"
        private val STATUS_PENDING = "1"
        private val STATUS_CHANGED = "2"

        /**
         * Launches this screen with sn in the bundle under "sn", the key that saveState and
         * restoreState also use.
         */
        fun start(context: Context, sn: String) {
            val bundle = Bundle().apply {
                putString("sn", sn)
            }
            context.startActivity(
                IntentUtils.createIntent(
                    context,
                    DeviceRemoteLockActivity::class.java,
                    bundle
                )
            )
        }
    }

    private lateinit var binding: DeviceRemoteLockActivityBinding

    /**
     * fetchStatus and sendCommand send whatever value this holds, including the empty default if
     * nothing sets it.
     */
    private var sn = ""
}
