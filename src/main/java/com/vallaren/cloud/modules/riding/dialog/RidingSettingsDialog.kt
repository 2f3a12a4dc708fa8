/*
 * Runs a bottom sheet of riding settings: three switches plus one choice among color modes "0",
 * "1", "2" and tile overlays "3", "4". Construction restores every control from ShareSwitchStore,
 * AppSettingsStore and the car found by serial number. Listeners are attached only in show() and
 * removed in dismiss(). Color and overlay clicks go through applyColorMode and
 * applyTileOverlayMode, which keep the two stored values consistent, restyle through applyTheme
 * and notify the caller's consumers. The sharing switch sends an asynchronous permission request
 * and reverts the switch when the latest request fails.
 */
package com.vallaren.cloud.modules.riding.dialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton


import log.Logger2

import com.vallaren.cloud.R
import com.vallaren.cloud.bean.ScooterDeviceFeatures
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.databinding.LinkRidingSettingsDialogBinding
import com.vallaren.cloud.dialog.BaseDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.ShareSwitchStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceColorUtils

import app.config.AppConfig
import app.config.ThemeManager

import app.toast2.ToastUtils


/**
 * The light flag styles the sheet before any stored mode is read. mDialogCloseCallback runs on
 * every dismissal. The two consumers receive the new light flag and whether a tile overlay is now
 * active.
 */
class RidingSettingsDialog(
    context: Activity,
    light: Boolean,
    sn: String,
    mDialogCloseCallback: Action,
    mColorModeCallback: Consumer<Boolean>,
    mTileOverlayCallback: Consumer<Boolean>,
) : BaseDialog(context, R.style.my_dialog), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Inflated without a parent; the LayoutParams passed to setContentView in init size the root.
     */
    private val binding: LinkRidingSettingsDialogBinding = LinkRidingSettingsDialogBinding.inflate(LayoutInflater.from(context))
    private val serialNumber: String = sn
    private val activity: Activity = context
    /**
     * Stays empty until init reads it, so in the tile-overlay branch of init the comparison with
     * "2" always differs and "2" gets stored.
     */
    private var colorMode: String = ""
    /**
     * An empty string means no overlay is selected.
     */
    private var tileOverlayMode: String = ""
    private val colorModeCallback: Consumer<Boolean> = mColorModeCallback
    private val tileOverlayCallback: Consumer<Boolean> = mTileOverlayCallback
    /**
     * Mirrors the last applied mode and decides whether the auto-record consent dialog is drawn
     * dark.
     */
    private var lightMode: Boolean = light
    /**
     * Cached from the car at init; a successful permission request updates its status.
     */
    private var meetFeature: ScooterDeviceFeatures? = null

    // Tag of the latest permission request; failures of older requests don't reset the switch
    private var requestCode = 0

    init {
        ownerActivity = context
        Logger2.debug("RidingSettingsDialog", "init sn=$sn")
        binding.ridingRecordSwitchBtn.setLabel(R.string.Text_1768_L)
        binding.ridingDoppelgangerSwitchBtn.setLabel(R.string.Text_1778_L)
        binding.ridingKeepScreenSwitchBtn.setLabel(R.string.Text_1780_L)
        applyTheme(light)
        // Full display width, and the real screen height minus 52dp; for example, 2400px at
        // density 3 gives 2400 - 156 = 2244px.
        setContentView(
            binding.root, ViewGroup.LayoutParams(
                DensityUtil.getDisplayWidth(context),
                DensityUtil.getRealScreenHeight(context) - DensityUtil.dp2px(context, 52F)
            )
        )
        // A Dialog has its window once constructed, so the non-null assertion holds here.
        val dialogWindow: Window = window!!
        dialogWindow.setWindowAnimations(R.style.DialogAnimation)
        dialogWindow.setGravity(Gravity.BOTTOM)
        // Fires on every dismissal, whether it comes from the close button or from any other path.
        setOnDismissListener { di ->
            mDialogCloseCallback.run()
        }
        // These switches are set before show() attaches listeners, so restoring them writes
        // nothing back and sends no request.
        binding.ridingRecordSwitchBtn.switchButton.isChecked = ShareSwitchStore.getInstance().isFlagBit524288Set
        val car = CarManager.getInstance().getCarBySn(sn)
        meetFeature = car?.meetFeature
        // Riding record sharing appears only for domestic builds, for the master of a known car
        // whose feature reports support. Otherwise its rows are hidden; the rows stand in one
        // column, so no gap is left.
        if (AppConfig.isDomestic && car != null && car.isMaster && meetFeature?.isSupport == true) {
            // The non-null assertion holds because isSupport == true was just checked on the same
            // value.
            binding.ridingDoppelgangerSwitchBtn.switchButton.isChecked = meetFeature!!.isStatusOn
        } else {
            binding.ridingDoppelgangerSwitchBtn.visibility = View.GONE
            binding.ridingDoppelgangerDesc.visibility = View.GONE
        }
        binding.ridingKeepScreenSwitchBtn.switchButton.isChecked = ShareSwitchStore.getInstance().isFlagBit8192Set
        // Outside domestic builds the moon and mars rows and their divider are hidden, so only "0"
        // to "2" can be clicked.
        if (!AppConfig.isDomestic) {
            binding.moonTileOverlayLayout.visibility = View.GONE
            binding.tileOverlayLine.visibility = View.GONE
            binding.marsTileOverlayLayout.visibility = View.GONE
        }
        // A stored "3" or "4" wins and forces the dark color mode. Any other value falls back to
        // the stored color mode.
        tileOverlayMode = AppSettingsStore.getRidingTileOverlayMode()
        if (tileOverlayMode == "3" || tileOverlayMode == "4") {
            applyTileOverlayMode(tileOverlayMode, true)
        } else {
            colorMode = AppSettingsStore.getRidingColorMode()
            if (colorMode != "0" && colorMode != "1" && colorMode != "2") {
                // An unknown stored value such as "7" becomes "0" in memory only. applyColorMode
                // then sees no change, so the store keeps "7".
                colorMode = "0"
            }
            applyColorMode(colorMode, true)
        }
    }

    /**
     * Marks the chosen row, clears any overlay and stores a changed mode. It restyles and notifies
     * only when the mode changed and the call did not come from init. Unknown modes return before
     * any state is touched.
     */
    private fun applyColorMode(mode: String, byInit: Boolean) {
        var mapMode = mode
        var checkedMode = false
        when (mode) {
            "0" -> {
                binding.ivAutoMode.visibility = View.VISIBLE
                binding.ivLightMode.visibility = View.INVISIBLE
                binding.ivDarkMode.visibility = View.INVISIBLE
                binding.ivMoonMode.visibility = View.INVISIBLE
                binding.ivMarsMode.visibility = View.INVISIBLE
                mapMode = "0"
                // "0" takes its light flag from ThemeManager instead of fixing one.
                checkedMode = ThemeManager.getInstance().isLightMode()
            }

            "1" -> {
                binding.ivAutoMode.visibility = View.INVISIBLE
                binding.ivLightMode.visibility = View.VISIBLE
                binding.ivDarkMode.visibility = View.INVISIBLE
                binding.ivMoonMode.visibility = View.INVISIBLE
                binding.ivMarsMode.visibility = View.INVISIBLE
                mapMode = "1"
                checkedMode = true
            }

            "2" -> {
                binding.ivAutoMode.visibility = View.INVISIBLE
                binding.ivLightMode.visibility = View.INVISIBLE
                binding.ivDarkMode.visibility = View.VISIBLE
                binding.ivMoonMode.visibility = View.INVISIBLE
                binding.ivMarsMode.visibility = View.INVISIBLE
                mapMode = "2"
                checkedMode = false
            }

            else -> return
        }
        // A color mode replaces any selected tile overlay
        if (tileOverlayMode.length > 0) {
            // In init this also runs when a stored overlay is neither empty nor "3"/"4": that
            // value is cleared and tileOverlayCallback fires even though byInit is true.
            tileOverlayMode = ""
            AppSettingsStore.setRidingTileOverlayMode("")
            tileOverlayCallback.accept(false)
        }
        // Updated even when the mode is unchanged, so the consent dialog always follows the latest
        // selection.
        lightMode = checkedMode
        // Example: going from "1" to "2" stores "2", calls applyTheme(false) and sends false.
        // Clicking "2" while "3" is active only clears the overlay and sends overlay false,
        // because colorMode is already "2".
        if (colorMode != mapMode) {
            colorMode = mapMode
            AppSettingsStore.setRidingColorMode(mapMode)
            if (!byInit) {
                applyTheme(checkedMode)
                colorModeCallback.accept(checkedMode)
            }
        }
    }

    /**
     * Example: clicking "3" while colorMode is "1" stores "2", applies the dark theme and sends
     * false to colorModeCallback. It then stores "3" and sends true to tileOverlayCallback.
     */
    private fun applyTileOverlayMode(tileOverlayMode: String, byInit: Boolean) {
        when (tileOverlayMode) {
            "3" -> {
                binding.ivAutoMode.visibility = View.INVISIBLE
                binding.ivLightMode.visibility = View.INVISIBLE
                binding.ivDarkMode.visibility = View.INVISIBLE
                binding.ivMoonMode.visibility = View.VISIBLE
                binding.ivMarsMode.visibility = View.INVISIBLE
            }

            "4" -> {
                binding.ivAutoMode.visibility = View.INVISIBLE
                binding.ivLightMode.visibility = View.INVISIBLE
                binding.ivDarkMode.visibility = View.INVISIBLE
                binding.ivMoonMode.visibility = View.INVISIBLE
                binding.ivMarsMode.visibility = View.VISIBLE
            }

            else -> return
        }
        // Tile overlays are always shown with the dark color mode
        if (colorMode != "2") {
            colorMode = "2"
            lightMode = false
            AppSettingsStore.setRidingColorMode("2")
            if (!byInit) {
                applyTheme(false)
                colorModeCallback.accept(false)
            }
        }
        // From init the field already holds the stored value, so nothing is written and no
        // callback fires.
        if (!byInit && this.tileOverlayMode != tileOverlayMode) {
            this.tileOverlayMode = tileOverlayMode
            AppSettingsStore.setRidingTileOverlayMode(tileOverlayMode)
            tileOverlayCallback.accept(true)
        }
    }

    /**
     * Sends the sharing permission for this serial number. The switch has already moved, so only a
     * failure changes the UI.
     */
    private fun toggleRidingRecord(enabled: Boolean) {
        // Each call overwrites the tag, so only the newest request's failure may roll the switch
        // back; the tag grows with every call, so an older request never shares it.
        requestCode += 1
        val rcode = requestCode
        CarManager.setMeetPermission(serialNumber, enabled, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                // Caches the new status on the feature and reports an open or close event.
                meetFeature?.setStatus(enabled)
                if (enabled) {
                    StatisticReporter.reportAuthOpen()
                } else {
                    StatisticReporter.reportAuthClose()
                }
            }

            override fun onFailure(msg: String, status: Int) {
                // Failures that arrive after dismissal are dropped without a toast.
                if (!isShowing) {
                    return
                }
                ToastUtils.showToast(msg)
                if (requestCode == rcode) {
                    // Sets the switch back to its state before the request was made.
                    binding.ridingDoppelgangerSwitchBtn.setCheckedImmediately(!enabled)
                }
            }
        })
    }

    override fun show() {
        // Listeners are attached after super.show(), so none of the state restored during
        // construction reaches the handlers.
        super.show()
        binding.ridingSettingsClose.setOnClickListener(this)
        binding.ridingRecordSwitchBtn.setOnCheckedChangeListener(this)
        binding.ridingDoppelgangerSwitchBtn.setOnCheckedChangeListener(this)
        binding.ridingKeepScreenSwitchBtn.setOnCheckedChangeListener(this)
        binding.autoColorLayout.setOnClickListener(this)
        binding.lightColorLayout.setOnClickListener(this)
        binding.darkColorLayout.setOnClickListener(this)
        binding.moonTileOverlayLayout.setOnClickListener(this)
        binding.marsTileOverlayLayout.setOnClickListener(this)
    }

    override fun dismiss() {
        // super.dismiss() triggers the dismiss listener set in init. The detached listeners stop
        // later clicks and toggles from writing to the stores.
        super.dismiss()
        binding.ridingSettingsClose.setOnClickListener(null)
        binding.ridingRecordSwitchBtn.setOnCheckedChangeListener(null)
        binding.ridingDoppelgangerSwitchBtn.setOnCheckedChangeListener(null)
        binding.ridingKeepScreenSwitchBtn.setOnCheckedChangeListener(null)
        binding.autoColorLayout.setOnClickListener(null)
        binding.lightColorLayout.setOnClickListener(null)
        binding.darkColorLayout.setOnClickListener(null)
        binding.moonTileOverlayLayout.setOnClickListener(null)
        binding.marsTileOverlayLayout.setOnClickListener(null)
    }

    /**
     * Switches text, divider and background resources between the light and dark sets; the three
     * switches style themselves through setLightMode.
     */
    private fun applyTheme(light: Boolean) {
        val txtColor: Int
        val bgColor: Int
        if (light) {
            txtColor = ResourceColorUtils.getColor(R.color.light_text_color)
            bgColor = ResourceColorUtils.getColor(R.color.color_FFF3F3F3)
            binding.root.setBackgroundResource(R.drawable.bg_track_banner_light)
            binding.ridingColorModeLayout.setBackgroundResource(R.drawable.rect_fff_r10)
        } else {
            txtColor = Color.WHITE
            bgColor = ResourceColorUtils.getColor(R.color.color_222222)
            binding.root.setBackgroundResource(R.drawable.bg_track_banner_dark)
            binding.ridingColorModeLayout.setBackgroundResource(R.drawable.rect_303133_r10)
        }
        binding.colorModeLine1.setBackgroundColor(bgColor)
        binding.colorModeLine2.setBackgroundColor(bgColor)
        binding.colorModeLine3.setBackgroundColor(bgColor)
        binding.tileOverlayLine.setBackgroundColor(bgColor)
        binding.ridingSettingsTitleTv.setTextColor(txtColor)
        binding.ridingRecordSwitchBtn.setLightMode(light)
        binding.ridingDoppelgangerSwitchBtn.setLightMode(light)
        binding.ridingKeepScreenSwitchBtn.setLightMode(light)
        binding.tvAutoMode.setTextColor(txtColor)
        binding.tvLightMode.setTextColor(txtColor)
        binding.tvDarkMode.setTextColor(txtColor)
        binding.tvMoonMode.setTextColor(txtColor)
        binding.tvMarsMode.setTextColor(txtColor)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Matches against each wrapper's inner switchButton, so any other CompoundButton is
        // ignored.
        when (buttonView) {
            binding.ridingRecordSwitchBtn.switchButton -> {
                // Turning recording on before flag 1024 is set asks for consent first. Bit 524288
                // is stored only after the user agrees.
                if (isChecked && !ShareSwitchStore.getInstance().isFlagSet(1024)) {
                    // Auto recording needs the user's consent first
                    val dialog = AgreeAutoRecordDialog(activity, object : Consumer<Boolean> {
                        override fun accept(agreed: Boolean) {
                            if (agreed) {
                                ShareSwitchStore.getInstance().setFlag(1024, true)
                                ShareSwitchStore.getInstance().setFlagBit524288(true)
                            } else {
                                // Declining moves the switch back off; nothing is written to the
                                // store here.
                                binding.ridingRecordSwitchBtn.setChecked(false)
                            }
                        }
                    })
                    // The consent dialog follows this sheet's current light or dark mode.
                    dialog.applyDarkMode(!lightMode)
                    dialog.show()
                } else {
                    // Turning the switch off, or turning it on after consent was already given,
                    // writes bit 524288 directly.
                    ShareSwitchStore.getInstance().setFlagBit524288(isChecked)
                }
            }

            binding.ridingDoppelgangerSwitchBtn.switchButton -> {
                // Every toggle sends a new request, tagged so that only the latest failure can
                // revert the switch.
                toggleRidingRecord(isChecked)
            }

            binding.ridingKeepScreenSwitchBtn.switchButton -> {
                ShareSwitchStore.getInstance().setFlagBit8192(isChecked)
            }
        }
    }

    override fun onClick(v: View?) {
        // Whenever checkNetworkState() returns true, every click is ignored, the close button
        // included.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        // The tile-overlay ids stay reachable only in builds where those rows are visible.
        when (v?.id) {
            R.id.ridingSettingsClose -> {
                dismiss()
            }

            R.id.autoColorLayout -> {
                applyColorMode("0", false)
            }

            R.id.lightColorLayout -> {
                applyColorMode("1", false)
            }

            R.id.darkColorLayout -> {
                applyColorMode("2", false)
            }

            R.id.moonTileOverlayLayout -> {
                applyTileOverlayMode("3", false)
            }

            R.id.marsTileOverlayLayout -> {
                applyTileOverlayMode("4", false)
            }
        }
    }
}
