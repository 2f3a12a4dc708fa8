package com.vallaren.cloud.system

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.databinding.SettingsMileageUnitActivityBinding
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DisplayViewUtils

/**
 * The app's distance unit, kilometres or miles, opened from the settings: a tap on the other unit
 * keeps it in AppSettingsStore and returns RESULT_OK, so the settings page shows the new unit.
 * "extra_mode" is the settings' dark mode.
 */
class MileageUnitSettingActivity : BaseActivityNew() {

    private lateinit var binding: SettingsMileageUnitActivityBinding
    private val adapter = UnitAdapter()

    override fun createContentView(): View {
        binding = SettingsMileageUnitActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.E_217_C_24)
    }

    override fun initViews() {
        super.initViews()
        adapter.darkText = intent.getBooleanExtra("extra_mode", ThemeManager.getInstance().isDarkMode())
        if (adapter.darkText) {
            binding.root.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
        }
        adapter.miles = AppSettingsStore.isMileageUnitMiles()
        adapter.setItems(listOf(getString(R.string.Text_2098_L), getString(R.string.Text_2099_L)))
        binding.listView.adapter = adapter
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            val miles = position == 1
            if (miles != AppSettingsStore.isMileageUnitMiles()) {
                AppSettingsStore.setMileageUnitMiles(miles)
                setResult(Activity.RESULT_OK)
            }
            adapter.miles = miles
            adapter.notifyDataSetChanged()
            finish()
        }
    }

    /** the two units, the one in use marked */
    private class UnitAdapter : ListDataAdapter<String>() {
        var darkText = false
        var miles = false

        override fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
            val itemView = convertView
                ?: LayoutInflater.from(parent.context).inflate(R.layout.language_settings_item, parent, false)
            val textView = itemView.findViewById<TextView>(R.id.language)
            val imageView = itemView.findViewById<ImageView>(R.id.language_selected)
            imageView.setImageResource(R.mipmap.icon_choose_small_blue)
            if (darkText) {
                textView.setTextColor(DisplayViewUtils.getColorCompat(parent.context, R.color.dark_text_color))
            }
            textView.text = getItem(position)
            imageView.visibility = if ((position == 1) == miles) View.VISIBLE else View.INVISIBLE
            return itemView
        }
    }
}
