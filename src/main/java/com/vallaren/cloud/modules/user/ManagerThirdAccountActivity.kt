/*
 * Shows and changes whether the user's WeChat account is bound, driven by one switch. On start the
 * activity themes itself, subscribes to the view model's three results and asks for the current
 * binding. Turning the switch on requests an authorization code from WxUtil. The code comes back
 * later as an EventBus event and is passed on to bind. Turning it off asks for confirmation before
 * unbinding. Any failure or cancel flips the switch back, so it keeps showing the last known
 * server state.
 */
package com.vallaren.cloud.modules.user

import app.config.ThemeManager
import android.util.Log
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.ThirdAccountBean
import com.vallaren.cloud.databinding.ManagerThirdAccountActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.user.bean.WxCodeEvent
import com.vallaren.cloud.modules.user.model.ManagerThirdAccountViewModel
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.wxapi.WxUtil
import app.config.AppConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.toast2.ToastUtils

class ManagerThirdAccountActivity :
    BaseMVVMActivity<ManagerThirdAccountActivityBinding, ManagerThirdAccountViewModel>() {

    /**
     * Read once when the activity object is built, so a theme change while it is open has no
     * effect until it is recreated.
     */
    val darkModel: Boolean = ThemeManager.getInstance().isDarkMode()
    override fun createViewBinding() = ManagerThirdAccountActivityBinding.inflate(layoutInflater)

    override fun getViewModelClass() = ManagerThirdAccountViewModel::class.java

    override fun getTitleBarText() = resources.getString(R.string.Text_2597_L)


    /**
     * Registration is needed because the WeChat code only arrives through onWxCodeEventEvent.
     */
    override fun eventBusEnable(): Boolean {
        return true
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.wechatSb.setOnClickListener {
            onBindClick()
        }
    }

    override fun onTitleBarBackIconClick(view: View?) {
        finish()
    }


    /**
     * The switch state is read after the click has already toggled it: checked means the user
     * wants to bind, unchecked means unbind.
     */
    private fun onBindClick() {
        //微信绑定开关点击
        if (binding.wechatSb.isChecked) { //开关已打开,请求微信授权进行绑定
            // Binding does not happen here. It waits for the WxCodeEvent that carries the
            // authorization code.
            WxUtil.requestAuthCode(this, "wechat_sdk_bind_code")
        } else { //开关已关闭，确认解除绑定
            showUnbindConfirm()
        }
    }


    private fun observeViewModel() {
        //获取第三方账号绑定信息
        viewModel.thirdAccountEvent.observe(this) { data: ThirdAccountBean? ->
            val wechat = data?.wechat
            // A null response or a null wechat entry leaves the switch as it is.
            if (wechat != null) {
                setWechatBindState(wechat.isBind())
            }
        }
        // 绑定结果
        viewModel.bindResultEvent.observe(this) { result: Boolean ->
            if (result) {
                ToastUtils.show(getString(R.string.A4_6_Header_01_32))
                // Reloading makes the switch follow the server's answer rather than the optimistic
                // toggle.
                viewModel.loadThirdAccount()
            } else {
                // Undo the user's toggle by inverting the current state; for example, checked true
                // after a failed bind becomes false.
                setWechatBindState(!binding.wechatSb.isChecked)
            }
        }
        //移除绑定微信
        viewModel.unbindResultEvent.observe(this) { result: Boolean ->
            if (result) {
                viewModel.loadThirdAccount()
            } else {
                setWechatBindState(!binding.wechatSb.isChecked)
            }
        }
    }

    /**
     * Setting isChecked in code is also used to roll back toggles.
     */
    fun setWechatBindState(isCheck: Boolean) {
        binding.wechatSb.isChecked = isCheck
    }

    //解除绑定微信确认
    private fun showUnbindConfirm() {
        val dialog = TwoButtonMsgDialog(this)
        dialog.setTitle(R.string.E_102_C_38)
        dialog.setMessage(R.string.Text_2599_L)
        dialog.setLeftText(R.string.BT_02)
        dialog.setRightText(R.string.BT_01)
        // Auto-dismiss is off so each button dismisses the dialog itself before acting.
        dialog.setAutoDismiss(false)
        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View) {
                dialog.dismiss()
                // Cancelling re-checks the switch the user just unchecked, since nothing was
                // unbound.
                setWechatBindState(!binding.wechatSb.isChecked)
            }

            override fun onRightBtnClick(rightBtn: View) {
                dialog.dismiss()
                viewModel.unbindThirdAccount("wechat")
            }
        })
        dialog.show()
    }

    override fun initViews() {
        applyStatusBarStyle()
        applyStatusBarStyle()
        super.initViews()
        initTitleBar()
        trans()
        // Observers are attached before the first load so its result is not missed.
        observeViewModel()
        viewModel.loadThirdAccount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxCodeEventEvent(event: WxCodeEvent) {
        Log.i(
            ManagerThirdAccountActivity::class.java.simpleName,
            "event=$event"
        )
        // Events whose value is not a String are ignored, and no bind request is made.
        if (event.value is String) {
            val code = event.value as String
            viewModel.bindThirdAccount("wechat", code)
        }
    }

    private fun trans() {
        setDarkMode(darkModel)
        if (darkModel) {
            val bgColorRes = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val textColorRes = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.rootLayout.setBackgroundColor(bgColorRes)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColorRes)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleLayout.titleText.setTextColor(textColorRes)
            // 这里设置灰色的背景
            binding.thirdLL.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.wechatTv.setTextColor(textColorRes)
        } else {
            val bgColorRes = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val textColorRes = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            binding.rootLayout.setBackgroundColor(bgColorRes)
            binding.titleLayout.titleBarLayout.setBackgroundColor(bgColorRes)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleLayout.titleText.setTextColor(textColorRes)
        }
    }
}
