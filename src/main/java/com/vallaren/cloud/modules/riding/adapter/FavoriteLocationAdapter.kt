/*
 * Shows a reorderable list of favorite locations in a RecyclerView, with rows held by an
 * AsyncListDiffer. submitData, moveItem and removeItem each submit a new list to the differ, and
 * binding and item count both read differ.currentList. The diff callback sets the changed flag
 * whenever it finds differing ids or contents, and callers read the flag through isChanged. Edit
 * mode shows the remove and drag icons, turns off swiping and attaches the drag helper, so
 * setRecyclerView must be called before setEditMode(true) for dragging to work.
 */
package com.vallaren.cloud.modules.riding.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.bean.FavoriteLocationBean
import com.vallaren.cloud.modules.ride.view.FavoriteSwipeDelLayout
import com.vallaren.cloud.modules.riding.util.PoiSearchHistoryUtil
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.view.SwipeMenuLayout

class FavoriteLocationAdapter : RecyclerView.Adapter<FavoriteLocationAdapter.StoreViewHolder>() {
    /**
     * While true, rows show the remove and drag icons, swiping is turned off, and drag reordering
     * is attached.
     */
    private var editMode = false
    /**
     * Position of the row whose swipe menu was opened from its remove icon; -1 means no row is
     * selected.
     */
    private var selectedPosition = -1
    /**
     * Set by the diff callback and read through isChanged; nothing shown here resets it to false.
     */
    private var changed = false
    private var deleteListener: FavoriteSwipeDelLayout.SwipeActionListener? = null
    /**
     * Kept only so setEditMode can attach the drag helper to it.
     */
    private var recyclerView: RecyclerView? = null
    private var callback: ((String) -> Unit)? = null
    private val differCallBack = object : DiffUtil.ItemCallback<FavoriteLocationBean>() {
        override fun areItemsTheSame(
            oldItem: FavoriteLocationBean,
            newItem: FavoriteLocationBean
        ): Boolean {
            // When the old or the new list is empty, the differ runs no comparison, so a first
            // submission or a clear to empty does not set the flag.
            return (oldItem.id == newItem.id).also {
                if (!it) {
                    changed = true
                }
            }
        }

        override fun areContentsTheSame(
            oldItem: FavoriteLocationBean,
            newItem: FavoriteLocationBean
        ): Boolean {
            // The name and address are compared, so rows whose name or address differ are
            // reported as changed and rebound by the differ.
            return (oldItem.address == newItem.address && oldItem.name == newItem.name).also {
                if (!it) {
                    changed = true
                }
            }
        }
    }
    /**
     * The differ diffs on a background thread and posts updates to this adapter, so each mutator
     * below copies the list before changing it.
     */
    private val differ = AsyncListDiffer(this, differCallBack)

    val currentList: List<FavoriteLocationBean> get() = differ.currentList
    val isEditMode: Boolean get() = editMode

    /**
     * If no RecyclerView has been set, edit mode still turns on and icons still show, but dragging
     * stays disabled; leaving edit mode detaches the helper.
     */
    fun setEditMode(isEdit: Boolean) {
        editMode = isEdit

        val rcv = recyclerView ?: null
        if (isEdit) {
            rcv?.let { itemTouchHelper.attachToRecyclerView(it) }
        } else {
            itemTouchHelper.attachToRecyclerView(null)
        }
        // Rebinds every row so the icons, swipe enablement and menu reset follow the new mode.
        notifyDataSetChanged()
    }

    val isChanged: Boolean
        get() = changed

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /**
     * Rebinding the previously selected row runs resetMenu in bind, which closes its open swipe
     * menu.
     */
    fun clearSelection() {
        if (selectedPosition == -1) return
        val last = selectedPosition
        selectedPosition = -1
        notifyItemChanged(last)
    }

    /**
     * Example: [A, B, C] moved from 0 to 2 becomes [B, C] after the removal and then [B, C, A].
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        val newList = differ.currentList.toMutableList()

        if (newList.isEmpty()) {
            return
        }

        // Out-of-range positions, such as -1 from a holder that has no adapter position, leave the
        // list untouched.
        if (fromPosition !in 0..<(newList.size) || toPosition !in 0..<(newList.size)) {
            return
        }

        val item = newList[fromPosition]
        newList.removeAt(fromPosition)
        newList.add(toPosition, item)
        differ.submitList(newList)
    }

    /**
     * The bean is found by equality; if it is absent, an unchanged copy is still submitted.
     */
    fun removeItem(favoriteLocationBean: FavoriteLocationBean) {
        val newList = differ.currentList.toMutableList()

        if (newList.isNotEmpty()) {
            newList.remove(favoriteLocationBean)
            // The selection is dropped without its own notify because removing a row shifts the
            // positions after it.
            if (selectedPosition != -1) {
                selectedPosition = -1
            }
            differ.submitList(newList)
        }
    }

    /**
     * The differ keeps this list as its current list, so the caller must not change it afterwards.
     */
    fun submitData(data: ArrayList<FavoriteLocationBean>) {
        differ.submitList(data)
    }

    fun setDeleteListener(listener: FavoriteSwipeDelLayout.SwipeActionListener?) {
        this.deleteListener = listener
    }

    fun setCallback(listener: (String) -> Unit) {
        this.callback = listener
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.riding_link_favorite_item, parent, false)
        return StoreViewHolder(view)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Inner so each holder can read the adapter's editMode, deleteListener and selectedPosition.
     */
    inner class StoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameText = itemView.findViewById<TextView>(R.id.locationNameTv)
        private val addressText = itemView.findViewById<TextView>(R.id.locationAddressTv)
        private val iconView = itemView.findViewById<AppCompatImageView>(R.id.ridingLinkFavoriteIcon)
        private val removeIcon =
            itemView.findViewById<AppCompatImageView>(R.id.ridingLinkFavoriteRemoveIcon)
        private val touchIcon =
            itemView.findViewById<AppCompatImageView>(R.id.ridingLinkFavoriteTouchIcon)

        private val swipeMenuLayout = itemView.findViewById<SwipeMenuLayout>(R.id.swipeMenuLayout)
        private val swipeDelLayout =
            itemView.findViewById<FavoriteSwipeDelLayout>(R.id.RidingLinkFavoriteSwipeDelLayout)

        /**
         * The dark-mode name colour is set once when the holder is created, not on each bind.
         */
        init {
            if (!ThemeManager.getInstance().isLightMode()) {
                nameText.setTextColor(DisplayViewUtils.getColorCompat(itemView.context, R.color.i_white))
            }
        }

        fun bind(item: FavoriteLocationBean) {
            // The placeholder text is written into the bean itself, so the item held in
            // currentList keeps it after this bind.
            if (item.name.isEmpty() && item.address.isEmpty()) {
                item.name = itemView.context.getString(R.string.Text_1847_L)
            }

            // The name and address texts are set for every row; only the icon depends on whether
            // the tag is a BranchesListBean.
            if (item.tag is BranchesListBean) {
                iconView.background = DisplayViewUtils.getDrawableCompat(
                    itemView.context, R.mipmap.riding_marker_service_store
                )

                nameText.text = item.name
                addressText.text = item.address
            } else if (item.tag !is BranchesListBean) {
                // Any tag other than a BranchesListBean uses an icon chosen from the location
                // type.
                iconView.background = DisplayViewUtils.getDrawableCompat(
                    itemView.context,
                    PoiSearchHistoryUtil.getFavoriteIconRes(item.locationType)
                )

                nameText.text = item.name
                addressText.text = item.address
            }

            DisplayViewUtils.setVisibilityIfChanged(removeIcon, if (editMode) View.VISIBLE else View.GONE)
            DisplayViewUtils.setVisibilityIfChanged(touchIcon, if (editMode) View.VISIBLE else View.GONE)

            // Turning off swipe in edit mode leaves the remove icon as the way to open the menu;
            // resetMenu closes a menu left open on a recycled view.
            swipeMenuLayout.setSwipeEnable(!editMode)
            swipeMenuLayout.resetMenu()

            swipeDelLayout.setData(item)
            // When no listener is set, the layout keeps whatever listener it already had.
            if (deleteListener != null) {
                swipeDelLayout.setOnDeleteItemListener(deleteListener!!)
            }

            // Returns early when checkNetworkState() is true; otherwise it closes the previously
            // selected row before opening this one and recording its position.
            removeIcon.setOnClickListener {
                if (DisplayViewUtils.checkNetworkState()) return@setOnClickListener

                clearSelection()
                swipeMenuLayout.openMenu()
                selectedPosition = bindingAdapterPosition
            }
        }
    }

    /**
     * Created lazily on the first setEditMode call; it allows only up and down drags, and with no
     * swipe directions onSwiped is never called.
     */
    private val itemTouchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                val adapter = recyclerView.adapter as FavoriteLocationAdapter
                // moveItem submits the reordered list; returning true tells the helper the move is
                // accepted, so it keeps tracking the drag.
                adapter.moveItem(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            // Restores the opacity set to 0.5 in onSelectedChanged once the drag or its settle
            // animation ends.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                viewHolder.itemView.alpha = 1.0f
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder?.itemView?.alpha = 0.5f
                }
            }

            // Reused on every frame so drawing the dragged row allocates no new arrays or rects.
            private val recyclerLocation = IntArray(2)
            private val itemLocation = IntArray(2)
            private var recyclerRect = Rect()
            private var itemRect = Rect()

            // Keeps the dragged item within the visible bounds of the RecyclerView
            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean,
            ) {

                // The RecyclerView's screen bounds, with its bottom padding taken off so the item
                // cannot be dragged into that padding.
                recyclerView.getLocationOnScreen(recyclerLocation)
                recyclerRect.left = recyclerLocation[0]
                recyclerRect.top = recyclerLocation[1]
                recyclerRect.right = recyclerLocation[0] + recyclerView.measuredWidth
                recyclerRect.bottom =
                    recyclerLocation[1] + recyclerView.measuredHeight - recyclerView.paddingBottom

                // Translation is cleared first because getLocationOnScreen includes it, which
                // would leave the item's measured position shifted by the previous frame's offset.
                viewHolder.itemView.translationX = 0f
                viewHolder.itemView.translationY = 0f//item拒绝滑动垂直偏移

                viewHolder.itemView.getLocationOnScreen(itemLocation)
                itemRect.left = itemLocation[0]
                itemRect.top = itemLocation[1]
                itemRect.right = itemLocation[0] + viewHolder.itemView.measuredWidth
                itemRect.bottom = itemLocation[1] + viewHolder.itemView.measuredHeight

                // Example: RecyclerView top 200, item top 250, dY -80 gives 170, above the top, so
                // preventY becomes max(-80, -50) = -50 and the item stops at 200.
                var preventX = dX
                var preventY = dY
                if (itemRect.left + dX < recyclerRect.left) {
                    preventX = dX.coerceAtLeast((recyclerRect.left - itemRect.left).toFloat())
                }

                if (itemRect.right + dX > recyclerRect.right) {
                    preventX = dX.coerceAtMost((recyclerRect.right - itemRect.right).toFloat())
                }

                if (itemRect.top + dY < recyclerRect.top) {
                    preventY = dY.coerceAtLeast((recyclerRect.top - itemRect.top).toFloat())
                }

                if (itemRect.bottom + dY > recyclerRect.bottom) {
                    preventY = dY.coerceAtMost((recyclerRect.bottom - itemRect.bottom).toFloat())
                }

                // The default drawing applies the clamped offsets as the item's translation.
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    preventX,
                    preventY,
                    actionState,
                    isCurrentlyActive
                )
            }
        })
    }
}
