/*
 * Shows the user's cars, keeping only supported product types, and lets the user pick one, which
 * is returned to the caller as the "data" extra with RESULT_OK. refresh() first filters the list
 * already held by CarManager and falls back to a network request through loadCars() only when
 * nothing supported remains. setupList() builds the adapter and the divider, and marks the car
 * whose sn came in the "sn" intent extra. A row click stores the car in selectedCar and leaves the
 * screen, and onBackPressed() then attaches that car to the result.
 */
package com.vallaren.cloud.modules.maintenance

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.databinding.ServiceLineReportMaintainCarsActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.DisplayViewUtils

import app.config.ThemeManager

import app.toast2.ToastUtils

/**
 * 选中车辆信息
 */
class MaintenanceCarsActivity : BaseActivityNew() {

    /**
     * Read once when the activity is created, so a theme change while it is open does not recolour
     * the background, divider or text.
     */
    private val isLight: Boolean = ThemeManager.getInstance().isLightMode()
    /**
     * Holds only supported cars; filterCars() rebuilds it in place, and the adapter is filled from
     * this list.
     */
    private var cars: MutableList<CarManageBean> = mutableListOf<CarManageBean>()
    /**
     * Set only by a row click, so the car marked from the "sn" extra is not returned unless the
     * user taps a row.
     */
    private var selectedCar: CarManageBean? = null

    /**
     * An empty value means no car is marked when the list is built.
     */
    private var sn: String = ""

    private fun loadCars() {
        showLoadingDialog()
        CarManager.requestCarList(false, object : RequestCallback<List<CarManageBean>>() {
            override fun onFailure(msg: String, status: Int) {
                // Leaves the UI untouched if the activity is already finishing when the request
                // completes.
                if (isFinishing) return
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<List<CarManageBean>>) {
                if (isFinishing) return
                dismissLoading()
                val list = result.data
                // A null or empty response shows the empty state instead of an empty list.
                if (list.isNullOrEmpty()) {
                    showEmpty()
                    return
                }
                filterCars(list)
                // Cars came back but none has a supported type, so the screen is treated as empty
                // too.
                if (cars.isEmpty()) {
                    showEmpty()
                    return
                }
                setupList()
            }

        })
    }

    private fun filterCars(deviceList: List<CarManageBean>) {
        // Cleared first so that repeated calls from refresh() and loadCars() do not add the same
        // cars twice.
        cars.clear()
        for (carManageBean in deviceList) {
            val type: String = carManageBean.getProductType()
            if (isSupportedType(type)) {
                cars.add(carManageBean)
            }
        }
    }

    private fun setupList() {
        binding.maintainCars.layoutManager = LinearLayoutManager(this)
        val divider: Drawable =
            ColorDrawable(DisplayViewUtils.getColorCompat(this, if (isLight) R.color.color_C6C6C8 else R.color.color_38383a))
        binding.maintainCars.addItemDecoration(DividerDecoration2(divider))

        val adapter = CarsAdapter(isLight)
        adapter.replaceData(cars)
        adapter.setOnItemClickListener { _, _, position ->
            selectedCar = adapter.selectPosition(position)
            if (selectedCar != null) {
                onBackPressed()
            }
        }
        binding.maintainCars.adapter = adapter

        // Finds the first car whose sn matches the extra and marks its row; for example, cars with
        // sn A, B, C and an extra of B give index 1 and selectPosition(1). Its return value is
        // ignored, so selectedCar stays null.
        if (sn.isNotEmpty()){
            //自动选中
            val cars = arrayListOf<CarManageBean>()
            this.cars.forEach {
                if (it.sn == sn) {
                    cars.add(it)
                }
            }
            if (cars.isNotEmpty()){
                adapter.selectPosition(this.cars.indexOf(cars.first()))
            }
        }

    }

    override fun refresh() {
        val list = CarManager.getInstance().carList
        filterCars(list)
        // Only an empty filtered cache triggers the network request; otherwise the cached cars are
        // shown directly.
        if (cars.size <= 0) {
            loadCars()
        } else {
            setupList()
        }
    }

    private fun showEmpty() {
        ToastUtils.show(R.string.C8_3_Text_01)
        DisplayViewUtils.setVisibilityIfChanged(binding.maintainCars, View.GONE)
        showEmptyState(R.drawable.ic_no_data, this.getResources().getString(R.string.Text_1844_L))
    }

    private class CarsAdapter(val light: Boolean) :
        BaseQuickAdapter<CarManageBean, BaseViewHolder>(R.layout.service_line_report_maintain_cars_item) {

        /**
         * -1 means no row is marked yet.
         */
        private var selectedPosition = -1

        /**
         * 更新选中的车辆信息
         */
        fun selectPosition(position: Int): CarManageBean? {
            // Returns null for a position past the end or for the row already marked, so tapping
            // the marked row leaves the screen open.
            if (position >= data.size || position == selectedPosition) {
                return null
            }
            val oldPosition = selectedPosition
            selectedPosition = position
            // Redraws the previously marked row so that its check icon is hidden.
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition)
            }
            notifyItemChanged(selectedPosition)
            return getItem(position)
        }

        override fun convert(holder: BaseViewHolder, item: CarManageBean) {
            val carInfo = holder.getView<TextView>(R.id.maintainSkuInfo)
            val nickName = holder.getView<TextView>(R.id.maintainNickName)
            val selectedIcon = holder.getView<ImageView>(R.id.maintainSelectedIcon)
            // Only dark mode sets a text colour here; light mode keeps the colour from the item
            // layout.
            if (!light) {
                carInfo.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.i_white))
            }
            carInfo.text = item.skuName ?: ""

            val label: String = item.getName()
            // isGraphic is false for an empty or whitespace-only name, so a name of "  " falls
            // back to showing the car's sn.
            if (TextUtils.isGraphic(label)) {
                nickName.text = label
            } else {
                nickName.text = item.getSn()
            }

            // Compares this item's adapter position with the marked position; INVISIBLE keeps the
            // icon's space, so row widths do not shift.
            DisplayViewUtils.setVisibilityIfChanged(selectedIcon, if (selectedPosition == getItemPosition(item)) View.VISIBLE else View.INVISIBLE)
        }
    }

    override fun createContentView(): View {
        binding = ServiceLineReportMaintainCarsActivityBinding.inflate(layoutInflater)
        return binding.rootView
    }

    /**
     * Assigned in createContentView(), which must run before getRootView() or anything else that
     * reads binding.
     */
    lateinit var binding: ServiceLineReportMaintainCarsActivityBinding

    override fun getRootView(): View {
        return binding.root
    }

    override fun getTitleBarText(): String {
        return this.getString(R.string.Text_2531_L)
    }

    override fun readIntentExtras(savedInstanceState: Bundle?) {
        sn = intent.getStringExtra("sn") ?: ""
    }

    override fun initViews() {
        applyStatusBarStyle()
        initTitleBar()
        setDarkMode(!isLight)

        binding.rootView.setBackgroundColor(
            DisplayViewUtils.getColorCompat(
                this, if (isLight) R.color.app_bg_light else R.color.app_bg_dark
            )
        )
        binding.maintainCars.background = DisplayViewUtils.getDrawableCompat(
            this, if (isLight) R.drawable.rect_fff_r10 else R.drawable.rect_303133_r10
        )
    }

    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    /**
     * Without a selected car no result is set, so the caller receives the default canceled result.
     */
    override fun onBackPressed() {
        selectedCar?.apply {
            val intent = Intent()
            intent.putExtra("data", this)
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    /**
     * 判断是否支持的车辆类型
     */
    private fun isSupportedType(productType: String): Boolean {
        // A type counts as supported when either CarType check accepts it.
        return CarType.isNative(productType)
                || CarType.isGovaType(productType)

    }

    private class DividerDecoration2(private val mDivider: Drawable) : RecyclerView.ItemDecoration() {
        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            // Draws a divider under every visible child except the last; with 4 children it draws
            // under children 0, 1 and 2, and with one child the range 0..-1 is empty.
            for (i in 0..childCount - 2) {
                val child = parent.getChildAt(i)
                val params =
                    child.layoutParams as RecyclerView.LayoutParams
                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height, and at least one pixel tall.
                val top = child.bottom + params.bottomMargin
                val bottom: Int = top + maxOf(mDivider.intrinsicHeight, 1)
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(canvas)
            }
        }
    }

}
