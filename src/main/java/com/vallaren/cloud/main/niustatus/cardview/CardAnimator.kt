package com.vallaren.cloud.main.niustatus.cardview

import android.view.View
import android.view.ViewPropertyAnimator
import java.lang.ref.SoftReference

/**
 * Being a singleton, it tracks one card at a time, so pressing another card first snaps the
 * previous card back to full scale.
 */
object CardAnimator {

    /**
     * This is the last animator started by a press or a restore. A new press cancels it first, and
     * cancelAnimation only acts when it is set.
     */
    private var currentAnimator: ViewPropertyAnimator? = null
    /**
     * The card is held softly so this object does not keep it alive. Once the reference is
     * cleared, get() returns null and the old-card reset is skipped.
     */
    private var lastView: SoftReference<View>? = null

    /**
     * 延迟还原缩放（同一个 View 时用）
     */
    private fun restoreScaleDelayed(view: View, duration: Long) {
        currentAnimator = view.animate().apply {
            this.duration = duration
            scaleX(1f)
            scaleY(1f)
        }
        currentAnimator?.start()
    }

    /**
     * 清除该视图的动画（仅当它是上一个视图时）
     */
    fun resetView(view: View) {
        // Only the tracked card is cleared here; the stored animator is left as it is.
        if (lastView?.get() == view) {
            view.clearAnimation()
            lastView = null
        }
    }

    /**
     * 恢复卡片（重置视图）
     */
    fun cancelAnimation() {
        // When no animator is stored, the method returns at once and lastView keeps its card.
        if (currentAnimator == null) {
            return
        }
        currentAnimator?.cancel() // 取消当前缩放动画
        currentAnimator = null

        val oldView = lastView?.get()
        oldView?.clearAnimation()
        oldView?.scaleX = 1f
        oldView?.scaleY = 1f
        lastView = null
    }

    /**
     * 恢复卡片尺寸（动画）
     */
    fun restoreCard(view: View, duration: Long = 100L) {
        val oldView = lastView?.get()
        // The stored animator belongs to the other card, so it is cancelled before that card is
        // snapped back to scale 1.
        if (oldView != null && oldView != view) {
            currentAnimator?.cancel() // 取消当前缩放动画
            oldView.clearAnimation()  // 清除旧 View 的动画
            oldView.scaleX = 1f
            oldView.scaleY = 1f
        }
        lastView = SoftReference(view)

        // For the same card, the restore starts 30 ms later, so the shrink keeps running that long
        // before the restore replaces it.
        if (view == oldView) {
            // 同一个 View，延迟恢复缩放
            view.postDelayed({
                restoreScaleDelayed(view, duration)
            }, 30)
        } else {
            // 新 View，直接还原
            currentAnimator = view.animate().apply {
                this.duration = duration
                scaleX(1f)
                scaleY(1f)
            }
            currentAnimator?.start()
        }
    }

    /**
     * 按压卡片（缩小）
     */
    fun pressCard(view: View, duration: Long = 40L) {
        // Any shrink or restore still animating is stopped before the old card is reset and the
        // new shrink starts.
        currentAnimator?.cancel() // 取消当前缩放动画
        val oldView = lastView?.get()
        oldView?.clearAnimation()
        oldView?.scaleX = 1f
        oldView?.scaleY = 1f

        lastView = SoftReference(view)

        currentAnimator = view.animate()
        currentAnimator?.apply {
            this.duration = duration          // 按下速度
            this.scaleX(0.95f)
                .scaleY(0.95f)
            start()
        }
    }
}
