/*
 * Backs a paged list of draft posts with a selection layer: rows can be checked in single or
 * multiple choice mode, and a separate selected position can also be set. Checks live in two
 * places that the methods update together: a position-to-state map with a running count, and each
 * bean's own isChecked flag. A tap on a row's choose_item view goes through toggleItemChecked,
 * which updates both and then rebinds only that row with PAYLOAD_CHECK_CHANGED. Bulk changes
 * rebind the whole list, and edit mode decides whether rows show their check controls.
 */
package com.vallaren.cloud.modules.community.draft.adapter

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.bean.PublishBean
import com.vallaren.cloud.modules.community.draft.holder.DraftItemHolder
import draft.listener.DraftItemListener
import draft.listener.DraftViewListener

class DraftBoxAdapter : PagingDataAdapter<PublishBean, DraftItemHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * 普通模式
         */
        val MODE_NONE = 0

        /**
         * 单选模式
         */
        val MODE_SINGLE = 1

        /**
         * 多选模式
         */
        val MODE_MULTIPLE = 2

        /**
         * 变更、未改变标记
         */
        val PAYLOAD_CHECK_CHANGED = 0x11

        /**
         * Returns the same callback instance the adapter was built with, so diffing done elsewhere
         * compares drafts by the same rules.
         */
        fun getDiffCallback(): DiffUtil.ItemCallback<PublishBean> {
            return DIFF_CALLBACK
        }

        /**
         * Two drafts are treated as the same row when their ids match, and that row is redrawn
         * only when equals reports a difference.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PublishBean>() {
            override fun areItemsTheSame(oldItem: PublishBean, newItem: PublishBean) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PublishBean, newItem: PublishBean) =
                oldItem == newItem
        }
    }


    /**
     * 选中的position
     */
    private var mSelectedPosition = -1

    /**
     * 每个item的选中状态
     */
    private lateinit var mCheckStates: SparseBooleanArray

    /**
     * 选中的item的数量
     */
    private var mCheckedCount = 0

    /**
     * Whether rows show their check controls; each holder receives it through setChooseState on
     * every bind.
     */
    private var mEditMode = false

    /**
     * 当前的模式
     */
    private var mChoiceMode = MODE_NONE

    private var itemClickListener: DraftItemListener<PublishBean>? = null


    /**
     * Multiple choice is set at construction, which also creates mCheckStates; because it is
     * lateinit, it would otherwise stay unset until a mode other than MODE_NONE is chosen.
     */
    init {
        setChoiceMode(MODE_MULTIPLE)
    }

    /**
     * 单选与多选反选所有选项
     */
    private fun uncheckAll() {
        // Single mode clears only the flag of the one stored check; clearSelection empties the map
        // itself. The assignment compiles because PublishBean is a Checkable.
        if (mChoiceMode == MODE_SINGLE) {
            val checkedView: Checkable? = checkedItem
            if (null != checkedView) checkedView.isChecked = false
        } else if (mChoiceMode == MODE_MULTIPLE) {
            // Walks keys from last to first so that deleting a stale key does not shift the
            // indices still to visit; keys at or beyond itemCount point past the loaded list and
            // are dropped.
            val states = checkStates
            val checkedViewNum = states!!.size()
            for (i in checkedViewNum - 1 downTo 0) {
                val itemPos = states.keyAt(i)
                if (itemPos < itemCount) {
                    val item = getItem(itemPos)
                    if (null != item) item.isChecked = false
                } else {
                    states.delete(itemPos)
                }
            }
        }
    }

    /**
     * 多选时选中或取消所有选项
     * @param isChecked true 全部选中 false 全部取消选择
     */
    fun setAllItemsChecked(isChecked: Boolean, exitEdit: Boolean) {
        // Every position is written to the map, even when its item is a null placeholder, but only
        // loaded beans get their flag set and change the count.
        if (itemCount > 0) {
            if (mChoiceMode == MODE_MULTIPLE) {
                val itemSize = itemCount
                for (i in 0 until itemSize) {
                    // 选中与否都存下来
                    mCheckStates.put(i, isChecked)
                    val item = getItem(i)
                    if (null == item) continue
                    item.isChecked = isChecked

                    // 修改选中个数
                    if (isChecked) {
                        ++mCheckedCount
                        if (mCheckedCount > itemCount) {
                            mCheckedCount = itemCount
                        }
                    } else {
                        --mCheckedCount
                        if (mCheckedCount < 0) {
                            mCheckedCount = 0
                        }
                    }
                }
                // exitEdit true leaves edit mode; false, which is what setAllChecked passes, keeps
                // or enters it.
                setEditMode(!exitEdit)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Order matters: uncheckAll reads the map to find which beans to unflag, so the map and count
     * are reset only afterwards. No rebind is issued here.
     */
    fun clearSelection() {
        uncheckAll()
        mCheckStates.clear()
        mCheckedCount = 0
    }

    /**
     * refresh reloads the paged data from its source after the selection is wiped.
     */
    fun clearSelectionAndRefresh() {
        clearSelection()
        refresh()
    }

    /**
     * 单选时选中的position
     *
     * @return 选中的position，-1表示没有选择
     */
    val checkedPosition: Int
        get() {
            // Only meaningful in single mode, and only when the map holds exactly one entry, whose
            // key is the checked position.
            if (mChoiceMode != MODE_SINGLE) {
                return -1
            } else {
                if (mCheckStates.size() == 1) {
                    return mCheckStates.keyAt(0)
                }
            }
            return -1
        }

    val checkedItem: PublishBean?
        get() {
            val pos = checkedPosition
            return if (pos != -1 && itemCount > 0) getItem(pos) else null
        }

    /**
     * 每个item的选中状态
     *
     * @return 选中状态，null表示普通模式
     */
    val checkStates: SparseBooleanArray?
        get() = if (mChoiceMode == MODE_NONE) null else mCheckStates

    /**
     * Needs a mode other than MODE_NONE, where checkStates is null and !! throws. Items are chosen
     * by each bean's isChecked flag rather than the stored value; walking backward and inserting
     * at index 0 yields ascending order, so keys 6, 4 and 1 give items 1, 4, 6.
     */
    fun getCheckedItems(): List<PublishBean> {
        val result = ArrayList<PublishBean>()
        val states = checkStates
        val checkedViewNum = states!!.size()
        for (i in checkedViewNum - 1 downTo 0) {
            val itemPos = states.keyAt(i)
            if (itemPos < itemCount) {
                val item = getItem(itemPos)
                if (null != item && item.isChecked) result.add(0, item)
            } else {
                states.delete(itemPos)
            }
        }
        return result
    }

    /**
     * Null unless mSelectedPosition lies within 0 until itemCount and is not -1.
     */
    val selectedItem: PublishBean?
        get() = if (mSelectedPosition > -1 && mSelectedPosition < itemCount && hasSelectedPosition()) getItem(
            mSelectedPosition
        ) else null

    /**
     * The edit state is applied on both full and partial binds, so the check control follows
     * mEditMode however the row is rebound.
     */
    override fun onBindViewHolder(holder: DraftItemHolder, position: Int, payloads: MutableList<Any?>) {
        holder.setChooseState(mEditMode)
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // A check-change payload refreshes only the selection display, using the holder's
            // current adapter position in case the list has moved; any other payload changes
            // nothing beyond the edit state.
            if (payloads[0] is Int && (payloads[0] as Int) == PAYLOAD_CHECK_CHANGED) {
                val position: Int = holder.getAdapterPosition()
                if (position >= 0 && position < itemCount) {
                    holder.refreshSelected(getItem(position))
                }
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DraftItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.community_draft_box_item, parent, false)
        val holder = DraftItemHolder(view)
        // One listener per holder: a tap on choose_item first toggles that row's check. Every tap,
        // choose_item included, is then forwarded with the row's bean, which is null for an
        // unloaded placeholder.
        holder.setViewClickListener(object : DraftViewListener {
            override fun onViewClick(view: View, position: Int) {
                if (view.id == R.id.choose_item) {
                    toggleItemChecked(position)
                }

                itemClickListener?.onItemClick(this@DraftBoxAdapter, view, getItem(position), position)

            }

        })

        return holder
    }

    override fun onBindViewHolder(holder: DraftItemHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Clears the single selected position and rebinds all rows; the check map is left untouched.
     */
    fun clearSelectedPosition() {
        mSelectedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * 设置选中模式
     *
     * @param choiceMode one of {@link #MODE_NONE}, {@link #MODE_SINGLE} or {@link #MODE_MULTIPLE}
     */
    fun setChoiceMode(choiceMode: Int) {
        // Entering a choice mode discards earlier checks by creating a fresh map. Switching to
        // MODE_NONE keeps the old map, which checkStates then hides by returning null.
        mChoiceMode = choiceMode
        // 多选或者单选的情况需要创建对象SparseBooleanArray
        if (mChoiceMode != MODE_NONE) {
            mCheckStates = SparseBooleanArray(0)
        }
    }

    /** 单选时选中第一个选项  */
    fun selectFirstItem() {
        // Single mode only; marks position 0 in both the map and the bean, and adds it to the
        // count.
        if (itemCount > 0) {
            if (mChoiceMode == MODE_SINGLE) {
                mCheckStates.put(0, true)
                val item = getItem(0)
                (item as Checkable).isChecked = true
                mCheckedCount++
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Rebinds every row so that each holder's setChooseState sees the new value.
     */
    fun setEditMode(isEdit: Boolean) {
        mEditMode = isEdit
        notifyDataSetChanged()
    }

    /**
     * A position beyond itemCount is stored as -1: with 5 items, 7 becomes -1, while 4 or 5 are
     * kept as given. Unlike setSelectedPosition, this rebinds all rows.
     */
    fun selectPosition(position: Int) {
        mSelectedPosition = position
        if (position > itemCount) {
            mSelectedPosition = -1
        }
        notifyDataSetChanged()
    }

    fun toggleItemChecked(position: Int) {
        // Nothing happens in MODE_NONE or when the row's item is not Checkable, which includes an
        // unloaded null placeholder.
        if (mChoiceMode == MODE_NONE) return
        if (getItem(position) !is Checkable) return
        if (mChoiceMode == MODE_SINGLE) {
            // With row 2 checked, tapping row 5 gives newState true: bean 2 is unflagged and
            // rebound, then the map becomes {5=true}. Tapping row 5 again gives false: bean 5 is
            // unflagged, and the map and count are emptied.
            var newState = !mCheckStates[position, false]
            if (mCheckedCount == 1) {
                if (mCheckStates.valueAt(0)) {
                    val checkedPos = mCheckStates.keyAt(0)
                    // 取消上一个
                    (getItem(checkedPos) as Checkable).isChecked = false
                    notifyCheckChanged(checkedPos)
                }
            }
            if (newState) {
                mCheckStates.clear()
                mCheckStates.put(position, true)
                mCheckedCount = 1
                val item = getItem(position)
                (item as Checkable).isChecked = true
            } else {
                mCheckStates.clear()
                mCheckedCount = 0
            }
        } else if (mChoiceMode == MODE_MULTIPLE) {
            // The map stores the flipped value while the bean flips its own flag, so the two agree
            // afterwards only if they agreed before; the count follows the map value.
            var newState = !mCheckStates[position, false]
            mCheckStates.put(position, newState)
            val item = getItem(position)
            (item as Checkable).toggle()
            if (newState) {
                ++mCheckedCount
            } else {
                --mCheckedCount
            }
        }
        // The tapped row always gets a payload rebind, even when it ends up unchecked.
        notifyCheckChanged(position)
    }

    /**
     * The payload routes the rebind to the partial branch of onBindViewHolder, which redraws only
     * the check state.
     */
    private fun notifyCheckChanged(position: Int) {
        notifyItemChanged(position, PAYLOAD_CHECK_CHANGED)
    }

    fun getCheckedCount(): Int {
        return mCheckedCount
    }

    fun getSelectedPosition(): Int {
        return mSelectedPosition
    }

    fun hasCheckedItems(): Boolean {
        return mCheckedCount > 0
    }

    fun hasSelectedPosition(): Boolean {
        return mSelectedPosition != -1
    }

    /**
     * Compares the running count with itemCount, so 3 checks among 3 loaded items gives true, and
     * so does an empty list with a count of 0.
     */
    fun isAllChecked(): Boolean {
        return getCheckedCount() == itemCount
    }

    fun isEditMode(): Boolean {
        return mEditMode
    }

    fun setAllChecked(isChecked: Boolean) {
        setAllItemsChecked(isChecked, false)
    }

    fun setItemClickListener(itemClickListener: DraftItemListener<PublishBean>) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Stores the position with no range check and no rebind; hasSelectedPosition and selectedItem
     * read it later.
     */
    fun setSelectedPosition(position: Int) {
        mSelectedPosition = position
    }
}
