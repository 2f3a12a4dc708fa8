/*
 * Lets the user edit the ordered list of data types that a riding display mode shows, either as a
 * new mode or as an existing mode passed in the intent. adjustContentLayout reads the intent,
 * fills the pool of selectable types and builds modeDataList, which feeds the drag list adapter,
 * the preview layout and the count label. The add button appends an unused type up to 7 entries
 * and the reduce button drops the last entry while more than 2 remain. Tapping a row opens a
 * picker that replaces its type with one not yet in the list, and dragging rows reorders them,
 * after which the order fields are renumbered. On back, the list is compared with the copy taken
 * at start and a toast is shown if it differs.
 */
package com.vallaren.aero

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import com.vallaren.aero.adapter.AeroItemActionListener
import com.vallaren.aero.adapter.RidingDisplayModeDataAdapter
import com.vallaren.aero.bean.AeroRidingDisplayModeBean
import com.vallaren.aero.bean.AeroRidingDisplayModeChildData
import com.vallaren.aero.util.RideTrackUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.AeroRidingDisplayModeInfoActivityBinding
import com.vallaren.cloud.dialog.ItemPickerDialog
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.view.DragListView
import app.toast2.ToastUtils
import java.text.MessageFormat
import log.Logger2
import app.picker2.PickerOptions
import app.picker.callback.PickerSelectCallback

/**
 * 骑行模式设置的信息页面
 */
class AeroRidingDisplayModeInfoActivity : AeroBaseActivity(), View.OnClickListener,
    AeroItemActionListener<AeroRidingDisplayModeChildData> {

    /**
     * Assigned in adjustContentLayout from the "data" extra, or an empty bean when that extra is
     * missing or of another type; in edit mode its items seed modeDataList.
     */
    private lateinit var ridingDisplayMode: AeroRidingDisplayModeBean
    private val logTag = "AeroRidingDisplayModeInfoActivityTag"

    /**
     * 是否为添加模式
     */
    private var isAddMode = false

    /**
     * 骑行 mode
     */
    private var ridingModeValue = ""

    /**
     * Backs dragListView; row taps come back through onItemContentLayoutClicked, and
     * dragListener's canSwap delegates each swap to it.
     */
    private val adapter = RidingDisplayModeDataAdapter()

    /**
     * 当前正在仪表盘中的 mode 数据
     */
    private val modeDataList = ArrayList<AeroRidingDisplayModeChildData>()

    private val originalDataList = ArrayList<AeroRidingDisplayModeChildData>()

    /**
     * mode 可选数据池
     */
    private val modeDataPool = ArrayList<String>(15)

    /**
     * Inflated on first access, so every later use of viewBinding shares one view tree.
     */
    private val viewBinding: AeroRidingDisplayModeInfoActivityBinding by lazy {
        AeroRidingDisplayModeInfoActivityBinding.inflate(layoutInflater)
    }

    /**
     * 拖拽过程中是否发生了数据项交换
     */
    var isExchanged = false

    /**
     * Created on the first showDataTypePicker call and reused afterwards; only options and items
     * are replaced on each show.
     */
    private var dataTypePicker: ItemPickerDialog<String>? = null

    /**
     * 数据变更的 mode 类型
     */
    private var selectedItem: AeroRidingDisplayModeChildData? = null

    /**
     * Mirrors setEventListener by detaching the adapter, drag and button listeners it installs,
     * and also clears the preview layout.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        adapter.setListener(null)
        viewBinding.dragListView.setDragItemListener(null)
        viewBinding.reduceBtn.setOnClickListener(null)
        viewBinding.addBtn.setOnClickListener(null)
        viewBinding.ridingDisplayPreviewLayout.clearAll()
    }

    override fun adjustContentLayout() {
        super.adjustContentLayout()
        // A missing ridingModeValue becomes an empty string, which takes the non-"2" branch when
        // the pool is filled below.
        isAddMode = intent.getBooleanExtra("AddDisplayMode", false)
        ridingModeValue = intent.getStringExtra("ridingModeValue") ?: ""
        ridingDisplayMode = intent.getSerializableExtra("data") as? AeroRidingDisplayModeBean
            ?: AeroRidingDisplayModeBean()
        Logger2.info(logTag, "isAdd = " + isAddMode)
        // mode 数据池
        modeDataPool.add("speed")
        modeDataPool.add("aveSpeed")
        modeDataPool.add("maxSpeed")
        modeDataPool.add("rpm")
        modeDataPool.add("aveRpm")
        modeDataPool.add("maxRpm")
        modeDataPool.add("mileage")
        modeDataPool.add("elapsedDuration")
        modeDataPool.add("ridingDuration")
        // Mode "2" adds kcal and temperature, any other value adds the four altitude-related
        // types, so the pool holds 13 or 15 entries; the first seven are the same either way,
        // which the add button depends on.
        if ("2" == ridingModeValue) {
            modeDataPool.add("kcal")
            modeDataPool.add("temperature")
        } else {
            modeDataPool.add("altitude")
            modeDataPool.add("climbHeight")
            modeDataPool.add("declineHeight")
            modeDataPool.add("slope")
        }
        modeDataPool.add("electricity")
        modeDataPool.add("subsection")
        viewBinding.dragListView.setIsMaxHeight(true)
        viewBinding.dragListView.setAdapter(adapter)
        // A new mode starts with speed and rpm, orders 0 and 1, matching the two-item minimum the
        // reduce button enforces.
        if (isAddMode) {
            //是添加模式添加默认数据
            val firstItem = AeroRidingDisplayModeChildData()
            firstItem.order = 0
            firstItem.dataType = "speed"
            modeDataList.add(firstItem)
            val secondItem = AeroRidingDisplayModeChildData()
            secondItem.order = 1
            secondItem.dataType = "rpm"
            modeDataList.add(secondItem)
            adapter.setItems(modeDataList)
        } else {
            // 是编辑模式需要构建数据
            ridingDisplayMode.items.forEachIndexed { i, v ->
                val modeDate = AeroRidingDisplayModeChildData()
                // Orders are rebuilt from the position in the bean's items, so whatever order
                // values were stored before are not used.
                modeDate.order = i
                modeDate.dataType = v
                modeDataList.add(modeDate)
            }
            adapter.setItems(modeDataList)
        }
        // originalDataList holds copies of the items in modeDataList. It serves as
        // the baseline for the size and position comparison in onBackPressed.
        modeDataList.mapTo(originalDataList) {
            AeroRidingDisplayModeChildData().apply {
                order = it.order
                dataType = it.dataType
            }
        }
        // The preview, the count label and the adapter are all driven from modeDataList, so each
        // later change to that list is followed by setModeData and usually updateCountLabel.
        viewBinding.ridingDisplayPreviewLayout.setModeData(modeDataList)
        updateCountLabel()
        // Scrolls back to the top after 200 ms, once the list and preview have been laid out.
        viewBinding.scrollView.postDelayed({
            viewBinding.scrollView.smoothScrollTo(0, 0)
        }, 200)
    }

    override fun onBackPressed() {
        var dataChanged = false
        // Compares entry by entry on dataType only; a pure reorder that leaves every type at its
        // old index is not reported.
        if (!isAddMode && originalDataList.size == modeDataList.size) {
            for (i in originalDataList.indices) {
                val origin = originalDataList[i]
                val modified = modeDataList[i]
                if (origin.dataType != modified.dataType) {
                    dataChanged = true
                    break
                }
            }
        } else {
            // In add mode, or when the count differs from the starting count, the list always
            // counts as changed.
            dataChanged = true
        }
        if (dataChanged) {
            ToastUtils.showToast("数据变了")
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // Taps that come too soon after the previous one are ignored.
        if (DisplayViewUtils.checkTooFrequentClick()) {
            return
        }
        when (v?.id) {
            R.id.reduceBtn -> {
                // 减少自定义项
                if (modeDataList.size > 2) {
                    //最少两个
                    adapter.removeItem(modeDataList.size - 1)
                    // After the last entry is removed, the preview and count label are rebuilt
                    // from modeDataList.
                    viewBinding.ridingDisplayPreviewLayout.setModeData(modeDataList)
                    updateCountLabel()
                }
            }
            R.id.addBtn -> {
                Logger2.info(logTag, "modeDataList.size = " + modeDataList.size)
                // 增加一个数据项
                var limitDataSize = 7
                if (modeDataList.size < limitDataSize) {
                    // 项目未最大值，按照预设值的顺序进行查找导入
                    val preMaxIndex = modeDataList.size - 1
                    // 尝试向列表中添加数据 dataType
                    for (i in 0 until limitDataSize) {
                        val newDataType = modeDataPool.get(i)
                        // 检查是否存在
                        val find: Boolean = if (preMaxIndex >= 0) {
                            var find = false
                            for (j in 0..preMaxIndex) {
                                val itemDateType = modeDataList[j].dataType
                                if (newDataType.equals(itemDateType)) {
                                    find = true;
                                    break
                                }
                            }
                            find
                        } else {
                            // 列表为空时直接添加数据
                            false
                        }
                        Logger2.info(logTag, "find = $find")
                        if (!find) {
                            // 必须小于 limitDataSize
                            val newItem = AeroRidingDisplayModeChildData()
                            newItem.order = modeDataList.size
                            newItem.dataType = newDataType
                            modeDataList.add(newItem)
                            break;
                        }
                    }
                    Logger2.debug(
                        logTag,
                        "modeDataList.size = " + modeDataList.size + " , oldMaxIndex = " + preMaxIndex
                    )
                    // The size grows by one only when the loop appended; with fewer than 7
                    // entries, at least one of the 7 candidates is always absent.
                    if (modeDataList.size - 1 != preMaxIndex) {
                        // 列表添加了新数据，刷新数据
                        adapter.notifyDataSetChanged()
                        viewBinding.ridingDisplayPreviewLayout.setModeData(modeDataList)
                        updateCountLabel()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * 项目顺序调整之后
     */
    fun onItemExchangeFinish(position: Int) {
        Logger2.info(logTag, "是否发生交换：$isExchanged , 目标：$position")
        // isExchanged is set by onItemSwap during the current drag, so a drag without any swap
        // leaves orders and the preview untouched.
        if (isExchanged) {
            // 项目顺序有变动的时候需要重新设置
            modeDataList.forEachIndexed { index, item ->
                Logger2.info(
                    logTag,
                    "item.dataType = " + item.dataType + " , item.order：" + item.order + " ,  index = ：" + index
                )
                // Renumbers order to match the new list position, e.g. after moving the third row
                // to the top its order becomes 0 and the rows below it shift by one.
                item.order = index
            }
            viewBinding.ridingDisplayPreviewLayout.setModeData(modeDataList)
        }
    }

    /**
     * Installs the listeners that clearEventListener removes, with this activity receiving both
     * row actions and button clicks.
     */
    override fun setEventListener() {
        super.setEventListener()
        adapter.setListener(this)
        viewBinding.dragListView.setDragItemListener(dragListener)
        viewBinding.reduceBtn.setOnClickListener(this)
        viewBinding.addBtn.setOnClickListener(this)
    }

    override fun onItemDelBtnClicked(position: Int, itemBean: AeroRidingDisplayModeChildData) {}
    override fun onItemContentLayoutClicked(
        position: Int,
        itemBean: AeroRidingDisplayModeChildData
    ) {
        if (DisplayViewUtils.checkTooFrequentClick()) {
            return
        }
        // Kept so the picker callback knows which entry to change in updateSelectedDataType.
        selectedItem = itemBean
        val dataType: String = itemBean.dataType
        showDataTypePicker(dataType)
        adapter.setHighlightDataType(itemBean.dataType)
    }

    /**
     * Fills the label's resource pattern with the current entry count via MessageFormat.
     */
    private fun updateCountLabel() {
        viewBinding.modeNameLabelTv.text =
            MessageFormat.format(
                resources.getString(R.string.N_211_C_32),
                modeDataList.size
            )
    }

    /**
     * 显示 mode dataType 时更新
     */
    private val typeList = ArrayList<String>(15)
    /**
     * Parallel to typeList: the same index holds a type key and its localized title, so a picker
     * position maps straight back to a key.
     */
    private val typeNameList = ArrayList<String>(15)

    /**
     * 显示单位选择器，确定之后立即生效
     */
    private fun showDataTypePicker(currentDataType: String) {
        // Both lists are rebuilt on every show, because the set of unused types changes as entries
        // are added or edited.
        typeList.clear()
        typeNameList.clear()
        // 加入当前可用的
        for (modeType in modeDataPool) {
            var find = false
            for (i in modeDataList.indices) {
                if (modeType.equals(modeDataList[i].dataType)) {
                    // 找到了，列表中已经有了
                    find = true
                    break
                }
            }
            if (!find) {
                typeList.add(modeType)
                val localizedDataName = RideTrackUtils.getDataTitle(
                    applicationContext,
                    modeType
                )
                typeNameList.add(localizedDataName)
            }
        }
        // The pre-selection is applied only when currentDataType appears in typeList, since only
        // types absent from modeDataList are offered.
        val selectedIndex = typeList.indexOf(currentDataType)
        val options = PickerOptions()
        if (selectedIndex > -1) {
            options.selectedIndexes = intArrayOf(selectedIndex)
        }
        // The first selected position indexes typeList, which lines up with the titles passed to
        // the dialog.
        options.adapter = PickerSelectCallback { position: IntArray? ->
            updateSelectedDataType(typeList[position!![0]])
        }
        options.textGravity = Gravity.LEFT
        options.textColorCenter =
            DisplayViewUtils.getColorCompat(applicationContext, R.color.white)
        options.textColorOut =
            DisplayViewUtils.getColorCompat(applicationContext, R.color.color_929292)
        options.dividerColor =
            DisplayViewUtils.getColorCompat(applicationContext, R.color.color_4a4a4a)
        if (dataTypePicker == null) {
            dataTypePicker = ItemPickerDialog<String>(this@AeroRidingDisplayModeInfoActivity)
            dataTypePicker?.setContentBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    applicationContext,
                    R.color.black
                )
            )
            dataTypePicker?.setTitleVisibility(View.GONE)
            // Dismissing the picker by any route clears the row highlight set in
            // onItemContentLayoutClicked.
            dataTypePicker?.setOnDismissListener { adapter.setHighlightDataType("") }
        }
        dataTypePicker?.setPickerParam(options)
        // The dialog gets its own copy of the titles, so clearing typeNameList on the next show
        // does not empty the list it already holds.
        dataTypePicker?.setItems(ArrayList<String>(typeNameList))
        dataTypePicker?.show()
    }

    private fun updateSelectedDataType(toDateType: String) {
        // Does nothing when no row has been tapped yet or when the chosen type is the one already
        // set.
        if (selectedItem == null || selectedItem?.dataType == toDateType) {
            return
        }
        // Changes the entry in place, so modeDataList and the preview see the new type without
        // rebuilding the list.
        selectedItem?.dataType = toDateType
        adapter.setHighlightDataType("")
        viewBinding.ridingDisplayPreviewLayout.setModeData(modeDataList)
    }

    override fun getStateViewRoot(): View? {
        return viewBinding.root
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.N_46_C_20)
    }

    /**
     * 项目排列变化通知监听
     */
    private val dragListener: DragListView.DragItemListener =
        object : DragListView.DragItemListener() {
            /**
             * 之前的选中状态
             */
            private var wasSelected = false
            private val hitRect = Rect()

            // A drag can start only when the touch lands on a visible drag handle of the row;
            // touches elsewhere on the row never start one.
            override fun canStartDrag(itemView: View, x: Int, y: Int): Boolean {
                val dragImageView =
                    itemView.findViewById<View>(R.id.dragImageView)
                if (dragImageView != null && dragImageView.visibility == View.VISIBLE) {
                    //只有可拖动的项才会判断命中热区
                    val viewX = DisplayViewUtils.getViewX(itemView)
                    val viewY = DisplayViewUtils.getViewY(itemView)
                    //将屏幕坐标转置为视图局部坐标
                    val offsetX = x - viewX
                    val offsetY = y - viewY
                    dragImageView.getHitRect(hitRect)
                    return hitRect.contains(offsetX.toInt(), offsetY.toInt())
                }
                return false
            }

            // Each swap is decided by the adapter: its Boolean result both performs the move and
            // tells the drag list whether it was allowed.
            override fun canSwap(srcPosition: Int, position: Int): Boolean {
                Logger2.trace(logTag, "canSwap, srcPosition = $srcPosition   position = $position")
                return adapter.swapItems(srcPosition, position)
            }

            override fun onDragStarted(position: Int, itemView: View?) {
                Logger2.verbose(logTag, "startDrag, position = $position")
                // Reset at the start of each drag so onDrop only reacts to swaps made during this
                // drag.
                isExchanged = false
                // Stops the enclosing ScrollView from taking the touch stream while a row is
                // dragged. It is re-enabled in onDrop.
                viewBinding.scrollView.requestDisallowInterceptTouchEvent(true)
                super.onDragStarted(position, itemView)
            }

            override fun onItemSwap(
                srcPosition: Int,
                position: Int,
                srcItemView: View?,
                itemView: View?
            ) {
                super.onItemSwap(srcPosition, position, srcItemView, itemView)
                // Marks that at least one swap happened, which makes onItemExchangeFinish renumber
                // the orders.
                isExchanged = true
            }

            override fun onDrop(
                positon: Int,
                itemView: View?,
                itemViewY: Int,
                releaseX: Int,
                releaseY: Int
            ) {
                super.onDrop(positon, itemView, itemViewY, releaseX, releaseY)
                // Gives touch interception back to the ScrollView before renumbering, so scrolling
                // works again after the drop.
                viewBinding.scrollView.requestDisallowInterceptTouchEvent(false)
                onItemExchangeFinish(positon)
                // 交换结束立即重置
                isExchanged = false
            }

            /**
             * 记录选中状态
             *
             * @param itemView
             */
            override fun onPrepareDrag(itemView: View) {
                // Remembers the row's own selected state so decorateDragImage can put it back.
                // The handle is always restored to unselected.
                wasSelected = itemView.isSelected
                val dragImageView =
                    itemView.findViewById<View>(R.id.dragImageView)
                itemView.isSelected = true
                if (dragImageView != null) {
                    dragImageView.isSelected = true
                }
            }

            // Reverts the selection set in onPrepareDrag and returns the bitmap it was given
            // without changing it.
            override fun decorateDragImage(itemView: View, bitmap: Bitmap): Bitmap {
                itemView.isSelected = wasSelected
                val dragImageView =
                    itemView.findViewById<View>(R.id.dragImageView)
                if (dragImageView != null) {
                    dragImageView.isSelected = false
                }
                return bitmap
            }
        }

}
