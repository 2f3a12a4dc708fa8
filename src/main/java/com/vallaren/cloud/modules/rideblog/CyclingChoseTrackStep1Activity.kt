/*
 * Lists the user's vehicles that pass the CarType checks so one can be picked, then opens that
 * vehicle's track list and relays any OK result from it back to this screen's own caller. refresh
 * first filters the locally cached car list. Only when that list holds at least one eligible car
 * does it ask CarManager for the list and fill the adapter with the filtered response; otherwise
 * it shows the empty state. needResult is kept in saved state and passed into the track-list
 * launch. Tapping a car does nothing until setEventListener has attached the adapter's select
 * listener.
 */
package com.vallaren.cloud.modules.rideblog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.Mapper
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.cycling.adapter.CyclingChoseTrackStep1Adapter
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

import app.config.ThemeManager
import app.toast2.ToastUtils

class CyclingChoseTrackStep1Activity : BaseActivityNew() {

    companion object {

        /**
         * Puts needResult in a nested bundle under the key "bundle". An Activity context starts
         * this screen for a result with requestCode, so the pick returns to that caller's
         * onActivityResult; any other context can only start it plainly and gets no result back.
         */
        fun launch(context: Context, needResult: Boolean, requestCode: Int) {
            val intent = Intent(context, CyclingChoseTrackStep1Activity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("needResult", needResult)
            intent.putExtra("bundle", bundle)
            NavigationUtils.addTaskFlagIfNeeded(context, intent)
            if (context is Activity) {
                context.startActivityForResult(
                    intent,
                    requestCode
                )
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Written in saveState, read back in restoreState, and forwarded to the track-list screen when
     * a car is picked.
     */
    private var needResult = false
    private var adapter = CyclingChoseTrackStep1Adapter()

    /**
     * Request code given to the track-list launch; onActivityResult relays a result only for this
     * code or secondRequestCode.
     */
    private val firstRequestCode = 1001
    private val secondRequestCode = 1002
    /**
     * Colors change only when dark mode is on; in light mode the layout's own colors stay.
     */
    private fun applyDarkTheme() {
        if (ThemeManager.getInstance().isDarkMode()) {
            findViewById<View>(R.id.contentRootView).setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.color_222222
                )
            )
            adapter.setDarkMode(true)
        }

    }

    override fun getTitleBarText(): String {
        return getString(R.string.E_319_C_20)
    }

    override fun getContentView(): Int {
        applyStatusBarStyle()
        return R.layout.rideblog_chose_track_step1_activity
    }

    /**
     * Empty and other state views are placed inside contentRootView.
     */
    override fun getStateViewRoot(): View? {
        return findViewById(R.id.contentRootView)
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putBoolean("needResult", needResult)
    }

    override fun initViews() {
        super.initViews()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        applyDarkTheme()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen leaves this one open, so another car can still be chosen.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // An OK result is handed on unchanged and this screen closes, so the caller receives the
        // track chosen two screens deep.
        if (requestCode == firstRequestCode || requestCode == secondRequestCode) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        needResult = savedInstanceState.getBoolean("needResult", needResult)
    }

    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        // Local precheck. For example, if the cache holds three cars and none passes
        // CarTypeFilter, the list is empty, the empty state shows and no network request is made.
        val carList: MutableList<CarManageBean> =
            CarManager.getInstance().getCarList().filterTo(mutableListOf()) { CarTypeFilter().apply(it) }
        if (carList.size == 0) {
            dismissLoading()
            showEmptyView()
        } else {
            // With an eligible car cached, the list is fetched again and filtered with the same
            // three CarType checks before it reaches the adapter.
            CarManager.requestCarList(
                false,
                object : ResultCallback<List<CarManageBean>>() {
                    override fun onResult(result: ResultSupport<List<CarManageBean>>) {
                        // The callback may arrive after finish(), so UI updates are skipped then.
                        if (isFinishing) return
                        dismissLoading()
                        val carList = result.data
                        if (carList != null) {
                            this@CyclingChoseTrackStep1Activity.adapter.setCars(
                                carList.filterTo(mutableListOf()) { bean ->
                                    val productType = bean.productType
                                    CarType.isNative(productType)
                                            || CarType.isGovaFamily(productType)
                                            || CarType.isNctV1OrV3(productType)
                                }
                            )
                        } else {
                            // A response without data shows the empty state instead of a list.
                            showEmptyView()
                        }
                    }

                    override fun onFailure(errMsg: String, errCode: Int) {
                        if (isFinishing) return
                        dismissLoading()
                        // On failure only the error message is shown; the adapter keeps whatever
                        // it already held.
                        ToastUtils.showToast(errMsg)
                    }
                })
        }

    }

    override fun setEventListener() {
        super.setEventListener()
        adapter.setOnCarSelectListener(object : CyclingChoseTrackStep1Adapter.CarSelectListener {
            override fun onCarSelected(carManageBean: CarManageBean) {
                // A car whose sn equals this fixed string is not opened; any other sn opens its
                // track list for a result under firstRequestCode.
                if (carManageBean.sn != "NNNNNNNNNNNNNNNN") {
                    NavigationUtils.openCarTrackList(
                        this@CyclingChoseTrackStep1Activity,
                        carManageBean.sn,
                        true,
                        needResult,
                        firstRequestCode
                    )
                }
            }
        })
    }

    private fun showEmptyView() {
        // 页面已finish，不能再show刷新页面状态的接口
        if (isFinishing) return
        showEmptyState(
            R.mipmap.icon_no_device,
            getString(R.string.C8_3_Text_01)
        )
        val titleView =
            stateViewHelper.getStateView().findViewById<TextView>(R.id.stateEmptyMsg)
        // The Kotlin textSize setter takes scaled pixels, so this is 15sp; it restyles the message
        // after showEmptyState has built the state view.
        titleView.textSize = 15f
        titleView.setTextColor(
            DisplayViewUtils.getColorCompat(
                titleView.context,
                R.color.d_gray_100
            )
        )
    }

    /**
     * Returns true when the product type passes any of the three CarType checks. refresh applies
     * it to the cached list, while the network result is filtered inline with the same checks.
     */
    class CarTypeFilter : Mapper<CarManageBean, Boolean> {
        override fun apply(originData: CarManageBean): Boolean {
            val productType = originData.productType
            return CarType.isNative(productType)
                    || CarType.isGovaFamily(productType)
                    || CarType.isNctV1OrV3(productType)
        }
    }


}
