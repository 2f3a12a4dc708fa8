/*
 * Shows a list of recommended circles. Each constructor inflates the binding and attaches a
 * RecomCirAdapter to the list. setData passes the beans to that adapter and makes browseMore open
 * RecommendCircleActivity. findCachedView stores findViewById results in a map until
 * clearViewCache empties it.
 */
package com.vallaren.cloud.modules.community.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.databinding.RecommendViewCircleBinding
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.bbs.circle.adapters.RecomCirAdapter
import com.vallaren.cloud.modules.community.circle.activity.RecommendCircleActivity
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.widget.util.setMultiClick

/**
 * Description:推荐圈子
 */
class RecommendView : ConstraintLayout {
    private lateinit var binding: RecommendViewCircleBinding
    /**
     * This is public and lateinit, but both constructors set it through initView, so callers can
     * use it right after construction.
     */
    lateinit var recommendCirAdapter: RecomCirAdapter
    private val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Inflating with this as the parent attaches the layout's views directly to this
        // ConstraintLayout.
        binding = RecommendViewCircleBinding.inflate(LayoutInflater.from(context), this)
        recommendCirAdapter = RecomCirAdapter(0)
        binding.recommendsItemRl.adapter = recommendCirAdapter
    }

    fun setData(recommend: List<BaseCircleBean>) {
        // setList is the adapter's own method; the list goes straight to it.
        recommendCirAdapter.setList(recommend)
        binding.browseMore.setMultiClick {
            val intent = NavigationUtils.createIntentForClass(
                context,
                RecommendCircleActivity::class.java
            )
            context.startActivity(intent)
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // On a miss it falls back to findViewById and stores only non-null results, so an absent
        // id is searched again on every call. Cached views stay in the map until clearViewCache
        // runs.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
