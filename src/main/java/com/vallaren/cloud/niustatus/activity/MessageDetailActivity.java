/*
 * Shows one message's web page and lets the user share it to social platforms. The message arrives
 * as a serializable "data" intent extra, and refresh loads its URL into the web view, whose client
 * records whether the current load succeeded. The title bar's share icon opens the platform dialog
 * only after a clean load. The dialog calls back into onShareItemClick, which builds content for
 * each platform and reports the outcome through one shared listener. Activity results are
 * forwarded to the share library, and onDestroy tears down the web view and releases the library.
 */
package com.vallaren.cloud.niustatus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.MessageBean;
import com.vallaren.cloud.dialog.OneButtonMsgDialog;
import com.vallaren.cloud.dialog.UMShareDialog;
import com.vallaren.cloud.utils.Log;
import com.vallaren.utils.PermissionUtils;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MessageDetailActivity extends BaseActivityNew implements UMShareDialog.OnDialogClickListener {
    public static final String TAG = MessageDetailActivity.class.getSimpleName();

    @BindView(R.id.webview_message_detail)
    X5WebView mWebView;
    /**
     * True only after a load that finished with no reported error; it gates the share icon.
     */
    private boolean pageLoaded;
    /**
     * Set by the client's error callback and reset at the start of each load, so it describes only
     * the current load.
     */
    private boolean pageError;

    /**
     * The message being shown; its url, title, activeDesc and wechatShareImg feed both the page
     * load and the share content.
     */
    private MessageBean mm;

    private UMShareDialog shareDialog;

    private OneButtonMsgDialog msgDialog;

    @Override
    protected int getContentView() {
        return R.layout.niu_state_message_detail_activity;
    }

    @Override
    protected void initViews() {
        setTitleBarRightIcon(R.mipmap.share_btn);
        // One reusable dialog shows the message for a missing share app; its text is replaced
        // before each show.
        msgDialog = new OneButtonMsgDialog(this);
        // The dialog shows without a title.
        msgDialog.setTitleVisibility(View.GONE);

        shareDialog = new UMShareDialog();

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
	            Log.d(TAG, "WebViewClient.onPageFinished=" + url);
                dismissLoading();
                // Example: if onReceivedError fired during this load, pageError is true and
                // pageLoaded becomes false, so sharing stays off until loadPage clears pageError
                // and a later load finishes cleanly.
                pageLoaded = !pageError;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
	            Log.d(TAG, "WebViewClient.onReceivedError=" + errorCode + "==" + description + "==" + failingUrl);
                dismissLoading();
                // onPageFinished can still run for a failed load, and pageError makes it keep
                // pageLoaded false.
                pageError = true;
                pageLoaded = false;
            }
        });
    }

    @Override
    protected void setEventListener() {
    }

    @Override
    protected void refresh() {
        loadPage();
    }

    @Override
    protected void initValue(Bundle bundle) {
        // A missing or null extra closes the screen, since loading and sharing both read fields of
        // this bean.
        mm = (MessageBean)getIntent().getSerializableExtra("data");

        if (mm == null) {
            finish();
        }
    }

    @Override
    protected String getTitleBarText() {
        return getString(R.string.B2_7_Header_01_32);
    }

    @Override
    protected void onTitleBarRightIconClick(View v) {
        // Taps before a clean load, or after a failed one, are ignored without feedback.
        if (pageLoaded) {
            shareDialog.show(this, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            // The field is nulled after destroy so the destroyed view is not touched again.
            mWebView = null;
        }

        UMShareAPI.get(this).release();
    }

    private void loadPage() {
        showLoadingDialog();
        // Cleared before loading so an error from an earlier attempt does not block sharing after
        // a successful retry.
        pageError = false;
        mWebView.loadUrl(mm.url);
    }

    /**
     * Used by every share action below: success and failure each show a toast from string
     * resources, and cancel only logs.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastView.showToast(MessageDetailActivity.this, MessageDetailActivity.this.getString(R.string.B2_8_Text_01));
	        Log.d(TAG, "-----------分享成功---------------");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastView.showToast(MessageDetailActivity.this, MessageDetailActivity.this.getString(R.string.B2_8_Text_02));
	        Log.d(TAG, "-----------分享失败---------------");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
	        Log.d(TAG, "---------分享取消--------------");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share library can complete share flows that report back through
        // activity results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareItemClick(SHARE_MEDIA shareMedia) {
        // Uses the message's wechatShareImg when it is non-empty, otherwise the bundled app icon;
        // this one image serves every platform.
        UMImage umImage = null;
        String img = mm.wechatShareImg;
        if (TextUtils.isEmpty(img)) {
            umImage = new UMImage(MessageDetailActivity.this, R.mipmap.app_icon);
        } else {
            umImage = new UMImage(MessageDetailActivity.this, img);
        }

        // SINA and TWITTER get the image plus text made of activeDesc, a space and the URL, with
        // no install check; any platform value not matched below shares nothing.
        if (shareMedia == SHARE_MEDIA.SINA) {
            new ShareAction(this).withMedia(umImage).setPlatform(shareMedia).withText(mm.activeDesc + " " + mm.url).setCallback(shareListener).share();
        } else if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // Both WeChat targets are checked against the WEIXIN app alone, then share a web card
            // that links to the message URL and carries its title, description and the chosen
            // thumbnail.
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                UMWeb web = new UMWeb(mm.url);
                web.setTitle(mm.title);
                web.setDescription(mm.activeDesc);
                web.setThumb(umImage);
                new ShareAction(this).withMedia(web).setPlatform(shareMedia).setCallback(shareListener).share();
            } else {
                msgDialog.setMessageRes(R.string.B2_8_Text_03);
                msgDialog.show();
            }
        } else if (shareMedia == SHARE_MEDIA.QQ || shareMedia == SHARE_MEDIA.QZONE) {
            // QQ and QZONE both require the QQ app and share the same kind of web card.
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                UMWeb web = new UMWeb(mm.url);
                web.setTitle(mm.title);
                web.setThumb(umImage);
                web.setDescription(mm.activeDesc);
                new ShareAction(this).withMedia(web).setPlatform(shareMedia).setCallback(shareListener).share();
            } else {
                msgDialog.setMessageRes(R.string.B2_8_Text_04);
                msgDialog.show();
            }
        } else if (shareMedia == SHARE_MEDIA.WHATSAPP) {
            // WhatsApp is checked by its package name instead of the share library's install
            // check.
            boolean ism_install = PermissionUtils.INSTANCE.isPackageInstalled(getApplicationContext(), "com.whatsapp");
            if (ism_install) {
                new ShareAction(this).setPlatform(shareMedia).withMedia(umImage).withText(mm.activeDesc + " " + mm.url).setCallback(shareListener).share();
            } else {
                msgDialog.setMessageRes(R.string.B2_8_Text_05);
                msgDialog.show();
            }
        } else if (shareMedia == SHARE_MEDIA.FACEBOOK) {
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.FACEBOOK)) {
                // Facebook gets only the image, with no text or link; its missing-app message is a
                // literal string, not a resource.
                new ShareAction(this).withMedia(umImage).setPlatform(shareMedia).setCallback(shareListener).share();
            } else {
                msgDialog.setMessage("请先安装facebook客户端");
                msgDialog.show();
            }
        } else if (shareMedia == SHARE_MEDIA.TWITTER) {
            new ShareAction(this).withMedia(umImage).setPlatform(shareMedia).withText(mm.activeDesc + " " + mm.url).setCallback(shareListener).share();
        }
    }
}
