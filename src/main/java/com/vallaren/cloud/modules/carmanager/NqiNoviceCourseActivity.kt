/*
 * Guides the user through picking a classic or smart sensing mode for the device identified by sn,
 * and for smart mode only it then shows a BLE pairing page. Clicks go through onClick: the mode
 * cards set sensingMode and move the highlighted outline, the next button submits the choice to
 * NqiNoviceViewModel, and the back button emits checkEvent itself. The onStepChanged observer of
 * checkEvent moves step forward or back depending on goingBack, then swaps the visible page or
 * finishes. The sensing key type comes back from LordaZoSensingKeySettingsActivity through
 * onActivityResult. Skip, the step observer and BLE pairing all leave through the overridden
 * finish.
 */
package com.vallaren.cloud.modules.carmanager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.NqiNoviceCourseActivityBinding
import com.vallaren.cloud.dialog.SimpleCallback
import com.vallaren.cloud.dialog.VerticalTwoBtnMsgDialog
import com.vallaren.cloud.modules.lordazo.LordaZoPairingActivity
import com.vallaren.cloud.modules.lordazo.LordaZoSensingKeySettingsActivity
import com.vallaren.cloud.modules.carmanager.model.NqiNoviceViewModel
import com.vallaren.cloud.store.BindStore
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import app.event.UserActionEvent
import drawable.DrawableBuilder
import log.Logger2 as Logger
import org.greenrobot.eventbus.EventBus
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils

class NqiNoviceCourseActivity : BaseMVVMActivity<NqiNoviceCourseActivityBinding, NqiNoviceViewModel>(),
    View.OnClickListener {

    companion object {
        /**
         * Request code matched in onActivityResult so that only the sensing-key settings result
         * updates sensingType.
         */
        private const val REQUEST_CODE_BLE_SENSING = 1
        /**
         * The extras "sn" and "type" are the keys onInitView reads back, so they must stay in step
         * with it.
         */
        fun start(context: Context, sn: String, skuName:String) {
            context.startActivity(
                Intent(context, NqiNoviceCourseActivity::class.java).apply {
                    putExtra("sn", sn)
                    putExtra("type", skuName)
                }
            )
        }
    }


    private var sn = ""
    private var darkMode = false
    /**
     * Copied from the "type" extra in onInitView; nothing else in this class reads it.
     */
    private var type = "";
    /**
     * Read by onStepChanged to choose between decrementing and incrementing step; the back button
     * sets it true and the next button sets it false before checkEvent can fire.
     */
    private var goingBack = false
    /**
     * Page index: 1 is mode selection and 2 is the BLE page; reaching any other value finishes the
     * activity.
     */
    private var step = 1
    /**
     * 1 means classic and 2 means smart, matching the classic card that createViewBinding outlines
     * by default.
     */
    private var sensingMode = 1.toShort()
    /**
     * Holds "1" to "4" as understood by updateBleSensingLabel; onInitView starts it at "2".
     */
    private var sensingType = ""

    /**
     * Built lazily on the first smart-card tap, by which time createViewBinding has already set
     * darkMode, so the dialog picks up the current theme.
     */
    private val betaDialog : VerticalTwoBtnMsgDialog by lazy {
        VerticalTwoBtnMsgDialog(this).apply {
            setTitleVisibility(View.GONE)
            setMessageText(R.string.Text_1403_L)
            setTopText(R.string.Text_1133_L)
            setBottomText(R.string.Text_1404_L)
            setMessageGravity(Gravity.LEFT)
            setDarkMode(this@NqiNoviceCourseActivity.darkMode)
            setListener(object : SimpleCallback {
                override fun onSecondary() {
                    // Stores the confirmation against this sn in BindStore, the same store
                    // showBetaDialog asks through needShowBetaTip.
                    BindStore.getInstance().recordBetaConfirmed(sn)
                }
            })
        }
    }

    /**
     * Shows the beta notice only when BindStore says this sn still needs it, and never stacks a
     * second show on a dialog that is already open.
     */
    private fun showBetaDialog() {
        if (!BindStore.getInstance().needShowBetaTip(sn)) {
            return
        }
        if (betaDialog.isShowing) {
            return
        }
        betaDialog.show()
    }

    // 根据前进/后退切换引导步骤
    private val onStepChanged:(Int?)->Unit = {
        step = if(goingBack) step -1 else step + 1
        when (step) {
            2 -> {
                if (sensingMode == 2.toShort()) {
                    mBinding.bleView.root.visibility = View.VISIBLE
                    mBinding.titleText.text = getString(R.string.Text_1554_L)
                    mBinding.noviceGroup.visibility = View.GONE
                    mBinding.backButton.visibility = View.VISIBLE
                    mBinding.skipText.visibility = View.GONE
                    mBinding.bleSensingState.visibility = View.GONE
                } else {
                    finish()
                }
            }
            // Back is made INVISIBLE rather than GONE, which keeps its space in the layout while
            // stopping the user from stepping below page 1.
            1 -> {
                mBinding.backButton.visibility = View.INVISIBLE
                mBinding.titleText.text = getString(R.string.Text_1542_L)
                mBinding.bleView.root.visibility = View.GONE
                mBinding.skipText.visibility = View.VISIBLE
                mBinding.noviceGroup.visibility = View.VISIBLE
            }
            else -> {
                finish()
            }
        }
    }

    override fun createViewBinding(): NqiNoviceCourseActivityBinding {
        // Themes the views here, before the base class uses the binding, so the first frame
        // already has the dark or light colours.
        val mBinding = NqiNoviceCourseActivityBinding.inflate(layoutInflater)
        darkMode = ThemeConfig.getInstance().isDarkMode()
        // Card fill used in dark mode, and reused below for the dividers and the sensing row
        // background.
        val normalTxtModeColor = Color.parseColor("#ff343535")
        val selectBg = if (darkMode) normalTxtModeColor else ViewUtils.getColor(applicationContext, R.color.color_e7eaef)
        // The classic card starts with the outlined, selected look, which matches sensingMode's
        // default of 1.
        mBinding.classicLayout.root.background = DrawableBuilder.createStrokeRoundDrawable(
            10.0F,
            selectBg,
            ViewUtils.getColor(this, R.color.color_DF001F),
            DensityUtils.dp2px(this, 2.0F)
        )
        mBinding.smartLayout.root.background = DrawableBuilder.createRoundDrawable(10.0F, selectBg)
        //蓝牙页名称背景
        mBinding.bleView.bleBgImage.background = DrawableBuilder.createRoundDrawable(10.0F, ViewUtils.getColor(this, R.color.color_2c2d2e))

        mBinding.smartLayout.smartTitle.text = resources.getString(R.string.car_launch_smart_mode_label)
        mBinding.smartLayout.smartBetaText.text = "Beta"
        // The sensing-key row belongs to smart mode only, so it stays hidden until the smart card
        // is tapped.
        mBinding.bleSensingState.visibility = View.GONE
        if (darkMode) {
            val colorBg = ViewUtils.getColor(applicationContext, R.color.app_bg_dark)
            val colorTxt = ViewUtils.getColor(applicationContext, R.color.dark_text_color)
            mBinding.noviceRoot.setBackgroundColor(colorBg)
            mBinding.titleText.setTextColor(colorTxt)
            mBinding.skipText.setTextColor(colorTxt)
            mBinding.classicLayout.classicTitle.setTextColor(colorTxt)
            mBinding.smartLayout.smartTitle.setTextColor(colorTxt)
            mBinding.classicLayout.classicDivider.setBackgroundColor(normalTxtModeColor)
            mBinding.smartLayout.smartDivider.setBackgroundColor(normalTxtModeColor)
            mBinding.backgroundView.setBackgroundColor(ViewUtils.getColor(applicationContext, R.color.color_292929))
            mBinding.bleSensingState.setBackgroundColor(normalTxtModeColor)
            mBinding.bleSensingState.setLeftTextColor(colorTxt)
            mBinding.smartLayout.smartDivider.setBackgroundColor(colorBg)
            mBinding.classicLayout.classicDivider.setBackgroundColor(colorBg)
            mBinding.bleView.blePairText.setTextColor(ViewUtils.getColor(applicationContext, R.color.white))
        }
        return mBinding
    }

    /**
     * Because it overrides finish, every path that calls finish, including the skip links, the
     * step observer and openBlePairing, posts the UserActionEvent and reports to NavigationUtils.
     */
    override fun finish() {
        super.finish()
        EventBus.getDefault().post(UserActionEvent("UserLoginSuccess"))
        IntentUtils.onActivityFinished(this)
    }

    override fun onInitView(savedInstanceState: Bundle?){
        sn = intent.getStringExtra("sn") ?: ""
        type = intent.getStringExtra("type") ?: "";
        // Default key type, shown on the label at once so the row has text before the user opens
        // the settings screen.
        sensingType = "2"
        updateBleSensingLabel()
        // The observer is registered against this activity's lifecycle, so step changes are
        // applied only while the activity is active.
        viewModel.checkEvent.observe(this, onStepChanged)
    }

    override fun getViewModelClass(): Class<NqiNoviceViewModel> = NqiNoviceViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("_like", "onActivityResult resultCode = $resultCode, requestCode = $requestCode")
        // Cancelled results, results without data and results whose bleSensingType is missing or
        // empty all leave the current sensingType unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_BLE_SENSING) {
                val ret = data.getStringExtra("bleSensingType")?:""
                if ( ret.isNotEmpty()) {

                    sensingType = ret
                    updateBleSensingLabel()
                }
            }
        }
    }

    /**
     * The listeners are all this activity, and onClick dispatches on the view id.
     */
    override fun setEventListener() {
        super.setEventListener()
        mBinding.smartLayout.root.setOnClickListener(this)
        mBinding.classicLayout.root.setOnClickListener(this)
        mBinding.skipText.setOnClickListener(this)
        mBinding.nextButton.setOnClickListener(this)
        mBinding.bleView.bleSkipText.setOnClickListener(this)
        mBinding.bleView.blePairText.setOnClickListener(this)
        mBinding.backButton.setOnClickListener(this)
        mBinding.nextButton.setOnClickListener(this)
        mBinding.bleSensingState.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        mBinding.smartLayout.root.setOnClickListener(null)
        mBinding.classicLayout.root.setOnClickListener(null)
        mBinding.skipText.setOnClickListener(null)
        mBinding.nextButton.setOnClickListener(null)
        mBinding.nextButton.setOnClickListener(null)
        mBinding.bleView.blePairText.setOnClickListener(null)
        mBinding.backButton.setOnClickListener(null)
        mBinding.nextButton.setOnClickListener(null)
        mBinding.bleSensingState.setOnClickListener(null)
    }

    /**
     * Finishes this guide first (unless it is already finishing), then opens pairing with the
     * application context so the launch does not rely on the closing activity.
     */
    private fun openBlePairing() {
        if(!isFinishing) {
            finish()
        }
        LordaZoPairingActivity.start(applicationContext)
    }

    /**
     * Maps sensingType "1" to "4" to a label on the row's right side; any other value keeps the
     * old label.
     */
    private fun updateBleSensingLabel() {
        when (sensingType) {
            "1"->mBinding.bleSensingState.setRightText(resources.getString(R.string.B_8_C_12))
            "2"->mBinding.bleSensingState.setRightText(resources.getString(R.string.Text_1229_C))
            "3"->mBinding.bleSensingState.setRightText(resources.getString(R.string.Text_1230_C))
            "4"->mBinding.bleSensingState.setRightText(resources.getString(R.string.Text_1231_C))
        }
    }

    /**
     * Off page 1 the system back acts like the on-screen back button, stepping back a page instead
     * of closing the guide.
     */
    override fun onBackPressed() {
        if (step != 1) {
            mBinding.backButton.performClick()
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Marks classic as selected: the outline moves here, the smart card loses it, and the
            // sensing row is hidden.
            R.id.layout_nqi_novice_classic -> {

                val normalTxtModeColor = Color.parseColor("#ff343535")
                val selectBg = if (darkMode) normalTxtModeColor else ViewUtils.getColor(applicationContext, R.color.color_e7eaef)
                mBinding.classicLayout.root.background = DrawableBuilder.createStrokeRoundDrawable(
                    10.0F,
                    selectBg,
                    ViewUtils.getColor(this, R.color.color_DF001F),
                    DensityUtils.dp2px(this, 2.0F)
                )
                mBinding.smartLayout.root.background = DrawableBuilder.createRoundDrawable(10.0F, selectBg)
                mBinding.bleSensingState.visibility = View.GONE
                sensingMode = 1
            }
            R.id.layout_nqi_novice_smart -> {
                // The beta notice is checked on every smart tap; it shows only while BindStore
                // still asks for it.
                showBetaDialog()
                val normalTxtModeColor = Color.parseColor("#ff343535")
                val selectBg = if (darkMode) normalTxtModeColor else ViewUtils.getColor(applicationContext, R.color.color_e7eaef)
                mBinding.smartLayout.root.background = DrawableBuilder.createStrokeRoundDrawable(
                    10.0F,
                    selectBg,
                    ViewUtils.getColor(this, R.color.color_DF001F),
                    DensityUtils.dp2px(this, 2.0F)
                )
                mBinding.classicLayout.root.background = DrawableBuilder.createRoundDrawable(10.0F, selectBg)
                mBinding.bleSensingState.visibility = View.VISIBLE
                // Only in mode 2 does onStepChanged go on to the BLE page instead of finishing.
                sensingMode = 2
            }
            R.id.btn_nqi_next -> {
                goingBack= false
                // Sends the chosen mode and key type for this sn; the page moves only when the
                // view model's checkEvent fires.
                viewModel.submitSensing(sn, sensingMode, sensingType)
            }
            R.id.tv_nqi_novice_skip -> finish()
            R.id.novice_ble_pair -> {
                ToastUtils.showToast(R.string.Text_1384_L)
                // The one-second delay gives the toast time to appear before openBlePairing closes
                // this screen.
                mBinding.bleView.blePairText.postDelayed({ openBlePairing() }, 1000)
            }
            R.id.nqi_novice_back->{
                goingBack = true
                // Emits checkEvent directly, so with goingBack set the observer decrements step
                // without going through the view model's submit.
                viewModel.checkEvent.call()
            }
            R.id.nqi_novice_ble_skip -> finish()
            R.id.nqiBleSensingState -> {
                // Sends the current key type and theme so the settings screen can show them; its
                // choice comes back under REQUEST_CODE_BLE_SENSING.
                Intent(
                    applicationContext,
                    LordaZoSensingKeySettingsActivity::class.java
                ).apply {
                    putExtra("sn", sn)
                    putExtra("extra_mode", darkMode)
                    putExtra("bleSensingType", sensingType)
                    startActivityForResult(this, REQUEST_CODE_BLE_SENSING)
                }
            }
        }
    }
}
