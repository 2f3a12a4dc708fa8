/*
 * A form step view that asks the server for items eligible for a theft report and lets the user
 * pick one. The styleable list type picks the adapter, the heading texts and the type sent to
 * ServiceApiManager. Rows that are open for reporting are sorted first. Picking a row stores its
 * index and notifies the ReportFormListener with step 1. The host then reads the choice through
 * hasCheckedItem and getChecked.
 */
package com.vallaren.cloud.modules.losereport.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CarReportStep1ViewBinding
import com.vallaren.cloud.dialog.LoadingDialog
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.modules.losereport.ReportFormListener
import com.vallaren.cloud.modules.losereport.adapter.BatteryReportStep1Adapter
import com.vallaren.cloud.modules.losereport.adapter.CarReportStep1Adapter
import com.vallaren.cloud.modules.losereport.bean.LoseReportListBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.recyclerview.SpaceItemDecoration
import com.vallaren.utils.DensityUtil
import app.toast2.ToastUtils

/**
 * 申请报案 第一步
 * 车辆被盗/电池被盗
 */
class CarReportStep1View : ConstraintLayout {
    private lateinit var binding :CarReportStep1ViewBinding
    private lateinit var adapter: BaseQuickAdapter<LoseReportListBean, BaseViewHolder>
    /**
     * Set once the view leaves the window and never cleared, so later request results only dismiss
     * the dialog and otherwise return early.
     */
    private var detached :Boolean = false
    private var callback : ReportFormListener? = null
    private lateinit var loadingDialog: LoadingDialog
    /**
     * 可选择项列表 ( 1:车辆被盗，其他:电池被盗)
     */
    private var listType = 1
        /**
         * 选中项
         */
    private var checkedIndex :Int = -1

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr){
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CarReportStep1View
        ).apply {
            // Reads the first attribute of the styleable array, falling back to 1, the car list,
            // when the attribute is not given.
            listType = getInteger(0,1);
            recycle()
        }
        // The one- and two-argument constructors reach initView only through this constructor.
        initView();
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    private fun initView() {
        // The layout is inflated straight into this view, so the returned root is this view and
        // the binding is built on it.
        binding = CarReportStep1ViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.car_report_step1_view, this, true))
        if (listType == 1){
            this.adapter = CarReportStep1Adapter()
            binding.selectText.text = context.getString(R.string.Text_1112_L);
            binding.selectHintText.text = context.getString(R.string.Text_1113_L);
        } else {
            this.adapter = BatteryReportStep1Adapter()
            binding.selectText.text = context.getString(R.string.Text_1116_L);
            binding.selectHintText.text = context.getString(R.string.Text_1117_L);
        }
        // The view's context must be an Activity, otherwise this cast throws.
        loadingDialog = LoadingDialog(context as Activity)
        // Replaces the adapter created above with a new one of the same type; the recycler and the
        // click listener use this instance.
        adapter = if (listType == 1) CarReportStep1Adapter() else BatteryReportStep1Adapter()
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context).apply { this.orientation = LinearLayoutManager.VERTICAL }
        binding.recyclerView.adapter = adapter
        // 10dp is converted to pixels for the gap that SpaceItemDecoration puts between rows.
        val dp2px = DensityUtil.dp2px(context, 10f)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(dp2px, 0))
        // --------------------------设置recyclerview点击事件（无需处理子view点击事件）----------------------------
        adapter.setOnItemChildClickListener { _, _, position ->
            if (adapter.data[position].isAccessReported) {
                // Only taps on rows with isAccessReported change the selection; taps on other rows
                // are ignored.
                checkedIndex = position
                adapter.data.forEachIndexed { i, reportListBean ->
                    if (reportListBean.isAccessReported){
                        // Makes the choice exclusive among reportable rows, and other rows keep
                        // their flag. Tapping position 2 of three reportable rows checks row 2 and
                        // unchecks rows 0 and 1.
                        reportListBean.isCheck = i == position
                    }
                }
                // The whole list is redrawn because both the old and the new checked rows may
                // change.
                adapter.notifyDataSetChanged()
                callback?.onStepCallback(1)
            }
        }
        loadReportList()
    }

    /**
     * 加载可报案列表
     */
    private fun loadReportList() {
        loadingDialog.showLoading(false, "", "", false)
        ServiceApiManager.getTheftItemsList(listType.toString(), object : RequestCallback<List<LoseReportListBean>>() {
            override fun onResult(result: ResultSupport<List<LoseReportListBean>>) {
                // The dialog is dismissed before the detached check, so it never stays open after
                // the view is gone.
                loadingDialog.dismissSafely()
                if (detached) {
                    return
                }
                // Sorting by the negated flag puts rows with isAccessReported first, since false
                // sorts before true. The sort is stable, so [N, R1, N, R2] becomes [R1, R2, N, N].
                // Null data stays null.
                var data = result.data as List<LoseReportListBean>?
                data = data?.sortedWith(Comparator { o1, o2 -> (!o1.isAccessReported).compareTo(!o2.isAccessReported) })
                // A list of exactly one item is pre-selected when it is not already reported and
                // is open for reporting, so the user can go on without tapping.
                if (data != null && data.size == 1) {
                    data[0].let {
                        if (!it.isReported && it.isAccessReported){
                            it.isCheck = true
                            checkedIndex = 0
                            callback?.onStepCallback(1)
                        }
                    }
                }
                adapter.setList(data)
            }

            override fun onFailure(msg: String, code: Int) {
                loadingDialog.dismissSafely()
                if (detached) {
                    return
                }
                // Shows the failure message from the request layer only while the view is still
                // attached.
                ToastUtils.show(msg)
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
    }

    //---------------------------------------外部可调用方法---------------------------------------

    /**
     * 是否选中了需要报案的item
     */
    fun hasCheckedItem():Boolean = checkedIndex >= 0

    /**
     * 设置监听
     */
    fun setLoseReportStepCallback(callback: ReportFormListener?) {
        // This listener receives onStepCallback(1) each time a row becomes selected. Passing null
        // stops the notifications.
        this.callback = callback
    }

    /**
     * 获取选中项
     */
    fun getChecked(): LoseReportListBean? {
        // The range check returns null both for -1, when nothing has been chosen, and for an index
        // beyond the current list.
        return if (checkedIndex in 0..(adapter.data.size -1))
            adapter.data[checkedIndex]
        else null
    }


}
