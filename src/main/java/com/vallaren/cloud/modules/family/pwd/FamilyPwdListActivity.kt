/*
 * Lists the cards stored for one vehicle, found by the sn extra, and drives a switch that turns
 * the feature on or off. FamilyPwdViewModel does the work, and its keyListEvent, switchEvent,
 * pwdInfoResponse and writeCmdResponse outputs feed onListGot, onPwdOnGot, onPwdInfoGot and onSet.
 * When LordaZoManager reports a connection, a toggle writes a command; otherwise it calls
 * setPowerOnPwdEnabled behind a loading dialog. A confirmed switch starts polling the key list
 * until the reported state changes or 15 seconds pass. isOn holds the last confirmed state and
 * toggleState the shown one, and onSwitchDequeue rolls the shown state back. Card taps, the add
 * button and the FAQ link open other screens.
 */
package com.vallaren.cloud.modules.family.pwd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.car.security.CarSecurityHelper
import app.config.ThemeManager
import app.event.DeviceUpdateEvent
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.FamilyPwdListActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.modules.family.bean.KeyDetailBean
import com.vallaren.cloud.modules.family.bean.KeyListBean
import com.vallaren.cloud.modules.family.model.FamilyPwdViewModel
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.utils.AesUtil
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.NetworkUtils
import log.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.ShapeDrawableFactory

class FamilyPwdListActivity :
    BaseMVVMActivity<FamilyPwdListActivityBinding, FamilyPwdViewModel>() {

    /**
     * isOn is the last state confirmed by the key list or by a successful write. toggleState is
     * what the switch shows, and it may run ahead of isOn until it is confirmed or rolled back.
     */
    private var isOn = false
    private var car: CarManageBean? = null
    private var sn: String = ""
    private var keyList: KeyListBean? = null
    private val maxCard = 3

    /**
     * Read once when the activity object is created, so a theme change while the screen is open is
     * not picked up.
     */
    private val isDark: Boolean = ThemeManager.getInstance().isDarkMode()
    private var toggleState: Boolean = false
    /**
     * True only while a poll-triggered queryKeyList is outstanding; onListGot uses it to treat the
     * response as a poll result rather than a full refresh.
     */
    private var isPolling: Boolean = false

    /**
     * 卡片背景颜色 3个颜色
     * */
    private val cgColor = arrayOf(
        R.color.color_AF52DE,
        R.color.color_885CE6,
        R.color.color_5E5CE6
    )
    /**
     * 1.卡id为“db_power_on_pwd“，“db_power_on_pwd_2” ， db_power_on_pwd_3;
     * 2.增加卡Id,则在“db_power_on_pwd~db_power_on_pwd_3”中取未使用过的卡id;
     * 3.三个卡id都使用，则取第一个卡id。
     * */
    private val cardId = arrayOf("db_power_on_pwd", "db_power_on_pwd_2", "db_power_on_pwd_3")


    /**
     * The handlers are held in fields so the same function instance is passed to observe. Each
     * casts the untyped payload to the type its handler expects.
     */
    private val getList: (Any?) -> Unit = { t -> onListGot(t as KeyListBean?) }
    private val getPwdOn: (Any?) -> Unit = { t -> onPwdOnGot(t as Boolean) }
    private val getPwdInfo: (Any?) -> Unit = { t -> onPwdInfoGot(t as String?) }
    private val getSet: (Any?) -> Unit = { t -> onSet(t as String?) }


    override fun createViewBinding(): FamilyPwdListActivityBinding {
        return FamilyPwdListActivityBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.A2_1_Title_03_24)
    }

    override fun getViewModelClass(): Class<FamilyPwdViewModel> {
        return FamilyPwdViewModel::class.java
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            // Each refresh marks the next list response as a poll result.
            MSG_POLL_REFRESH -> {
                isPolling = true
                viewModel.queryKeyList(sn)
            }
            // If the reported state has not changed within 15 seconds, the switch rolls back to
            // isOn and any pending refresh is cancelled.
            MSG_POLL_TIMEOUT -> {
                isPolling = false
                onSwitchDequeue()
                ToastUtils.showToast(getString(R.string.PN_110))

                if (handler.hasMessages(MSG_POLL_REFRESH)) {
                    handler.removeMessages(MSG_POLL_REFRESH)
                }
            }
            MSG_NO_NETWORK -> {
                Logger2.e(TAG, getString(R.string.A2_1_Title_09_20))
                ToastUtils.showToast(R.string.A2_1_Title_09_20)
            }
        }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        binding.lockSwitch.setLabel(getString(R.string.Text_2354_L))

        // Without an sn nothing can be queried, so the screen closes before any observer is
        // registered.
        sn = intent.getStringExtra("sn") ?: ""
        if (TextUtils.isEmpty(sn)) {
            ToastUtils.showToast(getString(R.string.E1_2_Text_03))
            finish()
            return
        }

        car = CarManager.getInstance().getCarBySn(sn)
        // The vehicle image is shown only when the car is known and indexScooterImg is non-null.
        car?.indexScooterImg?.apply {
            ImageLoader.getInstance().display(this@FamilyPwdListActivity, this, binding.carImage)
        }
        isPolling = false
        viewModel.queryKeyList(sn)


        if (LordaZoManager.getInstance().isConnected) {
            viewModel.loadPwdInfo()
        }

        viewModel.keyListEvent.observe(this, getList)


        viewModel.switchEvent.observe(this, getPwdOn)


        viewModel.pwdInfoResponse.observe(this, getPwdInfo)


        viewModel.writeCmdResponse.observe(this, getSet)
    }

    /**
     * This is the result of writePwdCmd. Non-null makes the new state confirmed and also sends it
     * through setPowerOnPwdEnabled without a loading dialog; null rolls the switch back.
     */
    private fun onSet(t: String?) {
        if (null != t) {
            isOn = toggleState
            showPwdSetUi()
            requestKeyList(false)
        } else {
            onSwitchDequeue()
        }
    }

    private fun onPwdInfoGot(t: String? = null) {
        if (t == null) return
        JsonUtils2.parseJsonObject(t)
    }

    /**
     * true starts polling, with a first refresh after 1 s and a timeout at 15 s, both on the base
     * handler. false rolls the switch back and closes the loading dialog.
     */
    private fun onPwdOnGot(t: Boolean) {
        if (t) {
            handler.sendEmptyMessageDelayed(MSG_POLL_REFRESH, 1000)
            handler.sendEmptyMessageDelayed(MSG_POLL_TIMEOUT, 15000)
        } else {
            onSwitchDequeue()
        }
    }

    private fun onListGot(t: KeyListBean?) {
        if (null == t) return
        // A poll result only checks whether isUnlock now differs from isOn; it neither stores
        // keyList nor rebuilds the cards. For example, with isOn false, isUnlock true ends polling
        // and cancels both messages. If isUnlock is still false, another query is scheduled in 3
        // s, and this repeats until the timeout fires.
        if (isPolling) {
            isPolling = false
            if (isOn != t.isUnlock) {
                dismissLoading()
                isOn = t.isUnlock
                toggleState = t.isUnlock
                showPwdSetUi()
                if (handler.hasMessages(MSG_POLL_TIMEOUT)) {
                    handler.removeMessages(MSG_POLL_TIMEOUT)
                }
                if (handler.hasMessages(MSG_POLL_REFRESH)) {
                    handler.removeMessages(MSG_POLL_REFRESH)
                }
            } else {
                handler.sendEmptyMessageDelayed(MSG_POLL_REFRESH, 3000)
            }
            return
        }
        // A normal refresh takes the server state for both fields, so any unconfirmed toggle is
        // dropped.
        isOn = t.isUnlock
        toggleState = t.isUnlock
        showPwdSetUi()
        keyList = t
        if (t.items != null && t.items.size > 0) {
            // The add button hides only at exactly maxCard items; with 1 or 2 items it stays
            // visible.
            binding.lockAddText.visibility = if (t.items.size != maxCard) View.VISIBLE else View.GONE
            binding.lockCountValueText.text =
                CarSecurityHelper.buildColoredText(this, isDark, t.items.size, "${t.items.size}/$maxCard")
            binding.pwdContainer.visibility = View.VISIBLE
            binding.pwdContainer.removeAllViews()
            // Collects the decrypted codes, each followed by a comma. Codes A and B give "A,B,",
            // and the result is passed to the detail and create screens.
            val cardIds = StringBuilder()
            t.items.forEachIndexed { index, item ->
                // 添加卡片成员
                val icon = LayoutInflater.from(this)
                    .inflate(R.layout.family_pwd_list_item, null)
                val cardView = icon.findViewById<ConstraintLayout>(R.id.clCard)
                val cardName = icon.findViewById<TextView>(R.id.tvCardName)
                cardName.text = item.name
                cardIds.append(AesUtil.decrypt(item.code)).append(",")

                // The index is clamped to the last color. Items 0, 1 and 2 get the three colors in
                // order, and any later item reuses the third.
                val bgDrawable = ShapeDrawableFactory.createCornerDrawable(
                    DensityUtils.dp2pxFloat(this, 10f),
                    DisplayViewUtils.getColorCompat(this, index.coerceAtMost(cgColor.size - 1).let { cgColor[it] })
                )
                cardView.background = bgDrawable
                icon.setOnClickListener {
                    onCardClicked(item, it)
                }

                binding.pwdContainer.addView(icon)
            }
            this.cardCodes = cardIds.toString()
        } else {
            // An empty or null item list shows "0/3" and the add button, hides the container and
            // clears cardCodes.
            this.cardCodes = null
            binding.pwdContainer.visibility = View.GONE
            binding.lockAddText.visibility = View.VISIBLE
            binding.lockCountValueText.text =
                CarSecurityHelper.buildColoredText(this, isDark, 0, "0/$maxCard")
        }
    }

    /**
     * The add button is dimmed to half alpha and disabled while the switch is off.
     */
    private fun showPwdSetUi() {
        binding.lockSwitch.setChecked(toggleState)
        binding.lockAddText.alpha = if (toggleState) 1f else 0.5f
        binding.lockAddText.isEnabled = toggleState
    }

    /**
     * 点击卡片进入详情
     */
    private fun onCardClicked(item: KeyDetailBean, it: View?) {
        // Passes the clicked item plus the codes of every listed card.
        FamilyPwdDetailActivity.start(this@FamilyPwdListActivity, item, cardCodes)
    }

    /**
     * Holds the comma-joined decrypted codes of the current list, or null when the list is empty;
     * it is set only by onListGot.
     */
    private var cardCodes: String? = null

    /**
     * 恢复开关状态
     * */
    private fun onSwitchDequeue() {
        // Also closes any loading dialog left open by requestKeyList.
        toggleState = isOn
        dismissLoading()
        showPwdSetUi()
    }

    override fun initViews() {
        translucentStatusBar()
        applyStatusBarStyle(false)
        super.initViews()
        applyStatusBarStyle(false)
        trans()
    }

    /**
     * 设置白天/黑夜模式
     */
    private fun trans() {
        // The theme comes from isDark, which is fixed at construction.
        applyStatusBarStyle(isDark)
        if (isDark) {
            val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
            binding.contentLayout.setBackgroundColor(bgColor)

            binding.titleBar.root.setBackgroundColor(bgColor)
            binding.titleBar.backIcon.setImageResource(R.mipmap.icon_back_white)
            binding.titleBar.titleText.setTextColor(textColor)

            binding.lockSwitch.setLightMode(false)
            binding.lockCountValueText.setTextColor(textColor)
            binding.lockAddText.background =
                DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
        } else {
            val bgColor = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light)
            val textColor = DisplayViewUtils.getColorCompat(this, R.color.l_black)
            binding.contentLayout.setBackgroundColor(bgColor)

            binding.titleBar.root.setBackgroundColor(bgColor)
            binding.titleBar.backIcon.setImageResource(R.mipmap.icon_back_gray)
            binding.titleBar.titleText.setTextColor(textColor)
        }
    }



    /**
     * Only events for this sn with updateType 23 trigger a full list refresh. isPolling is cleared
     * first so the result is not taken as a poll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPwdChangedEvent(event: DeviceUpdateEvent) {
        if (event.sn != sn) return
        if (event.updateType == 23) {
            isPolling = false
            viewModel.queryKeyList(sn)
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.lockSwitch.setSwitchButtonOnClickListener {
            // The switch's new checked state is taken as the wanted state before any command goes
            // out.
            toggleState = binding.lockSwitch.isChecked()

            sendUnlockCommand()
        }
        binding.lockAddText.setOnClickListener {
            onEditClicked(it)
        }
        binding.pwdFaqText.setOnClickListener {
            onFaqClicked(it)
        }
    }

    /**
     * 新增卡片
     * */
    private fun onEditClicked(view: View) {
        FamilyPwdCreateOrUpdateActivity.launch(
            this@FamilyPwdListActivity,
            this.cardCodes,
            sn,
            findAvailableCardId()
        )
    }

    /**
     * 分配卡Id 逻辑
     * */
    private fun findAvailableCardId(): String {
        // Returns the first id, in cardId order, that no listed item uses. For example, items
        // using db_power_on_pwd and db_power_on_pwd_3 yield db_power_on_pwd_2. With all three in
        // use, cardId[0] is returned again.
        if (keyList == null || keyList!!.items == null || keyList!!.items.size <= 0) return cardId[0]
        for (s in cardId) {
            var isCardIdUsed = false
            for (item in keyList!!.items) {
                if (s == item.cardId) {
                    isCardIdUsed = true
                }
            }
            if (!isCardIdUsed) {
                return s
            }
        }
        return cardId[0]
    }

    private fun onFaqClicked(view: View) {
        FamilyPwdFaqActivity.start(this@FamilyPwdListActivity)
    }

    /**
     * 下发开关指令
     * */
    private fun sendUnlockCommand() {
        // Without network, a toast is shown and the switch is rolled back to isOn.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            onSwitchDequeue()
            handler?.sendEmptyMessage(MSG_NO_NETWORK)
            return
        }
        if (LordaZoManager.getInstance().isConnected) {
            // With the connection, "60" is written to db_dbcmd when toggleState is true and "61"
            // otherwise; the reply arrives in onSet.
            val param = if (toggleState) "60" else "61"
            viewModel.writePwdCmd(
                "db_dbcmd",
                param,
                false
            )
        } else {
            // Without the connection, the wanted state goes straight to setPowerOnPwdEnabled with
            // the loading dialog shown.
            requestKeyList()
        }
    }

    /**
     * 设置开关状态
     * */
    private fun requestKeyList(byHttp: Boolean = true) {
        if (byHttp) {
            showLoadingDialog()
        }
        viewModel.setPowerOnPwdEnabled(sn, toggleState, byHttp)
    }

    override fun eventBusEnable(): Boolean {
        return true
    }

    override fun onTitleBarBackIconClick(v: View?) {
        finish()
    }

    companion object {
        private const val TAG = "FamilyPwdListActivity"
        private const val MSG_POLL_REFRESH = 1
        private const val  MSG_POLL_TIMEOUT = 2  //15S超时判断
        private const val MSG_NO_NETWORK = 3

        /**
         * sn may be null here, in which case onInitView shows a toast and closes the screen.
         */
        fun start(context: Context, sn: String?) {
            val intent = Intent(context, FamilyPwdListActivity::class.java)
            intent.putExtra("sn", sn)
            context.startActivity(intent)
        }
    }
}
