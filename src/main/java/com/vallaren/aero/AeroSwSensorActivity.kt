/*
 * Lists five sensor menus and, on a click, opens AeroSwSensorInfoActivity for the chosen sensor.
 * setEventListener and clearEventListener add and remove this activity as click listener on the
 * same five menus, and onClick matches exactly those five view ids, so a new menu needs an entry
 * in all three. The extras written in onClick are read back by AeroSwSensorInfoActivity under the
 * same key strings.
 */
package com.vallaren.aero

import android.content.Intent
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroSwSensorActivityBinding
import com.vallaren.cloud.utils.DisplayViewUtils

class AeroSwSensorActivity : AeroBaseActivity(), View.OnClickListener {

    private val binding by lazy {
        AeroSwSensorActivityBinding.inflate(layoutInflater)
    }

    override fun getRootView(): View? = binding.root

    override fun getTitleBarText(): String = resources.getString(R.string.N_22_C_20)

    override fun clearEventListener() {
        super.clearEventListener()
        binding.speedRpmSensorMenu.setOnClickListener(null)
        binding.speedSensorMenu.setOnClickListener(null)
        binding.rpmSensorMenu.setOnClickListener(null)
        binding.powerSensorMenu.setOnClickListener(null)
        binding.heartSensorMenu.setOnClickListener(null)
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.speedRpmSensorMenu.setOnClickListener(this)
        binding.speedSensorMenu.setOnClickListener(this)
        binding.rpmSensorMenu.setOnClickListener(this)
        binding.powerSensorMenu.setOnClickListener(this)
        binding.heartSensorMenu.setOnClickListener(this)
    }

    /**
     * Turns the clicked menu into two values. The first is the label on its left text view, which
     * becomes the next screen's title. The second is a fixed type key that
     * AeroSwSensorInfoActivity maps to a device field.
     */
    override fun onClick(v: View?) {
        // When DisplayViewUtils.checkNetworkState() returns true, the click is dropped and no screen
        // opens.
        if (DisplayViewUtils.checkNetworkState()) return
        // Both values are assigned in every branch that does not return, so both are set when the
        // intent is built; a null view or an unknown id leaves through else without opening
        // anything.
        val sensorTypeName: String?
        val sensorTypeValue: String?
        when (v?.id) {
            R.id.speedRpmSensorMenu -> {
                sensorTypeName = binding.speedRpmSensorMenu.leftTextView.text.toString()
                sensorTypeValue = "speedRpm"
            }
            R.id.speedSensorMenu -> {
                sensorTypeName = binding.speedSensorMenu.leftTextView.text.toString()
                sensorTypeValue = "speed"
            }
            R.id.rpmSensorMenu -> {
                sensorTypeName = binding.rpmSensorMenu.leftTextView.text.toString()
                sensorTypeValue = "rpm"
            }
            R.id.powerSensorMenu -> {
                sensorTypeName = binding.powerSensorMenu.leftTextView.text.toString()
                sensorTypeValue = "power"
            }
            R.id.heartSensorMenu -> {
                sensorTypeName = binding.heartSensorMenu.leftTextView.text.toString()
                sensorTypeValue = "heart"
            }
            else -> return
        }
        val intent = Intent(applicationContext, AeroSwSensorInfoActivity::class.java)
        intent.putExtra("sensorTypeName", sensorTypeName)
        intent.putExtra("sensorTypeValue", sensorTypeValue)
        startActivity(intent)
    }
}
