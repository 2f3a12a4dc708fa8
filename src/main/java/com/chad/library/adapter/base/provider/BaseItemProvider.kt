/*
 * Base class for one item type in a multi-type RecyclerView adapter: it supplies a layout id and a
 * view type, builds its view holder by inflating that layout, and binds items through convert or
 * convertPayloads. The adapter is held only weakly through setAdapter, so getAdapter returns null
 * before it is set or once the adapter is collected. Child click and long-click view ids are
 * gathered into lazily created lists, which the getters hand back directly. Click hooks do nothing
 * by default, and long-click hooks return false.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import app.adapter.util.ViewInflater
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference

abstract class BaseItemProvider<T> {

    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * provider 弱引用持有 BaseProviderMultiAdapter
     */
    private var weakAdapter: WeakReference<BaseProviderMultiAdapter<T>>? = null


    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
    }

    /**
     * item 布局 id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * item ViewType
     */
    abstract fun getItemViewType(): Int

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Inflates getLayoutId() against parent; override this to return a different holder.
        return BaseViewHolder(ViewInflater.inflate(parent, getLayoutId()))
    }

    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    abstract fun convert(helper: BaseViewHolder, item: T)


    /**
     *  设置 adapter
     */
    fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        this.weakAdapter = WeakReference(adapter)
    }

    /**
     * 获取 adapter
     */
    open fun getAdapter(): BaseProviderMultiAdapter<T>? {
        return this.weakAdapter?.get()
    }

    /**
     * 点击事件的id
     */
    fun addChildClickViewIds(@IdRes vararg ids: Int) {
        // Duplicates are kept, so an id added twice appears twice.
        ids.forEach {
            clickViewIds.add(it)
        }
    }

    fun addChildLongClickViewIds(@IdRes vararg ids: Int) {
        ids.forEach {
            longClickViewIds.add(it)
        }
    }

    /**
     * Returns the live list rather than a copy, so caller changes alter this provider's ids.
     */
    fun getChildClickViewIds(): ArrayList<Int> {
        return clickViewIds
    }

    fun getChildLongClickViewIds(): ArrayList<Int> {
        return longClickViewIds
    }

    // view 的点击事件
    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {

    }

    // 点击了带有点击事件的ID view
    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {

    }

    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean {
        return false
    }

    /**
     * LazyThreadSafetyMode.NONE creates the list without locking, so ids should be added from one
     * thread.
     */
    private val clickViewIds by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Int>()
    }

    private val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Int>()
    }

}
