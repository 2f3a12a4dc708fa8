/*
 * Shows a list of places to pick from, either as a selectable list that marks one chosen row or as
 * a search result list that highlights the typed word. A row click updates the selection and
 * notifies the registered listener. Binding in convert reads the shared search word, the dark mode
 * flag and each item's isSelected flag, so changes made through the setters show up only when rows
 * are next bound. Each row view's tag remembers which mode's colours it already carries.
 */
package com.vallaren.cloud.modules.rideblog.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.rideblog.bean.RideBlogPoiBean
import com.vallaren.cloud.utils.DisplayViewUtils
import java.util.regex.Pattern

/**
 * 选择地点列表项
 */
class RideBlogChosePositionAdapter(private val searchMode: Boolean) :
    BaseQuickAdapter<RideBlogPoiBean, BaseViewHolder>(R.layout.ride_blog_chose_start_and_end_item, null),
    LoadMoreModule {
    /**
     * The one item flagged as chosen; it is null until the first click in non-search mode.
     */
    private var selectedItem: RideBlogPoiBean? = null
    private var positionClickListener: OnPositionClickListener? = null
    /**
     * An empty word turns highlighting off.
     */
    private var searchWord = ""
    private var darkMode = false
    // Set before any row exists: the base adapter hands row clicks on only to rows created after it is set.
    init {
        setOnItemClickListener { _, view, position ->
            if (position >= 0 && position < data.size) {
                val nextItem = data[position]
                // 目标和已选的是同一个则不处理
                if (null == selectedItem || selectedItem!!.name != nextItem.name) {
                    // The listener is called in search mode too; only the marking below is skipped
                    // there.
                    positionClickListener?.onPositionClick(position, view)
                    // 非搜索模式下标记选中项
                    if (!searchMode) {
                        if (null != selectedItem) {
                            selectedItem!!.isSelected = false
                        }
                        nextItem.isSelected = true
                        selectedItem = nextItem
                        // A full refresh is used because both the old and the new row must redraw
                        // their check mark.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: RideBlogPoiBean) {
        val addressTv = holder.getView<TextView>(R.id.addressTv)
        val addressDescTv = holder.getView<TextView>(R.id.addressDescTv)
        val selectedIv = holder.getView<ImageView>(R.id.selectedIv)
        val line = holder.getView<View>(R.id.line)
        val name = item.name ?: ""
        // A name shorter than the word cannot contain it, so that row skips the matcher.
        if (!TextUtils.isEmpty(searchWord) && name.length >= searchWord.length) {
            // 处理高亮
            val style = SpannableString(name)
            val color = DisplayViewUtils.getColorCompat(addressTv.context, R.color.color_DF001F)

            // 处理搜索后的地址
            try {
                // The search word is quoted, so characters like "(" or "*" match as literal text.
                val matcher = Pattern.compile(Pattern.quote(searchWord)).matcher(name)
                // Every occurrence gets its own span; for example, the word "ab" in the name
                // "abcab" colours ranges 0 to 2 and 3 to 5.
                while (matcher.find()) {
                    style.setSpan(
                        ForegroundColorSpan(color),
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                addressTv.text = style
            } catch (e: Exception) {
                // If building the spans fails, the row falls back to the plain name.
                addressTv.text = name
            }
        } else {
            addressTv.text = name
        }
        addressDescTv.text = item.address

        // 设置选中项显示
        if (!searchMode) {
            if (item.isSelected) {
                DisplayViewUtils.setVisibilityIfChanged(selectedIv, View.VISIBLE)
            } else {
                DisplayViewUtils.setVisibilityIfChanged(selectedIv, View.INVISIBLE)
            }
        } else {
            // 搜索模式下不显示选中状态
            DisplayViewUtils.setVisibilityIfChanged(selectedIv, View.GONE)
        }
        // Only the last data row hides its divider, so no line is drawn under the end of the list.
        if (holder.adapterPosition == data.size - 1) {
            DisplayViewUtils.setVisibilityIfChanged(line, View.INVISIBLE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(line, View.VISIBLE)
        }
        // The tag holds the mode last applied to this recycled view, so the colour calls run only
        // when the view's tag differs from the current flag; in light mode the tag is just
        // updated.
        var tag = holder.itemView.tag
        if (tag == null || tag != darkMode) {
            holder.itemView.tag = darkMode
            if (darkMode) {
                val addressTv = holder.getView<TextView>(R.id.addressTv)
                val line = holder.getView<View>(R.id.line)
                addressTv.setTextColor(
                    DisplayViewUtils.getColorCompat(
                        holder.itemView.context,
                        R.color.i_white
                    )
                )
                line.setBackgroundColor(
                    DisplayViewUtils.getColorCompat(
                        holder.itemView.context,
                        R.color.black_20
                    )
                )
                holder.itemView.setBackgroundColor(
                    DisplayViewUtils.getColorCompat(
                        holder.itemView.context,
                        R.color.color_292929
                    )
                )
            }
        }
    }

    /**
     * As a fun interface, it can be set from a Kotlin lambda.
     */
    fun interface OnPositionClickListener {
        /**
         * 点击结果
         *
         * @param position 所在位置
         * @param itemView 所在View
         */
        fun onPositionClick(position: Int, itemView: View)
    }

    /**
     * Only the flag on the item is cleared; selectedItem still points to it.
     */
    fun clearSelection() {
        if (null != selectedItem) {
            selectedItem!!.isSelected = false
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the whole list.
     */
    fun setItems(items: MutableList<out RideBlogPoiBean>?) {
        this.setList(items)
    }

    fun appendItems(items: MutableList<out RideBlogPoiBean>) {
        this.addData(items)
    }

    /**
     * Rows already on screen keep their old highlight until they are bound again.
     */
    fun setSearchWord(searchWord: String) {
        this.searchWord = searchWord
    }

    fun setDarkMode(dark: Boolean) {
        darkMode = dark
    }

    /**
     * 设置位置点击回调
     */
    fun setOnPositionClickListener(listener: OnPositionClickListener?) {
        positionClickListener = listener
    }
}
