/*
 * Shows a drop-down list of CarManageBean devices under an anchor view, with the entry whose sn
 * matches the current serial moved to the top. show() builds one PopupWindow and ListView on its
 * first call and reuses them after that. On every call it applies the light or night arrow and
 * background, reorders the list in bindDevices() and sizes the list before showing it. A row tap
 * and an outside dismissal both go through dismiss(), which detaches the listeners and reports
 * visibility to the CarSelectListener. A tap also reports the chosen bean and its index in the
 * reordered list.
 */
package com.vallaren.cloud.modules.ride.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils

class CarListPopup : AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    private var popupWindow: PopupWindow? = null
    private var listView: ListView? = null
    private var arrowIcon: ImageView? = null
    private var adapter: CarListAdapter? = null
    private var listener: CarSelectListener? = null

    /**
     * Working copy that the adapter displays; it is rebuilt on every show(), so positions from
     * onItemClick index into this order, not into the caller's deviceList.
     */
    private val beanList = ArrayList<CarManageBean>()

    fun show(anchor: View, isLight: Boolean, curSn: String, deviceList: List<CarManageBean>) {
        // Inflated only once; later calls reuse the same content view, so the theme and listeners
        // below are applied again each time.
        if (popupWindow == null) {
            val contentView = LayoutInflater.from(anchor.context.applicationContext)
                .inflate(R.layout.riding_activity_car_list_popview, null)
            this.listView = contentView.findViewById(R.id.ridingCarListView)
            this.arrowIcon = contentView.findViewById(R.id.ridingCarPopViewIcon)
            popupWindow = PopupWindow(contentView, DensityUtils.dp2px(anchor.context, 188.5f), ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow!!.isFocusable = true
            popupWindow!!.isOutsideTouchable = true
            popupWindow!!.setBackgroundDrawable(ColorDrawable())
        }
        // Attached again on every show because dismiss() clears it.
        popupWindow!!.setOnDismissListener(this)
        if (isLight){
            arrowIcon!!.setImageResource(R.mipmap.triangle_up_black)
            popupWindow!!.contentView.setBackgroundResource(R.drawable.riding_car_name_bg_light)
        }else{
            arrowIcon!!.setImageResource(R.mipmap.triangle_up_white)
            popupWindow!!.contentView.setBackgroundResource(R.drawable.riding_car_name_bg_night)
        }
        listView!!.setOnItemClickListener(this)
        bindDevices(isLight, curSn, deviceList)
        // Height rule: up to two rows get a fixed 70dp, which includes zero or one row; three to
        // six get 35dp per row, e.g. 4 rows give 140dp; more than six get 200dp and scroll.
        if (beanList.size <= 2){
            listView!!.layoutParams.height = DensityUtils.dp2px(anchor.context, 70f)
        }else if (beanList.size <= 6){
            listView!!.layoutParams.height = DensityUtils.dp2px(anchor.context, beanList.size * 35f)
        }else{
            listView!!.layoutParams.height = DensityUtils.dp2px(anchor.context, 200f)
        }

        // The adapter is handed the same list instance that onItemClick reads from.
        adapter!!.items = beanList
        popupWindow!!.height = listView!!.layoutParams.height
        // The y offset of minus the anchor's layout height moves the popup up by that amount, so
        // it overlaps the anchor instead of starting below it.
        popupWindow!!.showAsDropDown(anchor, 0, -anchor.layoutParams.height)
        listener?.onVisibilityChanged(true)
    }

    /**
     * Does nothing before the first show(). The dismiss listener is cleared first so that
     * onDismiss() does not call back into this method. Every call after that, even when the window
     * is already hidden, reports onVisibilityChanged(false).
     */
    fun dismiss() {
        if (popupWindow == null) {
            return
        }
        popupWindow!!.setOnDismissListener(null)
        listView!!.onItemClickListener = null
        popupWindow!!.dismiss()
        listener?.onVisibilityChanged(false)
    }

    /**
     * Copies deviceList into beanList, takes out the entry whose sn equals curSn and inserts it at
     * index 0, while the rest keep their order. Example: [A, B, C] with curSn matching B gives [B,
     * A, C]. If no entry matches, the order is unchanged; if several match, only the last one is
     * kept.
     */
    private fun bindDevices(isLight: Boolean, curSn: String, deviceList: List<CarManageBean>) {
        // The adapter is created on the first bind and attached to the list once.
        if (adapter == null) {
            adapter = CarListAdapter()
            listView!!.adapter = adapter
        }
        beanList.clear()
        var currentBean: CarManageBean? = null
        deviceList.forEach {
            if (it.sn == curSn) {
                currentBean = it
            } else {
                beanList.add(it)
            }
        }
        currentBean?.let {
            beanList.add(0, it)
        }
        adapter!!.lightMode = isLight
    }

    fun isShowing(): Boolean {
        return popupWindow?.isShowing == true
    }

    /**
     * Dismisses first, then reports the tapped bean; position is its index in beanList, so 0 is
     * the current device whenever one matched.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        dismiss()
        listener?.onCarSelected(beanList[position], position)
    }

    /**
     * Called by PopupWindow on outside-touch dismissal; routing through dismiss() makes the
     * visibility callback fire.
     */
    override fun onDismiss() {
        dismiss()
    }

    fun setListener(listener: CarSelectListener) {
        this.listener = listener
    }

    interface CarSelectListener {
        fun onCarSelected(carManageBean: CarManageBean, position: Int)
        fun onVisibilityChanged(isShowing: Boolean)
    }

    class CarListAdapter() : ListDataAdapter<CarManageBean>() {
        var lightMode = true
        /**
         * Recycled row views are reused, so the colours and the divider are set on every call and
         * not only when a row is inflated.
         */
        override fun createView(position: Int, view: View?, parent: ViewGroup): View {
            val contentView: View
            contentView = view ?: View.inflate(parent.context, R.layout.riding_activity_car_list_popview_item, null)
            val textView = contentView.findViewById<TextView>(R.id.riding_car_name_tv)
            val divider = contentView.findViewById<View>(R.id.tv_car_divider_view)
            if (lightMode) {
                textView.setTextColor(DisplayViewUtils.getColor(parent.context, R.color.color_292929))
                divider.setBackgroundColor(DisplayViewUtils.getColor(parent.context, R.color.black_10))
            } else {
                textView.setTextColor(Color.WHITE)
                divider.setBackgroundColor(DisplayViewUtils.getColor(parent.context, R.color.i_white_alpha10))
            }
            textView.text = getItem(position).deviceVisibleName
            // The divider is hidden on the last row only; INVISIBLE keeps its space in the row.
            DisplayViewUtils.setVisibilityIfChanged(divider, if (position < count - 1) View.VISIBLE else View.INVISIBLE)
            return contentView
        }

    }
}
