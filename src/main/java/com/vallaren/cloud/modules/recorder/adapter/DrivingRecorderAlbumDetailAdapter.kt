/*
 * Shows recorder files with a stroked direction label and a clock time, plus an edit mode in which
 * each row's checkbox adds its file to or removes it from a selection list. Every change reports
 * whether any file is selected, and leaving edit mode empties the list.
 */
package com.vallaren.cloud.modules.recorder.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.recorder.util.bean.DrivingRecorderCommandResultBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import ui.ShapeDrawableFactory

class DrivingRecorderAlbumDetailAdapter : BaseQuickAdapter<DrivingRecorderCommandResultBean.RecorderFile, BaseViewHolder>(R.layout.driving_recorder_album_item_detail) {
    var mListener: SelectListener? = null
    var mEditMode: Boolean = false

    /**
     * Holds the selected files. The checkbox listeners fill it and convert reads it, so contains
     * and remove depend on the file's equality.
     */
    private val selectFiles = mutableListOf<DrivingRecorderCommandResultBean.RecorderFile>()

    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        if (mEditMode) {
            val checkBox = v.findViewById<CheckBox>(R.id.driving_recorder_album_detail_cb)
            // Changing isChecked fires the listener set in onItemViewHolderCreated, which updates
            // the selection; the tag keeps the new state on the view.
            checkBox.isChecked = !checkBox.isChecked
            v.tag = checkBox.isChecked
        }
    }

    override fun convert(holder: BaseViewHolder, item: DrivingRecorderCommandResultBean.RecorderFile) {

        holder.getView<TextView>(R.id.driving_recorder_album_type_tv).apply {
            background = ShapeDrawableFactory.createStrokedDrawable(DensityUtil.dp2pxFloat(context, 4f),
                DisplayViewUtils.getColorCompat(context, R.color.transparent), DisplayViewUtils.getColorCompat(context, R.color.white),
                DensityUtil.dp2pxFloat(context, 1f))
            text = context.getString(if (item.isForward) R.string.A_116_C_16 else R.string.A_117_C_16)
        }
        val time = item.time
        if (time != null && time.length > 15) {
            // A time longer than 15 characters shows characters 11 to 15, such as HH:mm from a
            // yyyy-MM-dd HH:mm:ss value.
            val realTime = time.substring(11, 16)
            holder.setText(R.id.driving_recorder_album_time, realTime)
        }

        holder.setVisible(R.id.driving_recorder_album_detail_cb, mEditMode)
        // If this changes the box state, the listener adds or removes this same item to match
        // selectFiles, and still notifies mListener.
        holder.getView<CheckBox>(R.id.driving_recorder_album_detail_cb).isChecked = selectFiles.contains(item)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.getView<CheckBox>(R.id.driving_recorder_album_detail_cb).let {
            it.isChecked = false
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // The holder's current adapter position picks the file, and the contains check
                    // keeps each file in the list at most once.
                    if (!selectFiles.contains(data[viewHolder.adapterPosition])) {
                        selectFiles.add(data[viewHolder.adapterPosition])
                    }
                } else {
                    selectFiles.remove(data[viewHolder.adapterPosition])
                }
                mListener?.onSelectChanged(selectFiles.size > 0)
            }
        }
    }

    fun updateEditMode(editMode: Boolean) {
        mEditMode = editMode
        if (!mEditMode) {
            // The selection is cleared only when leaving edit mode, and the full refresh shows or
            // hides every row's checkbox.
            selectFiles.clear()
        }
        notifyDataSetChanged()
    }

    fun removeItem(delData: DrivingRecorderCommandResultBean.RecorderFile) {
        remove(delData)
    }

    interface SelectListener {
        fun onSelectChanged(isSelect: Boolean)
    }

    public fun setSelectListener(listener: SelectListener) {
        mListener = listener
    }

    fun getSelectedFiles(): MutableList<DrivingRecorderCommandResultBean.RecorderFile> {
        // Returns the adapter's own list rather than a copy, so later selection changes show
        // through and a caller's changes alter the selection.
        return selectFiles
    }
}
