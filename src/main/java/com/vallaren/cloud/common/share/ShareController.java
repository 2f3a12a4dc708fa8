/*
 * Drives one share flow: showShareDialog records the context, content and result callback, then
 * shows a share-item dialog that reports clicks back here through ShareListener. A click either
 * ends in a toast when the content has no link, or builds a ShareActionExtra and hands it to
 * UMShareUtil with the inner shareListener. That listener turns the start event into a loading
 * dialog and an activity-stop hook, and turns success, cancel and error into one onShareCallback
 * call. onShareCallback hides the loading, drops the cached dialog and UMShareUtil, then invokes
 * the caller's callback. Each showShareDialog call overwrites the state left by the previous one.
 */
package com.vallaren.cloud.common.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;

import log.Logger2;
import app.toast2.ToastUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class ShareController implements ShareListener {
    /**
     * Uses the simple class name, so a subclass logs under its own name.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * Context from the latest showShareDialog call; it also owns the loading dialog, the lifecycle
     * hook and the UMShareUtil instance.
     */
    private Context appContext;
    /**
     * Cached dialog, reused by showShareDialog only while it belongs to the same context; it is
     * cleared after every share outcome.
     */
    private BaseShareDialog shareDialog;
    /**
     * Recreated whenever its bound context differs from appContext, and cleared after every share
     * outcome so the next share builds a fresh one.
     */
    private UMShareUtil umShareUtil;
    /**
     * Receives (platform, success, isCancel): success gives (true, false), cancel gives (false,
     * true), error gives (false, false).
     */
    private Function3<SharePlatform, Boolean, Boolean, Unit> shareCallback;
    private ShareContent shareInfo;
    /**
     * Hook registered on the activity when a share starts; it is kept so a later start can
     * unregister the earlier one.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Bridge from UMShareUtil events to this controller; it is passed to every UMShareUtil call
     * and is also called directly for COPY and SAVE_ALBUM.
     */
    private final ShareCallback shareListener = new ShareCallback() {

        @Override
        public void onShareCancel(@NonNull SharePlatform media) {
            //取消分享
            Logger2.debug(tag, "---------分享取消--------------");
            onShareCallback(media, false, true);
        }

        @Override
        public void onShareSuccess(@NonNull SharePlatform media) {
            //分享成功
            Logger2.debug(tag, "-----------分享成功---------------");
            onShareCallback(media, true, false);
        }

        @Override
        public void onShareError(@NonNull SharePlatform media, Throwable throwable) {
            //分享失败
            Logger2.debug(tag, "-----------分享失败---------------" + (throwable != null ? throwable.getMessage() : null));
            onShareCallback(media, false, false);
        }

        @Override
        public void onShareStart(@NonNull SharePlatform media) {
            //分享开始
            Logger2.debug(tag, "-----------UMShareListener.start--------------" + media);
            // The loading is cancelable, and the hook registered next hides it once the activity
            // stops, so hiding it does not depend only on a result event.
            showLoading(true);
            //注册生命周期监听
            registerLifecycleCallback(appContext);
        }
    };

    /**获取需要配置的分享列表，不同分享场景，支持不同的分享*/
    private List<ShareItem> getShareItems(Context context, String shareWay) {
        // shareWay must not be null, because a switch on a null String throws
        // NullPointerException; callers pass "" to get the default list.
        switch (shareWay) {
            case "InviteShare":
                //邀请分享
                return ShareItem.FACTORY.inviteShareItems(context);
            case "ArticleBottom":
                //文章底部
                return ShareItem.FACTORY.getLinkShareList(context);
            case "PersonalShare":
                //个人分享
                return ShareItem.FACTORY.getBasicShareList(context);
            default:
                if (TextUtils.isEmpty(shareWay)) {
                    return ShareItem.FACTORY.getDefaultShareList(context);
                } else {
                    // Any other non-empty scene name is looked up by name through the factory.
                    return ShareItem.FACTORY.getShareListFromWay(context, shareWay);
                }
        }
    }

    private void registerLifecycleCallback(Context mContext) {
        // Only an Activity on API 29 or later qualifies, since
        // Activity.registerActivityLifecycleCallbacks exists from that level on; otherwise no hook
        // is set and the loading stays until a result event arrives.
        if (mContext instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Unregisters the previous hook so repeated starts on the same activity do not stack
            // hooks.
            if (lifecycleCallbacks != null) {
                ((Activity) mContext).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    // Stopping the activity hides the loading, and the hook then removes itself,
                    // so it fires at most once per share start.
                    dismissLoading2();
                    activity.unregisterActivityLifecycleCallbacks(this);
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            };
            ((Activity) mContext).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    private void showLoading(boolean isCanCancel) {
        // Only a BaseActivityNew can show the loading dialog; any other context skips it without
        // error.
        if (appContext instanceof BaseActivityNew) {
            ((BaseActivityNew) appContext).showLoadingDialog("", isCanCancel);
        }
    }

    protected void dismissLoading2() {
        if (appContext instanceof BaseActivityNew) {
            ((BaseActivityNew) appContext).dismissLoading();
        }
    }

    protected void shareWithData(SharePlatform shareMedia) {
        // COPY and SAVE_ALBUM report success at once, with no UMShareUtil call, no loading and no
        // lifecycle hook.
        if (shareMedia == SharePlatform.SAVE_ALBUM) {
            shareListener.onShareSuccess(shareMedia);
            return;
        }
        if (shareMedia == SharePlatform.COPY) {
            shareListener.onShareSuccess(shareMedia);
            return;
        }
        // Reuses the helper only if it is bound to the current context, so a share from a new
        // screen gets a new helper.
        if (umShareUtil == null || appContext != umShareUtil.getAppContext()) {
            umShareUtil = new UMShareUtil(appContext);
        }
        ShareActionExtra shareActionData = new ShareActionExtra(shareMedia);
        shareActionData.setTitle(shareInfo.getTitle());
        // The setters are crossed: the web URL is filled from getTitleImg, the image path from
        // getLinkUrl, and the mini-program flag from getOnlyShareImg. Changing one side alone
        // changes what is sent.
        shareActionData.setWebUrl(shareInfo.getTitleImg());
        shareActionData.setDescription(shareInfo.getDescription());
        shareActionData.setImagePath(shareInfo.getLinkUrl());
        shareActionData.setMiniProgram(shareInfo.getOnlyShareImg());
        Logger2.debug(tag, "-----------handleShareDataBean---------------" + JSON.toJSONString(shareActionData));
        // Results come back through shareListener, which starts the loading and later ends in
        // onShareCallback.
        umShareUtil.shareItemClick(shareActionData, shareListener);
    }

    /**
     * Image-only share: it sends just the platform and shareInfo.getLinkUrl() as the image path,
     * through UMShareUtil's local-image entry, and unlike shareWithData it gives COPY and
     * SAVE_ALBUM no special handling.
     */
    protected void shareImage(SharePlatform shareMedia) {
        if (umShareUtil == null || appContext != umShareUtil.getAppContext()) {
            umShareUtil = new UMShareUtil(appContext);
        }
        ShareActionExtra shareActionData = new ShareActionExtra(shareMedia);
        shareActionData.setImagePath(shareInfo.getLinkUrl());
        Logger2.debug(tag, "-----------handleShareImage---------------" + JSON.toJSONString(shareActionData));
        umShareUtil.shareItemLocalImage(shareActionData, shareListener);
    }

    /**
     * 显示分享弹框
     */
    public void showShareDialog(Context mContext, @NonNull String shareWay, ShareContent shareInfo,
                                Function3<SharePlatform, Boolean, Boolean, Unit> shareCallback) {
        // State is overwritten first so the dialog's item clicks use this call's content and
        // callback.
        this.appContext = mContext;
        this.shareInfo = shareInfo;
        this.shareCallback = shareCallback;
        // A dialog left from an earlier call on the same context is reused, and an empty shareWay
        // keeps its old items; e.g. showing "InviteShare", closing without sharing, then calling
        // showDefaultShareDialog on the same screen shows the invite items again.
        if (shareDialog != null && mContext == shareDialog.getContext()) {
            if (!TextUtils.isEmpty(shareWay)) {
                shareDialog.setShareItems(getShareItems(mContext, shareWay));
            }
        } else {
            // A new dialog always gets items, even for an empty shareWay, and reports its clicks
            // to this controller.
            shareDialog = new SimpleShareDialog(appContext);
            shareDialog.setShareItems(getShareItems(mContext, shareWay));
            shareDialog.setShareListener(this);
        }
        shareDialog.show();
    }

    /** 显示默认分享弹框，使用默认的配置*/
    public void showDefaultShareDialog(Context mContext, ShareContent shareInfo,
                                       Function3<SharePlatform, Boolean, Boolean, Unit> shareCallback) {
        // An empty shareWay picks the default list only when a new dialog is built.
        showShareDialog(mContext, "", shareInfo, shareCallback);
    }

    protected void onShareCallback(SharePlatform platform, Boolean success, Boolean isCancel) {
        if (Logger2.isDebug()) Logger2.debug(tag, "-----------onShareCallback--------------"
                + "success = " + success + " isCancel=" + isCancel);
        dismissLoading2();
        // Dropping both cached objects makes the next showShareDialog build a new dialog and the
        // next share create a new UMShareUtil.
        if (umShareUtil != null) {
            umShareUtil = null;
        }
        if (shareDialog != null) {
            shareDialog = null;
        }
        if (shareCallback != null) {
            shareCallback.invoke(platform, success, isCancel);
        }
    }

    @Override
    public void onShareItemClick(@NonNull SharePlatform shareMedia) {
        Logger2.debug(tag, "-----------onShareItemClick---------------" + shareMedia);
        // shareInfo must have been set by showShareDialog before any click; an empty link closes
        // the dialog and shows a toast, and no result callback is invoked.
        if (shareInfo.getLinkUrl().isEmpty()) {
            shareDialog.dismiss();
            ToastUtils.showToast(appContext.getString(R.string.C8_11_Title_01));
        } else {
            // A title equal to the Text_1941_L string selects the image-only share; any other
            // title sends the full payload.
            if (shareInfo.getTitle().equals(appContext.getResources().getString(R.string.Text_1941_L))) {
                shareImage(shareMedia);
            } else {
                shareWithData(shareMedia);
            }
        }
    }

    @Override
    public void onCloseShareDialog() {
        // Closing the dialog only logs; the cached dialog and callback stay until the next share
        // outcome or showShareDialog call.
        Logger2.debug(tag, "-----------onCloseShareDialog---------------");
    }
}
