/*
 * Hub screen for one vehicle's configuration, opened with its serial number in the "sn" extra.
 * initViews rejects an empty sn, then asks CarManager whether the sn is an Aero car and stores the
 * answer in isBike. isBike drives both the sensor row's enabled state and whether each click opens
 * a Bike or an Sw screen. Bike screens receive the sn, while the Sw sensor, settings and user
 * screens are started without extras. The view binding is inflated lazily and handed to the base
 * class through getRootView.
 */
package com.vallaren.aero

import android.content.Intent
import android.view.View
import app.toast2.ToastUtils
import com.vallaren.aero.setting.AeroBikeSettingsMainActivity
import com.vallaren.aero.setting.AeroSwSettingsMainActivity
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroMainConfigureActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import log.Logger2

class AeroMainConfigureActivity : AeroBaseActivity() , View.OnClickListener{

    private var sn: String = ""

    private var isBike : Boolean = false

    /**
     * Inflation happens on the first read of binding, which getRootView and the other methods
     * share, so all of them see the same view tree.
     */
    private val bindingLazy = lazy {
        AeroMainConfigureActivityBinding.inflate(layoutInflater)
    }

    override fun getRootView(): View? {
        return binding.root
    }

    private val binding : AeroMainConfigureActivityBinding
                get(){
                    return bindingLazy.value
                }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_2_C_32)
    }

    override fun initViews() {
        super.initViews()

        sn = intent.getStringExtra("sn") ?: ""
        Logger2.info("AeroMainConfigureActivityTag", "--initViews--sn=$sn")
        // With no sn the screen finishes and shows a toast; returning early leaves isBike false
        // and skips the sensor check.
        if ("" == sn) {
            finish()
            ToastUtils.showToast(R.string.B44_Text_01)
            return
        }
        isBike = CarManager.getInstance().isAeroCar(sn)
        if (isBike ) {
            // Sensor settings are only available for the current vehicle
            if ( sn != CarShareStore.getInstance().sn  ) {
                // A disabled view does not fire its click listener on touch, and the row's text is
                // dimmed to match; this applies only to an Aero car whose sn differs from the one
                // in CarShareStore.
                binding.sensorBtnLayout.isEnabled = false
                binding.sensorBtnLayout.leftTextView.setTextColor(DisplayViewUtils.getColorCompat(applicationContext, com.vallaren.res.R.color.i_white_alpha60))
            }
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.userBtnLayout.setOnClickListener(this)
        binding.ridingModeBtnLayout.setOnClickListener(this)
        binding.sensorBtnLayout.setOnClickListener(this)
        binding.commonSettingBtnLayout.setOnClickListener(this)
    }

    /**
     * Detaches the same four listeners that setEventListener attached, so none of the rows calls
     * onClick any more.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.userBtnLayout.setOnClickListener(null)
        binding.ridingModeBtnLayout.setOnClickListener(null)
        binding.sensorBtnLayout.setOnClickListener(null)
        binding.commonSettingBtnLayout.setOnClickListener(null)
    }

    override fun onClick(v: View?) {
        // When checkNetworkState returns true, every button is ignored.
        if(DisplayViewUtils.checkNetworkState())return
        when (v?.id){
            R.id.sensorBtnLayout ->{
                var intent = if (isBike){
                    val intent = Intent(applicationContext, AeroBikeSensorActivity::class.java)
                    intent.putExtra("sn",sn)
                    intent
                }else{
                    Intent(applicationContext, AeroSwSensorActivity::class.java)
                }
                startActivity(intent)
            }

            R.id.commonSettingBtnLayout ->{
                var intent = if (isBike){
                    val intent = Intent(applicationContext, AeroBikeSettingsMainActivity::class.java)
                    intent.putExtra("sn",sn)
                    intent
                }else{
                    Intent(applicationContext, AeroSwSettingsMainActivity::class.java)
                }
                startActivity(intent)
            }

            // Riding mode uses one screen for both kinds of vehicle and always passes the sn.
            R.id.ridingModeBtnLayout ->{
                val intent = Intent(applicationContext, AeroRidingModeActivity::class.java)
                intent.putExtra("sn",sn)
                startActivity(intent)
            }

            R.id.userBtnLayout ->{
                val intent = if (isBike){
                    val intent = Intent(applicationContext, AeroBikeUserActivity::class.java)
                    intent.putExtra("sn",sn);
                    intent
                }else{
                    Intent(applicationContext, AeroSwUserActivity::class.java)
                }
                startActivity(intent)
            }

        }

    }

}
