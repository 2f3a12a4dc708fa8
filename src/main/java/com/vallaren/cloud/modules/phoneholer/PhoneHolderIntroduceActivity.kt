/*
 * Shows an introduction screen for one phone holder, identified by the "sn" and "id" intent
 * extras, and closes at once if either is missing or empty. initViews checks both extras before it
 * sets up the title bar, the right icon and the colours. Dark mode is read from ThemeManager once
 * and cached. It recolours the text, and the three description panels share one rounded drawable.
 * The confirm button opens holder riding through the navigator, and the right title icon opens
 * PhoneHolderIntroduceDetailActivity with the same sn and id.
 */
package com.vallaren.cloud.modules.phoneholer

import android.content.Context
import android.widget.TextView
import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.google.android.material.shape.MaterialShapeDrawable
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.RidingIntroduceActivityBinding
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.StatusBarUtils
import com.vallaren.utils.DensityUtil
import ui.ShapeDrawableFactory
import log.Logger2
import app.config.ThemeManager

class PhoneHolderIntroduceActivity : BaseActivityNew() {

    private lateinit var binding: RidingIntroduceActivityBinding

    override fun createContentView(): View {
        initTitleBar()
        binding = RidingIntroduceActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The lazy delegate reads ThemeManager on first use and keeps that value for the life of this
     * activity, so a theme change made while the screen is open does not reach these views.
     */
    private val darkMode by lazy {
        ThemeManager.getInstance().isDarkMode()
    }

    private var sn: String = ""
    private var phoneHolderId: String = ""

    override fun initViews() {
        // Both extras are required. An empty or absent value logs an error, finishes the activity
        // and returns before the title bar, icon or dark colours are applied.
        sn = intent.getStringExtra("sn") ?: ""
        if (sn.isEmpty()) {
            Logger2.error(TAG, "sn is empty")
            finish()
            return
        }
        phoneHolderId = intent.getStringExtra("id") ?: ""
        if (phoneHolderId.isEmpty()) {
            Logger2.error(TAG, "phoneHolderId is empty")
            finish()
            return
        }
        initTitleBar()

        setTitleBarRightIcon(R.drawable.ic_settings)

        applyDarkMode()
    }

    /**
     * The base class sets the icon first. This override then loads the drawable again, tints it
     * white only in dark mode, and sets it on the right icon view. The ?. skips that step when no
     * view has that id.
     */
    override fun setTitleBarRightIcon(rId: Int) {
        super.setTitleBarRightIcon(rId)
        val icon = DisplayViewUtils.getDrawableCompat(this, rId)
        if (isDarkMode() && icon != null) {
            icon.setTint(DisplayViewUtils.getColorCompat(this, R.color.i_white))
        }
        findViewById<ImageView>(R.id.base_titlebar_right_icon)?.setImageDrawable(icon)
    }

    private fun isDarkMode() = darkMode
    /**
     * The 10dp corner radius is converted to pixels for this context. One drawable is built on
     * first use and handed out by getDarkDescBackground, so the Ble, Mobile and Go panels all hold
     * the same instance.
     */
    private val mDarkDescBg by lazy {
        ShapeDrawableFactory.createCornerDrawable(
            DensityUtil.dp2pxFloat(this, 10f),
            DisplayViewUtils.getColorCompat(this, R.color.color_272829)
        )
    }

    /**
     * The status bar is themed in both modes. Only dark mode overrides colours, and light mode
     * keeps the colours from the layout.
     */
    private fun applyDarkMode() {
        StatusBarUtils.applyThemeStatusBar(this, binding.statusBar)
        if (isDarkMode()) {
            binding.root.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.color_222222
                )
            )
            val text80 = DisplayViewUtils.getColorCompat(this, R.color.white_80)
            binding.ridingIntroduceSubtitle.setTextColor(text80)
            binding.ridingIntroduceMobileTv.setTextColor(text80)
            binding.ridingMobileTv.setTextColor(text80)
            binding.ridingGoTv.setTextColor(text80)
            binding.ridingIntroduceConfirmBtn.setTextColor(text80)

            binding.ridingIntroduceBleBg.background = getDarkDescBackground()
            binding.ridingIntroduceMobileBg.background = getDarkDescBackground()
            binding.ridingIntroduceGoBg.background = getDarkDescBackground()
            binding.ridingIntroduceConfirmBtn.setBackgroundResource(R.drawable.rect_303133_r10)
        }
    }

    private fun getDarkDescBackground(): MaterialShapeDrawable {
        return mDarkDescBg
    }

    /**
     * Removes the confirm listener installed by setEventListener.
     */
    override fun clearEventListener() {
        binding.ridingIntroduceConfirmBtn.setOnClickListener(null)
    }

    override fun getTitleBarText() = getString(R.string.Text_1761_L)
    override fun onTitleBarRightIconClick(view: View?) {
        PhoneHolderIntroduceDetailActivity.launch(this, sn, phoneHolderId)
    }

    override fun setEventListener() {
        binding.ridingIntroduceConfirmBtn.setOnClickListener {
            onHelpClick(it)
        }
    }


    /**
     * When checkNetworkState returns true, the click returns without opening holder riding.
     */
    private fun onHelpClick(view: View) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        ActivityNavigator.openHolderRiding(this)
    }

    companion object {
        const val TAG = "RidingBindDeviceIntroduceActivityTag"

        /**
         * The "id" and "sn" keys here must match the ones initViews reads, or the new screen
         * finishes at once.
         */
        fun launch(context: Context, sn: String, phoneHolderId: String) {
            val intent = Intent(context, PhoneHolderIntroduceActivity::class.java)
            intent.putExtra("id", phoneHolderId)
            intent.putExtra("sn", sn)
            ActivityNavigator.addTaskFlagIfNeeded(context, intent)
            context.startActivity(intent)
        }
    }
}
