/*
 * Shows a vehicle's owner and up to five bound family members, plus owner-only settings for how
 * binding is authorized. The vehicle serial comes from the launch extras or, failing that, the
 * shared car store. refresh asks the view model for owner and binder data, and two LiveData
 * observers render the owner header and the member list. The owner flag is either passed in or set
 * once the owner's user id matches the session uid, and it decides which sections show and whether
 * member rows are clickable. EventBus family events edit the cached binder list, and each new
 * member count is written to the car manager and posted as a device-update event.
 */
package com.vallaren.cloud.modules.family

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.FamilyMemberMainActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.family.bean.CarBinderInfo
import com.vallaren.cloud.modules.family.bean.CarOwnerInfo
import com.vallaren.cloud.modules.family.model.FamilyMemberMainViewModel
import com.vallaren.cloud.modules.family.widget.MemberInfoWidget
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.ResourceColorUtils
import com.vallaren.widget.util.loadImage
import app.config.AppConfig
import app.config.ThemeManager
import app.event.DeviceUpdateEvent
import app.events.FamilyEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the single click listener for the header views, the setting rows and, when the
 * user is the owner, each member row.
 */
class FamilyMemberMainActivity : BaseMVVMActivity<FamilyMemberMainActivityBinding, FamilyMemberMainViewModel>(),
    View.OnClickListener {
    private val TAG = "FamilyMemberMainActivityTag"

    companion object {
        private const val PARAM_SN = "sn"
        private const val PARAM_IS_MASTER = "MASTER"

        /**
         * The serial extra is added only when non-empty, so an empty or null sn makes onInitView
         * fall back to the shared car store.
         */
        fun start(context: Context, sn: String?, isMaster: Boolean = false) {
            context.startActivity(Intent(context, FamilyMemberMainActivity::class.java).apply {
                if (!sn.isNullOrEmpty()) {
                    putExtra(PARAM_SN, sn)
                }
                putExtra(PARAM_IS_MASTER, isMaster)
            })
        }
    }
    /**
     * 是否是车主
     */
    private var isMaster = false

    /**
     * Read once when the activity is built, so a theme change afterwards does not reach this
     * screen.
     */
    private val isDarkMode = ThemeManager.getInstance().isDarkMode()
    private var sn = ""
    /**
     * Cached copy of the last binder list, kept so family events can edit it and re-render without
     * a network call.
     */
    private val carBindUserList = mutableListOf<CarBinderInfo>()
    private var carOwnerInfo: CarOwnerInfo? = null


    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        sn = intent.getStringExtra(PARAM_SN).orEmpty()
        isMaster = intent.getBooleanExtra(PARAM_IS_MASTER, false)
        if (TextUtils.isEmpty(sn)) {
            sn = CarShareStore.getInstance().getSn()
        }

        // Starts from the launch flag; bindMasterInfo may turn the settings section on later.
        binding.verifyTypeLayout.isVisible = isMaster
        val paint = binding.aboutCarMasterTv.paint
        paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG

        viewModel.carOwnerInfoLiveData.observe(this) { carOwnerInfo ->
            this.carOwnerInfo = carOwnerInfo
            bindMasterInfo(carOwnerInfo)
        }

        // The render reads isMaster, so if this list arrives before the owner info has set
        // isMaster, rows are built with the non-owner layout until the next render.
        viewModel.carBinderInfoListLiveData.observe(this) { bindUserList ->
            carBindUserList.clear()
            if(!bindUserList.isNullOrEmpty()){
                carBindUserList.addAll(bindUserList)
            }
            renderMemberList(bindUserList)

            // The owner counts as one bound user, so two binders give bindNum 3.
            val bindNum = carBindUserList.size + 1
            val carManageBean: CarManageBean? = CarManager.getInstance().getCarBySn(sn)
            // Elvis binds tighter than !=, so an unknown car counts as 0. With bindNum 3, the
            // event carries 2, the binder count without the owner.
            if (carManageBean?.bindNum ?: 0 != bindNum) {
                CarManager.getInstance().getCarBySn(sn)?.let {
                    it.bindNum = bindNum
                }
                EventBus.getDefault().post(DeviceUpdateEvent(sn, 11, Math.max(bindNum - 1, 0)))
            }
        }
    }

    override fun initViews() {
        applyStatusBarStyle()
        super.initViews()
        initTitleBar()
        (binding.scrollView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = getTitleBarView()?.layoutParams?.height ?: 0
        applyDarkTheme()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Matches the 1 passed to CarBindSettingsActivity.start in onClick.
                1 -> {
                    val type = data.getStringExtra("type") ?: ""
                    // Codes "1" to "3" map to label strings; any other code shows an empty label.
                    val bindType = when(type){
                        "1" -> resources.getString(R.string.Text_2402_L)
                        "2" -> resources.getString(R.string.Text_2403_L)
                        "3" -> resources.getString(R.string.Text_2404_L)
                        else -> ""
                    }
                    binding.bindTypeBtn.setRightText(bindType)
                    // Updates the cached setting so reopening the settings page passes the new
                    // value.
                    carOwnerInfo?.bindSetting = type
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Member rows get this listener only when the user is the owner, so this path opens
        // details only for the owner.
        if (v is MemberInfoWidget) {
            v.carBinderInfo?.let {
                FamilyMemberDetailsActivity.start(this, sn, it)
            }
            return
        }
        when (v?.id) {
            R.id.masterHeadPortraitIv -> { //点击车主头像
                // The owner's profile page opens only in the domestic build; elsewhere the avatar
                // click does nothing.
                if (AppConfig.isDomestic) {
                    NavigationUtils.openNiutronZoneMain(this, carOwnerInfo?.userId.orEmpty())
                }
            }
            R.id.addMemberBtn -> { //添加成员按钮
                FamilyMemberAddActivity.start(this, carOwnerInfo?.sn.orEmpty())
            }
            R.id.bindTypeBtn -> { //授权设定
                // The owner info supplies sn and the current setting, so before it loads both are
                // sent as empty strings.
                CarBindSettingsActivity.start(this, carOwnerInfo?.sn.orEmpty(), carOwnerInfo?.bindSetting.orEmpty(), 1)
            }
            R.id.bindListBtn -> { //记录列表
                FamilyAddHisActivity.start(this, carOwnerInfo?.sn.orEmpty())
            }
            R.id.bindBlackListBtn -> { //黑名单
                FamilyBlackListActivity.start(this)
            }
            R.id.aboutCarMasterTv -> { //关于车主
                NavigationUtils.openLicenceUrl(this, UrlApiConstant.getAboutMasterUrl(), getString(R.string.Text_2374_L))
            }
        }
    }

    private fun bindMasterInfo(carOwnerInfo: CarOwnerInfo) {
        // Asks for the avatar at the view's own height.
        binding.masterHeadPortraitIv.loadImage(ImageUtils.buildImageUrlBySize(carOwnerInfo.avatar, binding.masterHeadPortraitIv.layoutParams.height), R.mipmap.ic_default_avatar)
        binding.masterNickNameTv.text = carOwnerInfo.nickName
        // Promotes a user who was not flagged as owner but whose uid matches the owner's, and only
        // ever switches the flag on.
        if (!isMaster && TextUtils.equals(carOwnerInfo.userId, UserSessionStore.getInstance().uid)) {
            isMaster = true
            binding.verifyTypeLayout.isVisible = isMaster
        }

        val bindType = when(carOwnerInfo.bindSetting){
            "1" -> resources.getString(R.string.Text_2402_L)
            "2" -> resources.getString(R.string.Text_2403_L)
            "3" -> resources.getString(R.string.Text_2404_L)
            else -> ""
        }
        binding.bindTypeBtn.setRightText(bindType)

    }

    private fun renderMemberList(carBindUserList: List<CarBinderInfo>?) {
        // The count shown is capped at 5, so 7 binders show as 5/5.
        val size = Math.min(carBindUserList?.size ?: 0, 5)
        val textSn: String = "${getResources().getString(R.string.Text_2291_L)} $size/5"
        // The span covers the count: with size 3 the label ends "3/5" and the last three
        // characters are styled; with size 0 only the last two are.
        val start: Int = textSn.length - if (size == 0) 2 else 3
        val sb = SpannableString(textSn)
        sb.setSpan(StyleSpan(Typeface.BOLD), start, textSn.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(ResourceColorUtils.getColor(if (isDarkMode) R.color.dark_text_color else R.color.light_text_color)), start, textSn.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.memberLabelTv.text = sb

        binding.memberLabelTv.isVisible = isMaster
        // The add button shows only for the owner while fewer than five members are shown.
        binding.addMemberBtn.isVisible = isMaster && size < 5

        binding.memberListContainer.removeAllViews()
        // With no members, the section stays visible only if the add button is.
        if (carBindUserList.isNullOrEmpty()) {
            binding.memberListLayout.isVisible = binding.addMemberBtn.isVisible
            return
        }
        binding.memberListLayout.isVisible = true

        val currentUid = UserSessionStore.getInstance().uid
        for (bindUser in carBindUserList) {
            val memberInfoWidget = MemberInfoWidget(this).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                if (isMaster) {
                    setOnClickListener(this@FamilyMemberMainActivity)
                }
            }
            // For a non-owner, the user's own row goes to the top; every other row is appended in
            // list order.
            if (!isMaster && currentUid == bindUser.userId) {
                binding.memberListContainer.addView(memberInfoWidget, 0)
            } else {
                binding.memberListContainer.addView(memberInfoWidget)
            }
            memberInfoWidget.bindData(bindUser, isDarkMode, isMaster, currentUid == bindUser.userId)
            // Stops after five rows, matching the 5 cap in the label.
            if (binding.memberListContainer.childCount==5) {
                break
            }
        }
        // Hides the divider under the last row when there are five rows, or under the last row for
        // a non-owner. An owner with fewer than five keeps it.
        if (binding.memberListContainer.childCount == 5) {
            (binding.memberListContainer.getChildAt(4) as MemberInfoWidget?)?.setBottomLineVisible(false)
        } else if (!isMaster && binding.memberListContainer.childCount > 0) {
            (binding.memberListContainer.children.last() as MemberInfoWidget?)?.setBottomLineVisible(false)
        }
    }

    override fun refresh() {
        super.refresh()
        // Loads the owner and binder data, which arrive through the observers in onInitView, and
        // the device details.
        viewModel.getCarOwnerAndBinderInfo(sn)
        viewModel.requestScooterDeviceDetails(sn)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFamilyMemberChangedEvent(event: FamilyEvent) {
        if (Logger2.isEnabled()) {
            Logger2.log(TAG, "onFamilyMemberChangedEvent, updateType = ${event.updateType}")
        }
        // Only the owner's screen reacts, and events that arrive while finishing are dropped.
        if (!isMaster || isFinishing) {
            return
        }
        // Type 2 reloads the list from the server instead of editing the cache.
        if (event.updateType == 2) {
            viewModel.getCarBinderInfoList(sn)
        } else if (event.updateType == 1) { //删除用户
            // Removes the first cached binder whose userId matches the event.
            for (carBinderInfo in carBindUserList) {
                if (carBinderInfo.userId == event.userId) {
                    carBindUserList.remove(carBinderInfo)
                    break
                }
            }
            val iterator = carBindUserList.iterator()
            var i = 0
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.userId == event.userId) {
                    carBindUserList.removeAt(i)
                }
                i++
            }
            // The count is set and posted on every removal, even when it has not changed.
            renderMemberList(carBindUserList)
            val bindNum = carBindUserList.size + 1
            CarManager.getInstance().getCarBySn(sn)?.let {
                it.bindNum = bindNum
            }
            EventBus.getDefault().post(DeviceUpdateEvent(sn, 11, Math.max(bindNum - 1, 0)))
        }else if(event.updateType == 3){
            // Type 3 renames the matching binder from the event payload, where a null payload
            // becomes the text "null", and re-renders from the cache.
            val familyList = carBindUserList
            for (bindUser in familyList) {
                if (bindUser.userId == event.userId) {
                    bindUser.nickName = (event.data ?: "").toString()
                    break
                }
            }
            renderMemberList(carBindUserList)
        }else if(event.updateType == 4){
            // Type 4 stores the new expiry on the cached entry, then still reloads the list from
            // the server.
            val familyList = carBindUserList
            for (bindUser in familyList) {
                if (bindUser.userId == event.userId) {
                    bindUser.expireTime = event.data as Long
                    break
                }
            }
            viewModel.getCarBinderInfoList(sn)
        }
    }

    private fun applyDarkTheme() {
        // Dark colors are applied only when dark mode is on; light mode keeps the layout's
        // defaults.
        setDarkMode(isDarkMode)
        if (!isDarkMode) return
        binding.rootView.setBackgroundColor(ResourceColorUtils.getColor(R.color.app_bg_dark))
        binding.masterNickNameTv.setTextColor(ResourceColorUtils.getColor(R.color.dark_text_color))
        binding.memberListLayout.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.verifyTypeLayout.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.bindTypeBtn.setLightMode(false)
        binding.bindListBtn.setLightMode(false)
        binding.bindBlackListBtn.setLightMode(false)
    }

    override fun getTitleBarText() = resources.getString(R.string.Text_2291_L)

    /**
     * Member rows are not wired here; renderMemberList attaches their listener when it builds
     * them.
     */
    override fun setEventListener() {
        super.setEventListener()
        binding.masterHeadPortraitIv.setOnClickListener(this)
        binding.addMemberBtn.setOnClickListener(this)
        binding.bindTypeBtn.setOnClickListener(this)
        binding.bindListBtn.setOnClickListener(this)
        binding.bindBlackListBtn.setOnClickListener(this)
        binding.aboutCarMasterTv.setOnClickListener(this)
    }

    /**
     * Undoes setEventListener for the same six views.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.masterHeadPortraitIv.setOnClickListener(null)
        binding.addMemberBtn.setOnClickListener(null)
        binding.bindTypeBtn.setOnClickListener(null)
        binding.bindListBtn.setOnClickListener(null)
        binding.bindBlackListBtn.setOnClickListener(null)
        binding.aboutCarMasterTv.setOnClickListener(null)
    }

    /**
     * Turns on EventBus delivery, which onFamilyMemberChangedEvent needs.
     */
    override fun eventBusEnable() = true

    override fun getViewModelClass(): Class<FamilyMemberMainViewModel> {
        return FamilyMemberMainViewModel::class.java
    }

    override fun createViewBinding() = FamilyMemberMainActivityBinding.inflate(layoutInflater)


}
