package com.vallaren.cloud.modules.ride.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.FavoriteLocationBean

/**
 * One favourite place of the favourites lists: its name and address, a content part that opens
 * the place and a delete part that removes it; both hand the place to the SwipeActionListener.
 */
class FavoriteSwipeDelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface SwipeActionListener {
        fun onSwipeContentClicked(favoriteLocationBean: FavoriteLocationBean)

        fun onDeleteItem(favoriteLocationBean: FavoriteLocationBean)
    }

    private var data: FavoriteLocationBean? = null
    private var listener: SwipeActionListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<View>(R.id.contentLayout)?.setOnClickListener {
            val bean = data ?: return@setOnClickListener
            listener?.onSwipeContentClicked(bean)
        }
        findViewById<View>(R.id.delLayout)?.setOnClickListener {
            val bean = data ?: return@setOnClickListener
            listener?.onDeleteItem(bean)
        }
    }

    fun setData(bean: FavoriteLocationBean) {
        data = bean
        findViewById<TextView>(R.id.locationNameTv)?.text = bean.name
        findViewById<TextView>(R.id.locationAddressTv)?.text = bean.address
    }

    fun setOnDeleteItemListener(listener: SwipeActionListener?) {
        this.listener = listener
    }

    fun setLineVisible(visible: Boolean) {
        findViewById<View>(R.id.lineView12345)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
