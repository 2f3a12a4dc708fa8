/*
 * Runs a multi-step flow that adds a family member to a vehicle identified by sn. A start screen
 * chooses QR code, phone or email; an input screen collects nickname, account and expiry; a
 * permissions screen sets per-feature switches; then a success or failure screen follows. Each
 * screen is a view stub inflated on its first visit and afterwards only shown or hidden, with
 * changeView dispatching on the step counter that moveStep advances or rewinds. Input goes to the
 * view model's bindMember and updateMemberSettings, whose LiveData results move the flow forward
 * or route to showFailMsg. Fields such as mode, phone, email, nickName, expireDays and binderInfo
 * carry data between screens.
 */
package com.vallaren.cloud.modules.family

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.bean.CarPermissionBean
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.common.StoragePermissionRequester
import com.vallaren.cloud.common.countrycode.CountryActivity
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareCallback
import com.vallaren.cloud.common.share.ShareHelper
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.UMShareUtil
import com.vallaren.cloud.databinding.FamilyMemberAddActivityBinding
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.family.bean.CarBinderInfo
import com.vallaren.cloud.modules.family.bean.FamilyOptFailMsg
import com.vallaren.cloud.modules.family.model.FamilyMemberManageViewModel
import com.vallaren.cloud.modules.family.widget.FamilyInviteBindDialog
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.JsonUtils2
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceUtils2
import com.vallaren.utils.ThreadUtils
import com.vallaren.view.SwitchButton

import app.config.AppConfig
import app.config.ThemeManager
import app.car.security.CarSecurityHelper
import app.events.FamilyEvent
import app.toast2.ToastUtils

import app.country.CountryCodeHelper
import log.Logger2
import org.greenrobot.eventbus.EventBus
import image.ImageSize
import ui.ShapeDrawableFactory

/**
 * Implements View.OnClickListener so the buttons of every screen route to onClick, and
 * StoragePermissionRequester so the invite dialog can ask it for storage permission.
 */
class FamilyMemberAddActivity : BaseMVVMActivity<FamilyMemberAddActivityBinding, FamilyMemberManageViewModel>(), View.OnClickListener,
    StoragePermissionRequester {
    /**
     * Vehicle serial, set in onInitView from the "sn" extra or from CarShareStore. It must be set
     * before carBean is first read, because that lazy value captures it once.
     */
    private var sn: String = ""
    /**
     * Stub-inflated root views for each step. Each is null until its step is first shown, and
     * after that only its visibility changes.
     */
    private var indexView: View? = null
    private var infoLayout: View? = null
    private var authorityView: View? = null
    private var successView: View? = null
    private var failView: View? = null
    private var remoteStartLine: View? = null
    private var cyclingRecordLine: View? = null

    private var phoneEdit: EditText? = null
    private var emailEdit: EditText? = null
    private var nameEdit: EditText? = null
    private var nextButton: TextView? = null
    private var countryCodeView: TextView? = null
    private var expireView: TextView? = null
    private var expireText: String = ""
    /**
     * -1 means no expiry was chosen; any other value is a day count that getExpireString adds to
     * the current time.
     */
    private var expireDays: Int = -1
    private var phone: String? = null
    private var countryCode: String? = null
    private var email: String? = null
    private var nickName: String = ""
    /**
     * Current step index, from STEP_INDEX to STEP_SUCCESS. STEP_FAIL is shown without being stored
     * here.
     */
    private var step: Int = 0
    /**
     * Stays 0 until the start screen sets MODE_PHONE or MODE_EMAIL; the Next handler rejects any
     * other value.
     */
    private var mode: Int = 0
    /**
     * Read once when the activity is constructed, so a theme change while it is open is not picked
     * up.
     */
    private val darkMode: Boolean = ThemeManager.getInstance().isDarkMode()

    private var trackSwitch: SwitchButton? = null
    private var dailyStatsSwitch: SwitchButton? = null
    private var remoteStartSwitch: SwitchButton? = null
    private var remoteStartLayout: LinearLayout? = null
    private var dailyStatsLayout: LinearLayout? = null
    private var trackLayout: LinearLayout? = null
    private var sourceType: String = ""
    /**
     * Parsed from a successful bindMember result. It feeds the permissions screen and the
     * updateMemberSettings call.
     */
    private var binderInfo: CarBinderInfo? = null
    private val carBean: CarManageBean? by lazy {
        CarManager.getInstance().getCarBySn(sn)
    }
    /**
     * Inflates the screenshot stub the first time the invite dialog needs it, keeps it INVISIBLE,
     * and returns its inner screentShootView.
     */
    private val screenShootView: View by lazy {
        val view = binding.qrcodeScreenShootStub.inflate()
        view.visibility = View.INVISIBLE
        view.findViewById<View>(R.id.screentShootView)
    }
    /**
     * Built on the first QR-code click. It binds the car info only if carBean resolved for sn.
     */
    private val inviteBindDialog: FamilyInviteBindDialog by lazy {
        FamilyInviteBindDialog(this).apply {
            carBean?.let {
                bindCarInfo(it)
            }
            setScreenShootView(screenShootView)
        }
    }
    private val shareUtil by lazy { UMShareUtil(this) }
    /**
     * Shows a toast on success; cancel and error share the same message.
     */
    private val shareListener = object : ShareCallback {
        override fun onShareStart(platform: SharePlatform) {

        }

        override fun onShareSuccess(platform: SharePlatform) {
            ToastUtils.show(getString(R.string.B2_8_Text_01))
        }

        override fun onShareCancel(platform: SharePlatform) {
            ToastUtils.show(getString(R.string.B2_8_Text_02))
        }

        override fun onShareError(platform: SharePlatform, throwable: Throwable?) {
            ToastUtils.show(getString(R.string.B2_8_Text_02))
        }
    }

    /**
     * Dispatches to the show method for a step but does not update step itself, so moveStep and
     * showFailMsg decide whether the counter changes. title and msg are only logged. For STEP_FAIL
     * nothing happens when optFailMsg is null. isNext is passed to showInfoView as its clear flag.
     */
    private fun changeView(step: Int, title: String = "", msg: String = "", optFailMsg: FamilyOptFailMsg? = null, isNext: Boolean = true) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "changeView $step, $title, $msg")
        }
        when (step) {
            STEP_INDEX -> {
                showIndexView()
            }
            STEP_INFO -> {
                showInfoView(isNext)
            }
            STEP_AUTHORITY -> {
                showAuthorityView()
            }
            STEP_SUCCESS -> {
                showSuccessView()
            }
            STEP_FAIL -> {
                optFailMsg?.let { showFailView(it) }
            }
        }
    }

    /**
     * Advances or rewinds step by one and shows that step. Moving forward into STEP_INFO clears
     * the inputs. Coming back from STEP_AUTHORITY keeps them: step 2 becomes 1 and
     * showInfoView(false) runs.
     */
    private fun moveStep(isNext: Boolean) {
        if (isNext) {
            step++
        } else {
            step--
        }
        changeView(step, isNext = isNext)
    }

    /**
     * Crops the top-left square of bm to a circle with a white 1dp ring. For a 120x80 bitmap, size
     * is 80 and r is 40. A filled circle is drawn into a mask, the 80x80 region is copied, and
     * DST_IN keeps only the pixels where the mask is opaque, clearing the corners.
     */
    private fun circleCrop(bm: Bitmap): Bitmap? {
        val size = Math.min(bm.width, bm.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        // copy makes a mutable bitmap, which a Canvas needs in order to draw into it.
        val output2 = Bitmap.createBitmap(bm, 0, 0, size, size).copy(Bitmap.Config.ARGB_8888, true)
        val canva2 = Canvas(output2)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canva2.drawBitmap(output, 0f, 0f, paint)
        val strokeWidth = DensityUtil.dp2px(this, 1f)
        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth.toFloat()
        strokePaint.color = DisplayViewUtils.getColorCompat(this, R.color.i_white)
        // The ring radius is reduced by half the stroke width so the whole stroke stays inside the
        // bitmap bounds.
        canva2.drawCircle(r, r, r - strokeWidth.toFloat() / 2, strokePaint)
        return output2
    }

    /**
     * Resolves the dark- or light-theme text color once and applies it to every given view.
     */
    private fun applyTextColor(vararg textViews: TextView) {
        val color = DisplayViewUtils.getColorCompat(this, if (darkMode) R.color.dark_text_color else R.color.light_text_color)
        for (tv in textViews) {
            tv.setTextColor(color)
        }
    }

    private fun applyBackground(vararg views: View) {
        for (bg in views) {
            bg.setBackgroundResource(if (darkMode) R.drawable.rect_303133_r10 else R.drawable.rect_fff_r10)
        }
    }

    /**
     * Hides the other step views and shows the permissions screen. Switches, layouts and theme are
     * wired only on first inflation. The member's name, account line and avatar are refreshed on
     * every visit from binderInfo.
     */
    private fun showAuthorityView() {
        indexView?.visibility = View.GONE
        infoLayout?.visibility = View.GONE
        successView?.visibility = View.GONE
        failView?.visibility = View.GONE

        setTitleBarLeftIconVisibility(View.VISIBLE)
        
        if (authorityView != null) {
            authorityView?.visibility = View.VISIBLE
        } else {
            authorityView = binding.authorityLayout.inflate()
            val subtitleTv = authorityView?.findViewById<TextView>(R.id.familyMembersAuthoritySubtitleTv)
            val permissionTv2 = authorityView?.findViewById<LinearLayout>(R.id.familyMembersAuthorityLayout)
            val permissionTv3 = authorityView?.findViewById<TextView>(R.id.familyMemberTrackPermissionTv)
            val permissionTv5 = authorityView?.findViewById<TextView>(R.id.familyMemberDailyStatsPermissionTv)
            val permissionTv7 = authorityView?.findViewById<TextView>(R.id.familyMemberRemoteStartTv)
            val descTv = authorityView?.findViewById<TextView>(R.id.familyMembersAuthorityDescTv)
            val confirmBtn = authorityView?.findViewById<TextView>(R.id.familyMemberAuthorityConfirmBtn)

            dailyStatsSwitch = authorityView?.findViewById(R.id.familyMemberDailyStatsPermissionSwitch)
            trackSwitch = authorityView?.findViewById(R.id.familyMemberTrackPermissionSwitch)
            remoteStartSwitch = authorityView?.findViewById(R.id.familyMemberRemoteStartSwitch)
            remoteStartLayout = authorityView?.findViewById(R.id.familyMemberRemoteStartLayout)
            dailyStatsLayout = authorityView?.findViewById(R.id.familyMemberDailyStatsPermissionLayout)
            trackLayout = authorityView?.findViewById(R.id.familyMemberTrackPermissionLayout)
            remoteStartLine = authorityView?.findViewById(R.id.familyMemberRemoteStartLine)
            cyclingRecordLine = authorityView?.findViewById(R.id.cyclingRecordLine)
            if (darkMode) {
                authorityView?.findViewById<View>(R.id.parentLayout)!!.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
            }
            applyTextColor(subtitleTv!!, permissionTv3!!, permissionTv5!!, permissionTv7!!, confirmBtn!!)
            applyBackground(permissionTv2!!, confirmBtn)
            // Runs before the description check below, so that check reads the permission bean
            // this call may create and fill.
            updateAuthorityVisibility()
            binderInfo?.permission?.let { permission ->
                if (permission.showTrack || permission.showDailyStats || permission.showRemoteStart) {
                    DisplayViewUtils.setVisibilityIfChanged(descTv, View.VISIBLE)
                } else {
                    DisplayViewUtils.setVisibilityIfChanged(descTv, View.GONE)
                }
            }
            confirmBtn.setOnClickListener(this)
        }
        authorityView?.run {
            val portraitImg = findViewById<ImageView>(R.id.familyMembersAuthorityPortrait)
            val nameTv = findViewById<TextView>(R.id.familyMembersAuthorityName)
            applyTextColor(nameTv)
            val descTv = findViewById<TextView>(R.id.familyMembersAuthorityDesc)
            binderInfo?.let { info ->
                nameTv.text = info.nickName
                // Domestic builds and phone mode use one template; overseas email mode uses the
                // other. The account is formatted into the chosen template.
                val resId = if (AppConfig.isDomestic || mode == MODE_PHONE) {
                    R.string.Text_2395_L
                } else {
                    R.string.Text_2538_L
                }
                // the email address in email mode, otherwise the phone number
                val account = if (mode == MODE_EMAIL) {
                    email
                } else {
                    phone.toString().ifEmpty { "" }
                }
                descTv.text = String.format(this@FamilyMemberAddActivity.resources.getString(resId), account)
                // Loads a 50dp avatar on a worker thread. The callback does nothing if the
                // activity is finishing, and otherwise posts the bitmap to the main looper,
                // because the ImageView must be updated there.
                loadCircleAvatar(info.avatar, DensityUtil.dp2px(this@FamilyMemberAddActivity, 50f), object : Consumer<Bitmap> {
                    override fun accept(t: Bitmap) {
                        if (isFinishing) {
                            return
                        }
                        Handler(this@FamilyMemberAddActivity.mainLooper).post {
                            portraitImg.setImageBitmap(t)
                        }
                    }
                })
            }
        }
    }

    /**
     * When there is a vehicle serial and bind info, ensures binderInfo.permission exists, creating
     * and storing an empty CarPermissionBean if it is missing. CarSecurityHelper then fills it for
     * sn, and each permission row is shown with its divider only when its show flag is set.
     * Otherwise the three switches are hidden and the rows are left as they are.
     */
    private fun updateAuthorityVisibility() {
        if (sn.isNotEmpty()) {
            binderInfo?.let { bindInfo ->
                val required = bindInfo.permission ?: CarPermissionBean().also {
                    bindInfo.permission = it
                }
                CarSecurityHelper.fillPermissionBean(sn, required)
                trackLayout?.visibility = if (required.showTrack) View.VISIBLE else View.GONE
                val showStats = if (required.showDailyStats) View.VISIBLE else View.GONE
                dailyStatsLayout?.visibility = showStats
                cyclingRecordLine?.visibility = showStats
                val showRemote = if (required.showRemoteStart) View.VISIBLE else View.GONE
                remoteStartLayout?.visibility = showRemote
                remoteStartLine?.visibility = showRemote
                // Returns here so the fallback below runs only when sn is empty or binderInfo is
                // null.
                return
            }
        }
        remoteStartSwitch?.visibility = View.GONE
        trackSwitch?.visibility = View.GONE
        dailyStatsSwitch?.visibility = View.GONE
    }

    /**
     * Hides the other step views and the title-bar back icon, so the way out is the complete
     * button or the system back key, which finishes the activity at this step. Texts are filled
     * only on first inflation, so the expiry line reflects expireDays at that moment.
     */
    private fun showSuccessView() {
        indexView?.visibility = View.GONE
        infoLayout?.visibility = View.GONE
        authorityView?.visibility = View.GONE
        failView?.visibility = View.GONE

        setTitleBarLeftIconVisibility(View.GONE)

        if (successView != null) {
            successView?.visibility = View.VISIBLE
        } else {
            successView = binding.successLayout.inflate()
            successView?.let { root ->
                val descTv = root.findViewById<TextView>(R.id.layout_success_subtitle)
                val descTv2 = root.findViewById<TextView>(R.id.layout_success_desc)
                if (descTv2 != null) {
                    // With an expiry of 7 days, getExpireString gives now plus 604,800,000 ms,
                    // formatted as yyyy-MM-dd HH:mm, and that text is inserted into the template.
                    if (expireDays == -1) {
                        descTv2.text = getString(R.string.Text_2502_L)
                    } else {
                        val dateTxt = getExpireString()
                        val msgTxt = getString(R.string.Text_2397_L)
                        descTv2.text = String.format(msgTxt, dateTxt)
                    }
                }
                val successBtn1 = root.findViewById<TextView>(R.id.layout_success_complete_btn)
                val successBtnContainer = root.findViewById<LinearLayout>(R.id.layout_opt_expand)
                successBtn1?.textSize = 18f
                if (darkMode) {
                    root.findViewById<View>(R.id.parent_root)!!.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
                }
                applyTextColor(successBtn1!!, descTv!!)
                applyBackground(successBtn1)
                descTv.text = getString(R.string.Text_1744_L)
                successBtn1.setOnClickListener(this)
                val successBtn2 = createOptionButton()
                var optTxt: String
                var optListener: (View) -> Unit
                // Domestic builds ask the view model for an invite of type TYPE_PHONE, which comes
                // back through typeResultEvent to shareInvite. Other builds share a fixed link
                // together with the entered email.
                if (AppConfig.isDomestic) {
                    optTxt = getString(R.string.Text_2355_L)
                    optListener = {
                        viewModel.fetchMemberType(sn, TYPE_PHONE)
                    }
                } else {
                    optTxt = getString(R.string.Text_2546_L)
                    optListener = {
                        ShareHelper.shareLink(this, SHARE_TITLE_1, SHARE_DESC_1, email)
                    }
                }
                // Clearing the container first keeps it to a single option button.
                if (successBtnContainer != null) {
                    if (successBtnContainer.childCount > 0) {
                        successBtnContainer.removeAllViews()
                    }
                    successBtnContainer.addView(successBtn2)
                }
                successBtn2.text = optTxt
                successBtn2.setOnClickListener(optListener)
            }
        }
    }

    /**
     * Chooses one presentation for a failure. A toast takes precedence over the failure layout,
     * and a one-button dialog is used when neither flag is set. A null message shows nothing.
     */
    private fun showFailMsg(optFailMsg: FamilyOptFailMsg?) {
        optFailMsg?.run {
            if (isShowToast) {
                ToastUtils.show(desc)
            } else if (isShowLayout) {
                changeView(STEP_FAIL, optFailMsg = optFailMsg)
            } else {
                showMessageDialog(title, desc)
            }
        }
    }

    /**
     * Shows the failure layout over whatever step is current, without touching step, so closing it
     * with the back key or its back button returns to that step. Texts, icon and the optional
     * retry button are reset on every call.
     */
    private fun showFailView(failMsg: FamilyOptFailMsg) {
        setTitleBarLeftIconVisibility(View.GONE)

        if (failView == null) {
            failView = binding.failLayout.inflate()
        } else {
            failView?.visibility = View.VISIBLE
        }
        failView?.let { root ->
            val titleTv = root.findViewById<TextView>(R.id.layout_fail_subtitle)
            val descTv = root.findViewById<TextView>(R.id.layout_fail_desc)
            val backBtn = root.findViewById<TextView>(R.id.layout_fail_back_btn)
            val failIcon = root.findViewById<View>(R.id.layout_fail_icon)
            val failBtnContainer = root.findViewById<LinearLayout>(R.id.layout_opt_expand)
            if (darkMode) {
                root.findViewById<View>(R.id.parent_root)?.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
            }
            applyTextColor(titleTv, backBtn)
            applyBackground(backBtn)
            titleTv.text = failMsg.title
            descTv?.text = failMsg.desc
            failIcon?.visibility = if (failMsg.isShowFailIcon) View.VISIBLE else View.INVISIBLE


            // Cleared first so that repeated failures do not stack retry buttons.
            if (failBtnContainer != null) {
                if (failBtnContainer.childCount > 0) {
                    failBtnContainer.removeAllViews()
                }
                if (failMsg.isNeedExtraBtn) {
                    val failBtn2 = createOptionButton()
                    failBtn2.text = getString(R.string.Text_2401_L)
                    failBtnContainer.addView(failBtn2)
                    failBtn2.setOnClickListener {
                        // 绑定失败，二次邀请
                        if (AppConfig.isDomestic) {
                            viewModel.fetchMemberType(sn, TYPE_EMAIL)
                        } else {
                            ShareHelper.shareLink(this, SHARE_TITLE_2, SHARE_DESC_2, email)
                        }
                    }
                }
            }
            backBtn.setOnClickListener(this)
        }
    }

    /**
     * Marks an over-long input with a 10dp rounded shape in the theme fill and a 1dp color_e0192c
     * stroke; applyBackground restores the normal shape.
     */
    private fun setErrorBackground(v: View) {
        val bgColor: Int
        if (!darkMode) {
            bgColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
        } else {
            bgColor = DisplayViewUtils.getColorCompat(this, R.color.color_303133)
        }

        v.setBackground(
            ShapeDrawableFactory.createStrokedDrawable(
                DensityUtil.dp2pxFloat(this, 10f),
                bgColor,
                DisplayViewUtils.getColorCompat(this, R.color.color_e0192c),
                DensityUtil.dp2pxFloat(this, 1f)
            )
        )
    }

    /**
     * Changes only the opacity. The button stays clickable, and the Next branch of onClick does
     * its own empty checks.
     */
    private fun setNextEnabled(isEnable: Boolean) {
        nextButton?.alpha = if (isEnable) 1f else 0.4f
    }

    /**
     * Shows the input screen. Shared parts are wired on first inflation, while the phone or email
     * field is chosen from mode on every visit. When clear is true, the inputs, phone, email,
     * nickName and expiry are reset, and the country code comes from the detected country.
     */
    private fun showInfoView(clear: Boolean = true) {
        indexView?.visibility = View.GONE
        authorityView?.visibility = View.GONE
        successView?.visibility = View.GONE
        failView?.visibility = View.GONE

        setTitleBarLeftIconVisibility(View.VISIBLE)
        val contentPadding = DensityUtil.dp2px(this, 14f)
        
        if (infoLayout != null) {
            infoLayout?.visibility = View.VISIBLE
        } else {
            infoLayout = binding.infoLayout.inflate()
            nextButton = infoLayout?.findViewById(R.id.familyMemberInfoNextBtn)
            infoLayout?.findViewById<ImageView>(R.id.familyMembersAddPhoneBtn)?.setOnClickListener(this)
            nextButton?.setOnClickListener(this)
            val subtitleTv = infoLayout?.findViewById<TextView>(R.id.familyMembersAddInputSubtitleTv)
            nameEdit = infoLayout?.findViewById<EditText>(R.id.familyMembersAddNameEt)
            nameEdit?.setPadding(contentPadding, 0, contentPadding, 0)
            infoLayout?.findViewById<LinearLayout>(R.id.familyMembersFlagLayout)?.setOnClickListener(this)
            expireView = infoLayout?.findViewById<TextView>(R.id.familyMembersExpirationTv)
            expireView?.setOnClickListener(this)
            if (darkMode) {
                infoLayout?.findViewById<View>(R.id.parentLayout)!!.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
            }
            setNextEnabled(false)
            applyBackground(nextButton!!, nameEdit!!, expireView!!)
            applyTextColor(subtitleTv!!, nameEdit!!, expireView!!, nextButton!!)
            nameEdit?.addTextChangedListener(InputWatcher(nameEdit!!))

        }
        infoLayout?.run {
            val subTip2 = findViewById<TextView>(R.id.familyMembersAddInputSubContentTv)
            subTip2.text = getString(if (mode == MODE_EMAIL) R.string.Text_2537_L else R.string.Text_2391_L)
            val phoneLayout = findViewById<LinearLayout>(R.id.familyMembersAddPhoneLayout)
            emailEdit = findViewById<EditText>(R.id.familyMembersAddEmailEt)
            if (mode == MODE_PHONE) {
                DisplayViewUtils.setVisibilityIfChanged(phoneLayout, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(emailEdit, View.GONE)
                phoneEdit = findViewById<EditText>(R.id.familyMembersAddPhoneEt)
                val codeLine = findViewById<View>(R.id.familyMembersCodeDiver)
                countryCodeView = findViewById<TextView>(R.id.familyMembersCountryCodeTv)
                countryCodeView?.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    DisplayViewUtils.getDrawableCompat(this@FamilyMemberAddActivity, if (darkMode) R.mipmap.arrow_down_white_solid else R.mipmap.arrow_down_black_solid),
                    null
                )
                applyBackground(phoneLayout, phoneEdit!!)
                applyTextColor(phoneEdit!!, countryCodeView!!)
                codeLine.setBackgroundColor(DisplayViewUtils.getColorCompat(this@FamilyMemberAddActivity, if (darkMode) R.color.color_44474d else R.color.color_bcc2cc))
                phoneEdit?.addTextChangedListener(InputWatcher(phoneEdit!!))
            } else {
                // INVISIBLE rather than GONE keeps the space of the phone row in the layout.
                DisplayViewUtils.setVisibilityIfChanged(phoneLayout, View.INVISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(emailEdit, View.VISIBLE)
                emailEdit?.setPadding(contentPadding, 0, contentPadding, 0)
                applyBackground(emailEdit!!)
                applyTextColor(emailEdit!!)
                emailEdit?.addTextChangedListener(InputWatcher(emailEdit!!))
            }
        }

        if (clear) {
            nameEdit?.setText("")
            phoneEdit?.setText("")
            phone = ""
            email = ""
            nickName = ""
            // The detected country's phoneCode is shown with a leading plus, so a code of 44
            // displays as +44.
            countryCode = CountryCodeHelper.detectCountry(this).phoneCode
            countryCodeView?.text = "+$countryCode"
            expireText = getString(R.string.Text_2365_L)
            // Resets expiry to none together with its default label.
            expireDays = -1
            expireView?.text = expireText
        }
    }

    /**
     * Builds a full-width 60dp blue rounded button with a 20dp bottom margin and bold 18sp white
     * text. It serves as the extra action on the success and failure screens.
     */
    private fun createOptionButton(): TextView {
        val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 60f))
        param.setMargins(0, 0, 0, DensityUtil.dp2px(this, 20f))
        val btn = TextView(this)
        btn.layoutParams = param
        btn.textSize = 18f
        btn.typeface = Typeface.DEFAULT_BOLD
        btn.background = ShapeDrawableFactory.createCornerDrawable(
            DensityUtil.dp2pxFloat(this, 10f),
            DisplayViewUtils.getColorCompat(this, R.color.i_blue)
        )

        btn.gravity = Gravity.CENTER
        btn.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
        return btn
    }

    /**
     * Shows the start screen. Theme and click wiring happen on first inflation; the overseas
     * adjustments below run on every visit.
     */
    private fun showIndexView() {
        infoLayout?.visibility = View.GONE
        authorityView?.visibility = View.GONE
        successView?.visibility = View.GONE
        failView?.visibility = View.GONE

        setTitleBarLeftIconVisibility(View.VISIBLE)

        val parentLayout: View?
        if (indexView != null) {
            indexView?.visibility = View.VISIBLE
            parentLayout = indexView?.findViewById(R.id.parentLayout)
        } else {
            indexView = binding.indexLayout.inflate()
            parentLayout = indexView?.findViewById(R.id.parentLayout)
            val inputSubTitle = indexView?.findViewById<TextView>(R.id.familyMembersIndexInputSubtitleTv)
            val indexQrCodeBg = indexView?.findViewById<View>(R.id.familyMemberIndexQrCodeBg)
            val indexQrCodeBtn = indexView?.findViewById<TextView>(R.id.familyMemberIndexQrCodeBtn)
            val indexPhoneBg = indexView?.findViewById<View>(R.id.familyMemberIndexPhoneBg)
            if (darkMode) {
                (parentLayout as ConstraintLayout).setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
                val qrCodeDrawable = DisplayViewUtils.getDrawableCompat(this, R.drawable.ic_family_member_qrcode_dark)
                qrCodeDrawable?.setBounds(0, 0, qrCodeDrawable.minimumWidth, qrCodeDrawable.minimumHeight)
                indexQrCodeBtn?.setCompoundDrawables(qrCodeDrawable, null, null, null)
            }
            applyBackground(indexQrCodeBg!!, indexPhoneBg!!)
            applyTextColor(inputSubTitle!!, indexQrCodeBtn!!)
            indexPhoneBg.setOnClickListener(this)
            indexQrCodeBg.setOnClickListener(this)
        }
        // 绑定方式切换
        if (AppConfig.isOverseas) {
            // 海外
            indexView?.run {
                val indexPhoneBtn = indexView?.findViewById<TextView>(R.id.familyMemberIndexPhoneBtn)
                indexPhoneBtn?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                val indexQrcodeBtn = indexView?.findViewById<TextView>(R.id.familyMemberIndexQrCodeBtn)
                indexQrcodeBtn?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                // Connects the QR button's start and end to the parent with 18dp margins and a
                // bias of 0.5, centering it horizontally once its icon is removed.
                parentLayout?.run {
                    val verMargin = DensityUtil.dp2px(this@FamilyMemberAddActivity, 18f)
                    val cs = ConstraintSet()
                    cs.clone(this as ConstraintLayout)
                    cs.connect(indexQrcodeBtn?.id!!, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, verMargin)
                    cs.connect(indexQrcodeBtn.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, verMargin)
                    cs.setHorizontalBias(indexQrcodeBtn.id, 0.5f)
                    cs.applyTo(this)
                }

                val tipContent = indexView?.findViewById<TextView>(R.id.familyMembersIndexInputSubContentTv)
                // Overseas builds show their own hint text and the email entry, which routes to
                // MODE_EMAIL in onClick.
                tipContent?.setText(R.string.Text_2540_L)
                val emailBg = indexView?.findViewById<View>(R.id.familyMemberIndexEmailBg)
                val emailBtn = indexView?.findViewById<View>(R.id.familyMemberIndexEmailBtn)
                val hideFlag = View.VISIBLE
                DisplayViewUtils.setVisibilityIfChanged(emailBg, hideFlag)
                DisplayViewUtils.setVisibilityIfChanged(emailBtn, hideFlag)
                applyBackground(emailBg!!)
                emailBg.setOnClickListener(this@FamilyMemberAddActivity)
            }
        }
        // Keeps the expiry label in step with expireText when returning here.
        expireView?.text = expireText
    }

    /**
     * Returns an empty string when no expiry is set. The day count is made a long before
     * multiplying: 30 days is 2,592,000,000 ms, which exceeds Int's maximum of 2,147,483,647.
     */
    private fun getExpireString(): String {
        return if (expireDays == -1) {
            ""
        } else {
            DateUtils.formatDate(System.currentTimeMillis() + (expireDays.toLong() * 24 * 60 * 60 * 1000L), "yyyy-MM-dd HH:mm")
        }
    }

    /**
     * Opens FamilyExpirePicker preset to the current label, or to the default label when none is
     * set. It stores the chosen text and index, and the index becomes expireDays.
     */
    private fun pickExpire() {
        val expirePicker = FamilyExpirePicker()
        val showTxt = if (expireText.isEmpty()) {
            getString(R.string.Text_2365_L)
        } else {
            expireText
        }
        expirePicker.showExpirePicker(this, showTxt, object : FamilyExpirePicker.OnExpireSelectedListener {
            override fun onSelected(selectedTxt: String, selectedIndex: Int) {
                expireView?.text = selectedTxt
                expireText = selectedTxt
                expireDays = selectedIndex
            }
        })
    }

    /**
     * Resolves sn, then observes three view model events. Each bind or update result is a pair of
     * a success flag and a JSON string. On success it parses CarBinderInfo or advances the step;
     * on failure it parses FamilyOptFailMsg. Results that arrive while the activity is finishing
     * are ignored.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        sn = (intent.getStringExtra("sn") ?: "")
        if (TextUtils.isEmpty(sn)) {
            sn = CarShareStore.getInstance().getSn()
        }

        viewModel.bindResultEvent.observe(this, { result ->
            if (isFinishing) {
                return@observe
            }
            dismissLoading()
            if (result.first) {
                binderInfo = JsonUtils2.fromJson(result.second, CarBinderInfo::class.java)
                // Moves from STEP_INFO to STEP_AUTHORITY.
                moveStep(true)
            } else {
                val optFailMsg = JsonUtils2.fromJson(result.second, FamilyOptFailMsg::class.java)
                showFailMsg(optFailMsg)
            }
        })
        viewModel.updateResultEvent.observe(this, { result ->
            if (isFinishing) {
                return@observe
            }
            dismissLoading()
            if (result.first) {
                // Moves from STEP_AUTHORITY to STEP_SUCCESS, then posts a FamilyEvent with the
                // member's userId, or an empty string if binderInfo is null.
                moveStep(true)
                EventBus.getDefault()
                    .post(FamilyEvent(binderInfo?.userId ?: "", 2, result))
            } else {
                val optFailMsg = JsonUtils2.fromJson(result.second, FamilyOptFailMsg::class.java)
                showFailMsg(optFailMsg)
            }
        })
        // Carries the member type and image URL from fetchMemberType into shareInvite.
        viewModel.typeResultEvent.observe(this, { result ->
            shareInvite(result.first, result.second)
        })
    }

    /**
     * Builds a SharePlatform.WX_MINI_PROGRAM share. Its title depends on type (TYPE_PHONE or
     * TYPE_EMAIL; any other type gives an empty title), and the image URL serves as both web URL
     * and image path. An empty URL is replaced with a single space.
     */
    private fun shareInvite(type: String, imgUrl: String) {
        val shareImgUrl = imgUrl.ifEmpty { " " }
        val shareAction = ShareActionExtra(SharePlatform.WX_MINI_PROGRAM).apply {
            val txt = when (type) {
                TYPE_PHONE -> getString(R.string.Text_2501_L)
                TYPE_EMAIL -> getString(R.string.Text_2519_L)
                else -> ""
            }
            title = txt
            webUrl = shareImgUrl
            imagePath = shareImgUrl
        }
        shareUtil.shareItemLocalImage(shareAction, shareListener)
    }

    /**
     * Every click is ignored when DisplayViewUtils.checkNetworkState returns true. Otherwise it
     * routes by view id across all screens, and the start-screen choices set mode and advance to
     * STEP_INFO.
     */
    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v?.id) {
            R.id.familyMembersAddPhoneBtn -> {
                ActivityNavigator.openContactPicker(this)
            }
            R.id.familyMemberInfoNextBtn -> {
                if (mode != MODE_PHONE && mode != MODE_EMAIL) {
                    Logger2.error(TAG, "next btn: input tag is invalid")
                    return
                }
                // Phone mode needs both a number and a country code. Email mode sends an empty
                // phone and an empty country code.
                if (mode == MODE_PHONE) {
                    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(countryCode)) {
                        ToastUtils.show(getString(R.string.A3_1_Title_02_44))
                        return
                    }
                    showLoadingDialog()
                    viewModel.bindMember(sn, nickName, phone!!, "", countryCode!!)
                } else {
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils.show(getString(R.string.A3_13_Title_02_44))
                        return
                    }
                    showLoadingDialog()
                    viewModel.bindMember(sn, nickName, "", email!!, "")
                }
            }
            R.id.familyMembersFlagLayout -> {
                DisplayViewUtils.hideSoftInput(v)
                val intent = Intent(applicationContext, CountryActivity::class.java)
                // The chosen country comes back in onActivityResult under REQUEST_COUNTRY_CODE.
                startActivityForResult(intent, REQUEST_COUNTRY_CODE)
            }
            R.id.familyMembersExpirationTv -> {
                pickExpire()
            }
            R.id.familyMemberIndexQrCodeBg -> {
                inviteBindDialog.setPermissionRequester(this)
                inviteBindDialog.show()
                // sourceType is later sent with updateMemberSettings.
                sourceType = "1"
            }
            R.id.familyMemberIndexPhoneBg -> {
                mode = MODE_PHONE
                moveStep(true)
                sourceType=TYPE_PHONE
            }
            R.id.familyMemberIndexEmailBg -> {
                mode = MODE_EMAIL
                moveStep(true)
                sourceType=TYPE_PHONE
            }
            // Sends each permission switch as "1" or "0" and falls back to the server's nickname
            // when none was typed. Nothing is sent if binderInfo is null.
            R.id.familyMemberAuthorityConfirmBtn -> {
                binderInfo?.let { info ->
                    val updateUserName = nickName.ifEmpty {
                        info.nickName
                    }
                    val trackFlag = if (trackSwitch?.isChecked == true) "1" else "0"
                    val dailyStatsFlag = if (dailyStatsSwitch?.isChecked == true) "1" else "0"
                    val remoteStartFlag = if (remoteStartSwitch?.isChecked == true) "1" else "0"
                    viewModel.updateMemberSettings(
                        sn, updateUserName, info.userId,
                        expireDays, trackFlag, dailyStatsFlag, remoteStartFlag, sourceType
                    )
                }
            }
            R.id.layout_success_complete_btn -> {
                finish()
            }
            // Closes only the failure overlay and leaves step unchanged.
            R.id.layout_fail_back_btn -> {
                failView?.visibility = View.GONE
                setTitleBarLeftIconVisibility(View.VISIBLE)
            }
        }
    }

    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    override fun getTitleBarText(): String {
        return ""
    }


    /**
     * Called by the invite dialog through StoragePermissionRequester. The permission helper is
     * initialised before the dialog is shown.
     */
    override fun toRequestStoragePermission() {
        initPermissionHelper()
        showPermissionDialog(createDefaultStorageParams())
    }

    /**
     * Loads headImg as an iconSize square on a worker thread, circle-crops it and hands it to
     * imgCallback on that same thread. A null load skips the callback.
     */
    private fun loadCircleAvatar(
        headImg: String,
        iconSize: Int,
        imgCallback: Consumer<Bitmap>
    ) {
        ThreadUtils.execute {
            ImageLoader.getInstance().loadBitmap(this, headImg, ImageSize(iconSize, iconSize))?.let {
                val circleBitmap = circleCrop(it) ?: return@let
                imgCallback.accept(circleBitmap)
            }
        }
    }

    /**
     * Passes the theme flag to the base class and, in dark mode, gives the root layout the dark
     * background.
     */
    private fun applyTheme() {
        setDarkMode(darkMode)
        if (darkMode) {
            binding.rootLayout.setBackgroundColor(ResourceUtils2.getColorById(R.color.app_bg_dark))
        }
    }

    /**
     * The start screen is shown only after the title bar, base views, status bar and theme are set
     * up.
     */
    override fun initViews() {
        initTitleBar()
        super.initViews()
        applyStatusBarStyle()
        applyTheme()
        changeView(STEP_INDEX)
    }

    /**
     * Accepts only a successful country pick with a non-empty code. It maps that code to its phone
     * code and updates the label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_COUNTRY_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val mCountryCode = data.getStringExtra("countryCode")
                    if (!TextUtils.isEmpty(mCountryCode)) {
                        countryCode = CountryCodeHelper.findCountryByCode(applicationContext, mCountryCode).phoneCode
                        countryCodeView?.text = "+$countryCode"
                    }
                }
            }
        }
    }

    /**
     * Closes an open failure overlay first. From STEP_INFO or STEP_AUTHORITY it steps back one
     * screen; from STEP_INDEX or STEP_SUCCESS the activity finishes.
     */
    override fun onBackPressed() {
        if (failView?.visibility == View.VISIBLE) {
            failView?.visibility = View.GONE
            return
        }
        if (step == STEP_INFO || step == STEP_AUTHORITY) {
            moveStep(false)
        } else {
            finish()
        }
    }

    private fun showMessageDialog(title: String, msg: String) {
        val dialog = OneButtonMsgDialog(this)
        dialog.setTitle(title)
        dialog.setMessage(msg)
        dialog.setConfirmText(getString(R.string.Text_1133_L))
        dialog.show()
    }

    override fun createViewBinding(): FamilyMemberAddActivityBinding {
        return FamilyMemberAddActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<FamilyMemberManageViewModel> {
        return FamilyMemberManageViewModel::class.java
    }

    /**
     * Validates input after each edit, by the id of the watched field. The nickname may be at most
     * 16 characters, so at 17 Next is dimmed and the field gets the error background. Next is
     * enabled when the account for the current mode is non-empty and the nickname fits.
     */
    inner class InputWatcher(private val editText: EditText) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            when (editText.id) {
                R.id.familyMembersAddNameEt -> {
                    if (s.length > 16) { // 昵称最多16个字符
                        setNextEnabled(false)
                        setErrorBackground(editText)
                    } else {
                        applyBackground(editText)
                        if (mode == MODE_PHONE && !TextUtils.isEmpty(phone) || mode == MODE_EMAIL && !TextUtils.isEmpty(
                                email
                            )
                        ) {
                            setNextEnabled(true)
                        }
                    }
                    // nickName is stored trimmed even when it is too long; the account watchers
                    // check its length.
                    nickName = s.toString().trim()
                }

                R.id.familyMembersAddPhoneEt -> {
                    // A non-empty phone enables Next only if the current nickname is 16 characters
                    // or fewer; clearing the field dims Next.
                    if (s.isNotEmpty()) {
                        if (nickName.length <= 16) {
                            setNextEnabled(true)
                        }
                        phone = s.toString().trim()
                    } else {
                        phone = ""
                        setNextEnabled(false)
                    }
                }

                R.id.familyMembersAddEmailEt -> {
                    if (s.isNotEmpty()) {
                        if (nickName.length <= 16) {
                            setNextEnabled(true)
                        }
                        email = s.toString().trim()
                    } else {
                        email = ""
                        setNextEnabled(false)
                    }
                }
            }
        }
    }


    companion object {
        /**
         * 错误步骤
         */
        private const val STEP_FAIL = -1

        /**
         * 初始步骤
         */
        private const val STEP_INDEX = 0

        /**
         * 信息步骤
         */
        private const val STEP_INFO = 1

        /**
         * 权限步骤
         */
        private const val STEP_AUTHORITY = 2

        /**
         * 成功步骤
         */
        private const val STEP_SUCCESS = 3

        /**
         * REQUEST_COUNTRY_CODE matches the result in onActivityResult. TYPE_PHONE and TYPE_EMAIL
         * are passed to fetchMemberType, matched in shareInvite and used as sourceType.
         */
        private val TAG = FamilyMemberAddActivity::class.java.simpleName
        private const val REQUEST_COUNTRY_CODE = 100
        private const val TYPE_PHONE = "2"
        private const val TYPE_EMAIL = "3"

        /**
         * 手机绑定
         */
        private const val MODE_PHONE = 20

        /**
         * 邮箱绑定
         */
        private const val MODE_EMAIL = 21

        /**
         * 分享标题1
         */
        private const val SHARE_TITLE_1 = "Invite you to use my Zephyr"

        /**
         * 分享描述1
         */
        private const val SHARE_DESC_1 = "Invite you to use my Zephyr electric scooter and come ride with me. Click to view https://www.zephyr.example/download/"

        /**
         * 分享标题2
         */
        private const val SHARE_TITLE_2 = "Invite you to experience Zephyr"

        /**
         * 分享描述2
         */
        private const val SHARE_DESC_2 = "Invite you to experience Zephyr electric scooter, come and join us. Click to download https://www.zephyr.example/download/"

        /**
         * Passes sn as the "sn" extra that onInitView reads; ActivityNavigator may add a task flag
         * depending on the context.
         */
        fun start(context: Context, sn: String) {
            val intent = Intent(context, FamilyMemberAddActivity::class.java)
            intent.putExtra("sn", sn)
            ActivityNavigator.addTaskFlagIfNeeded(context, intent)
            context.startActivity(intent)
        }
    }
}
