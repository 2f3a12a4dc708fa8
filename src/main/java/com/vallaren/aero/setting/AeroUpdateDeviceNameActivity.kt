/*
 * An activity for editing a vehicle or battery name. It fills a text field from the "name" extra,
 * and a delete button clears the field. Any finish returns the trimmed text as "name" with
 * RESULT_OK. The base-class hooks fill the view and attach or detach the button's click listener.
 * When CarManager does not report the "sn" extra as an Aero car, a byte-limited watcher also shows
 * or hides the delete button as the text changes.
 */
package com.vallaren.aero.setting

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import com.vallaren.aero.AeroBaseActivity
import com.vallaren.aero.util.MaxLengthTextWatcher
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroCommonSettingAboutNameActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.DisplayViewUtils
import log.Logger2

/**
 * 车辆或电池名称设置
 */
class AeroUpdateDeviceNameActivity : AeroBaseActivity(), View.OnClickListener {

    private val binding: AeroCommonSettingAboutNameActivityBinding by lazy {
        AeroCommonSettingAboutNameActivityBinding.inflate(layoutInflater)
    }

    override fun getRootView(): View? {
        return binding.root
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_45_C_20)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.delBtn.setOnClickListener(null)
    }

    /**
     * Any call to finish reports RESULT_OK with the current trimmed text, so the caller gets a
     * name back even when nothing was edited.
     */
    override fun finish() {
        val mIntent: Intent = Intent()
        mIntent.putExtra("name", binding.nameEditText.text.toString().trim())
        setResult(Activity.RESULT_OK, mIntent)
        super.finish()
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        val name = intent.getStringExtra("name")
        binding.nameEditText.setText(name)
        // A missing serial becomes an empty string before it goes to isAeroCar.
        val sn: String = intent.getStringExtra("sn") ?: ""
        Logger2.log("AeroUpdateDeviceNameActivity", "--initViews--sn=$sn")
        if (!binding.nameEditText.text.isNullOrEmpty() && binding.nameEditText.text.isNotEmpty()) {
            // This puts the cursor after the prefilled name and shows the delete button, since
            // there is text to clear.
            binding.nameEditText.setSelection(binding.nameEditText.text.length)
            binding.delBtn.visibility = View.VISIBLE
        }

        // Aero cars get no watcher, so their input has no byte limit and typing never changes the
        // delete button's visibility.
        if (!CarManager.getInstance().isAeroCar(sn)) {
            binding.nameEditText.addTextChangedListener(object : MaxLengthTextWatcher() {
                override fun afterTextChecked(s: Editable) {
                    if (s.isNotEmpty()) {
                        binding.delBtn.visibility = View.VISIBLE
                    } else {
                        binding.delBtn.visibility = View.INVISIBLE
                    }
                }
            })
        }
        // This runs 300 ms later on the view's message queue, not during layout setup.
        binding.nameEditText.postDelayed({ DisplayViewUtils.setViewFlagsDefault(binding.nameEditText) }, 300)

    }

    override fun setEventListener() {
        super.setEventListener()
        binding.delBtn.setOnClickListener(this)
    }



    /**
     * When checkNetworkState returns true, the click is dropped. Clearing the field through
     * setText also fires the watcher, if one is attached, which then hides the button.
     */
    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        if(v == null){
            return
        }
        when (v.id) {
            R.id.delBtn -> binding.nameEditText.setText("")
            else -> {}
        }
    }

}
