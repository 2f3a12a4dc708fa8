/*
 * Shows one family member's details for the device identified by sn, and lets the user rename the
 * member, change the expiry, toggle permissions or unbind them. The member arrives as a JSON
 * CarBinderInfo extra and is drawn by bindMemberInfo; all edits go through
 * FamilyMemberManageViewModel, whose LiveData events update the carBinderInfo field and the views.
 * Results are broadcast to other screens as FamilyEvent posts on EventBus, tagged with the
 * member's userId. onClick is the single entry for taps, and it ignores them while carBinderInfo
 * is null.
 */
package com.vallaren.cloud.modules.family

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.car.security.CarSecurityHelper
import app.config.ThemeManager
import app.events.FamilyEvent
import log.Logger2
import ui.ShapeDrawableFactory
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.FamilyMemberDetailsActivityBinding
import com.vallaren.cloud.dialog.OneButtonDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.family.bean.CarBinderInfo
import com.vallaren.cloud.modules.family.model.FamilyMemberManageViewModel
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.cloud.view.ClearBtnEditText
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceColorUtils
import com.vallaren.view.SwitchButton
import com.vallaren.widget.util.loadImage
import org.greenrobot.eventbus.EventBus

/**
 * 家庭成员详情页面
 */
class FamilyMemberDetailsActivity :
    BaseMVVMActivity<FamilyMemberDetailsActivityBinding, FamilyMemberManageViewModel>(),
    View.OnClickListener {

    companion object {

        /**
         * Built from the Class object's toString, so the tag reads "class " followed by the fully
         * qualified name.
         */
        private val TAG: String = FamilyMemberDetailsActivity::class.java.toString()
        /**
         * The extra keys "sn" and "data" must match the keys onInitView reads; the member travels
         * as a JSON string, so the screen works on a parsed copy, not on the caller's object.
         */
        fun start(context: Context, sn: String, carBinderInfo: CarBinderInfo) {
            val intent = Intent(context, FamilyMemberDetailsActivity::class.java)
            intent.putExtra("sn", sn)
            intent.putExtra("data", JsonUtils2.toJson(carBinderInfo))
            context.startActivity(intent)
        }
    }

    /**
     * Device serial number; every view-model call on this screen is scoped by it.
     */
    private var sn: String = ""
    /**
     * Current member shown on screen; it is replaced by bindMemberInfo and the observers, and
     * onClick, refresh and the dialogs read from it.
     */
    private var carBinderInfo: CarBinderInfo? = null



    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        sn = intent.getStringExtra("sn") ?: ""
        val data = intent.getStringExtra("data") ?: ""
        // If parsing gives null, nothing is bound and carBinderInfo stays null, so refresh does
        // nothing and every tap is ignored.
        val dataInfo = JsonUtils2.fromJson(data, CarBinderInfo::class.java)
        carBinderInfo = dataInfo

        dataInfo?.let { bindMemberInfo(it) }

        // 监听成员信息更新
        viewModel.binderInfoEvent.observe(this) { carBinderInfo: CarBinderInfo? ->
            this.carBinderInfo = carBinderInfo
            // A null result still clears the field, which turns off onClick, but it leaves the
            // views showing the old data.
            carBinderInfo?.let { bindMemberInfo(it) }
        }

        // 监听权限更新
        viewModel.permissionEvent.observe(this) { (key, enabled) ->
            when(key) {
                // Events are (key, enabled) pairs; a key matching none of the three view-model
                // keys is ignored. setCheckedImmediately is used so the switch changes state
                // without animating.
                viewModel.remoteStartKey -> binding.memberPermissionLayout.familyMemberRemoteStartSwitch.setCheckedImmediately(enabled)
                viewModel.trackKey -> binding.memberPermissionLayout.familyMemberTrackPermissionSwitch.setCheckedImmediately(enabled)
                viewModel.dailyStatsKey -> binding.memberPermissionLayout.familyMemberDailyStatsPermissionSwitch.setCheckedImmediately(enabled)
            }
        }

        // 监听名称变化
        viewModel.messageEvent.observe(this) { nickName ->
            if (!isFinishing) {
                // The isFinishing check skips UI work and the broadcast once the screen is
                // closing. The new name is written into the shared object so a later expiry update
                // sends it back unchanged.
                carBinderInfo?.nickName = nickName
                binding.memberNameTv.text = nickName
                EventBus.getDefault().post(FamilyEvent(carBinderInfo?.userId ?: "", 3, nickName))
            }
        }

        // 监听有效期变化
        viewModel.expireEvent.observe(this) { expire ->
            if (!isFinishing) {
                carBinderInfo?.expire = expire
                // expire is a count of days turned into an absolute time in milliseconds; for
                // example, 7 gives now + 7 × 24 × 3,600,000 = now + 604,800,000 ms, while 0 or
                // less gives 0L.
                val expireTime = if (expire <= 0) 0L else System.currentTimeMillis() + expire * 24 * 3600000L
                carBinderInfo?.expireTime = expireTime
                binding.memberExpireTimeTv.setRightText(CarSecurityHelper.formatExpiryText(this, expireTime))
                // Keeps the picker's preselected text in step with the new value; an expire of 0
                // or less passes null to toDisplayText.
                defaultExpireText = FamilyExpirePicker.toDisplayText(this, expire.takeIf { it > 0 }?.toString())
                EventBus.getDefault().post(FamilyEvent(carBinderInfo?.userId ?: "", 4, expireTime))
            }
        }

        // 解绑成员
        viewModel.successEvent.observe(this) {
            // Posts event code 1 with the userId before closing, so listeners learn of the unbind
            // even though this screen is finishing.
            EventBus.getDefault().post(FamilyEvent(carBinderInfo?.userId ?: "", 1))
            finish()
        }
    }

    /**
     * Fills every view from one CarBinderInfo. It is used for the first intent data and for each
     * refreshed record, so it must fully overwrite earlier state, including visibility.
     */
    private fun bindMemberInfo(carBinderInfo: CarBinderInfo) {
        this.carBinderInfo = carBinderInfo
        // The requested image size is the view's layout height, which must already be set in
        // layout params; the default avatar is used as the placeholder.
        binding.memberHeadImgIv.loadImage(
            ImageUtils.buildImageUrlBySize(carBinderInfo.avatar, binding.memberHeadImgIv.layoutParams.height),
            R.mipmap.ic_default_avatar
        )
        binding.memberNameTv.text = carBinderInfo.nickName
        // A "+" prefix appears only when both parts are present; countryCode "49" and tel "1234"
        // give "+49 1234", while an empty countryCode shows just "1234".
        val phone = if (carBinderInfo.countryCode.isNotEmpty() && carBinderInfo.tel.isNotEmpty()) {
            "+${carBinderInfo.countryCode} ${carBinderInfo.tel}"
        } else {
            carBinderInfo.tel
        }
        binding.memberPhoneTv.setRightText(phone)
        binding.memberEmailTv.setRightText(carBinderInfo.email)

        val expireTimeStr = CarSecurityHelper.formatExpiryText(this, carBinderInfo.expireTime)
        // Cached for showExpirePicker so the picker opens on the member's current choice.
        defaultExpireText = FamilyExpirePicker.toDisplayText(this, carBinderInfo.expire.takeIf { it > 0 }?.toString())

        binding.memberBindTimeTv.setRightText(DateUtils.formatDate(carBinderInfo.createTime, "yyyy-MM-dd HH:mm"))
        binding.memberExpireTimeTv.setRightText(expireTimeStr)

        // 填充权限
        val permission = carBinderInfo.permission
        // Set by any permission row that becomes visible; it decides whether the whole permission
        // card is shown.
        var hasShowPermission = false

        // Switch states are set even when permission is null (all off), because the rows below may
        // still be hidden.
        binding.memberPermissionLayout.familyMemberRemoteStartSwitch.setCheckedImmediately(permission?.isRemoteStart == true)
        binding.memberPermissionLayout.familyMemberTrackPermissionSwitch.setCheckedImmediately(permission?.isTrack == true)
        binding.memberPermissionLayout.familyMemberDailyStatsPermissionSwitch.setCheckedImmediately(permission?.isDailyStats == true)

        if (permission != null) {
            // Runs only when a permission object exists; otherwise the null case is only logged.
            CarSecurityHelper.fillPermissionBean(sn, permission)
        } else {
            Logger2.log(TAG, "permission is null")
        }

        // Each row is shown only when permission is non-null and its show flag is set, and hidden
        // otherwise, so a refresh can hide a row shown earlier.
        if (permission != null && permission.showTrack) {
            binding.memberPermissionLayout.familyMemberTrackPermissionLayout.visibility = View.VISIBLE
            hasShowPermission = true
        } else {
            binding.memberPermissionLayout.familyMemberTrackPermissionLayout.visibility = View.GONE
        }

        if (permission != null && permission.showDailyStats) {
            binding.memberPermissionLayout.familyMemberDailyStatsPermissionLayout.visibility = View.VISIBLE
            // The divider is tied to the daily-stats row so no stray line remains when that row is
            // hidden.
            binding.memberPermissionLayout.cyclingRecordLine.visibility = View.VISIBLE
            hasShowPermission = true
        } else {
            binding.memberPermissionLayout.familyMemberDailyStatsPermissionLayout.visibility = View.GONE
            binding.memberPermissionLayout.cyclingRecordLine.visibility = View.GONE
        }

        if (permission != null && permission.showRemoteStart) {
            binding.memberPermissionLayout.familyMemberRemoteStartLayout.visibility = View.VISIBLE
            binding.memberPermissionLayout.familyMemberRemoteStartLine.visibility = View.VISIBLE
            hasShowPermission = true
        } else {
            binding.memberPermissionLayout.familyMemberRemoteStartLayout.visibility = View.GONE
            binding.memberPermissionLayout.familyMemberRemoteStartLine.visibility = View.GONE
        }

        // With no visible rows, the whole permission card is removed rather than left as an empty
        // box.
        binding.memberPermissionLayout.root.visibility = if (hasShowPermission) View.VISIBLE else View.GONE
    }

    /**
     * remove dialog
     */
    private val removeDialog by lazy {
        // Created once on first use; the click listener is attached fresh on each delete tap in
        // onClick.
        TwoButtonMsgDialog(this).apply {
            setTitle(R.string.BT_20)
            setMessage(getString(R.string.Text_2386_L))
            setLeftButtonText(getString(R.string.BT_02))
            setRightButtonText(getString(R.string.BT_01))
        }
    }


    /**
     * nick name dialog
     */
    private val nickNameDialog: Lazy<FamilyMemberDetailsActivity.NickNameDialog> = lazy {
        // The default name is read when the dialog is first used, so later renames don't change
        // the dialog's starting text.
        FamilyMemberDetailsActivity.NickNameDialog(this, isDarkMode, carBinderInfo?.nickName)
    }

    private fun getNickNameDialog(): FamilyMemberDetailsActivity.NickNameDialog = nickNameDialog.value

    /**
     * Holds ThemeManager's isLightMode() result and is passed to NickNameDialog's lightMode
     * parameter.
     */
    private val isDarkMode: Boolean = ThemeManager.getInstance().isLightMode()

    /**
     * Replaces the base dialog's content with a close icon, a title and a nickname field, and
     * watches the field to allow or block the confirm button. lightMode chooses the colors of the
     * button, title and text.
     */
    private class NickNameDialog(context: Context, lightMode: Boolean, val defaultNickName: String?) : OneButtonDialog(context), TextWatcher {
        var isLightMode: Boolean = lightMode
        private val nickNameEdit: EditText

        init {
            titleView.visibility = View.GONE
            setConfirmText(context.getString(R.string.BT_25))
            // Button background and text color are picked as a pair so the text keeps contrast in
            // either mode.
            confirmButton.setBackgroundResource(if (lightMode) R.drawable.rect_292929_r10 else R.drawable.rect_fff_r10)
            confirmButton.setTextColor(
                DisplayViewUtils.getColorCompat(
                    context,
                    if (lightMode) R.color.i_white else R.color.light_text_color
                )
            )
            // The same 20 dp margin is applied left, right and below the confirm button.
            val margin = DensityUtil.dp2px(context, 20f)
            (confirmButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                rightMargin = margin
                leftMargin = margin
                bottomMargin = margin
            }
            // The title view and bottom line from the base layout are hidden because the custom
            // content brings its own title.
            bottomLine.visibility = View.GONE

            val wholeLayout = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
            }

            val close = ImageView(context).apply {
                val marginSide = DensityUtil.dp2px(context, 20f)
                layoutParams = LinearLayout.LayoutParams(marginSide, marginSide).apply {
                    gravity = Gravity.RIGHT
                }
                setBackgroundResource(R.drawable.ic_close)
                setOnClickListener { this@NickNameDialog.onCloseClick(it) }
            }

            val title = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, DensityUtil.dp2px(context, 16f))
                }
                setTextSize(18f)
                setTypeface(Typeface.DEFAULT_BOLD)
                gravity = Gravity.CENTER
                setTextColor(
                    DisplayViewUtils.getColorCompat(
                        context,
                        if (!lightMode) R.color.i_white_alpha80 else R.color.light_text_color
                    )
                )
                setText(R.string.E2_6_Title_05_24)
            }

            nickNameEdit = createNickNameEditText(lightMode)
            // Order of addView sets the vertical order: close icon, then title, then input.
            wholeLayout.addView(close)
            wholeLayout.addView(title)
            wholeLayout.addView(nickNameEdit)
            replaceContent(wholeLayout)

            nickNameEdit.addTextChangedListener(this)
            // Focus and cursor placement are posted to run 50 ms later on the view's message queue
            // instead of during construction.
            nickNameEdit.postDelayed({ focusInput() }, 50)
        }

        private fun focusInput() {
            nickNameEdit.requestFocus()
            // Puts the cursor after the prefilled name so typing appends to it.
            nickNameEdit.setSelection(nickNameEdit.text.toString().length)
            DisplayViewUtils.setViewFlagsDefault(nickNameEdit)
        }

        private fun createNickNameEditText(mLightMode: Boolean): EditText {
            return ClearBtnEditText.Companion.let {
                ClearBtnEditText(context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val paddingSide = DensityUtil.dp2px(context, 18f)
                    setPadding(paddingSide, 0, paddingSide, 0)
                    setHintTextColor(DisplayViewUtils.getColorCompat(context, R.color.main_grey_txt_color))
                    setTextColor(DisplayViewUtils.getColorCompat(context, if (mLightMode) R.color.light_text_color else R.color.dark_text_color))
                    textSize = 16f
                    hint = context.getString(R.string.Text_2393_L)
                    setMaxLines(2)
                    ellipsize = TextUtils.TruncateAt.END
                    // The length filter stops input past 16 characters; maxLines 2 with end
                    // ellipsis keeps a long name from growing the dialog.
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
                    if (!TextUtils.isEmpty(defaultNickName)) setText(defaultNickName)
                }
            }
        }

        // Gives the trimmed text, or null when it is blank or longer than 16 characters; callers
        // skip the update on null. For example, "  Ann  " gives "Ann", and "   " gives null.
        val inputNickName: String?
            get() = nickNameEdit.text.toString().trim().let { if (it.isEmpty() || it.length > 16) null else it }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Over 16 trimmed characters, the field gets a red 2 dp stroke and confirm is disabled;
        // otherwise the stroke is removed and confirm is enabled again.
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                if (it.trim().length > 16) {
                    nickNameEdit.background = ShapeDrawableFactory.createStrokedDrawable(
                        DensityUtil.dp2pxFloat(context, 10f),
                        DisplayViewUtils.getColorCompat(context, if (isLightMode) R.color.i_white else R.color.color_1e1e1e),
                        DisplayViewUtils.getColorCompat(context, R.color.color_e0192c),
                        DensityUtil.dp2pxFloat(context, 2f)
                    )
                    confirmButton.isEnabled = false
                } else {
                    nickNameEdit.background = null
                    confirmButton.isEnabled = true
                }
            }
        }

        private fun onCloseClick(view: View?) {
            dismiss()
        }

        // Only the root background follows darkMode here; the other colors were fixed in init from
        // lightMode.
        override fun applyDarkMode(darkMode: Boolean) {
            rootLayout.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    context,
                    if (darkMode) R.color.app_item_bg_dark else R.color.i_white
                )
            )
        }
    }

    /**
     * 有效期选择
     */
    private fun showExpirePicker(bindId: String) {

        // With no cached expiry text, the picker opens on the fallback string resource.
        val expire = defaultExpireText.ifEmpty { getString(R.string.Text_2365_L) }

        FamilyExpirePicker().showExpirePicker(this, expire, object : FamilyExpirePicker.OnExpireSelectedListener {
            override fun onSelected(selectedTxt: String, selectedIndex: Int) {
                // Index 0 and a null nickName send nothing. The current name is sent unchanged,
                // and the selected index is passed as the expire value.
                if (carBinderInfo?.nickName != null && selectedIndex != 0) {
                    viewModel.updateMemberInfo(sn, bindId, carBinderInfo?.nickName ?: "", selectedIndex)
                }
            }
        })

    }

    /**
     * 修改昵称
     */
    private fun showNickNameDialog(bindId: String) {
        // The same lazily created dialog is reused; its button listener is set on every call, so
        // the latest bindId is used.
        val nickNameDialog = getNickNameDialog()
        nickNameDialog.show()
        nickNameDialog.setOnButtonClickListener {
            val newNickName = nickNameDialog.inputNickName
            if (newNickName != null) {
                // The current expiry (0 if the member is missing) goes with the new name so the
                // update leaves the expiry unchanged.
                viewModel.updateMemberInfo(sn, bindId, newNickName, carBinderInfo?.expire ?: 0, true)
            }
        }
    }

    /**
     * 默认有效期描述
     */
    private var defaultExpireText: String = ""

    /**
     * Colors change only in dark mode; in light mode the layout's own colors stay.
     */
    private fun applyDarkTheme() {
        val darkMode = ThemeManager.getInstance().isDarkMode()
        setDarkMode(darkMode)
        if (darkMode) {
            binding.rootView.setBackgroundColor(ResourceColorUtils.getColor(R.color.app_bg_dark))
            val textColor = ResourceColorUtils.getColor(R.color.dark_text_color)

            binding.memberNameLayout.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.memberNameTv.setTextColor(textColor)
            binding.memberInfoLayout.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.memberPhoneTv.setLightMode(false)
            binding.memberEmailTv.setLightMode(false)
            binding.memberBindTimeTv.setLightMode(false)
            binding.memberExpireTimeTv.setLightMode(false)
            binding.memberPermissionLayout.root.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.memberPermissionLayout.familyMemberRemoteStartTv.setTextColor(textColor)
            binding.memberPermissionLayout.familyMemberTrackPermissionTv.setTextColor(textColor)
            binding.memberPermissionLayout.familyMemberDailyStatsPermissionTv.setTextColor(textColor)
            val lineColor = ResourceColorUtils.getColor(R.color.app_bg_dark)
            binding.memberPermissionLayout.familyMemberRemoteStartLine.setBackgroundColor(lineColor)
            binding.memberPermissionLayout.cyclingRecordLine.setBackgroundColor(lineColor)
            binding.updateNickNameBtn.setTextColor(textColor)
            binding.updateNickNameBtn.setBackgroundResource(R.drawable.rect_303133_r10)
            binding.deleteBinderBtn.setBackgroundResource(R.drawable.rect_303133_r10)
        }
    }

    override fun createViewBinding(): FamilyMemberDetailsActivityBinding {
        return FamilyMemberDetailsActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<FamilyMemberManageViewModel> {
        return FamilyMemberManageViewModel::class.java
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_2291_L)
    }

    override fun initViews() {
        // The status bar style is set before the base initViews, and the dark theme is applied
        // after it.
        applyStatusBarStyle()
        super.initViews()
        applyDarkTheme()
    }

    override fun refresh() {
        super.refresh()
        // Fetches the member again by bindId; the result comes back through binderInfoEvent and is
        // redrawn by bindMemberInfo.
        carBinderInfo?.let { viewModel.fetchBinderInfo(sn, it.bindId) }
    }

    /**
     * Every view registered here must be cleared in clearEventListener so the two lists stay
     * matched.
     */
    override fun setEventListener() {
        super.setEventListener()
        binding.updateNickNameBtn.setOnClickListener(this)
        binding.deleteBinderBtn.setOnClickListener(this)
        binding.memberPermissionLayout.familyMemberRemoteStartSwitch.setOnClickListener(this)
        binding.memberPermissionLayout.familyMemberTrackPermissionSwitch.setOnClickListener(this)
        binding.memberPermissionLayout.familyMemberDailyStatsPermissionSwitch.setOnClickListener(this)
        binding.memberExpireTimeTv.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.updateNickNameBtn.setOnClickListener(null)
        binding.deleteBinderBtn.setOnClickListener(null)
        binding.memberPermissionLayout.familyMemberRemoteStartSwitch.setOnClickListener(null)
        binding.memberPermissionLayout.familyMemberTrackPermissionSwitch.setOnClickListener(null)
        binding.memberPermissionLayout.familyMemberDailyStatsPermissionSwitch.setOnClickListener(null)
        binding.memberExpireTimeTv.setOnClickListener(null)
    }

    /**
     * The local copy is non-null for the whole when block, so every branch can use bindId and
     * userId directly.
     */
    override fun onClick(v: View?) {
        // 获取成员信息
        val carBinderInfo = carBinderInfo ?: return

        when (v?.id) {
            R.id.updateNickNameBtn -> {
                // 修改昵称
                showNickNameDialog(carBinderInfo.bindId)
            }
            R.id.deleteBinderBtn -> {
                // 解绑
                removeDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener{
                    override fun onLeftBtnClick(leftBtn: View?) {

                    }

                    override fun onRightBtnClick(rightBtn: View?) {
                        // Runs only on the right button; success comes back through successEvent,
                        // which posts the event and closes the screen.
                        viewModel.unbindMember(sn, carBinderInfo.bindId)
                    }
                })
                removeDialog.show()
            }
            // The switch's current checked state is sent as the new value; the confirmed state
            // comes back through permissionEvent.
            R.id.familyMemberRemoteStartSwitch -> {
                // 切换权限
                viewModel.updatePermission(carBinderInfo.userId, sn, viewModel.remoteStartKey, (v as SwitchButton).isChecked())
            }
            R.id.familyMemberTrackPermissionSwitch -> {
                // 切换权限
                viewModel.updatePermission(carBinderInfo.userId, sn, viewModel.trackKey, (v as SwitchButton).isChecked())
            }
            R.id.familyMemberDailyStatsPermissionSwitch -> {
                // 切换权限
                viewModel.updatePermission(carBinderInfo.userId, sn, viewModel.dailyStatsKey, (v as SwitchButton).isChecked())
            }
            // The expiry row opens the picker, and the chosen value is saved through
            // updateMemberInfo.
            R.id.memberExpireTimeTv -> {
                // 有效期
                showExpirePicker(carBinderInfo.bindId)
            }
        }
    }

}
