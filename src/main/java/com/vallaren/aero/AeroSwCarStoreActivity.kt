/*
 * Lists the vehicles stored on the connected device, marks the one whose bike_id matches curBikeId
 * as in use, and lets the user open, add or delete entries. refresh checks the scanning,
 * connection and busy states, then loadBikeList fetches the list through AeroBikeCommands and
 * fills SwCarAdapter. removeBike writes cpm_delete_bike and drops the matching row.
 * AeroCarInfoChangedEvent either reloads the whole list (bike_id 0) or patches one row in place.
 * The adapter calls back into the activity only between setEventListener, which attaches it, and
 * onDestroyCleanup, which detaches it.
 */
package com.vallaren.aero

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.vallaren.aero.bean.AeroSwCarBean
import com.vallaren.aero.bean.AeroSwCarStoreBean
import com.vallaren.aero.util.AeroBikeCommands
import com.vallaren.aero.view.AeroSwipeMenuLayout
import com.vallaren.blesdk.ble.protocol.BleCommand
import com.vallaren.blesdk.exception.NiuBleException
import com.vallaren.cloud.R
import com.vallaren.cloud.base.ListDataAdapter
import com.vallaren.cloud.databinding.AeroSwCarStoreActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.utils.JsonUtils2
import app.ble.config.ProtocolFields
import events.AeroCarInfoChangedEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AeroSwCarStoreActivity: AeroBaseActivity() {

    private val logTag = "AeroCarStoreActivityTag"
    
    /**
     * One adapter backs the list view and every handler below for the life of the activity.
     */
    private val adapter = SwCarAdapter()

    private val bindingLazy by lazy { AeroSwCarStoreActivityBinding.inflate(layoutInflater) }
    /**
     * Built once and reused; each swipe delete replaces its button listener, so the dialog acts on
     * the most recently chosen bike.
     */
    private val removeDialogLazy by lazy {
        TwoButtonMsgDialog(this).apply {
            setTitle(R.string.BT_19)
            setMessage(R.string.N_30_L)
        }
    }

    /**
     * 获取用户所有的已绑定车辆列表
     */
    private fun loadBikeList() {
        Logger2.debug(logTag, "getBikeList")
        showLoadingDialog()
        AeroBikeCommands.requestBikeList(object : BleCommand.ResultCallback {
            override fun onSuccess(response: String) {
                Logger2.info(logTag, "getBikeList success: $response")
                if (isFinishing) return
                dismissLoading()
                // If parsing yields null, the adapter keeps its previous rows, but the top line
                // and title bar are still recomputed.
                val aeroBikeList = JsonUtils2.fromJson(response, AeroSwCarStoreBean::class.java)
                if (aeroBikeList != null) {
                    val curBikeId = aeroBikeList.curBikeId
                    val bikeList = aeroBikeList.bikeList ?: ArrayList()
                    // With curBikeId 0 or below, no flag is touched, so rows keep the isInUse
                    // values the parsed beans already held.
                    if (curBikeId > 0 && bikeList.size > 0) {
                        for (bike in bikeList) {
                            // For example, curBikeId 7 with bikes 3 and 7 marks only bike 7 and
                            // clears bike 3.
                            bike.isInUse = bike.bike_id == curBikeId
                        }
                    }
                    adapter.setItems(bikeList)
                }
                getBinding().topLine.visibility = if (adapter.count > 0) View.VISIBLE else View.INVISIBLE
                updateTitleBarState()
            }

            override fun onError(e: NiuBleException) {
                Logger2.error(logTag, "getBikeList fail, e = $e")
                if (isFinishing) return
                dismissLoading()
                toastBleException(e)
            }
        })
    }

    /**
     * 删除车辆
     */
    private fun removeBike(bikeId: Int, position: Int) {
        showLoadingDialog("", false)
        // The bike id is sent as its decimal string.
        val field = ProtocolFields.writeField("cpm_delete_bike", bikeId.toString())
        postWriteCmd("removeBike.$bikeId", field, object : BleCommand.ResultCallback {
            override fun onSuccess(response: String) {
                Logger2.info(logTag, "removeBike.onCmdDataExecuteResponse, $response")
                if (isFinishing) return
                dismissLoading()
                // The row is looked up by id when the reply comes, so a reloaded list still loses
                // the right bike; removeItem ignores the -1 given when the bike is no longer
                // listed.
                adapter.removeItem(adapter.items.indexOfFirst { it.bike_id == bikeId })
                updateTitleBarState()
            }

            override fun onError(e: NiuBleException) {
                Logger2.error(logTag, "removeBike.onCmdDataExecuteFail, $e")
                if (isFinishing) return
                toastBleException(e)
                dismissLoading()
            }

        })
    }

    /**
     * 更新标题栏状态
     */
    private fun updateTitleBarState() {
        // Five or more entries disable the add icon and dim it to half opacity; four entries keep
        // it enabled.
        val enabled = adapter.count < 5
        setTitleBarRightIconEnabled(enabled)
        titleBarRightIconView.alpha = if (enabled) 1.0F else 0.5F
    }

    override fun onDestroyCleanup() {
        super.onDestroyCleanup()
        EventBus.getDefault().unregister(this)
        // Detaching means rows drawn later get no listener and cannot call into the destroyed
        // screen.
        adapter.attachActivity(null)
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        setTitleBarRightIcon(R.mipmap.aero_icon_add)
        getBinding().listView.adapter = adapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAeroCarInfoChangedEvent(event: AeroCarInfoChangedEvent) {
        Logger2.debug(logTag, "onAeroCarInfoChangedEvent, event.bike = ${event.bike}")
        if (isFinishing) return
        // A bike_id of 0 carries no single row to patch, so the whole list is fetched again.
        if (event.bike.bike_id == 0) {
            loadBikeList()
        } else {
            if (adapter.count == 0) return
            // The copy duplicates the list, not the beans, so clearing isInUse below changes the
            // same objects the adapter already holds.
            val items = ArrayList(adapter.items)
            val inUse = event.bike.isInUse
            for ((i, item) in items.withIndex()) {
                if (item.bike_id == event.bike.bike_id) {
                    items[i] = event.bike
                } else if (inUse) {
                    items[i].isInUse = false
                }
            }
            adapter.setItems(items)
            getBinding().topLine.visibility = if (adapter.count > 0) View.VISIBLE else View.INVISIBLE
            updateTitleBarState()
        }
    }

    override fun onAddClicked(v: View?) {
        super.onAddClicked(v)
        val intent = Intent(applicationContext, AeroSwCarInfoActivity::class.java)
        startActivity(intent)
    }

    override fun refresh() {
        super.refresh()
        if (isScanningAndToast()) {
            return
        }
        if (!isConnected) {
            // When disconnected, nothing loads now; a later retry shows the dialog and loads the
            // list.
            setRetryListener(object : AeroBaseActivity.RetryListener {
                override fun onRetry(retryExtra: String) {
                    showLoadingDialog()
                    loadBikeList()
                }
            })
            return
        }
        if (isBusyAndToast()) {
            return
        }
        // Load
        showLoadingDialog()
        loadBikeList()
    }

    override fun setEventListener() {
        super.setEventListener()
        EventBus.getDefault().register(this)
        adapter.attachActivity(this)
    }

    private fun getRemoveDialog(): TwoButtonMsgDialog {
        return removeDialogLazy
    }

    private fun getBinding(): AeroSwCarStoreActivityBinding {
        return bindingLazy
    }

    override fun getRootView(): View? {
        return getBinding().root
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_25_C_20)
    }

    /**
     * Each row is a swipe layout whose delete action is disabled for the in-use bike, so the
     * current vehicle cannot be removed from this list.
     */
    inner class SwCarAdapter : ListDataAdapter<AeroSwCarBean>() {
        var activity: AeroSwCarStoreActivity? = null
        override fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
            val context = parent.context
            // 列表item样式
            val view: AeroSwipeMenuLayout
            // Recycled rows are reused as they are; only new rows get the fixed delete text and
            // arrow, and children are kept from taking focus.
            if (convertView != null && convertView is AeroSwipeMenuLayout) {
                view = convertView
            } else {
                view = AeroSwipeMenuLayout(context)
                view.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                view.setOperateText(context.resources.getString(R.string.BT_19))
                view.setRightIcon(R.mipmap.icon_arrow_right_grey)
            }
            // 设置数据
            val item = getItem(position)
            if (item != null) {
                view.setLeftText(item.model)
                view.setSwipeEnable(!item.isInUse)
                if (item.isInUse) {
                    view.setRightText(context.resources.getString(R.string.N_44_C_20))
                } else {
                    view.setRightText("")
                }
            } else {
                // A null item gets a swipeable row with no right-hand label.
                view.setSwipeEnable(true)
                view.setRightText("")
            }
            // 事件
            if (activity == null) {
                view.setOnSwipeMenuOperateListener(null)
            } else {
                // The listener captures this row's position and item, so it is rebound every time
                // the row is drawn.
                view.setOnSwipeMenuOperateListener(object : AeroSwipeMenuLayout.OnSwipeMenuOperateListener {
                    override fun onOperateClick(view: AeroSwipeMenuLayout) {
                        activity?.onSwipeMenuOperateBtnClicked(position, item!!)
                    }

                    override fun onContentClick(view: AeroSwipeMenuLayout) {
                        activity?.onSwipeMenuContentLayoutClicked(position, item!!)
                    }

                })
            }

            return view
        }

        fun removeItem(position: Int) {
            // Positions outside the list, such as the -1 from a failed lookup, are ignored without
            // a redraw.
            if (position in 0..items.size - 1) {
                items.removeAt(position)
                notifyDataSetChanged()
            }
        }

        fun attachActivity(carStoreActivity: AeroSwCarStoreActivity?) {
            this.activity = carStoreActivity
        }
    }

    fun onSwipeMenuContentLayoutClicked(position: Int, swCarBean: AeroSwCarBean) {
        val intent = Intent(applicationContext, AeroSwCarInfoActivity::class.java)
        intent.putExtra("data", swCarBean)
        startActivity(intent)
    }

    /**
     * The position passes through to removeBike, which finds the row by bike id when the reply
     * comes; the right button adds no action of its own here.
     */
    fun onSwipeMenuOperateBtnClicked(position: Int, swCarBean: AeroSwCarBean) {
        getRemoveDialog().setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(leftBtn: View?) {
                // Do delete
                removeBike(swCarBean.bike_id, position)
            }

            override fun onRightBtnClick(rightBtn: View?) {

            }

        })
        getRemoveDialog().show()
    }
}
