/*
 * Shows a drag-reorderable list of riding display modes, each a fixed list of metric keys, and
 * lets the user open, add or delete-confirm a mode. The list is built in initDisplayModes from
 * rideModeValue, which adjustContentLayout reads from the launching intent, so that read has to
 * happen before the list is built for ids id4 to id8 to match the mode. Edits from the detail
 * screen come back as an EventBus event that replaces a mode's items by id. Drag callbacks send
 * swaps to the adapter and, on drop, renumber each bean's order from its list index. Listeners
 * registered in setEventListener are released in clearEventListener.
 */
package com.vallaren.aero

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import com.vallaren.aero.adapter.AeroItemActionListener
import com.vallaren.aero.adapter.RidingDisplayModeAdapter
import com.vallaren.aero.bean.AeroRidingDisplayModeBean
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroRidingDisplayModeActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.view.DragListView
import com.vallaren.cloud.view.SwipeMenuLayout
import app.toast2.ToastUtils
import events.AeroRidingDisplayModeChangedEvent
import log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AeroRidingDisplayModeActivity : AeroBaseActivity(), AeroItemActionListener<AeroRidingDisplayModeBean> {
    private val logTag = "AeroRidingModeDisplayActivityTag"
    /**
     * Empty until adjustContentLayout reads the "ridingModeValue" extra; any value other than "2",
     * including empty, selects the second set of modes in initDisplayModes.
     */
    private var rideModeValue = ""
    private val adapter = RidingDisplayModeAdapter()
    /**
     * The list handed to the adapter; the event handler and onItemExchangeFinish change its beans
     * in place.
     */
    private val displayModes = ArrayList<AeroRidingDisplayModeBean>()

    private val binding by lazy {
        AeroRidingDisplayModeActivityBinding.inflate(layoutInflater)
    }

    /**
     * Built on the first delete tap and reused afterwards; each tap attaches a new
     * DeleteConfirmListener before showing it.
     */
    private val removeDialog by lazy {
        TwoButtonMsgDialog(this).apply {
            setTitleVisibility(8)
            setMessage(resources.getString(R.string.BT_19)+"?")
        }
    }

    /**
     * Appends eight modes: id1 to id3 are the same for every ride mode, while id4 to id8 use
     * temperature and kcal when rideModeValue is "2" and altitude and climbHeight otherwise.
     */
    private fun initDisplayModes() {
        val bean1 = AeroRidingDisplayModeBean().apply {
            id = "id1"
            items = listOf("speed", "rpm")
        }
        displayModes.add(bean1)
        val bean2 = AeroRidingDisplayModeBean().apply {
            id = "id2"
            items = listOf("speed", "rpm", "mileage")
        }
        displayModes.add(bean2)
        val bean3 = AeroRidingDisplayModeBean().apply {
            id = "id3"
            items = listOf("speed", "rpm", "ridingDuration", "elapsedDuration")
        }
        displayModes.add(bean3)
        // The constant is on the left, so the comparison is simply false for an empty value.
        if("2"==rideModeValue){
            val bean4 = AeroRidingDisplayModeBean().apply {
                id = "id4"
                items = listOf("speed", "rpm", "temperature")
            }
            displayModes.add(bean4)
            val bean5 = AeroRidingDisplayModeBean().apply {
                id = "id5"
                items = listOf("speed", "rpm", "kcal")
            }
            displayModes.add(bean5)
            val bean6 = AeroRidingDisplayModeBean().apply {
                id = "id6"
                items = listOf("speed", "rpm", "temperature", "elapsedDuration", "ridingDuration")
            }
            displayModes.add(bean6)
            val bean7 = AeroRidingDisplayModeBean().apply {
                id = "id7"
                items = listOf("speed", "rpm", "mileage", "kcal", "elapsedDuration", "ridingDuration")
            }
            displayModes.add(bean7)
            val bean8 = AeroRidingDisplayModeBean().apply {
                id = "id8"
                items = listOf("speed", "rpm", "mileage", "kcal", "temperature", "elapsedDuration", "ridingDuration")
            }
            displayModes.add(bean8)
        }else{
            val bean4 = AeroRidingDisplayModeBean().apply {
                id = "id4"
                items = listOf("speed", "rpm",  "altitude")
            }
            displayModes.add(bean4)
            val bean5 = AeroRidingDisplayModeBean().apply {
                id = "id5"
                items = listOf("speed", "rpm", "climbHeight")
            }
            displayModes.add(bean5)
            val bean6 = AeroRidingDisplayModeBean().apply {
                id = "id6"
                items = listOf("speed", "rpm", "climbHeight", "elapsedDuration", "ridingDuration")
            }
            displayModes.add(bean6)
            val bean7 = AeroRidingDisplayModeBean().apply {
                id = "id7"
                items = listOf("speed", "rpm", "mileage", "climbHeight", "elapsedDuration", "ridingDuration")
            }
            displayModes.add(bean7)
            val bean8 = AeroRidingDisplayModeBean().apply {
                id = "id8"
                items = listOf("speed", "rpm", "mileage", "climbHeight", "altitude", "elapsedDuration", "ridingDuration")
            }
            displayModes.add(bean8)
        }

        // order equals list position, so id1 gets 0 and id8 gets 7.
        displayModes.forEachIndexed { index, aeroRidingDisplayModeBean ->
            aeroRidingDisplayModeBean.order = index
        }
        adapter.setItems(displayModes)
        // INVISIBLE keeps the divider's space in the layout while hiding it when the adapter
        // reports no rows.
        binding.topLineView.visibility = if(adapter.count>0) View.VISIBLE else View.INVISIBLE
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_46_C_20)
    }

    override fun refresh() {
        super.refresh()
        initDisplayModes()
    }

    override fun setEventListener() {
        super.setEventListener()
        EventBus.getDefault().register(this)
        adapter.setListener(this)
        binding.dragListView.setDragItemListener(dragListener)
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        setActionBarRightImg(R.mipmap.aero_icon_add)
        // A missing extra becomes "", which initDisplayModes treats like any value other than "2".
        rideModeValue=intent.getStringExtra("ridingModeValue")?:""
        binding.dragListView.adapter = adapter
    }

    override fun createContentView(): View {
        return binding.root
    }

    /**
     * Runs on the main thread because it changes adapter data and redraws the list. Every bean
     * whose id matches takes the event's items and has displayLabels reset to empty; an unknown id
     * changes nothing but still triggers the redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAeroRidingModeDisplayChangedEvent(event: AeroRidingDisplayModeChangedEvent) {
        Logger2.debug(logTag, "onAeroRidingModeDisplayChangedEvent, event = ${event.ridingDisplayModeBean.id}")
        // A closing screen skips the update.
        if (isFinishing) {
            return
        }
        displayModes.forEach {
            if (it.id == event.ridingDisplayModeBean.id) {
                it.displayLabels = ""
                it.items = event.ridingDisplayModeBean.items
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onItemContentLayoutClicked(position: Int, displayModeBean: AeroRidingDisplayModeBean) {
        // When DisplayViewUtils.checkNetworkState() returns true, no screen is opened.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        // The detail screen receives the same ride mode value and the tapped bean under "data".
        val intent = Intent(applicationContext, AeroRidingDisplayModeInfoActivity::class.java)
        intent.putExtra("ridingModeValue", rideModeValue)
        intent.putExtra("data", displayModeBean)
        startActivity(intent)
    }

    override fun onItemDelBtnClicked(position: Int, displayModeBean: AeroRidingDisplayModeBean) {
        removeDialog.setButtonClickListener(DeleteConfirmListener())
        removeDialog.show()
    }

    /**
     * The left button closes whichever row's swipe menu is open via
     * SwipeMenuLayout.closeOpenedMenu.
     */
    class DeleteConfirmListener : TwoButtonDialog.ButtonClickListener {
        override fun onLeftBtnClick(leftBtn: View?) {
            SwipeMenuLayout.closeOpenedMenu()
        }

        override fun onRightBtnClick(rightBtn: View?) {
        }

    }

    /**
     * True once any swap has happened in the current drag; onDragStarted and onDrop both set it
     * back to false.
     */
    var isExchanged = false

    private val dragListener: DragListView.DragItemListener = object : DragListView.DragItemListener() {
        // Reused on each canStartDrag call instead of allocating a new Rect per touch.
        private val hitRect = Rect()

        override fun onItemSwap(srcPosition: Int, position: Int, srcItemView: View?, itemView: View?) {
            super.onItemSwap(srcPosition, position, srcItemView, itemView)
            // This is set on every swap during a drag. onDrop reads it through
            // onItemExchangeFinish before clearing it, and onDragStarted also clears it.
            isExchanged = true
        }

        // The adapter's return value decides whether the list treats the two positions as swapped.
        override fun canSwap(srcPosition: Int, position: Int): Boolean {
            return adapter.swapItems(srcPosition, position)
        }

        // A drag starts only when the touch falls inside the row's visible dragImageView handle;
        // rows without a visible handle can't be dragged.
        override fun canStartDrag(itemView: View, x: Int, y: Int): Boolean {
            val handleView = itemView.findViewById<View>(R.id.dragImageView)
            val hasHandle = handleView != null && handleView.visibility == View.VISIBLE
            if (!hasHandle) {
                return false
            }
            // Shifts the touch into the row's own frame, which getHitRect uses for a direct child;
            // a touch at x 300 on a row at x 20 gives x1 280.
            val x1 = x - DisplayViewUtils.getViewX(itemView)
            val y1 = y - DisplayViewUtils.getViewY(itemView)
            handleView.getHitRect(hitRect)
            return hitRect.contains(x1.toInt(), y1.toInt())
        }

        // Written in onPrepareDrag, so it holds the selection of the row most recently prepared
        // for a drag.
        private var wasSelected = false

        // The bitmap is returned unchanged; only the row's selection state is put back and the
        // handle deselected.
        override fun decorateDragImage(itemView: View, bitmap: Bitmap): Bitmap {
            itemView.isSelected = wasSelected
            itemView.findViewById<View?>(R.id.dragImageView)?.isSelected = false
            return bitmap
        }

        // Cleared before the base call so a flag left over from an earlier drag can't be seen in
        // this one.
        override fun onDragStarted(position: Int, itemView: View?) {
            isExchanged = false
            super.onDragStarted(position, itemView)
        }

        override fun onPrepareDrag(itemView: View) {
            // The row's selection state is saved before being forced on for the drag. It is
            // restored in decorateDragImage.
            wasSelected = itemView.isSelected
            val handleView = itemView.findViewById<View>(R.id.dragImageView)
            itemView.isSelected = true
            handleView?.isSelected = true
        }

        // Order matters here: onItemExchangeFinish must read isExchanged before it is cleared.
        override fun onDrop(positon: Int, itemView: View?, itemViewY: Int, releaseX: Int, releaseY: Int) {
            super.onDrop(positon, itemView, itemViewY, releaseX, releaseY)
            onItemExchangeFinish(positon)
            isExchanged = false
        }
    }

    /**
     * Logs and toasts whether a swap occurred and the drop position, then rewrites each bean's
     * order from its index in displayModes.
     */
    fun onItemExchangeFinish(position: Int) {
        Logger2.info(logTag, "是否发生交换：$isExchanged , 目标：$position")

        ToastUtils.showToast("是否发生交换：$isExchanged , 目标：$position")
        displayModes.forEachIndexed{
            index, aeroRidingDisplayModeBean ->
            aeroRidingDisplayModeBean.order=index
        }

    }

    /**
     * Opens the detail screen with "AddDisplayMode" set to true and the ride mode, but without a
     * bean, unlike a row tap.
     */
    override fun onAddClicked(v: View?) {
        super.onAddClicked(v)
        val intent =
            Intent(applicationContext, AeroRidingDisplayModeInfoActivity::class.java).apply {
                putExtra(
                    "AddDisplayMode",
                    true
                )
                putExtra("ridingModeValue",rideModeValue)
            }
        startActivity(intent)
    }

    /**
     * Undoes setEventListener so the bus, adapter and list no longer hold references to this
     * activity.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        adapter.setListener(null)
        binding.dragListView.setDragItemListener(null)
    }
}
