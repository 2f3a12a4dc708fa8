/*
 * Runs the first step of adding an NFC card to the vehicle whose serial is `sn`, in one of two
 * modes picked by `typePhone`. In phone mode, tapping submit checks that the phone's NFC is on and
 * opens the scan screen. In the other mode the vehicle must be powered:
 * `viewModel.unbindNfcCard(sn)` is the query, and its result arrives on `unbindResultEvent` as the
 * power flag. If the vehicle is off, a tap starts a 120-second countdown and a re-query every 3
 * seconds until power is reported or time runs out. The countdown and polling stop when the
 * fragment becomes invisible.
 */
package com.vallaren.cloud.modules.family.nfc

import android.nfc.NfcAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.FamilyNfcAddStep1Binding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.family.FamilyCommonResultActivity
import com.vallaren.cloud.modules.family.model.FamilyNfcViewModel
import com.vallaren.cloud.utils.CountDownUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader
import log.Logger2
import app.toast2.ToastUtils

class FamilyNfcAddStep1Fragment(private var sn: String, private var cardId: String, private var oldCods: String? = null) :
    BaseMVVMFragment<FamilyNfcAddStep1Binding, FamilyNfcViewModel>() {
    private var carBean: CarManageBean? = CarManager.getInstance().getCarBySn(sn)
    private var powerOn = false // 是否为开机状态 true：开机状态  false:断电状态
    private val tag = "FamilyNfcAddStep2Fragment"
    /**
     * True makes the phone read the card; false routes the step through the vehicle power query.
     */
    private var typePhone = true
    /**
     * Routes the next query result to `bindCarInfo` instead of `handlePowerChange`, and is cleared
     * after every result, so only the first answer after a refresh fills in the car details.
     */
    private var needsRefresh = true
    /**
     * Set only by a submit tap while power is off and cleared in `onInvisible`, so delayed
     * re-queries posted earlier do nothing once the fragment is hidden.
     */
    private var statusPolling = false

    /**
     * Phone mode never queries power, so in that mode the car details are not loaded through this
     * path.
     */
    private fun refreshStatus() {
        if (!typePhone) {
            needsRefresh = true
            viewModel.unbindNfcCard(sn)
        }
    }

    private fun initView() {
        getBinding().let { binding ->
            binding.mainGroup.visibility = View.VISIBLE
            binding.powerGroup.visibility = View.GONE
            binding.tvStep2.visibility = if (typePhone) View.GONE else View.VISIBLE
            binding.tvStep3.text = if (typePhone) activity?.getString(R.string.Text_2337_L)
            else activity?.getString(R.string.Text_2529_L)

            setPowerEnabled(true)

            refreshStatus()
        }
    }

    /**
     * Calls `initView`, which reads the binding, so the view must already exist when this is
     * called.
     */
    fun setTypePhone(isTypePhone: Boolean) {
        this.typePhone = isTypePhone
        initView()
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        applyTheme()
        initView()
    }

    override fun onInvisible() {
        super.onInvisible()
        Logger2.log(tag, "onFragmentPause--------")
        statusPolling = false
        CountDownUtils.cancel()
    }

    /**
     * Each time the fragment is shown it returns to the powered layout with submit enabled,
     * whatever `powerOn` last held.
     */
    override fun onVisible(isFirst: Boolean, isViewDestroyed: Boolean) {
        super.onVisible(isFirst, isViewDestroyed)
        updatePowerState(true)
    }

    override fun initListeners() {
        super.initListeners()
        getBinding().tvAddSubmit?.setOnClickListener(this::next)
        // A null result counts as powered off, because only an exact true sets `powerOn`.
        viewModel.unbindResultEvent.observe(this) {
            powerOn = it == true
            if (needsRefresh) {
                bindCarInfo()
            } else {
                handlePowerChange(powerOn)
            }
            needsRefresh = false
        }
    }

    private fun updatePowerState(powerOnState: Boolean) {
        if (powerOnState) {
            getBinding().mainGroup?.visibility = View.VISIBLE
            getBinding().powerGroup?.visibility = View.GONE
            getBinding().let { b ->
                b.tvStep2.visibility = if (typePhone) View.GONE else View.VISIBLE
                b.tvStep3.text = if (typePhone) {
                    activity?.getString(R.string.Text_2337_L)
                } else {
                    activity?.getString(R.string.Text_2529_L)
                }
            }
        } else {
            getBinding().mainGroup?.visibility = View.GONE
            getBinding().powerGroup?.visibility = View.VISIBLE
        }
        setPowerEnabled(powerOnState)
    }

    private fun handlePowerChange(powerOn: Boolean) {
        if (powerOn) {
            // Power reported on ends the wait: the countdown stops and submit is re-enabled, so
            // the next tap opens the scan screen.
            CountDownUtils.cancel()
            getBinding().cibPower?.changeState(2)
            getBinding().tvPowerHint?.text = getString(R.string.B_7_C_12)
            setPowerEnabled(true)
        } else if (statusPolling) {
            updatePowerState(powerOn)
            getBinding().cibPower?.postDelayed({
                getBinding().cibPower?.changeState(12)
            }, 100)
            // This closes the loop: each power-off result schedules one more query 3 seconds
            // later, until power comes on, the fragment hides, or the countdown ends.
            getBinding().cibPower?.postDelayed({
                if (statusPolling) viewModel.unbindNfcCard(sn)
            }, 3000)
        }
    }

    override fun onDestroy() {
        CountDownUtils.cancel()
        super.onDestroy()
    }

    /**
     * Besides enabling or disabling submit, this dims it to half opacity so the disabled state is
     * visible.
     */
    fun setPowerEnabled(isPowerOn: Boolean) {
        getBinding().tvAddSubmit?.isEnabled = isPowerOn
        getBinding().tvAddSubmit?.alpha = if (isPowerOn) 1f else 0.5f
    }

    /**
     * In vehicle mode the scan screen opens only if the last query result reported power on.
     */
    private fun next(view: View?) {
        if (typePhone) {
            if (!isNfcEnabled()) {
                ToastUtils.showLong(getString(R.string.Text_2518_L))
                return
            }
            FamilyNfcAddScanActivity.start(mActivity, sn, cardId, oldCods, true)
        } else {
            if (powerOn) {
                FamilyNfcAddScanActivity.start(mActivity, sn, cardId, oldCods, false)
            } else {
                statusPolling = true
                viewModel.unbindNfcCard(sn)
                // The countdown runs for 120 seconds. If `isEnd` arrives before
                // `CountDownUtils.cancel()` runs, a result screen opens and the activity finishes.
                CountDownUtils.start(120, object : CountDownUtils.CountDownListener {
                    override fun onCountDown(timer: Long, isEnd: Boolean) {
                        if (Logger2.isEnabled()) {
                            Logger2.log(
                                tag,
                                "-----电源开启中，剩余时间${timer} s isEnd=$isEnd"
                            )
                        }
                        if (isEnd) {
                            FamilyCommonResultActivity.start(
                                mActivity,
                                mActivity.getString(R.string.Text_2344_L),
                                mActivity.getString(R.string.Text_2511_L),
                                0,
                                mActivity.getString(R.string.BT_17),
                                1
                            )

                            mActivity?.finish()
                        }
                    }
                })

                // Here `powerOn` is false, so this hides the main group, shows the power group and
                // disables submit while polling runs.
                updatePowerState(powerOn)
            }
        }
    }

    private fun isNfcEnabled(): Boolean {
        val nfcAdapter = NfcAdapter.getDefaultAdapter(mActivity)
        // `getDefaultAdapter` returns null on devices without NFC, so both a missing adapter and a
        // disabled one give false.
        return !(nfcAdapter == null || !nfcAdapter.isEnabled)
    }

    override fun getViewModelClass(): Class<FamilyNfcViewModel> {
        return FamilyNfcViewModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FamilyNfcAddStep1Binding {
        return FamilyNfcAddStep1Binding.inflate(inflater, parent, false)

    }

    private fun bindCarInfo() {
        carBean?.indexScooterImg?.let {
            ImageLoader.getInstance().displayImage(getBinding().ivCarImg, it)
        }
        getBinding().tvCarName?.text = carBean?.name
        var carName = carBean?.skuName
        // Uses the serial number as the type label when the vehicle has no SKU name, whether that
        // name is null or empty.
        if (TextUtils.isEmpty(carName)) {
            carName = carBean?.sn
        }
        getBinding().tvCarType?.text = carName

        getBinding().cibPower?.let {
            it.setState(true)
            it.setIconType(2)
        }
    }

    /**
     * Only dark mode changes anything here, so light mode keeps the layout's own backgrounds and
     * colours.
     */
    private fun applyTheme() {
        if (ThemeManager.getInstance().isDarkMode()) {
            val color = DisplayViewUtils.getColor(mActivity, R.color.i_white)
            getBinding().let { b ->
                b.tvStep1.setBackgroundResource(R.drawable.rect_303133_r10)
                b.tvStep2.setBackgroundResource(R.drawable.rect_303133_r10)
                b.tvStep3.setBackgroundResource(R.drawable.rect_303133_r10)
                b.tvAddSubmit.setBackgroundResource(R.drawable.rect_303133_r10)
                b.tvAddSubmit.setTextColor(color)
                b.tvCarType.setTextColor(color)
                b.tvPowerHint.setTextColor(color)
            }
        }
    }
}
