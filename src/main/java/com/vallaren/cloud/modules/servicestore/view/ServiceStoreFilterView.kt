/*
 * A full-screen filter overlay for the service store. setFilterData keeps the given
 * ServiceStoreFilterBean and builds a row of tag views for each of its vehicle-type and service
 * lists. Tapping a tag only flips its TextView's selected state. The bean is changed only on
 * confirm, when getResult copies each row's states back by index and passes the bean to the
 * callback. show first resets the views from the bean and attaches the button listeners, and hide
 * detaches them, so setFilterData must run before show for any rows to exist.
 */
package com.vallaren.cloud.modules.servicestore.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.databinding.ServiceStoreFilterViewBinding
import com.vallaren.cloud.modules.servicestore.bean.ServiceStoreFilterBean
import com.vallaren.cloud.utils.DisplayViewUtils

class ServiceStoreFilterView : LinearLayout,
    View.OnClickListener {

    /**
     * Created in the constructor. The three tag layouts inside it hold one inflated item per list
     * entry, in list order, and every read or write below relies on that order.
     */
    private val binding: ServiceStoreFilterViewBinding
    /**
     * The caller's own object, not a copy. getResult writes the isSelected flags into it and
     * returns that same instance.
     */
    private var filterBean: ServiceStoreFilterBean? = null
    /**
     * Gets the bean on confirm and null on a shade tap. Nothing is sent on reset.
     */
    private var resultCallback: Consumer<ServiceStoreFilterBean?>? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // A translucent black behind the panel dims whatever lies under the overlay.
        setBackgroundColor(Color.parseColor("#80000000"))
        // Inflating with this as the root attaches the layout's views directly to this
        // LinearLayout, and bind then wraps that root.
        binding = ServiceStoreFilterViewBinding.bind(inflate(context,R.layout.service_store_filter_view,this))
        // The theme is read once here. Later theme changes need an explicit setTheme call.
        setTheme(ThemeManager.getInstance().isLightMode())
    }

    /**
     * 清理选中状态
     */
    private fun clearSelections() {
        // Only view states are cleared here, and the bean keeps its flags. If the user resets and
        // then taps the shade, the next show restores the old selection.
        val storeCount: Int = binding.storeTypeTagLayout.childCount
        for (index in 0 until storeCount) {
            val childTagTv: TextView =
                binding.storeTypeTagLayout.getChildAt(index).findViewById(R.id.tag)
            childTagTv.isSelected = false
        }

        val supportCarCount: Int = binding.supportCarTypeTagLayout.childCount
        for (index in 0 until supportCarCount) {
            val childTagTv: TextView =
                binding.supportCarTypeTagLayout.getChildAt(index).findViewById(R.id.tag)
            childTagTv.isSelected = false
        }

        val featureCount: Int = binding.serviceFeaturesTagLayout.childCount
        for (index in 0 until featureCount) {
            val childTagTv: TextView =
                binding.serviceFeaturesTagLayout.getChildAt(index).findViewById(R.id.tag)
            childTagTv.isSelected = false
        }
    }

    /**
     * Removing the listeners stops button and shade clicks from reaching onClick while the panel
     * is hidden. show adds them again.
     */
    fun hide() {
        this.visibility = GONE
        binding.resetTv.setOnClickListener(null)
        binding.confirmTv.setOnClickListener(null)
        binding.shaderLayout.setOnClickListener(null)
    }

    /**
     * 筛选数据赋值
     */
    fun setFilterData(filterBean: ServiceStoreFilterBean) {
        // Kept so that getResult and syncSelectedState can map rows back to this bean's lists.
        this.filterBean = filterBean
        val featuresTags = filterBean.service
        val supportTypeTags = filterBean.vehicleType

        // The store-type section is always hidden here, and its layout is never filled by this
        // method.
        binding.storeTypeTitleTv.visibility = GONE
        binding.storeTypeTagLayout.visibility = GONE

        // A null or empty list hides both the title and the row, so that section drops out of the
        // panel.
        if (!supportTypeTags.isNullOrEmpty()) {
            binding.supportCarTypeTitleTv.visibility = View.VISIBLE
            binding.supportCarTypeTagLayout.visibility = View.VISIBLE
            addVehicleTagViews(supportTypeTags)
        } else {
            binding.supportCarTypeTitleTv.visibility = View.GONE
            binding.supportCarTypeTagLayout.visibility = View.GONE
        }

        if (!featuresTags.isNullOrEmpty()) {
            binding.serviceFeaturesTitleTv.visibility = View.VISIBLE
            binding.serviceFeaturesTagLayout.visibility = View.VISIBLE
            addServiceTagViews(featuresTags)
        } else {
            binding.serviceFeaturesTitleTv.visibility = View.GONE
            binding.serviceFeaturesTagLayout.visibility = View.GONE
        }
    }

    /**
     * 获取选中的筛选数据结果
     */
    private fun getResult(): ServiceStoreFilterBean? {
        // Each list is copied by position, and only when its row has exactly as many children as
        // the list has items. For example, 3 vehicle tags with 3 children gives tag i the state of
        // child i. With 4 children and 3 tags, that list is left unchanged.
        val storeTypes = filterBean?.storeTypes
        if (storeTypes != null && binding.storeTypeTagLayout.childCount == storeTypes.size) {
            for (index in 0 until binding.storeTypeTagLayout.childCount) {
                val childTagTv: TextView =
                    binding.storeTypeTagLayout.getChildAt(index).findViewById(R.id.tag)
                filterBean?.storeTypes?.get(index)?.isSelected = childTagTv.isSelected
            }
        }

        filterBean?.vehicleType?.run {
            if (binding.supportCarTypeTagLayout.childCount == this.size) {
                for (index in 0 until binding.supportCarTypeTagLayout.childCount) {
                    val childTagTv: TextView =
                        binding.supportCarTypeTagLayout.getChildAt(index).findViewById(R.id.tag)
                    filterBean?.vehicleType?.get(index)?.isSelected = childTagTv.isSelected
                }
            }
        }

        filterBean?.service?.run {
            if (binding.serviceFeaturesTagLayout.childCount == this.size) {
                for (index in 0 until binding.serviceFeaturesTagLayout.childCount) {
                    val childTagTv: TextView =
                        binding.serviceFeaturesTagLayout.getChildAt(index).findViewById(R.id.tag)
                    filterBean?.service?.get(index)?.isSelected = childTagTv.isSelected
                }
            }
        }
        // Returns null if setFilterData was never called.
        return filterBean
    }

    /**
     * 选中状态回显
     */
    private fun syncSelectedState() {
        // Runs in the opposite direction to getResult, copying the bean's flags onto the views.
        // Toggles made without confirming are therefore discarded when the panel opens again. The
        // same size check guards each list.
        filterBean ?: return
        filterBean?.storeTypes?.run {
            if (binding.storeTypeTagLayout.childCount == this.size) {
                for (index in 0 until binding.storeTypeTagLayout.childCount) {
                    val childTagTv: TextView =
                        binding.storeTypeTagLayout.getChildAt(index).findViewById(R.id.tag)
                    childTagTv.isSelected = filterBean?.storeTypes?.get(index)?.isSelected ?: false
                }
            }
        }
        filterBean?.vehicleType?.run {
            if (binding.supportCarTypeTagLayout.childCount == this.size) {
                for (index in 0 until binding.supportCarTypeTagLayout.childCount) {
                    val childTagTv: TextView =
                        binding.supportCarTypeTagLayout.getChildAt(index).findViewById(R.id.tag)
                    childTagTv.isSelected =
                        filterBean?.vehicleType?.get(index)?.isSelected ?: false
                }
            }
        }
        filterBean?.service?.run {
            if (binding.serviceFeaturesTagLayout.childCount == this.size) {
                for (index in 0 until binding.serviceFeaturesTagLayout.childCount) {
                    val childTagTv: TextView =
                        binding.serviceFeaturesTagLayout.getChildAt(index).findViewById(R.id.tag)
                    childTagTv.isSelected =
                        filterBean?.service?.get(index)?.isSelected ?: false
                }
            }
        }
    }

    private fun addServiceTagViews(tags: List<ServiceStoreFilterBean.SelectedTag>) {
        // Old children are removed first, so calling setFilterData again rebuilds the row instead
        // of appending duplicates.
        binding.serviceFeaturesTagLayout.removeAllViews()
        tags.forEach { tag ->
            val tagView = LayoutInflater.from(context)
                .inflate(R.layout.service_store_filter_tag_item, null, false)

            val tagNameTv: TextView = tagView.findViewById(R.id.tag)
            tagNameTv.text = tag.name
            tagNameTv.isSelected = tag.isSelected
            // In light mode the layout's own text color is kept.
            if (ThemeManager.getInstance().isDarkMode()) {
                tagNameTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.service_store_filter_tag_color_dark))
            }
            // The whole item is clickable but toggles only the inner text view's selected flag,
            // which is what getResult reads.
            tagView.setOnClickListener { v -> toggleServiceTag(tagNameTv, v) }
            binding.serviceFeaturesTagLayout.addView(tagView)
        }
    }

    private fun addVehicleTagViews(tags: List<ServiceStoreFilterBean.SelectedTag>) {
        binding.supportCarTypeTagLayout.removeAllViews()
        tags.forEach { tag ->
            val tagView = LayoutInflater.from(context)
                .inflate(R.layout.service_store_filter_tag_item, null, false)

            val tagNameTv: TextView = tagView.findViewById(R.id.tag)
            tagNameTv.text = tag.name
            tagNameTv.isSelected = tag.isSelected
            if (ThemeManager.getInstance().isDarkMode()) {
                tagNameTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.service_store_filter_tag_color_dark))
            }
            tagView.setOnClickListener { v -> toggleVehicleTag(tagNameTv, v) }
            binding.supportCarTypeTagLayout.addView(tagView)
        }
    }

    /**
     * Builds the store-type row in the same way as the other two rows.
     */
    private fun addStoreTypeViews(tags: List<ServiceStoreFilterBean.StoreType>) {
        binding.storeTypeTagLayout.removeAllViews()
        tags.forEach { tag ->
            val tagView = LayoutInflater.from(context)
                .inflate(R.layout.service_store_filter_tag_item, null, false)

            val tagNameTv: TextView = tagView.findViewById(R.id.tag)
            tagNameTv.text = tag.name
            tagNameTv.isSelected = tag.isSelected
            if (ThemeManager.getInstance().isDarkMode()) {
                tagNameTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.service_store_filter_tag_color_dark))
            }
            tagView.setOnClickListener { v -> toggleStoreTypeTag(tagNameTv, v) }
            binding.storeTypeTagLayout.addView(tagView)
        }
    }

    private fun toggleStoreTypeTag(tagNameTv: TextView, v: View) {
        // Toggling only the view means a selection becomes real only when confirm triggers
        // getResult.
        tagNameTv.isSelected = !tagNameTv.isSelected
    }

    private fun toggleServiceTag(tagNameTv: TextView, v: View) {
        tagNameTv.isSelected = !tagNameTv.isSelected
    }

    private fun toggleVehicleTag(tagNameTv: TextView, v: View) {
        tagNameTv.isSelected = !tagNameTv.isSelected
    }

    private var lightTheme = true
    /**
     * Light mode returns early without restoring colors. A call with true after false therefore
     * leaves the dark colors in place, and lightTheme is not read elsewhere in this class.
     */
    fun setTheme(isLight: Boolean) {
        lightTheme = isLight
        if (isLight) {
            return;
        }
        binding.contentViewLayout.setBackgroundColor(
            DisplayViewUtils.getColorCompat(
                context, R.color.l_black
            )
        );
        val lineColor = DisplayViewUtils.getColorCompat(context, R.color.line_dark)

        binding.topLine.setBackgroundColor(lineColor)
        val textColor = DisplayViewUtils.getColorCompat(context, R.color.dark_text_color)

        binding.optCenterLine.setBackgroundColor(lineColor)
        binding.resetTv.setTextColor(textColor)
        binding.confirmTv.setTextColor(textColor)


    }

    fun isFilterVisible() : Boolean = this.visibility == View.VISIBLE

    /**
     * Returning true consumes every touch that reaches the overlay itself, so touches do not fall
     * through to the screen beneath.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    fun setOnResultChange(callback: Consumer<ServiceStoreFilterBean?>?) {
        resultCallback = callback
    }

    /**
     * Neither branch hides the panel. The callback owner decides whether to call hide.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.resetTv -> {
                clearSelections()
            }
            R.id.confirmTv -> {
                // The returned bean is the same object the caller passed in, now holding the
                // confirmed selections.
                resultCallback?.accept(getResult())
            }
            R.id.shaderLayout -> {
                // A null result tells the receiver the panel was dismissed without confirming.
                resultCallback?.accept(null)
            }
        }
    }

    fun show() {
        // Syncing before the panel becomes visible means it never shows stale toggles from an
        // earlier opening.
        this.syncSelectedState()

        this.visibility = View.VISIBLE

        binding.resetTv.setOnClickListener(this)
        binding.confirmTv.setOnClickListener(this)
        binding.shaderLayout.setOnClickListener(this)
    }
}
