/*
 * Shows the scooter a smart phone holder is about to be bound to and binds it when the user
 * confirms. The start helper passes a scooter sn and a phone holder id as extras, and initValue
 * reads them and closes the screen if either is empty. It then fetches the holder's scooter list
 * and shows a result page when no entry is bindable. Otherwise it fills the card from the cached
 * car or from a detail request. The user can pick another scooter, which replaces the sn, and a
 * successful bind posts an event, opens the holder riding screen and finishes.
 */
package com.vallaren.cloud.modules.phoneholer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.LanguageManager
import app.config.ThemeManager
import app.event.CarManageEvent
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.activity.CommonRequestResultActivity
import com.vallaren.cloud.databinding.RidingBindDeviceActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.phoneholer.bean.PhoneHolderBindScooterInfo
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.lib.image.ImageLoader
import com.vallaren.utils.DensityUtil
import log.Logger2
import org.greenrobot.eventbus.EventBus
import ui.ShapeDrawableFactory

class PhoneHolderBindDeviceActivity : BaseActivityNew() {

    /**
     * Assigned in createContentView; every other member that touches views reads it, so they rely
     * on that having run first.
     */
    private lateinit var binding: RidingBindDeviceActivityBinding
    /**
     * Starts as the "sn" extra and is replaced in onActivityResult, so bindDevice binds whichever
     * scooter is currently shown.
     */
    private var sn = ""
    private var phoneHolderId = ""


    /**
     * Shows the loading dialog for the whole request, and each callback dismisses it unless the
     * activity is already finishing.
     */
    private fun bindDevice() {
        showLoadingDialog()
        CarManager.bindSmartPhoneHolder(sn, phoneHolderId, object : RequestCallback<String>() {
            override fun onFailure(msg: String, status: Int) {
                // A callback can arrive after the user closes the screen, so a finishing activity
                // is left alone rather than having its dialog or toast touched.
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(getString(R.string.A4_6_Header_01_32))

                // Describes the new pairing for other listeners, using this screen's sn and holder
                // id with the product type "smartphone_shelf".
                val carManageBean = CarManageBean().apply {
                    phoneHolderId = this@PhoneHolderBindDeviceActivity.phoneHolderId
                    sn = this@PhoneHolderBindDeviceActivity.sn
                    productType = "smartphone_shelf"
                }
                // The event is posted before navigation so that listeners can update before the
                // riding screen opens.
                EventBus.getDefault().post(CarManageEvent(40, carManageBean))
                ActivityNavigator.openHolderRiding(this@PhoneHolderBindDeviceActivity)
                finish()
            }
        })
    }

    private fun loadScooterInfo() {
        // The locally known car is tried first, which avoids a network call; the detail request
        // runs only when the sn is not found.
        val carBySn: CarManageBean? = CarManager.getInstance().getCarBySn(sn)
        if (carBySn != null) {
            dismissLoading()
            showScooterInfo(PhoneHolderBindScooterInfo().apply {
                this.sn = this@PhoneHolderBindDeviceActivity.sn
                this.nickName = carBySn.name
                this.skuName = carBySn.skuName
                this.scooterImg = carBySn.indexScooterImg
            })
        } else {
            CarManager.getCarDetail(sn, object : RequestCallback<CarManageBean?>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    // Failure is only logged here, so the card keeps its layout defaults and the
                    // confirm button still binds the current sn.
                    Logger2.warn(TAG, "requestScooterDeviceDetails onError=$msg, status=$status")
                }

                override fun onResult(result: ResultSupport<CarManageBean?>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    Logger2.debug(TAG, result.getData().toString())
                    // When the response carries no data, the dialog is still dismissed but the
                    // card is not filled.
                    result.getData()?.let { bean ->
                        showScooterInfo(PhoneHolderBindScooterInfo().apply {
                            this.sn = this@PhoneHolderBindDeviceActivity.sn
                            this.nickName = bean.name
                            this.skuName = bean.skuName
                            this.scooterImg = bean.indexScooterImg
                        })
                    }
                }
            })
        }

    }


    /**
     * Fills the scooter card; it is reached from both lookups in loadScooterInfo and from a
     * scooter picked in onActivityResult.
     */
    private fun showScooterInfo(data: PhoneHolderBindScooterInfo) {
        val nickName = data.nickName
        // The sn is shown when the nickname is empty. On the paths that build the info from a
        // CarManageBean, the sn of this screen is set on the info.
        binding.ridingBindDeviceCarName.text = if (nickName.isNotEmpty()) nickName else data.sn
        binding.ridingBindDeviceCarSkuInfo.text = data.skuName
        ImageLoader.loadImage(this, data.scooterImg, binding.ridingBindDeviceImg)

    }

    /**
     * Sentence punctuation follows the language: a Chinese UI appends "。" and any other language
     * appends ".".
     */
    private fun showResultPage() {
        CommonRequestResultActivity.start(
            this,
            getString(R.string.Text_1688_L),
            getString(R.string.Text_1832_L) + if (LanguageManager.isChinese()) "。" else ".",
            0,
            getString(R.string.BT_22)
        )
    }

    /**
     * Applies the status bar style before inflating and keeps the binding for the later view
     * steps.
     */
    override fun createContentView(): View {
        applyStatusBarStyle()
        binding = RidingBindDeviceActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The sn is checked first. A missing sn shows the result page before closing, while a missing
     * holder id only closes the screen.
     */
    override fun initValue(savedInstanceState: Bundle?) {
        sn = intent.getStringExtra("sn") ?: ""
        if (sn.isEmpty()) {
            Logger2.error(TAG, "sn is empty")
            showResultPage()
            finish()
            return
        }
        phoneHolderId = intent.getStringExtra("id") ?: ""
        if (phoneHolderId.isEmpty()) {
            Logger2.error(TAG, "phoneHolderId is empty")
            finish()
            return
        }

        // This dialog stays up until the list check fails or until loadScooterInfo dismisses it on
        // one of its paths.
        showLoadingDialog()
        CarManager.getPhoneHolderScooterList(object : RequestCallback<List<*>?>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<List<*>?>) {
                if (isFinishing) {
                    return
                }
                (result.getData() ?: emptyList<Any?>()).let { list ->
                    Logger2.debug(TAG, "size ${list.size}")
                    // An empty list or no data dismisses the loading dialog and shows the result
                    // page.
                    if (list.isEmpty()) {
                        dismissLoading()
                        showResultPage()
                        finish()
                        return
                    }
                    // Each element is cast to PhoneHolderBindScooterInfo, and only entries with an
                    // empty reason count as bindable; for example, a list of three with two
                    // reasons set leaves one, and the screen goes on.
                    val newList = list.filter { (it as PhoneHolderBindScooterInfo).reason.isEmpty() }
                    if (newList.isEmpty()) {
                        //没有可以绑定车辆，当前页面的展现形式
                        dismissLoading()
                        showResultPage()
                        finish()
                        return
                    }
                    // The filtered entries only decide whether to continue; the card is still
                    // filled from the sn that was passed in, not from newList.
                    loadScooterInfo()

                }
            }
        })


    }

    /**
     * The layout already provides light-mode colors, so only dark mode recolors the background,
     * texts and the rounded 10dp confirm button.
     */
    override fun initViews() {
        setDarkMode(ThemeManager.getInstance().isDarkMode())
        if (!ThemeManager.getInstance().isDarkMode()) return
        binding.root.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.color_222222))
        val nightColor = DisplayViewUtils.getColorCompat(this, R.color.i_white)
        binding.btnClose.setTextColor(nightColor)
        binding.ridingBindDeviceTitle.setTextColor(nightColor)
        binding.ridingBindDeviceCarName.setTextColor(nightColor)
        binding.ridingBindDeviceConfirmBtn.setTextColor(nightColor)
        binding.ridingBindDeviceConfirmBtn.background =
            ShapeDrawableFactory.createCornerDrawable(
                DensityUtil.dp2pxFloat(this, 10f),
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.color_303133
                )
            )
    }

    /**
     * Only an OK result that carries a PhoneHolderBindScooterInfo under "data" changes the screen;
     * the picked sn replaces the current one before the card is redrawn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val result = data?.getSerializableExtra("data") as PhoneHolderBindScooterInfo?
            if (result != null) {
                sn = result.sn
                showScooterInfo(result)
            }
        }
    }

    override fun setEventListener() {
        binding.ridingBindDeviceConfirmBtn.setOnClickListener { onBindClicked(it) }
        binding.ridingBindDeviceOthers.setOnClickListener { onOpenBindListClicked(it) }
        binding.btnClose.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * Detaches exactly the three listeners that setEventListener attached.
     */
    override fun clearEventListener() {
        binding.ridingBindDeviceConfirmBtn.setOnClickListener(null)
        binding.ridingBindDeviceOthers.setOnClickListener(null)
        binding.btnClose.setOnClickListener(null)
    }

    private fun onBindClicked(v: View) {
        bindDevice()
    }

    private fun onOpenBindListClicked(v: View) {
        // Passes the current sn and holder id, so the list screen knows what is shown now.
        PhoneHolderBindDeviceListActivity.start(this, sn, phoneHolderId)
    }

    private fun onCloseClicked(v: View) {
        finish()
    }

    companion object {
        const val TAG = "RidingBindDeviceActivityTag"
        /**
         * The extra keys "sn" and "id" must match those read in initValue.
         */
        fun start(
            context: Context,
            sn: String,
            phoneHolderId: String,
        ) {
            val intent = ActivityNavigator.createIntentForClass(
                context,
                PhoneHolderBindDeviceActivity::class.java
            )
            intent.putExtra("sn", sn)
            intent.putExtra("id", phoneHolderId)
            // Whether a new-task flag is added depends on the passed context; for example, a
            // non-activity context may need it to start an activity.
            ActivityNavigator.addTaskFlagIfNeeded(context, intent)
            context.startActivity(intent)
        }
    }
}
