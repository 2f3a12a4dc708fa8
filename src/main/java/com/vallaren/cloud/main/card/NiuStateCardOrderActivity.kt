/*
 * Lets the user reorder status cards and move them between a shown group and a more group, then
 * sends the full order to the server. refresh loads the cards, splits them into shown, more and
 * hidden groups, and hands the first two to NiuStateCardOrderMainAdapter. Taps move a card between
 * the two groups and drags reorder the shown group; each change marks the order as modified
 * through setConfirmState. On a tap, a snapshot of the card is put in ivMirror and slid from the
 * card's screen position to an estimated destination. saveOrder posts shown, more and hidden cards
 * in that order, and back press asks before discarding unsaved changes.
 */
package com.vallaren.cloud.main.card

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.NiuStateCardOrderActivityBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.main.card.bean.NiuStateCardBean
import com.vallaren.cloud.store.AccountStore
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import session.Dimens
import app.config.ThemeManager as ThemeConfig
import app.toast2.ToastUtils

/**
 * 描述: 卡片排序Activity
 */
class NiuStateCardOrderActivity : BaseActivityNew() {

    private val binding: NiuStateCardOrderActivityBinding by lazy {
        NiuStateCardOrderActivityBinding.inflate(layoutInflater)
    }

    /**
     * Holds the two editable lists (myCards and moreCards). Its rows are laid out as position 0,
     * then myCards at 1..myCards.size, then a row at myCards.size + 1, then moreCards from
     * myCards.size + 2. Each index calculation in this class relies on that layout.
     */
    private var adapter: NiuStateCardOrderMainAdapter? = null

    /**
     * Set by setConfirmState. It makes the save text clickable and also counts as "there are
     * unsaved changes" for onBackPressed.
     */
    private var confirmEnabled = false
    private var exitDialog: TwoButtonMsgDialog? = null

    /**
     * Cards whose is_hide flag is set. They are never shown or edited, but are appended after the
     * other cards on save so the server still receives them.
     */
    val hindList = ArrayList<NiuStateCardBean>()

    /**
     * True only between the start and the end or cancel of moveAnimator. A tap during that window
     * cancels the running slide instead of starting a new one.
     */
    private var animating = false
    private var moveAnimator: ValueAnimator? = null
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var dragCallback: DragOrderItemTouchHelperCallBack
    /**
     * Cleared while a save request is in flight so that back presses are ignored until the request
     * fails or the page finishes.
     */
    private var idle = true

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        binding.baseTitleBarNew.titleText.text = getString(R.string.B59_Header_01_32)
        binding.baseTitleBarNew.rightText.text = getString(R.string.BT_25)
        applyTheme()

        // The callback reports drags to the listener set in setEventListener. The boolean passed
        // in is the tablet flag.
        dragCallback = DragOrderItemTouchHelperCallBack(Dimens.isTablet)
        val itemTouchHelper = ItemTouchHelper(dragCallback)
        itemTouchHelper.attachToRecyclerView(binding.rcvCardOrder)
        if (adapter == null) {
            adapter = NiuStateCardOrderMainAdapter(this, itemTouchHelper)
        }
        // Tablets get one card per row; other devices get two.
        gridLayoutManager = GridLayoutManager(this, if (Dimens.isTablet) 1 else 2)
        binding.rcvCardOrder.layoutManager = gridLayoutManager
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Types 1 and 2 are the non-card rows. They take a full row, so cards always start
                // a new row after them.
                val itemType = adapter?.getItemViewType(position)
                return if (itemType == 1 ||
                    itemType == 2) {
                    gridLayoutManager.spanCount
                }
                else 1
            }
        }
        binding.rcvCardOrder.adapter = adapter
    }

    private fun applyTheme() {
        if (ThemeConfig.getInstance().isLightMode()) {
            setDarkMode(false)
            binding.statusBar.setBgColorRes(R.color.transparent)
            binding.baseTitleBarNew.root.setBackgroundColor(resources.getColor(R.color.transparent))
            setTitleBarLeftIcon(R.mipmap.icon_back_gray)
            binding.rootContainer.setBackgroundColor(resources.getColor(R.color.app_bg_light))
            binding.baseTitleBarNew.titleText.setTextColor(resources.getColor(R.color.light_text_color))
            // The order starts unchanged, so saving is disabled until the first tap or drag.
            setConfirmState(false, false)
        }
        else {
            setDarkMode(true)
            binding.statusBar.setBgColorRes(R.color.transparent)
            binding.baseTitleBarNew.root.setBackgroundColor(resources.getColor(R.color.transparent))
            setTitleBarLeftIcon(R.mipmap.icon_back_white)
            binding.rootContainer.setBackgroundColor(Color.parseColor("#303342"))
            binding.baseTitleBarNew.titleText.setTextColor(resources.getColor(R.color.i_white))
            setConfirmState(false, true)
        }
    }

    override fun onBackPressed() {
        // A save is running; leaving now would hide its result.
        if (!idle) return
        if (confirmEnabled) {
            // The dialog is built once and reused on later back presses. The left button discards
            // changes and finishes; the right button saves, and saving finishes the page on
            // success.
            if (exitDialog == null) {
                exitDialog = TwoButtonMsgDialog(this)
                exitDialog?.setTitleVisibility(View.GONE)
                exitDialog?.setMessage(resources.getString(R.string.B_141_L))
                exitDialog?.setLeftButtonText(resources.getString(R.string.BT_02))
                exitDialog?.setRightButtonText(resources.getString(R.string.BT_25))
                exitDialog?.setOutsideCancelable(false)

                exitDialog?.setButtonClickListener(object: TwoButtonDialog.ButtonClickListener {
                    override fun onLeftBtnClick(leftBtn: View) {
                        finish()
                    }

                    override fun onRightBtnClick(rightBtn: View) {
                        saveOrder()
                    }
                })
            }
            exitDialog?.show()
        }
        else {
            super.onBackPressed()
        }
    }

    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        super.onTitleBarRightTitleClick(rightTitle)
        saveOrder()
    }

    private fun saveOrder() {
        // The flag is cleared before the request so that onBackPressed ignores presses while the
        // loading dialog is up.
        showLoadingDialog("", false)
        idle = false
        // The server receives shown cards, then more cards, then hidden cards, in list order. The
        // position in this list is the saved order.
        val dataList = ArrayList<NiuStateCardBean>()
        val myCardList = adapter?.myCards
        val moreCardList = adapter?.moreCards
        myCardList?.let {
            dataList.addAll(it)
        }
        moreCardList?.let {
            dataList.addAll(it)
        }
        if (hindList.size > 0) {
            dataList.addAll(hindList)
        }
        StateCardRepository.updateCardOrder(AccountStore.getInstance().sn, dataList, object: HttpCallback<String>() {
            override fun onError(msg: String, status: Int) {
                if (isFinishing) return
                // Back press is re-enabled one second after a failure, so the user can retry or
                // leave with the unsaved-changes dialog.
                binding.ivMirror.postDelayed({ idle = true }, 1000)
                dismissLoading()
                ToastUtils.showIconToast(R.mipmap.icon_toast_fail, msg)
            }

            override fun onSuccess(result: ResultSupport<String>) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.showIconToast(R.mipmap.icon_toast_success, getString(R.string.E2_1_Text_02))
                // The finish is delayed one second so the success toast is seen. RESULT_OK tells
                // the caller that the order changed.
                binding.rcvCardOrder.postDelayed({ setResult(Activity.RESULT_OK, Intent());finish() }, 1000)
            }

        })
    }

    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        StateCardRepository.getCardOrder(AccountStore.getInstance().sn, object: HttpCallback<List<NiuStateCardBean>>() {
            override fun onError(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.showToast(msg)
            }

            override fun onSuccess(result: ResultSupport<List<NiuStateCardBean>>) {
                if (isFinishing) return
                dismissLoading()
                // When there is no data, the loading dialog is already gone and the adapter keeps
                // whatever it showed before.
                val dataList = result.data ?: return
                val mainList = ArrayList<NiuStateCardBean>()
                val moreList = ArrayList<NiuStateCardBean>()
                // Cleared so a repeated refresh does not send hidden cards twice.
                hindList.clear()
                dataList.forEach {
                    // The hide flag wins over the show flag. A card marked both hidden and shown
                    // goes only to hindList.
                    if (it.isIs_hide) {
                        hindList.add(it) // 隐藏的牌子
                    }
                    else if (it.isIs_show) {
                        mainList.add(it) // 我的设置
                    }
                    else {
                        moreList.add(it) // 更多设置
                    }
                }
                // The more group is kept in the cards' natural order. Tap handlers re-sort it
                // after each insert so a moved card lands in its sorted slot.
                moreList.sort()
                adapter?.setCardLists(mainList, moreList)
            }

        })
    }

    override fun setEventListener() {
        super.setEventListener()
        adapter?.setMyClickListener(object: NiuStateCardOrderMainAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, item: NiuStateCardBean) {
                // myList -> moreList
                item.isIs_show = false
                // The snapshot is taken after switching the icon, so the sliding image already
                // shows the add icon of its new group.
                updateDragImage(view, true)
                adapter!!.myCards.removeAt(adapter!!.myIndex(position)) // 移除被点击的卡片
                adapter!!.moreCards.add(item)
                adapter!!.moreCards.sort()
                // The adapter position of this card becomes moreIndex + myCards.size + 2 after
                // removal. Passing one more than that lets getTargetCoordinates measure from the
                // row just before it. For example, with 3 shown cards left and moreIndex 0, the
                // card moves to position 5 and the target is measured from position 5 before the
                // move, which is the dividing row.
                val moreIndex = adapter!!.moreCards.indexOf(item)
                // The source point is read before notifyItemMoved, while the tapped view is still
                // at its old place.
                val srcPoint = getItemLocation(position)
                val targetPoint = getTargetCoordinates(view, moreIndex + 3 + adapter!!.myCards.size, true)
                adapter!!.notifyItemMoved(position, moreIndex + 2 + adapter!!.myCards.size)
                adapter!!.notifyItemChanged(adapter!!.myCards.size + 1) // 刷新myList标题，显示当前卡片个数
                setConfirmState(true, ThemeConfig.getInstance().isDarkMode())
                animateDrag(srcPoint, targetPoint)
            }

        })
        adapter?.setMoreClickListener(object: NiuStateCardOrderMainAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, item: NiuStateCardBean) {
                // moreList -> myList
                if (item.isCan_show) { // 可以添加
                    item.isIs_show = true
                    updateDragImage(view, false)
                    adapter!!.moreCards.removeAt(adapter!!.moreIndex(position))
                    // Appended as the last shown card, so its new adapter position equals the new
                    // myCards.size.
                    adapter!!.myCards.add(adapter!!.myCards.size, item)
                    val srcPoint = getItemLocation(position)
                    val targetPoint = getTargetCoordinates(view, adapter!!.myCards.size, false)
                    adapter!!.notifyItemMoved(position, adapter!!.myCards.size)
                    adapter!!.notifyItemChanged(adapter!!.myCards.size + 1) // 刷新myList标题，显示当前卡片个数
                    setConfirmState(true, ThemeConfig.getInstance().isDarkMode())
                    animateDrag(srcPoint, targetPoint)
                }
            }

        })

        dragCallback.setItemDragListener(object: ItemDragListener{
            override fun onMove(fromPosition: Int, toPosition: Int) {
                if (adapter == null) return
                // Only moves with both ends inside the shown group (positions 1..myCards.size) are
                // applied. A drag onto the first row, the dividing row or the more group does
                // nothing.
                if (fromPosition >= 1 && fromPosition <= adapter!!.myCards.size && toPosition >= 1 && toPosition <= adapter!!.myCards.size ) {
                    // Adapter position p maps to myCards index p - 1 because of the row at
                    // position 0. For example, a drag from 3 to 1 moves myCards[2] to index 0.
                    val fromBean = adapter!!.myCards[fromPosition - 1]
                    adapter!!.myCards.removeAt(fromPosition - 1) // 移除被拖动的卡片
                    adapter!!.myCards.add(toPosition - 1, fromBean) // 将卡片插入目标位置
                    adapter!!.notifyItemMoved(fromPosition, toPosition)
                }
            }

            override fun clearView(
                recyclerView: RecyclerView?,
                viewHolder: RecyclerView.ViewHolder?
            ) {
                // Any finished drag marks the order as changed, even one dropped where it started.
                setConfirmState(true, ThemeConfig.getInstance().isDarkMode())
            }

            override fun onSelected(viewHolder: RecyclerView.ViewHolder?) {
            }

        })
    }

    /**
     * 清理设置的监听器
     */
    override fun clearEventListener() {
        super.clearEventListener()
        // Listeners are removed so the adapter and drag callback stop calling into this activity.
        adapter?.setMyClickListener(null)
        adapter?.setMoreClickListener(null)
        dragCallback.setItemDragListener(null)
    }

    private fun setConfirmState(enabled: Boolean, dark: Boolean) {
        confirmEnabled = enabled
        binding.baseTitleBarNew.rightText.isClickable = enabled
        if (enabled) {
            binding.baseTitleBarNew.rightText.setTextColor(resources.getColor(if(dark) R.color.i_white else R.color.light_text_color))
        }
        else {
            binding.baseTitleBarNew.rightText.setTextColor(resources.getColor(if(dark) R.color.i_white_alpha40 else R.color.light_text_color_40))
        }
    }

    /**
     * 用被点击卡片的截图更新镜像视图
     */
    private fun updateDragImage(target: View, my2more: Boolean) {
        // The clicked card layout must contain ivAddRemove; the icon shows the action the card
        // will offer in its new group.
        val ivAddRemove = target.findViewById<ImageView>(R.id.ivAddRemove)
        if (my2more) {
            ivAddRemove.setImageResource(R.mipmap.car_card_order_add)
        }
        else {
            ivAddRemove.setImageResource(R.mipmap.car_card_order_delete)
        }
        // Discarding the old cache forces the snapshot below to reflect the icon just set.
        target.destroyDrawingCache()
        target.isDrawingCacheEnabled = true
        // The bitmap is made from the cache before caching is turned off again on the next lines.
        val originBitmap = Bitmap.createBitmap(target.drawingCache)
        binding.ivMirror.setImageBitmap(originBitmap)
        target.isDrawingCacheEnabled = false
        // The mirror matches the card's measured size so the sliding image lines up with the real
        // card.
        binding.ivMirror.layoutParams.width = target.measuredWidth
        binding.ivMirror.layoutParams.height = target.measuredHeight
    }

    /**
     * 获取指定位置条目在屏幕上的坐标
     */
    private fun getItemLocation(targetPosition: Int): IntArray {
        // Stays [0, 0] when the position has no bound view holder, for example when it is scrolled
        // off screen. animateDrag treats [0, 0] as "no animation".
        val location = IntArray(2)
        val targetViewHolder = binding.rcvCardOrder.findViewHolderForAdapterPosition(targetPosition)
        if (targetViewHolder != null) {
            targetViewHolder.itemView.getLocationOnScreen(location)
        }
        return location
    }

    /**
     * 获取目标位置的坐标，根据情况进行一些计算
     */
    private fun getTargetCoordinates(target: View, targetPosition: Int, my2more: Boolean): IntArray {
        if (my2more) { // myList->moreList
            // The destination is below the visible rows, so the image slides to the bottom edge of
            // the screen instead.
            if (targetPosition > gridLayoutManager.findLastVisibleItemPosition() + 1) { // 超出页面可视区域
                return intArrayOf(binding.rcvCardOrder.paddingLeft, DensityUtils.getScreenHeight(this))
            }
        }
        else { // moreList->myList
            // The destination is above the visible rows, so the image slides to the top of the
            // list instead.
            if (targetPosition < gridLayoutManager.findFirstVisibleItemPosition()) { // 超出页面可视区域
                return intArrayOf(binding.rcvCardOrder.paddingLeft, binding.rcvCardOrder.top)
            }
        }
        val headerHeight = adapter?.headerHeight ?: 0
        val titleHeight = adapter?.titleHeight ?: 0
        val cardHeight = target.measuredHeight
        val cardWidth = target.measuredWidth

        if (my2more) {
            // Runs before notifyItemMoved, so position targetPosition - 1 still holds the row that
            // will precede the moved card. The target is one step after that row: the start of the
            // next row after a full-width row, otherwise the next column, wrapping when little
            // more than one card width is left before the list's right edge.
            val location = getItemLocation(targetPosition - 1)
            val viewHolder = binding.rcvCardOrder.findViewHolderForAdapterPosition(targetPosition - 1) ?: return intArrayOf(0, 0)

            if (viewHolder.itemViewType == 2) {
                location[0] = 0 + binding.rcvCardOrder.paddingLeft
                location[1] += titleHeight
            }
            else if (viewHolder.itemViewType == 1) {
                location[0] = 0 + binding.rcvCardOrder.paddingLeft
                location[1] += headerHeight
            }
            else {
                if (location[0] >= binding.rcvCardOrder.right - 1.5f * cardWidth) {
                    location[0] = 0 + binding.rcvCardOrder.paddingLeft
                    location[1] += cardHeight
                }
                else  {
                    location[0] += cardWidth
                }
            }

            // The tapped card has already left myCards. If the remaining count fills whole rows,
            // the shown group just lost a row and everything below moves up by one card height.
            // For example, with two columns and 5 cards becoming 4, rows go from 3 to 2.
            if (adapter!!.myCards.size % gridLayoutManager.spanCount == 0) {
                location[1] -= cardHeight
            }
            return location
        }
        else {
            // Before the move, position myCards.size (counted after the append) is the dividing
            // row, which marks where the new last shown card will appear.
            val location = getItemLocation(targetPosition)

            if (gridLayoutManager.spanCount != 1) {
                // With two columns and an even new count, the card fills the second column of the
                // last existing row, one card height above the dividing row. With an odd count, it
                // starts a new row where the dividing row now sits.
                if (adapter!!.myCards.size % gridLayoutManager.spanCount == 0) {
                    location[0] = cardWidth + binding.rcvCardOrder.paddingLeft
                    location[1] -= cardHeight
                }
                else  {
                    location[0] = 0 + binding.rcvCardOrder.paddingLeft
                }
            }
            else {
                location[0] = 0 + binding.rcvCardOrder.paddingLeft
            }
            return location
        }
    }

    private fun animateDrag(fromPosition: IntArray, toPosition: IntArray) {
        // A second tap during a slide only cancels the running one. The new tap's data changes
        // still apply, but its slide is skipped.
        if (animating && moveAnimator?.isRunning == true) {
            moveAnimator?.cancel()
            return
        }
        // [0, 0] means the target could not be located.
        if (toPosition[0] == 0 && toPosition[1] == 0) return
        binding.ivMirror.visibility = View.VISIBLE
        // Translations use screen coordinates from getLocationOnScreen.
        binding.ivMirror.translationX = fromPosition[0].toFloat()
        binding.ivMirror.translationY = fromPosition[1].toFloat()
        val deltaX = toPosition[0] - fromPosition[0]
        val deltaY = toPosition[1] - fromPosition[1]

        // One animator is reused across taps. Its listeners are replaced each time so they capture
        // the current start and end points.
        if (moveAnimator == null) {
            moveAnimator = ValueAnimator.ofFloat(0f, 1f)
            moveAnimator?.duration = 360
        }
        moveAnimator?.removeAllUpdateListeners()
        moveAnimator?.removeAllListeners()
        moveAnimator?.addUpdateListener { animation: ValueAnimator ->
            val fraction = animation.animatedFraction
            binding.ivMirror.translationX = fromPosition[0] + deltaX * fraction
            binding.ivMirror.translationY = fromPosition[1] + deltaY * fraction
        }
        moveAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                animating = true
            }

            override fun onAnimationEnd(animation: Animator) {
                animating = false
                // Hiding is delayed briefly, letting the list finish its own move animation under
                // the image.
                binding.ivMirror.postDelayed({ binding.ivMirror.visibility = View.GONE }, 200)
            }

            override fun onAnimationCancel(animation: Animator) {
                animating = false
                binding.ivMirror.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        moveAnimator?.start()
    }

}
