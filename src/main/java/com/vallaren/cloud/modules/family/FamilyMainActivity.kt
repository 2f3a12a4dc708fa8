/*
 * Family-sharing hub for one vehicle, identified by its serial, with entries for members, NFC keys
 * and passwords, each showing a used/limit count. Counts come from the view model's statistics and
 * are then reposted on EventBus as DeviceUpdateEvent types 11 to 13. Because the activity is
 * itself subscribed, any poster of those types for this serial also updates the counts, and type
 * 23 triggers a fresh load. EventBus registration and click listeners are added in
 * setEventListener and removed in clearEventListener.
 */
package com.vallaren.cloud.modules.family

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.FamilyMainActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.family.model.FamilyMainViewModel
import com.vallaren.cloud.modules.family.nfc.FamilyNfcListActivity
import com.vallaren.cloud.modules.family.pwd.FamilyPwdListActivity
import com.vallaren.cloud.utils.DisplayViewUtils
import app.config.ThemeManager
import app.event.DeviceUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FamilyMainActivity : BaseMVVMActivity<FamilyMainActivityBinding, FamilyMainViewModel>(), View.OnClickListener {

    /**
     * Set once in onInitView and non-empty from then on, which the later sn!! calls rely on.
     */
    private var sn: String? = null
    private var carBean: CarManageBean? = null

    companion object {
        fun start(context: Context, sn: String?) {
            val intent = Intent(context, FamilyMainActivity::class.java)
            intent.putExtra("sn", sn)
            context.startActivity(intent)
        }
    }

    /**
     * 主题适配
     */
    private fun trans() {
        val isDarkMode = ThemeManager.getInstance().isDarkMode()
        applyStatusBarStyle(isDarkMode)
        // In dark mode the three entry views switch to their dark style; the light branch sets
        // only page, title and back-icon colours and does not call applyDarkTheme.
        if (isDarkMode) {
            val pageBg = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.rootView.setBackgroundColor(pageBg)
            binding.titleLayout.titleBarLayout.setBackgroundColor(pageBg)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleLayout.titleText.setTextColor(textColor)
            binding.familyMainUser.applyDarkTheme(true)
            binding.familyMainNfc.applyDarkTheme(true)
            binding.familyMainPwd.applyDarkTheme(true)
        } else {
            val pageBg = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            binding.rootView.setBackgroundColor(pageBg)
            binding.titleLayout.titleBarLayout.setBackgroundColor(pageBg)
            binding.titleLayout.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleLayout.titleText.setTextColor(textColor)
        }
    }

    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        binding.familyMainUser.setOnClickListener(null)
        binding.familyMainNfc.setOnClickListener(null)
        binding.familyMainPwd.setOnClickListener(null)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // A missing extra becomes an empty string, so an absent serial and an empty one both close
        // the screen before anything loads.
        this.sn = intent.getStringExtra("sn") ?: ""
        if (TextUtils.isEmpty(sn)) {
            finish()
            return
        }

        // Null when no car with this serial is known; then the NFC and password entries both stay
        // hidden.
        carBean = CarManager.getInstance().getCarBySn(sn)

        viewModel.loadStatistics(this.sn!!)

        //支持才显示
        binding.familyMainNfc.visibility = if (carBean != null && carBean!!.isSupportNfcKey) View.VISIBLE else View.GONE
        binding.familyMainPwd.visibility = if (carBean != null && carBean!!.isSupportPwdKey) View.VISIBLE else View.GONE

        observeStatistics()
    }

    override fun initViews() {
        initTitleBar()
        applyStatusBarStyle()
        super.initViews()
        initLoading()
        // Runs after initTitleBar because it recolours the title bar views that call has set up.
        trans()
    }

    override fun getTitleBarText(): String {
        return this.resources.getString(R.string.Text_2289_L)
    }

    override fun onTitleBarBackIconClick(view: View?) {
        finish()
    }

    /**
     * Routes by view id, and each target screen receives the current serial.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.familyMainUser -> {
                //用户
                FamilyMemberMainActivity.start(this, this.sn, true)
            }
            R.id.familyMainNfc -> {
                //NFC钥匙
                FamilyNfcListActivity.launch(this, this.sn)
            }
        }
        when (view?.id) {
            R.id.familyMainPwd -> {
                //密码
                FamilyPwdListActivity.start(this, this.sn)
            }
        }
    }

    /**
     * 设备信息更新 eventbus 响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevicePropChangedEvent(event: DeviceUpdateEvent) {
        // Events for other vehicles are ignored, so one bus can serve several screens.
        if (event.sn != this.sn) {
            return
        }

        //用户数量
        if (event.updateType == 11 && event.value != null) {
            val count = event.value as Int
            binding.familyMainUser.setSubTitleText("$count/5")
        }

        //NFC钥匙数量
        if (event.updateType == 12 && event.value != null) {
            val count = event.value as Int
            binding.familyMainNfc.setSubTitleText("$count/5")
        }

        //密码数量
        if (event.updateType == 13 && event.value != null) {
            val count = event.value as Int
            binding.familyMainPwd.setSubTitleText("$count/3")
        }

        //重新刷新统计
        if (event.updateType == 23) {
            viewModel.loadStatistics(this.sn!!)
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        // Pairs with unregister in clearEventListener, since EventBus keeps every registered
        // subscriber until it is unregistered.
        EventBus.getDefault().register(this)
        binding.familyMainUser.setOnClickListener(this)
        binding.familyMainNfc.setOnClickListener(this)
        binding.familyMainPwd.setOnClickListener(this)
    }

    private fun observeStatistics() {
        viewModel.shareStatistics.observe(this) {
            binding.familyMainUser.setSubTitleText("${it.userNum}/5")
            binding.familyMainNfc.setSubTitleText("${it.nfcNum}/5")
            binding.familyMainPwd.setSubTitleText("${it.pwdNum}/3")

            // Counts are clamped to zero before posting, so the subscriber above can overwrite the
            // raw subtitle. For example, with userNum -1 the line above first shows "-1/5", then
            // the posted event, delivered at once on the main thread, shows "0/5".
            val userCount = it.userNum.coerceAtLeast(0)
            //eventbus 主动发送消息
            EventBus.getDefault().post(DeviceUpdateEvent(sn!!, 11, userCount))
            val nfcCount = it.nfcNum.coerceAtLeast(0)
            //eventbus 主动发送消息
            EventBus.getDefault().post(DeviceUpdateEvent(sn!!, 12, nfcCount))
            val pwdCount = it.pwdNum.coerceAtLeast(0)
            //eventbus 主动发送消息
            EventBus.getDefault().post(DeviceUpdateEvent(sn!!, 13, pwdCount))
        }
    }

    override fun getViewModelClass(): Class<FamilyMainViewModel> {
        return FamilyMainViewModel::class.java
    }

    override fun createViewBinding(): FamilyMainActivityBinding {
        return FamilyMainActivityBinding.inflate(layoutInflater)
    }
}
