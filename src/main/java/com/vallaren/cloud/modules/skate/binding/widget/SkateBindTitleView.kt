/*
 * Title bar for the skate binding flow: it inflates its own layout, sizes a status-bar spacer, and
 * offers calls that switch the back button, the skip button and a three-dot step indicator. The
 * host should set carType through setDeviceType before calling setStep or updateStepVisibility,
 * because both read it at call time to decide whether the step row is shown. The back button
 * starts with a back-navigation handler, and setUploadStatusListener replaces it with a close
 * handler. Skip opens a two-button confirmation dialog whose left button runs the caller's
 * callback.
 */
package com.vallaren.cloud.modules.skate.binding.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.SkateBindTitleViewBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.skate.binding.utils.SkateColors
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import log.Logger2

class SkateBindTitleView : ConstraintLayout {
    // Views already looked up by id
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Assigned in the init block, which runs after whichever super constructor was chosen, so
     * every constructor path leaves it set.
     */
    var binding: SkateBindTitleViewBinding
    /**
     * Empty until setDeviceType is called; the step methods compare it with CarType.isEBike each
     * time they run.
     */
    var carType: String = ""

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        // With attachToRoot true, inflate returns this view itself, so bind finds the child views
        // under it.
        binding = SkateBindTitleViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.skate_bind_title_view, this, true)
        )
        binding.skateBindTitleBack.setOnClickListener {
            onBackClick(it)
        }

        // The spacer takes the status bar height so the title sits below the status bar; a result
        // of 0 or less leaves the layout's own height.
        val statusHeight = DensityUtils.getStatusBarHeight(context)
        if (statusHeight > 0) {
            val layoutParams = binding.skateBindTitleStatusView.layoutParams
            layoutParams.height = statusHeight
            binding.skateBindTitleStatusView.layoutParams = layoutParams
        }
    }

    private fun onBackClick(view: View) {
        // Returns without navigating when DisplayViewUtils.checkNetworkState() reports true.
        if (DisplayViewUtils.checkNetworkState()) {
            return;
        }
        val context = context
        // Navigation happens only when the view's context is an Activity; in any other context the
        // tap does nothing.
        if (context is Activity) {
            context.onBackPressed()
        }
    }

    /**
     * The left button runs skipCallback and does not dismiss the dialog here; the right button
     * only dismisses it.
     */
    private inner class SkipDialogListener(
        private val skipCallback: Action?,
        private val mDialog: TwoButtonMsgDialog
    ) : TwoButtonDialog.ButtonClickListener {
        override fun onLeftBtnClick(leftBtn: View?) {
            skipCallback?.run()
        }

        override fun onRightBtnClick(rightBtn: View?) {
            mDialog.dismiss()
        }
    }

    private fun showSkipDialog(skipCallback: Action?, v: View) {
        val mDialog = TwoButtonMsgDialog(context)
        mDialog.setTitle(R.string.Text_1321_L)
        mDialog.setMessage(R.string.Text_1322_L)
        mDialog.setLeftButtonText(R.string.BT_04)
        mDialog.setRightButtonText(R.string.Text_1323_L)
        mDialog.setButtonClickListener(SkipDialogListener(skipCallback, mDialog))
        // If showing the dialog throws, the exception is logged instead of propagating out of the
        // click handler.
        try {
            mDialog.show()
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Passing false hides the button but keeps any earlier listener. Passing true replaces the
     * listener on every call, so the latest callback is the one that runs.
     */
    fun showSkipButton(isSkip: Boolean, skipCallback: Action? = null) {
        if (!isSkip) {
            DisplayViewUtils.setVisibilityIfChanged(binding.skateBindSkip, View.GONE)
            return
        }
        DisplayViewUtils.setVisibilityIfChanged(binding.skateBindSkip, View.VISIBLE)
        binding.skateBindSkip.setOnClickListener {
            showSkipDialog(skipCallback, it)
        }
    }

    /**
     * The back icon becomes a close icon picked by the light or dark theme, and the step row is
     * hidden. The new listener replaces onBackClick, so this button no longer navigates back.
     */
    fun setUploadStatusListener(uploadSuccessStatus: ((Boolean) -> Unit)) {
        DisplayViewUtils.setVisibilityIfChanged(binding.skateBindTitleBack, View.VISIBLE)
        val isDayTheme = ThemeManager.getInstance().isLightMode()
        binding.skateBindTitleBack.setImageResource(if (isDayTheme) R.mipmap.icon_close_grey2 else R.mipmap.icon_close_white)
        DisplayViewUtils.setVisibilityIfChanged(binding.skateBindStep, View.GONE)
        binding.skateBindTitleBack.setOnClickListener {
            onUploadClick(uploadSuccessStatus, it)
        }
    }

    private fun onUploadClick(uploadSuccessStatus: ((Boolean) -> Unit), it: View?) {
        // Always reports true; the view itself does no upload work.
        uploadSuccessStatus.invoke(true)
    }

    /**
     * Applies fixed dark colours whatever ThemeManager reports, so callers choose when to use it.
     */
    fun applyDarkStyle() {
        binding.skateBindTitleBack.setImageResource(R.mipmap.skate_bind_title_back_dark)
        binding.skateBindTitleStatusView.setBackgroundColor(DisplayViewUtils.getColorCompat(context,R.color.color_222222))
        binding.skateBindSkip.setTextColor(SkateColors.getDarkTextColor(context))
        binding.skateBindTitleRightText.setTextColor(
            DisplayViewUtils.getColorCompat(
                context,
                R.color.white
            )
        )
    }

    /**
     * For non-EBike types the back button turns INVISIBLE, keeping its space, on both branches.
     * Passing true marks the third step as current through setStep(2).
     */
    fun updateStepVisibility(isVisible: Boolean) {
        if (!CarType.isEBike(carType)) {
            DisplayViewUtils.setVisibilityIfChanged(binding.skateBindTitleBack, View.INVISIBLE)
        }
        if (isVisible) {
            if (!CarType.isEBike(carType)) {
                DisplayViewUtils.setVisibilityIfChanged(binding.skateBindStep, View.VISIBLE)
            }
            setStep(2)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(binding.skateBindStep, View.GONE)
        }
    }

    fun setStep(step: Int) {
        if (!CarType.isEBike(carType)) {
            DisplayViewUtils.setVisibilityIfChanged(binding.skateBindStep, View.VISIBLE)
        }
        when (step) {
            0 -> {
                binding.skateBindRed1.setImageResource(R.mipmap.skate_title_red_icon)
                binding.skateBindRed2.setImageResource(R.mipmap.skate_title_grey_icon)
                binding.skateBindRed3.setImageResource(R.mipmap.skate_title_grey_icon)
            }

            1 -> {
                binding.skateBindRed1.setImageResource(R.mipmap.skate_title_complete_icon)
                binding.skateBindRed2.setImageResource(R.mipmap.skate_title_red_icon)
                binding.skateBindRed3.setImageResource(R.mipmap.skate_title_grey_icon)
                val isDayTheme = ThemeManager.getInstance().isLightMode()
                binding.skateBindLine1.setBackgroundResource(if (isDayTheme) R.color.black else R.color.white)
            }

            2 -> {
                binding.skateBindRed1.setImageResource(R.mipmap.skate_title_complete_icon)
                binding.skateBindRed2.setImageResource(R.mipmap.skate_title_complete_icon)
                binding.skateBindRed3.setImageResource(R.mipmap.skate_title_red_icon)
                val isDayTheme = ThemeManager.getInstance().isLightMode()
                binding.skateBindLine1.setBackgroundResource(if (isDayTheme) R.color.black else R.color.white)
                binding.skateBindLine2.setBackgroundResource(if (!isDayTheme) R.color.white else R.color.black)
            }
        }
    }

   fun clearViewCache() {
        viewCache.clear()
    }

    fun findViewCached(viewId: Int): View? {
        // The return inside getOrPut leaves the whole function, so a missing id returns null and
        // is not cached, and a later call looks it up again. Found views stay cached until
        // clearViewCache.
        return viewCache.getOrPut(viewId) { findViewById<View?>(viewId) ?: return null }
    }
    fun getRightText(): TextView {
        return binding.skateBindTitleRightText
    }

    fun hideLeftView(){
        DisplayViewUtils.setVisibilityIfChanged(binding.skateBindAllView, View.GONE)
    }

    /**
     * Set this before any step call, because those calls read carType when they run.
     */
    fun setDeviceType(carType: String) {
        this.carType = carType
    }
}
