/*
 * Drives a RecyclerView form for creating a ride blog from a RideBlogCreateBean. Position 0 is a
 * title and content editor, positions 1..n show one cell per entry of the bean's pics list, and
 * the last position shows the track count and the start and end addresses. updateBlog supplies the
 * bean. Binding reads from it, bindLocation writes resolved addresses back into it, and saveInputs
 * copies the typed text into it. Clicks, long-press drags and text edits go out through an
 * AdapterListener and an ItemTouchHelper set from outside, and the views created for the top row
 * are kept in fields so recommendation text can be inserted and the panels toggled later.
 */
package com.vallaren.cloud.modules.rideblog.adapter

import geo.GeoCodeCallback

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeViewExt
import com.vallaren.cloud.R
import com.vallaren.cloud.db.LocationCacheUtils
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.modules.cycling.view.TrackStartEndLocationView
import com.vallaren.cloud.modules.rideblog.bean.RideBlogCreateBean
import com.vallaren.cloud.modules.rideblog.view.RideBlogRecommendArticleLayout
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil
import ui.ChineseLengthFilter
import ui.ShapeDrawableFactory

class RideBlogCreateAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Payload sent by refreshPicItems. When it is the first payload, the partial bind only updates
     * the cover label and edit icon of picture cells.
     */
    private val coverTag = "cover"
    /**
     * View type ids returned by getItemViewType. The span lookup gives top and bottom rows the
     * full grid width.
     */
    private val topType = 1
    private val picType = 2
    private val bottomType = 3
    /**
     * Pixel size of 1dp, used to scale the corner radius and stroke width of the recommend button
     * background.
     */
    private val density = DensityUtil.dp2pxFloat(context, 1f)

    /**
     * Picture callbacks receive the holder's adapterPosition, which counts the top row, so the
     * picture index is position - 1. It can also be RecyclerView.NO_POSITION (-1) if the holder is
     * not bound at click time.
     */
    interface AdapterListener {
        fun onTrackClick(view: View)
        fun onStartPositionClick(view: View)
        fun onEndPositionClick(view: View)
        fun onPicEdit(position: Int)
        fun onPicRemove(position: Int)
        fun onPicItemClick(position: Int)
        fun onEditTextChanged(editText: EditText)
    }

    private class TopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleEt: EditText = itemView.findViewById(R.id.titleEt)
        val contentEt: EditText = itemView.findViewById(R.id.contentEt)
        val titleLine: View = itemView.findViewById(R.id.titleLine)
        val contentPlaceHolder: View = itemView.findViewById(R.id.contentPlaceHolder)
        val recommendOptTv: TextView = itemView.findViewById(R.id.recommendOptTv)
        val recommendTextLayout: RideBlogRecommendArticleLayout =
            itemView.findViewById(R.id.recommendTextLayout)

        init {
            // Assigning filters replaces the whole filter array, including any length filter that
            // a maxLength attribute in the layout would have installed.
            titleEt.filters = arrayOf<InputFilter>(ChineseLengthFilter(60))
            contentEt.filters = arrayOf<InputFilter>(ChineseLengthFilter(400))
        }
    }

    /**
     * Cell for one picture. Only the picture at adapter position 1 shows the cover label and edit
     * icon.
     */
    class PicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val picIv: SimpleDraweeViewExt = itemView.findViewById(R.id.picIv)
        val coverTv: TextView = itemView.findViewById(R.id.coverTv)
        val clearIv: ImageView = itemView.findViewById(R.id.clearIv)
        val editIv: ImageView = itemView.findViewById(R.id.editIv)
    }

    private class BottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val trackTv: TextView = itemView.findViewById(R.id.trackTv)
        val trackLayout: RelativeLayout = itemView.findViewById(R.id.trackLayout)
        val trackCountTv: TextView = itemView.findViewById(R.id.trackCountTv)
        val trackBottomLine: View = itemView.findViewById(R.id.trackBottomLine)
        val startEndView: TrackStartEndLocationView = itemView.findViewById(R.id.startEndView)

        /**
         * Kotlin runs initializers in declaration order, so at this point only the properties
         * above exist. The location views declared below are still unassigned.
         */
        init {
            startEndView.setPointCount(8)
        }

        val startPositionTv: TextView = itemView.findViewById(R.id.startPositionTv)
        val startBottomLine: View = itemView.findViewById(R.id.startBottomLine)
        val endPositionTv: TextView = itemView.findViewById(R.id.endPositionTv)
        val endBottomLine: View = itemView.findViewById(R.id.endBottomLine)
    }

    /**
     * Height in pixels given to every picture cell, computed once from the display width at
     * construction. Example: width 1080px at 3px per dp gives (1080 - 216) / 4 = 216px.
     */
    private val picSize = (DensityUtil.getDisplayWidth(context) - DensityUtil.dp2px(context, 72f)) / 4
    private var blog: RideBlogCreateBean? = null
    private var listener: AdapterListener? = null
    private var isDark = false
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Only the most recently created top holder is kept. saveInputs reads from it.
     */
    private var topViewHolder: TopViewHolder? = null
    private var recommendOptView: TextView? = null
    /**
     * Target of insertRecommendText. It is set to the content input when the top row is created
     * and is cleared only by release.
     */
    private var focusedEditText: EditText? = null
    private var recommendLayout: RideBlogRecommendArticleLayout? = null

    /**
     * 释放资源
     */
    fun release() {
        // The bean is not cleared, so getBlog still returns it after release. Listener callbacks,
        // drags and recommendation insertion stop working.
        topViewHolder = null
        listener = null
        itemTouchHelper = null
        recommendOptView = null
        focusedEditText = null
        recommendLayout = null
    }

    /**
     * 显示推荐按钮（隐藏推荐面板）
     */
    fun showRecommendOption() {
        recommendOptView?.visibility = View.VISIBLE
        recommendLayout?.visibility = View.GONE
    }

    /**
     * 插入文本
     */
    fun insertRecommendText(str: String) {
        // Inserts at the cursor, before any selected text, without replacing it. A negative
        // selectionStart, or one at or past the end, appends instead. Example: "abc" with the
        // cursor at 1 and "X" gives "aXbc", and with the cursor at 3 gives "abcX".
        focusedEditText?.let {
            val start = it.selectionStart
            val editable = it.editableText
            if (start < 0 || start >= it.length()) {
                editable.append(str)
            } else {
                editable.insert(start, str)
            }
        }
    }

    /**
     * Rebinding the top row calls setText with the bean's title and content, so text typed since
     * the last saveInputs is replaced.
     */
    fun updateBlog(blog: RideBlogCreateBean) {
        this.blog = blog
        notifyDataSetChanged()
    }

    /**
     * With n pictures, position 0 is top, n + 1 is bottom and 1..n are pictures. Example: n = 3
     * gives top 0, pictures 1–3 and bottom 4. With a null bean or no pictures, position 1 is the
     * bottom row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            topType
        } else if (position == (blog?.pics?.size ?: 0) + 1) {
            bottomType
        } else {
            picType
        }
    }

    /**
     * 显示推荐面板（隐藏推荐按钮）
     */
    fun showRecommendLayout() {
        recommendOptView?.visibility = View.GONE
        recommendLayout?.visibility = View.VISIBLE
    }

    /**
     * onUse inserts the chosen text into the focused input. onClose hides the panel and shows the
     * recommend button again.
     */
    private val recommendListener = object : RideBlogRecommendArticleLayout.RecommendActionListener {
        override fun onUse(txt: String) {
            insertRecommendText(txt)
        }

        override fun onClose() {
            showRecommendOption()
        }
    }

    /**
     * The span lookup is installed only if a GridLayoutManager is already set when the adapter is
     * attached. Top and bottom rows take all spans, and each picture takes one.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (recyclerView.layoutManager !is GridLayoutManager)
            return

        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = getItemViewType(position)
                if (type == topType || type == bottomType) {
                    return layoutManager.spanCount
                }
                return 1
            }
        }
    }

    /**
     * 保存EditText输入的内容
     */
    fun saveInputs() {
        // Does nothing until a top row has been created. It then copies both inputs into the bean,
        // which getBlog returns.
        if (topViewHolder != null) {
            blog?.title = topViewHolder?.titleEt?.text.toString()
            blog?.content = topViewHolder?.contentEt?.text.toString()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Handles only a coverTag payload on picture rows. Any other payload, or none, falls
        // through to super, which runs the full two-argument bind.
        if (payloads.size > 0 && payloads[0] == coverTag) {
            val viewType = getItemViewType(position)
            if (viewType == picType) {
                if (holder is PicViewHolder) {
                    val picList = blog?.pics
                    if ((picList?.size ?: 0) <= 0) {
                        return
                    }
                    // The first picture is the cover and gets the label and edit icon unless it is
                    // the add-picture entry. Every other cell hides both, so after a reorder only
                    // the new first cell shows them.
                    if (position == 1) {
                        if (picList?.get(position - 1) != "add_picture_constans") {
                            holder.coverTv.visibility = View.VISIBLE
                            holder.editIv.visibility = View.VISIBLE
                        }
                    } else {
                        holder.coverTv.visibility = View.INVISIBLE
                        holder.editIv.visibility = View.GONE
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == topType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.blog_create_top_layout, parent, false)
            val topHolder = TopViewHolder(view)
            holder = topHolder
            // Kept so saveInputs and the recommend toggles can reach this row's views after it is
            // created.
            topViewHolder = topHolder
            recommendOptView = topHolder.recommendOptTv
            recommendLayout = topHolder.recommendTextLayout
            recommendLayout?.setTheme(isDark)

            // 当前获取焦点的输入框
            focusedEditText = topHolder.contentEt

            // Each watcher reports its own EditText after every change, so the listener can tell
            // the title from the content.
            topHolder.titleEt.addTextChangedListener(EditTextWatcher(topHolder.titleEt))
            topHolder.contentEt.addTextChangedListener(EditTextWatcher(topHolder.contentEt))

            topHolder.recommendOptTv.setOnClickListener {
                showRecommendLayout()
            }

            // 点击占位区域时聚焦内容输入框并延迟弹出软键盘
            topHolder.contentPlaceHolder.setOnClickListener {
                topHolder.contentEt.requestFocus()
                topHolder.contentEt.postDelayed({
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(topHolder.contentEt, 0)
                }, 200L)
            }
            recommendLayout?.setOnClick(recommendListener)
        } else if (viewType == picType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.blog_create_pic_layout, parent, false)
            // Inflating with the parent and attachToRoot false gives the view layout params from
            // the parent, so height can be set here.
            val params = view.layoutParams
            params.height = picSize
            val picHolder = PicViewHolder(view)
            holder = picHolder
            // Positions are read at click time rather than captured here, so they stay correct
            // after items are moved or removed.
            holder.itemView.setOnClickListener {
                listener?.onPicItemClick(picHolder.adapterPosition)
            }
            picHolder.clearIv.setOnClickListener {
                listener?.onPicRemove(picHolder.adapterPosition)
            }
            // A long press starts a drag through the external ItemTouchHelper, if one is set.
            // Returning true consumes the press.
            holder.itemView.setOnLongClickListener {
                itemTouchHelper?.startDrag(picHolder)
                return@setOnLongClickListener true
            }
            picHolder.editIv.setOnClickListener {
                listener?.onPicEdit(picHolder.adapterPosition)
            }
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.blog_create_bottom_layout, parent, false)
            val bottomHolder = BottomViewHolder(view)
            holder = bottomHolder
            bottomHolder.trackLayout.setOnClickListener {
                listener?.onTrackClick(it)
            }
            bottomHolder.startPositionTv.setOnClickListener {
                listener?.onStartPositionClick(it)
            }
            bottomHolder.endPositionTv.setOnClickListener {
                listener?.onEndPositionClick(it)
            }
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The tag records which theme was last applied to this view, so recycled views are
        // restyled only when isDark differs from it.
        val bindThemeTag = holder.itemView.tag
        if (bindThemeTag == null || bindThemeTag != isDark) {
            holder.itemView.tag = isDark
            applyTheme(holder)
        }

        val viewType = getItemViewType(position)
        if (viewType == topType) {
            if (holder !is TopViewHolder) {
                return
            }
            // The recommend button starts hidden on every bind of the top row. showRecommendOption
            // makes it visible.
            holder.recommendOptTv.visibility = View.GONE
            if (isDark) {
                holder.recommendOptTv.background = ShapeDrawableFactory.createStrokedDrawable(
                    10f * density, 0x19ffff19, 0x19ffff19, density
                )
            } else {
                holder.recommendOptTv.background = ShapeDrawableFactory.createStrokedDrawable(
                    10f * density, 0x8decd7c0.toInt(), 0x8dd09a4c.toInt(), density
                )
            }

            // setText fires the TextWatchers, so onEditTextChanged is also called while binding.
            holder.titleEt.setText(blog?.title ?: "")
            holder.contentEt.setText(blog?.content ?: "")
        } else if (viewType == picType) {
            if (holder !is PicViewHolder) {
                return
            }

            val picList = blog?.pics
            if (picList == null || picList.size == 0) {
                holder.picIv.setImageResource(R.mipmap.ride_blog_add_pic)
                holder.coverTv.visibility = View.INVISIBLE
                holder.clearIv.visibility = View.GONE
                holder.editIv.visibility = View.GONE
                return
            }

            // The entry equal to "add_picture_constans" is drawn as the add-picture tile with no
            // cover, clear or edit controls. Any other entry is loaded as an image path.
            val path = picList[position - 1]
            if (path == "add_picture_constans") {
                holder.picIv.setImageResource(R.mipmap.ride_blog_add_pic)
                holder.coverTv.visibility = View.INVISIBLE
                holder.clearIv.visibility = View.GONE
                holder.editIv.visibility = View.GONE
            } else {
                ImageLoader.getInstance().displayImage(
                    holder.picIv, path, R.mipmap.image_error, 200, 200
                )
                holder.clearIv.visibility = View.VISIBLE

                if (position == 1) {
                    if (path != "add_picture_constans") {
                        holder.coverTv.visibility = View.VISIBLE
                        holder.editIv.visibility = View.VISIBLE
                    }
                } else {
                    holder.coverTv.visibility = View.INVISIBLE
                    holder.editIv.visibility = View.GONE
                }
            }
        } else if (viewType == bottomType) {
            if (holder !is BottomViewHolder) {
                return
            }
            // Without selected tracks, the bottom row keeps whatever its views already showed.
            val selectedTracks = blog?.selectedTracks
            if (selectedTracks == null) {
                return
            }

            blog?.apply {
                holder.trackCountTv.text = java.lang.String.valueOf(
                    if (blog?.selectedTracks == null) 0 else blog!!.selectedTracks!!.size
                )
                // A stored address is shown as is. Otherwise it is resolved from the coordinates,
                // and bindLocation stores the result back into the bean.
                if (!TextUtils.isEmpty(startlocation)) {
                    holder.startPositionTv.text = startlocation
                } else {
                    bindLocation(startLat, startLng, holder.startPositionTv, true)
                }
                if (!TextUtils.isEmpty(endlocation)) {
                    holder.endPositionTv.text = endlocation
                } else {
                    bindLocation(endLat, endLng, holder.endPositionTv, false)
                }
            }
        }
    }

    /**
     * Checks the local address cache first, and on a hit fills the view and saves the address into
     * the bean so later binds skip lookup. On a miss, it starts an asynchronous reverse geocode. A
     * non-empty result fills the view, is cached for these coordinates and is saved into the bean.
     * A null or empty result shows a fixed string resource and leaves the bean unchanged.
     */
    private fun bindLocation(lat: Double, lng: Double, positionTv: TextView, isStart: Boolean) {
        val addresName2 = LocationCacheUtils.getCachedAddress(
            positionTv.context, lat, lng
        )
        if (!TextUtils.isEmpty(addresName2)) {
            positionTv.text = addresName2
            if (isStart) {
                blog?.startlocation = addresName2
            } else {
                blog?.endlocation = addresName2
            }
            return
        }

        AddressSearchHelper.reverseGeocodeAt(lat, lng, GeoCodeCallback { info ->
            var address: String? = info?.address
            if (address == null) {
                address = ""
            }
            if (!TextUtils.isEmpty(address)) {
                positionTv.text = address
                LocationCacheUtils.saveLocationWithoutName(positionTv.context, lat, lng, address)
                if (isStart) {
                    blog?.startlocation = address
                } else {
                    blog?.endlocation = address
                }
            } else {
                positionTv.setText(R.string.B33_Title_02_44)
            }
        })
    }

    /**
     * Returns the live bean, including addresses filled in by bindLocation. Title and content are
     * current only after saveInputs.
     */
    fun getBlog(): RideBlogCreateBean? {
        return blog
    }

    fun setListener(listener: AdapterListener?) {
        this.listener = listener
    }

    /**
     * Only stores the flag. Rows pick up the theme the next time they are bound.
     */
    fun setDark(dark: Boolean) {
        isDark = dark
    }

    fun setItemTouchHelper(itemTouchHelper: ItemTouchHelper?) {
        this.itemTouchHelper = itemTouchHelper
    }

    /**
     * The picture count plus the top and bottom rows. Example: 3 pictures give 5 items, and a null
     * bean gives 2.
     */
    override fun getItemCount(): Int {
        return (blog?.pics?.size ?: 0) + 2
    }

    /**
     * Applies colors only for the dark theme, and only to top and bottom rows. Picture cells are
     * never restyled.
     */
    private fun applyTheme(holder: RecyclerView.ViewHolder) {
        if (!isDark) {
            return
        }
        val textColor = DisplayViewUtils.getColorCompat(context, R.color.i_white)
        val hintColor = DisplayViewUtils.getColorCompat(context, R.color.dark_text_color)
        val lineColor = DisplayViewUtils.getColorCompat(context, R.color.i_white_alpha10)
        if (holder is TopViewHolder) {
            holder.contentEt.setTextColor(textColor)
            holder.titleEt.setTextColor(textColor)
            holder.titleLine.setBackgroundColor(lineColor)
            holder.recommendOptTv.setTextColor(-0x1f4e85)
            val drawableArrow = context.resources
                .getDrawable(R.mipmap.ride_blog_create_top_arrow)
            // setCompoundDrawables uses the drawable's bounds as given, so they must be set or the
            // arrow would have zero size.
            drawableArrow.setBounds(
                0, 0,
                drawableArrow.minimumWidth,
                drawableArrow.minimumHeight
            )
            holder.recommendOptTv.setCompoundDrawables(drawableArrow, null, null, null)
        } else if (holder is BottomViewHolder) {
            holder.trackTv.setTextColor(textColor)
            holder.startPositionTv.setTextColor(hintColor)
            holder.endPositionTv.setTextColor(hintColor)
            holder.trackBottomLine.setBackgroundColor(lineColor)
            holder.startBottomLine.setBackgroundColor(lineColor)
            holder.endBottomLine.setBackgroundColor(lineColor)
        }
    }

    /**
     * Notifies positions 1..n with the cover payload, so only the cover label and edit icon change
     * and images are not reloaded. Example: 3 pictures notify positions 1 to 3.
     */
    fun refreshPicItems() {
        val picSize = blog?.pics?.size ?: 0
        notifyItemRangeChanged(1, picSize, coverTag)
    }

    /**
     * Inner class so it can reach the adapter's current listener. Only afterTextChanged forwards
     * anything.
     */
    private inner class EditTextWatcher(val editText: EditText) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            listener?.onEditTextChanged(editText)
        }
    }
}
