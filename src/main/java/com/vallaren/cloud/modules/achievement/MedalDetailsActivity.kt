/*
 * Shows one medal's name, description and image, and, for the owner of an earned medal, its share
 * button and exchange controls. restoreState reads the medal and owner flag from a Bundle, and
 * initViews relies on them already being set. refresh and onStart ask FeedbackApi for the exchange
 * status; the result is drawn by updateExchangeState. Sharing fills a hidden screenshot layout and
 * captures it to a bitmap. The medal image and logo are merged in, and the file is saved on a
 * worker thread. customizeHandler then reports back with message 10 for failure or 11 for success.
 * screenshotPath caches the saved file so later shares reuse it.
 */
package com.vallaren.cloud.modules.achievement

import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.vallaren.image.ImageLoader

import com.facebook.drawee.view.SimpleDraweeView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseRequestPermissionActivity
import com.vallaren.cloud.bean.MedalBean
import com.vallaren.cloud.common.share.ShareItem
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.ShareLocalPicBean
import app.config.AppConfig
import com.vallaren.cloud.api.FeedbackApi
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.store.LoginShare
import com.vallaren.cloud.utils.CustomizeHandler
import com.vallaren.cloud.utils.DateUtils
import log.Logger2 as Logger
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ScreenShootUtils
import com.vallaren.cloud.utils.ClickUtils
import com.vallaren.cloud.view.CircleImageView
import com.vallaren.cloud.utils.BitmapUtils as BitmapFileUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.PermissionUtils
import com.vallaren.utils.ThreadUtils
import app.toast2.ToastUtils

import java.text.MessageFormat

/**
 * 奖章详情页面
 */
class MedalDetailsActivity:BaseRequestPermissionActivity(),View.OnClickListener{
    /**
     * Null until restoreState accepts a MedalBean. A status of -1 switches the page to the grey
     * image and hides share and exchange; refresh and onStart also skip the exchange query for it.
     */
    private var mMedalBean:MedalBean?=null
    /**
     * Set when the exchange web page is opened. onStart consumes it once, so the status is queried
     * again only when the user comes back from that page.
     */
    private var refreshExchangeStatus = false;
    /**
     * Read from the Bundle in restoreState; when false, share and exchange stay hidden whatever
     * the medal status.
     */
    private var isMaster=false
    internal val TAG="MedalDetailsActivityTAG"
    /**
     * An empty value means no share image has been saved yet. It is reset in initViews and filled
     * by the background job in saveToAlbum before message 11 is sent.
     */
    internal var screenshotPath = ""

    override fun getContentView(): Int {
        // Window features must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With a translucent status bar, content draws underneath it, which is why initViews
            // pushes the title bar down by the status bar height.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.medal_details_activity
    }

    public override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.scale_out); //参数分别为新Activity的进入动画和旧Activity的退出动画id
    }

    override fun initViews() {
        super.initViews()
        val title_bar_layout=findViewById<FrameLayout>(R.id.titleBarLayout)
        val title_lp=title_bar_layout.layoutParams as ViewGroup.MarginLayoutParams
        // Below KitKat the status bar is not translucent, so no offset is needed.
        title_lp.topMargin=if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) statusBarHeight else 0
        title_bar_layout.layoutParams=title_lp
        // handleShareItem and saveToAlbum post to this handler, so they depend on initViews having
        // run first.
        customizeHandler =CustomizeHandler(this@MedalDetailsActivity)
        screenshotPath = ""
        val medalBean: MedalBean? =mMedalBean
        findViewById<TextView>(R.id.medalNameTv).text=medalBean?.getName()
        findViewById<TextView>(R.id.medalDescTv).text=medalBean?.getDesc()
        // An unearned medal gets a plain label, no date or number, and the grey image if a URL is
        // present.
        if (medalBean!=null&&medalBean!!.status==-1){
            findViewById<ImageView>(R.id.shareImg).visibility=View.GONE
            findViewById<TextView>(R.id.hasMedalTv).text=resources.getString(R.string.E_12_C_40)
            if (!TextUtils.isEmpty(medalBean!!.bigsizegrey)){
                ImageLoader.getInstance()
                        .displayImage(findViewById<SimpleDraweeView>(R.id.medalImgView),medalBean!!.bigsizegrey,findViewById<SimpleDraweeView>(R.id.medalImgView).layoutParams.width,findViewById<SimpleDraweeView>(R.id.medalImgView).layoutParams.height)
            }
        }else{
            // Builds the earned date as yyyy-MM-dd plus a suffix string, then a new line and the
            // E_10_L pattern with the medal number filled in by MessageFormat. A missing date
            // falls back to 0L.
            findViewById<TextView>(R.id.hasMedalTv).text=DateUtils.formatDate(medalBean?.date?:0L,"yyyy-MM-dd")+resources.getString(R.string.E_9_C_30)+"\n"+ MessageFormat.format(getString(R.string.E_10_L), medalBean?.no)

            // When the URL is empty, no image is loaded and the view keeps whatever the layout
            // gives it.
            if (!TextUtils.isEmpty(medalBean?.bigsize)){
                ImageLoader.getInstance()
                        .displayImage(findViewById<SimpleDraweeView>(R.id.medalImgView),medalBean?.bigsize,findViewById<SimpleDraweeView>(R.id.medalImgView).layoutParams.width,findViewById<SimpleDraweeView>(R.id.medalImgView).layoutParams.height)
            }
        }

        //内容超出屏幕高度时，调整medalInfoLayout的上边距
        findViewById<LinearLayout>(R.id.medalInfoLayout).post(object : Runnable{
            // Posted so the heights are read after layout. Example at 3x density: top 120, fixed
            // exchange 534, info 132, status 72, measured info layout 900, exchange 300. The sum
            // is 2058, which exceeds a 1920 screen, so topMargin becomes 1920-120-300-900-72-132 =
            // 396.
            public override fun run() {
                val top_margin=DensityUtils.dp2px(this@MedalDetailsActivity,40f)
                val exchange_layout_height=DensityUtils.dp2px(this@MedalDetailsActivity,178f)
                val medal_info_height=DensityUtils.dp2px(this@MedalDetailsActivity,44f)
                val status_bar_height=DensityUtils.getStatusBarHeight(this@MedalDetailsActivity)
                val medal_info_layout=findViewById<LinearLayout>(R.id.medalInfoLayout)
                val medal_info_layout_height=medal_info_layout.height
                val exchange_layout=findViewById<LinearLayout>(R.id.exchangeLayout)
                val exchange_height=exchange_layout.height

                val screen_height=DensityUtils.getScreenHeight(this@MedalDetailsActivity)
                if (medal_info_layout_height+medal_info_height+exchange_height+top_margin+status_bar_height+exchange_layout_height>screen_height) {
                    val lp = medal_info_layout.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin=screen_height-top_margin- exchange_height-medal_info_layout_height-status_bar_height-medal_info_height
                    findViewById<LinearLayout>(R.id.medalInfoLayout).requestLayout()
                }
            }
        })
        // Only the owner sees share and exchange, and only for an earned medal; this runs last so
        // it overrides the share visibility set above.
        if (!isMaster||mMedalBean?.status==-1){
            findViewById<ImageView>(R.id.shareImg).visibility=View.GONE
            findViewById<LinearLayout>(R.id.exchangeLayout).visibility=View.GONE
        }else {
            findViewById<ImageView>(R.id.shareImg).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.exchangeLayout).visibility=View.VISIBLE
        }
    }

    override fun refresh() {
        // Queried only for a present, earned medal while exchange is enabled in AppConfig; the
        // callback is given the activity so it can update the views.
        if (mMedalBean!=null&&!AppConfig.isExchangeDisabled&&mMedalBean!!.status!=-1){
            FeedbackApi.getMedalExchangeStatus(this.mMedalBean!!.typeid, ExchangeStatusToastCallback(this.mMedalBean!!, this))
        }
    }

    public override fun onClick(v: View?) {
        // Repeated taps within ClickUtils' interval are dropped, so the web page or share dialog
        // cannot open twice.
        if (ClickUtils.isFastClick()){
            return
        }
        when(v?.id){
            R.id.toExchangeBtn->{
                // The button's own text is passed as the page title. The flag makes onStart
                // recheck the exchange status after the user returns.
                IntentUtils.openWebPage(applicationContext,mMedalBean!!.exchangeUrl,findViewById<TextView>(R.id.toExchangeBtn).text.toString())
                refreshExchangeStatus=true
            }
            R.id.closeImg->{
                finish()
            }
            R.id.shareImg->{
                showShareDialog()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (refreshExchangeStatus){
            // Cleared before the query so each return from the exchange page triggers at most one
            // request.
            refreshExchangeStatus=false
            if (mMedalBean!=null&&!AppConfig.isExchangeDisabled&&mMedalBean!!.status!=-1){
                // Uses the same guard as refresh, with a different callback class.
                FeedbackApi.getMedalExchangeStatus(mMedalBean!!.typeid, ExchangeStatusCallback(mMedalBean!!, this))
            }
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        findViewById<TextView>(R.id.toExchangeBtn).setOnClickListener(this)
        findViewById<ImageView>(R.id.closeImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.shareImg).setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        // Mirrors setEventListener so the activity is not held by its views' listeners.
        findViewById<TextView>(R.id.toExchangeBtn).setOnClickListener(null)
        findViewById<ImageView>(R.id.closeImg).setOnClickListener(null)
        findViewById<ImageView>(R.id.shareImg).setOnClickListener(null)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // The keys here must match the ones written in saveState.
        val bean = bundle.getSerializable("extra_serializable");
        isMaster=bundle.getBoolean("isMaster");
        if (bean != null && bean is MedalBean) {
            val medalBean: MedalBean = bean as MedalBean;
            this.mMedalBean = medalBean;
        } else {
            // A missing or wrongly typed value closes the page with a toast and leaves mMedalBean
            // null; initViews reads it with null-safe calls.
            this.finish();
            ToastUtils.showToast(this.getApplicationContext(), R.string.E1_2_Text_03);
        }
    }

    protected override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putBoolean("isMaster", this.isMaster)
        bundle.putSerializable("extra_serializable", this.mMedalBean);
    }

    /**
     * exchangeStatus 1 shows the exchange button, 2 shows the already-exchanged layout, and any
     * other value hides both.
     */
    internal fun updateExchangeState(medalBean: MedalBean) {
        if (medalBean.exchangeStatus==1){
            findViewById<TextView>(R.id.toExchangeBtn).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.alreadyExchangedLayout).visibility=View.GONE
        }else if (medalBean.exchangeStatus==2){
            findViewById<TextView>(R.id.toExchangeBtn).visibility=View.GONE
            findViewById<LinearLayout>(R.id.alreadyExchangedLayout).visibility=View.VISIBLE
        }else{
            findViewById<TextView>(R.id.toExchangeBtn).visibility=View.GONE
            findViewById<LinearLayout>(R.id.alreadyExchangedLayout).visibility=View.GONE
        }
    }

    protected override fun getShareItems(): MutableList<ShareItem> {
        val resources: Resources = this.getApplication().getResources();
        val wechatLabel: String = resources.getString(R.string.E_14_C_10);
        val wechatCircleLabel: String = resources.getString(R.string.E_15_C_10);
        val whatsappLabel: String = resources.getString(R.string.B2_8_Title_07_10);
        val weiboLabel: String = resources.getString(R.string.E_18_C_10);
        val copyLabel: String = resources.getString(R.string.E_19_C_10);
        // Domestic builds get four targets; the others get WhatsApp and copy. COPY is last in both
        // lists, and handleMessage treats it as saving to the album rather than sharing.
        if (AppConfig.isDomestic) {
            return mutableListOf(
                    ShareItem(SharePlatform.WEIXIN, R.mipmap.niu_wechat, wechatLabel), ShareItem(SharePlatform.WEIXIN_CIRCLE, R.mipmap.niu_wechatzone, wechatCircleLabel), ShareItem(
                    SharePlatform.SINA, R.mipmap.niu_weibo, weiboLabel), ShareItem(SharePlatform.COPY, R.mipmap.niu_save_pic, copyLabel)
            );
        }
        return mutableListOf(ShareItem(SharePlatform.WHATSAPP, R.mipmap.niu_whatsapp, whatsappLabel), ShareItem(SharePlatform.COPY, R.mipmap.niu_save_pic, copyLabel));
    }

    protected override fun handleShareItem(shareMedia: SharePlatform, params:Any?) {
        Logger.d(TAG, "handleShareItem, screenshotPath = " + this.screenshotPath);
        // An empty user name means the hidden screenshot layout has not been filled yet. The 200
        // ms delay gives its text and avatar time to render before capture.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.userNameTv).text)) {
            this.fillScreenShootLayout();
            customizeHandler.postDelayed(object : Runnable {
                public override fun run() {
                    val screenShootLayout: View = findViewById<LinearLayout>(R.id.screenShootLayout);
                    screenShootLayout.getDrawingCache();
                    this@MedalDetailsActivity.doHandleShareItem();
                }
            }, 200);
        } else {
            this.doHandleShareItem();
        }
    }

    private fun fillScreenShootLayout() {
        // The avatar falls back to the placeholder image when no head image URL is stored.
        val userPicUrl: String? = LoginShare.getInstance().getHeadImg();
        if (!TextUtils.isEmpty(userPicUrl)) {
            ImageLoader.getInstance().displayCircleImage(this, userPicUrl, findViewById<CircleImageView>(R.id.userHeaderImg), R.mipmap.user_photos_placehoder);
        } else {
            findViewById<CircleImageView>(R.id.userHeaderImg).setImageResource(R.mipmap.user_photos_placehoder);
        }
        val sharedPreferences: SharedPreferences = LoginShare.getInstance().getPreferences();
        var userName: String? = sharedPreferences.getString("nickname", "");
        // The display name falls back from nickname to mobile to email; if all are empty, the
        // field stays empty and the next share fills the layout again.
        if (TextUtils.isEmpty(userName)) {
            userName = sharedPreferences.getString("mobile", "");
        }
        if (TextUtils.isEmpty(userName)) {
            userName = sharedPreferences.getString("email", "");
        }
        findViewById<TextView>(R.id.userNameTv).setText(userName);
        // Requires mMedalBean to be non-null.
        findViewById<TextView>(R.id.getDateTv).setText(DateUtils.formatDate(this.mMedalBean!!.date, "yyyy-MM-dd") + this.getResources().getString(R.string.E_9_C_30));

        val medalNameTv = findViewById<TextView>(R.id.screenShootMedalNameTv);
        medalNameTv.setText(this.mMedalBean!!.name);
        val medalDescTv = findViewById<TextView>(R.id.screenShootMedalDescTv);
        medalDescTv.setText(this.mMedalBean!!.desc);
    }

    protected override fun onPermissionGranted(reqCode: Int) {
        // Reached after the storage permission asked for in doHandleShareItem is granted.
        this.saveToAlbum();
    }

    protected override fun onDialogCancelled(reqCode: Int) {
        Logger.e(TAG, "---onRequestPermissionCancel----" + reqCode);
    }

    private fun saveToAlbum() {
        // The loading dialog is closed in handleMessage, which both message 10 and message 11
        // reach.
        this.showLoadingDialog(this.getString(R.string.C4_8_Text_01), false);
        Logger.d(TAG, "screenShootLayoutBmp");
        val screenShootLayout: LinearLayout = findViewById<LinearLayout>(R.id.screenShootLayout);
        // Any capture returning null sends message 10, ending the flow with a failure toast.
        val screenShootLayoutBmp: Bitmap? = ScreenShootUtils.captureView(screenShootLayout);
        Logger.d(TAG, "screenShootLayoutBmp end");
        if (screenShootLayoutBmp == null) {
            this.customizeHandler.sendEmptyMessage(10);
        } else {
            Logger.d(TAG, "medalImgBmp");

            val medalImgView: SimpleDraweeView = findViewById<SimpleDraweeView>(R.id.medalImgView);
            val medalImgBmp: Bitmap? = ScreenShootUtils.captureView(medalImgView);
            Logger.d(TAG, "medalImgBmp end");
            if (medalImgBmp == null) {
                this.customizeHandler.sendEmptyMessage(10);
                return;
            }

            // Draws the captured medal image into the screenshot bitmap in place. The position is
            // the placeholder's left and top, which are offsets within its parent view.
            val canvas: Canvas = Canvas(screenShootLayoutBmp);
            val medalImgPlaceholder = findViewById<View>(R.id.screenShootMedalImgView);
            val x: Float = medalImgPlaceholder.getLeft().toFloat();
            val y: Float = medalImgPlaceholder.getTop().toFloat();
            canvas.drawBitmap(medalImgBmp, x, y, null);
            Logger.d(TAG, "merge medal end");

            val logoLayout: LinearLayout = findViewById<LinearLayout>(R.id.screenShootLogoLayout);
            val logoLayoutBmp: Bitmap? = ScreenShootUtils.captureView(logoLayout);
            if (logoLayoutBmp == null) {
                this.customizeHandler.sendEmptyMessage(10);
                return;
            }
            // The logo bitmap is combined with the screenshot by ScreenShootUtils.mergeBitmap
            // before saving.
            val resultBmp: Bitmap? = ScreenShootUtils.mergeBitmap(screenShootLayoutBmp, logoLayoutBmp);
            Logger.d(TAG, "merge resultBmp end");
            ThreadUtils.execute(object : Runnable {
                public override fun run() {
                    // The millisecond timestamp gives each saved image its own file name.
                    val viewName: String = "medal_share_img_" + System.currentTimeMillis();
                    val path: String? = ImageUtils.getSavePath(viewName);
                    BitmapFileUtils.saveBitmap(resultBmp, path);
                    ImageUtils.saveToGallery(this@MedalDetailsActivity.applicationContext, path, viewName, "NIU medal");
                    // Set on the worker thread before message 11 is sent, so handleMessage and
                    // later shares read the new path.
                    this@MedalDetailsActivity.screenshotPath = path as String;
                    Logger.d(TAG, "---save success");
                    this@MedalDetailsActivity.customizeHandler.sendEmptyMessage(11);
                }
            });
        }
    }

    /**
     * Both outcomes close the loading dialog first. For message 10 the toast depends on whether
     * the user chose copy. For message 11 with copy, only a success toast is shown; for other
     * platforms, the saved file path is wrapped and passed to doShare.
     */
    public override fun handleMessage(msg: Message) {
        this.dismissLoading();
        when (msg.what) {
            10 ->
                if (this.sharePlatform == SharePlatform.COPY) {
                    ToastUtils.showIconToast(this.getApplicationContext(), R.mipmap.icon_toast_fail, R.string.E2_1_Text_03);
                } else {
                    ToastUtils.showIconToast(this.getApplicationContext(), R.mipmap.icon_toast_fail, R.string.B2_8_Text_02);
                }
            11 ->
                if (this.sharePlatform == SharePlatform.COPY) {
                    ToastUtils.showIconToast(this.getApplicationContext(), R.mipmap.icon_toast_success, R.string.E2_1_Text_02);
                } else {
                    val shareLocalPicBean = ShareLocalPicBean(this.sharePlatform!!);
                    shareLocalPicBean.setPath(this.screenshotPath);
                    this.doShare(shareLocalPicBean.toShareActionExtra(), this.customizeHandler);
                }
        }
    }

    private fun doHandleShareItem() {
        // Once an image has been saved, later shares skip capturing and go straight to message 11
        // with the cached path.
        if (TextUtils.isEmpty(this.screenshotPath)) {
            if (PermissionUtils.hasStoragePermissions(this.getApplicationContext())) {
                this.saveToAlbum();
            } else {
                // The permission helper is set up only when needed. The outcome comes back through
                // onPermissionGranted or onDialogCancelled.
                this.initPermissionHelper();
                this.showPermissionDialog(this.createDefaultStorageParams())
            }
        } else {
            this.customizeHandler.sendEmptyMessage(11);
        }
    }
}
