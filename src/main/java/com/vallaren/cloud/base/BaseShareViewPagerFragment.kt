/*
 * Provides the share flow for view-pager fragments, from the share panel to the share result.
 * showShareDialog builds the panel once and registers this fragment as its listener. A platform
 * click is stored and then goes either to the validity-time dialog, if setUseValidTime(true) was
 * called, or straight to the subclass's handleShareItem. The subclass then calls handleShareData,
 * which hands the share to UMShareUtil along with shareListener: shareListener shows loading when
 * a share starts, and on the result dismisses it and shows a toast. Activity results are forwarded
 * to SocialSdk, and a per-id view cache is emptied in onDestroyView.
 */
package com.vallaren.cloud.base

import android.content.Intent
import android.view.View
import androidx.annotation.IdRes
import com.vallaren.cloud.R
import com.vallaren.cloud.common.share.BaseShareDialog
import com.vallaren.cloud.common.share.ShareActionExtra
import com.vallaren.cloud.common.share.ShareCallback
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.common.share.ShareListener
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.ShareValidTimeDialog
import com.vallaren.cloud.common.share.SimpleShareDialog
import com.vallaren.cloud.common.share.UMShareUtil
import log.Logger2
import social.SocialSdk
import app.toast2.ToastUtils

/**
 *desc   :分享相关方法抽象基类
 */
abstract class BaseShareViewPagerFragment: BaseViewPagerFragment(), ShareListener,
    ShareValidTimeDialog.ValidTimeListener {

    /**
     * Created on the first showShareDialog and reused, so getShareItems is read only once; later
     * changes to the items never reach the panel.
     */
    private var shareDialog: BaseShareDialog? = null
    private var validTimeDialog: ShareValidTimeDialog? = null
    /**
     * Set on each platform click so that onValidTimeItemClick, which receives only the time, knows
     * which platform to share to.
     */
    private var sharePlatform: SharePlatform? = null

    private var umShareUtil: UMShareUtil? = null

    /**
     * False by default, so a platform click calls handleShareItem at once with params null.
     */
    private var useValidTime = false

    private val tag = "BaseShareViewPagerFragmentTAG"

    /**
     * Passed to UMShareUtil in handleShareData; the three end callbacks all go through
     * handleShareResult, which dismisses the loading shown in onShareStart.
     */
    private val shareListener: ShareCallback = object : ShareCallback {

        override fun onShareCancel(platform: SharePlatform) {
            Logger2.log(tag, "---------分享取消--------------")
            handleShareResult(platform, false, true)
        }

        override fun onShareSuccess(platform: SharePlatform) {
            Logger2.log(tag, "-----------分享成功---------------")
            handleShareResult(platform, true, false)
        }

        override fun onShareError(platform: SharePlatform, t: Throwable) {
            Logger2.log(tag, "-----------分享失败---------------" + t.message)
            handleShareResult(platform, false, false)
        }

        override fun onShareStart(platform: SharePlatform) {
            Logger2.log(tag, "-----------UMShareListener.start---------------$platform")
            showLoadingDialog()
        }
    }

    protected fun handleShareResult(platform: SharePlatform, success: Boolean, isCancel: Boolean) {
        dismissLoading()
        // Cancel is checked before success, so a cancel never shows a toast even though its
        // success flag is false.
        if (isCancel) {
            //取消时不显示提示信息
            return
        }
        if (success) {
            ToastUtils.show(R.string.B2_8_Text_01)
        } else {
            ToastUtils.show(R.string.B2_8_Text_02)
        }
    }

    //region 分享相关方法
    protected abstract fun getShareItems(): List<ShareItem>
    protected open fun createShareDialog(): BaseShareDialog {
        return SimpleShareDialog(mActivity)
    }

    /**
     *显示分享面板
     */
    protected fun showShareDialog() {
        Logger2.log(tag, "-----------showShareDialog---------------$useValidTime")
        // The dialog gets a mutable copy of the item list, built from getShareItems only on this
        // first call.
        if (shareDialog == null) {
            shareDialog = createShareDialog().apply {
                setShareItems(getShareItems().toMutableList())
                setShareListener(this@BaseShareViewPagerFragment)
            }
        }
        shareDialog!!.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.log(tag, "requestCode=$requestCode , resultCode = $resultCode")
        // Every result is passed on to SocialSdk unfiltered, after the superclass has handled it.
        SocialSdk.onActivityResult(requestCode, resultCode, data)
    }

    /**
     *分享平台点击
     */
    override fun onShareItemClick(shareMedia: SharePlatform) {
        Logger2.log(tag, "-----------onShareItemClick---------------$shareMedia")
        // Stored before branching so the validity-time path can still reach the platform after the
        // user picks a time.
        sharePlatform = shareMedia
        if (useValidTime) {
            if (validTimeDialog == null) {
                // Built once, with this fragment as listener, and reused on later clicks.
                validTimeDialog = ShareValidTimeDialog(mActivity).apply {
                    setValidTimeListener(this@BaseShareViewPagerFragment)
                }
            }
            validTimeDialog!!.show()
        } else {
            handleShareItem(shareMedia)
        }
    }

    /**
     *设置分享的有效时间
     */
    override fun onValidTimeItemClick(validTime: Int) {
        Logger2.log(tag, "-----------onValidTimeItemClick---------------$validTime")
        // Depends on onShareItemClick having run first; if sharePlatform is still null here, the
        // !! throws.
        handleShareItem(sharePlatform!!, validTime)
    }

    /**
     *分享具体执行地方
     */
    protected abstract fun handleShareItem(shareMedia: SharePlatform, params: Any? = null)

    /**
     *统一处理分享过程
     */
    protected fun handleShareData(shareActionExtra: ShareActionExtra) {
        Logger2.log(tag, "-----------handleShareDataBean---------------")
        // Created lazily from mActivity on the first share and kept for later shares.
        if (umShareUtil == null) {
            umShareUtil = UMShareUtil(mActivity)
        }
        umShareUtil?.shareItemClick(shareActionExtra, shareListener)
    }

    //endregion

    /**
     *给用户区分是否使用分享有效期
     */
    protected fun setUseValidTime(withValidTime: Boolean) {
        useValidTime = withValidTime
    }

    override fun onCloseShareDialog() {
        Logger2.log(tag, "-----------onCloseShareDialog---------------")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the view hierarchy just destroyed; without clearing,
        // findCachedView would return stale views after the view is recreated.
        clearViews()
    }


    //region 内部view缓存
    val viewCache = mutableMapOf<Int, View>()
    open fun clearViews() {
        viewCache.clear()
    }

    open fun findCachedView(@IdRes id: Int): View? {
        // Checks the cache first. On a miss it searches the fragment's root view and caches only
        // views it finds, so a missing id, or a call before the view exists, returns null and is
        // looked up again next time.
        return viewCache[id] ?: view?.findViewById<View>(id)?.apply { viewCache[id] = this }
    }
    //endregion
}
