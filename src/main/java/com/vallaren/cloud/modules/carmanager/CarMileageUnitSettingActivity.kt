/*
 * Lets the user pick one of two dashboard length unit options, with values 1 and 2, for the car
 * whose serial comes from the "sn" extra. createContentView inflates the binding. initViews then
 * builds both options and marks the stored unit as the initial choice. List clicks move the
 * selection and enable the title-bar save action only when the choice differs from the initial
 * one. Saving sends the value through CarManager, returns it under "unit" with RESULT_OK, and
 * closes the screen one second after success.
 */
package com.vallaren.cloud.modules.carmanager

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.databinding.SettingsMileageUnitActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class CarMileageUnitSettingActivity : BaseActivityNew() {
    /**
     * This is the option last tapped. It stays null until a list click, so the save action sends
     * nothing before then.
     */
    private var selectedOption: UnitOption? = null
    /**
     * This is the option matching the stored unit at start. UnitOption is not a data class, so ==
     * compares by reference against selectedOption.
     */
    private var initialOption: UnitOption? = null
    private val unitOptions = ArrayList<UnitOption>()
    private val adapter = UnitAdapter()
    /**
     * Starts from the current theme, and initViews then lets the "extra_mode" extra override it.
     */
    private var darkMode = ThemeManager.getInstance().isDarkMode()
    /**
     * Empty when the "sn" extra is missing; it is passed unchanged to the server call.
     */
    private var sn = ""
    private lateinit var binding: SettingsMileageUnitActivityBinding

    override fun initViews() {
        super.initViews()
        initTitleBar()
        darkMode = intent.getBooleanExtra("extra_mode", darkMode)
        adapter.darkText = darkMode
        setTitleBarRightText(resources.getString(R.string.BT_25))
        // Save stays disabled until a click picks an option other than initialOption.
        setTitleBarRightEnabled(false)
        sn = intent.getStringExtra("sn") ?: ""
        if (darkMode) {
            binding.rootContentLayout.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.app_bg_dark))
            binding.listView.setBackgroundColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.light_text_color))
            // This one colour is shared by the list dividers and both separator lines in dark
            // mode.
            val divider: Int = Color.parseColor("#202020")
            binding.listView.divider = ColorDrawable(divider)
            binding.listView.dividerHeight = 1
            binding.topLine.setBackgroundColor(divider)
            binding.bottomLine.setBackgroundColor(divider)
        }
        binding.tipsTv.visibility = View.VISIBLE
        // Exactly one option starts selected. When miles is stored, the value-2 option is marked
        // and becomes initialOption; otherwise the value-1 option is.
        val miles = AppSettingsStore.isMileageUnitMiles()
        unitOptions.add(UnitOption(resources.getString(R.string.E_218_C_28), 1, !miles))
        unitOptions.add(UnitOption(resources.getString(R.string.E_219_C_28), 2, miles))
        if (miles) {
            initialOption = unitOptions[1]
        } else {
            initialOption = unitOptions[0]
        }
        binding.listView.adapter = adapter
        adapter.setItems(unitOptions)
    }

    override fun createContentView(): View {
        // Extras are restored before inflation. initViews and setEventListener use the lateinit
        // binding, so this method has to run before them.
        intent.extras?.let { restoreState(it) }
        binding = SettingsMileageUnitActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        // Nothing is sent if no option has been tapped yet.
        selectedOption?.let { saveUnit(it) }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.listView.setOnItemClickListener { parent, view, position, id ->
            selectedOption = adapter.getItem(position)
            // Both items are set explicitly so exactly one check mark shows after any tap.
            if (selectedOption == unitOptions[0]) {
                unitOptions[0].setSelected(true)
                unitOptions[1].setSelected(false)
            } else if (selectedOption == unitOptions[1]) {
                unitOptions[0].setSelected(false)
                unitOptions[1].setSelected(true)
            }
            adapter.notifyDataSetChanged()
            // Example: the stored unit is miles, so initialOption is item 1. Tapping item 0
            // enables save, and tapping item 1 again disables it.
            setTitleBarRightEnabled(initialOption != selectedOption)
        }
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.E_217_C_24)
    }

    /**
     * The reply payload is never inspected, so any onResult counts as success. The chosen value is
     * returned to the caller as "unit".
     */
    private fun saveUnit(option: UnitOption) {
        showLoadingDialog(getString(R.string.PN_108), false)
        CarManager.setDashboardLengthUnit(sn, option.value, object : RequestCallback<String?>() {
            override fun onResult(result: ResultSupport<String?>) {
                // The reply can arrive after the user has left, so all UI work is skipped once the
                // activity is finishing.
                if (isFinishing) return
                val intent = Intent()
                intent.putExtra("unit", option.value)
                setResult(RESULT_OK, intent)
                dismissLoading()
                ToastUtils.show(getString(R.string.PN_109))
                // isFinishing is checked again because the user may leave during the 1000 ms wait.
                binding.tipsTv.postDelayed({ if (!isFinishing) finish() }, 1000)
            }

            // On failure the screen stays open with its selection kept, so pressing save again
            // retries.
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * Selectable mileage unit list item.
     */
    private class UnitOption(val name: String, val value: Int, private var selected: Boolean) {
        fun isSelected(): Boolean {
            return selected
        }

        fun setSelected(selected: Boolean) {
            this.selected = selected
        }

    }

    /**
     * Renders each UnitOption as a text row whose check image shows only when the option is
     * selected. The !! calls require getItem to return an item for every position.
     */
    private class UnitAdapter : ListDataAdapter<UnitOption>() {

        /**
         * Set in initViews before the adapter is attached. It is applied only when a row is
         * inflated, not when a recycled row is reused.
         */
        var darkText: Boolean = false

        override fun createView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
            val holder: ViewHolder
            val itemView: View
            // A row is inflated only when no recycled view is given. The holder stored in the tag
            // spares later findViewById calls.
            if (convertView == null) {
                itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.language_settings_item, null)
                holder = ViewHolder()
                holder.textView = itemView.findViewById<TextView>(R.id.language)
                holder.imageView = itemView.findViewById<ImageView>(R.id.language_selected)
                holder.imageView?.setImageResource(R.mipmap.icon_choose_small_blue)
                if (darkText) {
                    holder.textView?.setTextColor(DisplayViewUtils.getColorCompat(viewGroup.context, R.color.dark_text_color))
                }
                itemView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
                itemView = convertView
            }

            val item = getItem(position)
            holder.textView!!.text = item!!.name
            if (item.isSelected()) {
                holder.imageView!!.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the image's space, so the row layout does not shift when the
                // selection moves.
                holder.imageView!!.visibility = View.INVISIBLE
            }
            return itemView
        }
    }

    /**
     * Caches a row's two child views. They are null only until createView fills them.
     */
    private class ViewHolder {
        var textView: TextView? = null
        var imageView: ImageView? = null
    }
}
