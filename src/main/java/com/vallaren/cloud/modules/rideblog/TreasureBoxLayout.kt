/*
 * A FrameLayout that shows a treasure box in either a closed or an opened state, with looping
 * animations and a hidden score card that can be saved as a PNG for sharing. onFinishInflate binds
 * the child views and starts the star fade. showOpenedState and showClosedState then switch texts,
 * images and animations between the two states. The first open inflates two ViewStubs once: the
 * opened-box content and the screenshot card. captureScreenShot renders that card, saves it on a
 * worker thread and returns the path through a Handler, reusing the saved path on later calls.
 */
package com.vallaren.cloud.modules.rideblog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.vallaren.cloud.R
import com.vallaren.cloud.common.Consumer
import com.vallaren.cloud.manager.ImageManager
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.ScreenShootUtils as ScreenShotUtils
import com.vallaren.image.ImageLoader
import com.vallaren.cloud.utils.BitmapUtils
import com.vallaren.utils.ThreadUtils
import com.vallaren.utils.style.CustomTypefaceSpan

import font.FontUtils

import app.config.AppConfig

import ui.ShapeDrawableFactory

import log.Logger2

class TreasureBoxLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    @JvmField
    val viewCache = mutableMapOf<Int, View>()
    private lateinit var starsBeforeOpenImage: ImageView
    private lateinit var boxImage: ImageView
    private lateinit var boxDescOne: TextView
    private lateinit var boxDescTwo: TextView
    private lateinit var openBoxButton: TextView
    private lateinit var shareBoxButton: TextView
    /**
     * Null until the first showOpenedState inflates the stub; afterwards it stays non-null and
     * only its visibility changes, so isRewardReceived stays true after showClosedState.
     */
    private var openedBoxView: View? = null

    //星星渐变动画
    private var starsAlphaAnimation: Animation? = null

    //openedTreasureBoxBg 宝箱展开的转动动画
    private var boxRotateAnimation: Animation? = null

    private val TAG = "TreasureBoxLayout"

    //屏幕截图布局
    private var screenShootLayout: View? = null
    /**
     * An empty string means no image has been saved yet. Once captureSavePic sets it,
     * captureScreenShot returns it without capturing again; this class never clears it.
     */
    private var screenShotPath: String = ""

    //保存截屏图片
    private fun captureSavePic(
        scoreScreenShootLayoutBmp: Bitmap,
        callback: Consumer<String>,
        handler: Handler
    ) {
        // This runs on the ThreadUtils worker started by captureScreenShot, so the PNG write and
        // the screenShotPath assignment happen off the caller's thread; only the callback is
        // posted to the handler.
        val picPath: String = ImageManager.createMediaImagePath()
        BitmapUtils.saveBitmap(scoreScreenShootLayoutBmp, Bitmap.CompressFormat.PNG, picPath)
        screenShotPath = picPath
        Logger2.info(TAG, "---save screenShootLayoutBmp success $picPath")
        handler.post {
            callback.accept(picPath)
        }
    }

    /**
     * The rotation is rebuilt on every call: 0 to 360 degrees around the view centre, 10 s per
     * turn, repeating forever. The star fade is built once and afterwards only cancelled, so the
     * caller can start it again on another view.
     */
    private fun prepareAnimations() {
        //每次都重新创建转动动画
        val rotateAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        //设置动画执行的时间
        rotateAnimation.setDuration(10000)
        //动画重复执行的次数
        rotateAnimation.setRepeatCount(Animation.INFINITE)
        boxRotateAnimation = rotateAnimation
        // One fade instance is shared by the before-open stars and the opened-box stars. It goes
        // from alpha 0.1 to 1.0 in 1 s and reverses, so a full pulse takes 2 s.
        if (starsAlphaAnimation == null) {
            //从完全透明的状态到显示的状态
            val aa: Animation = AlphaAnimation(0.1f, 1.0f)
            //设置动画执行的时间
            aa.duration = 1000
            //设置渐变动画的插入值
            aa.interpolator = AccelerateDecelerateInterpolator()

            //动画重复执行的次数
            aa.repeatCount = Animation.INFINITE

            //动画重复执行的模式 reverse动画会反方向执行
            aa.repeatMode = Animation.REVERSE
            starsAlphaAnimation = aa
        } else {
            starsAlphaAnimation!!.cancel()
        }
    }

    private fun prepareRotateAnimation() {
        // After prepareAnimations has run, boxRotateAnimation is never null, so from
        // showOpenedState this takes the else branch and cancels the fresh rotation just before it
        // is started.
        if (boxRotateAnimation == null) {
            val rotateAnimation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            //设置动画执行的时间
            rotateAnimation.setDuration(10000)
            //动画重复执行的次数
            rotateAnimation.setRepeatCount(Animation.INFINITE)
            boxRotateAnimation = rotateAnimation
        } else {
            boxRotateAnimation!!.cancel()
        }
    }

    private fun inflateScreenShoot(score: String) {
        // The guard keeps the card from being built twice; a ViewStub can be inflated only once.
        // As a result, a later open with a different score keeps the first score on the card.
        if (screenShootLayout == null) {
            val screenShotViewStub = findViewById<ViewStub>(R.id.screenShotViewStub)
            val screenShot = screenShotViewStub.inflate()
            // INVISIBLE hides the card from the user while it keeps its laid-out size.
            DisplayViewUtils.setVisibilityIfChanged(screenShot, View.INVISIBLE)
            screenShootLayout = screenShot.findViewById(R.id.rideBlogScreenShootLayout)
            val userHeaderImage =
                screenShot.findViewById<ImageView>(R.id.rideBlogScreenShootUserHeaderImg)
            val userNameText =
                screenShot.findViewById<TextView>(R.id.rideBlogScreenShootUserNameTv)
            val nickname = UserSessionStore.getInstance().nickname
            userNameText.text =
                if (TextUtils.isEmpty(nickname)) resources.getString(R.string.B26_Title_02_36) else nickname
            val scoreTv = screenShot.findViewById<TextView>(R.id.rideBlogScreenShootScoreTv)
            // The score is followed by a unit string, and the three spans cover only the score
            // characters. For "85", characters 0 to 2 get the custom font, 32/12 ≈ 2.67 times the
            // size and the teal colour; the suffix keeps the default style.
            val scoreSpank =
                SpannableString(score + resources.getString(R.string.E_173_C_20))
            //自定义字体
            scoreSpank.setSpan(
                CustomTypefaceSpan(FontUtils.getTypeface(context)),
                0,
                score.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            scoreSpank.setSpan(
                RelativeSizeSpan(32f / 12f),
                0,
                score.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            scoreSpank.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF28D6D6")),
                0,
                score.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            scoreTv.text = scoreSpank
            val url = UserSessionStore.getInstance().headImg
            if (!TextUtils.isEmpty(url)) {
                // Asks for a square image whose width and height are both the avatar view's layout
                // width; the default portrait resource is passed in as the fallback.
                val width = userHeaderImage.getLayoutParams().width
                val resizedImageUrl = ImageUtils.buildResizedImageUrl(url, 100, width, width)
                ImageLoader.getInstance().displayImage(
                    context,
                    resizedImageUrl,
                    userHeaderImage,
                    R.mipmap.user_head_portrait_default_image_light
                )
            }
        }
    }

    /**
     * 截取屏幕截图
     * @param callback 屏幕截图文件保存成功的通知回调
     * @param handler 通知回调所在的handler, 外部可以设置通知在主线程回调
     */
    fun captureScreenShot(callback: Consumer<String>, handler: Handler) {
        // A cached path is delivered at once on the caller's thread, not through the handler.
        if (screenShotPath.isNotEmpty()) {
            callback.accept(screenShotPath)
            return
        }
        Logger2.debug(TAG, "screenShootLayoutBmp")
        // The view is drawn into a bitmap on the calling thread; only the file save is moved to
        // the worker.
        val screenShootLayoutBmp = ScreenShotUtils.captureView(screenShootLayout)
        Logger2.debug(TAG, "screenShootLayoutBmp end")
        if (screenShootLayoutBmp == null) {
            Logger2.error(TAG, "save screenShootLayoutBmp fail")
            // Failure is reported as an empty string, which is the same value used for "no saved
            // path".
            callback.accept("")
            return
        }
        ThreadUtils.execute { captureSavePic(screenShootLayoutBmp, callback, handler) }
    }

    /**
     * 更新成开盒子后的状态
     * 会尝试一次性加载设查看开宝箱的view资源
     * @param score
     */
    /** True while the box is open and its opened view shown. */
    fun hasOpenedView(): Boolean = openedBoxView?.visibility == VISIBLE

    /**
     * Sets the opened texts, hides the before-open stars, swaps the box image, shows the opened
     * content, restarts both animations on it and finally builds the score card. For score 85,
     * Text_1194_L is formatted with "85", and "85" is also passed to the card.
     */
    fun showOpenedState(score: Int) {
        boxDescOne!!.text = java.lang.String.format(
            resources.getString(R.string.Text_1194_L),
            score.toString()
        )
        boxDescTwo!!.setText(R.string.Text_1195_L)
        openBoxButton!!.setText(R.string.Text_1196_L)
        shareBoxButton!!.setVisibility(VISIBLE)
        starsAlphaAnimation?.cancel()
        starsBeforeOpenImage!!.visibility = GONE
        boxImage!!.setImageResource(R.mipmap.rideblog_treasure_box_opened)

        //开宝箱后的内容
        if (openedBoxView == null) {
            val openedTreasureBoxStub = findViewById<ViewStub>(R.id.treasureBoxOpenedViewStub)
            openedBoxView = openedTreasureBoxStub.inflate()
        }
        val openedBox = openedBoxView!!
        openedBox.visibility = VISIBLE
        val openedTreasureBoxBg = openedBox.findViewById<ImageView>(R.id.openedTreasureBoxBg)
        val openedTreasureBoxStarsImage =
            openedBox.findViewById<ImageView>(R.id.openedTreasureBoxStarsImage)
        // prepareAnimations creates a new rotation and cancels the shared fade.
        // prepareRotateAnimation then cancels that rotation, and the fade moves from the hidden
        // stars to the opened-box stars below.
        prepareAnimations()
        prepareRotateAnimation()
        if (boxRotateAnimation != null) {
            openedTreasureBoxBg.startAnimation(boxRotateAnimation)
        }
        if (starsAlphaAnimation != null) {
            openedTreasureBoxStarsImage.startAnimation(starsAlphaAnimation)
        }
        inflateScreenShoot(score.toString())
    }

    /** True once the box is open and its reward is shown. */
    fun isRewardReceived(): Boolean = openedBoxView != null

    /**
     * 更新成查看宝箱时的状态
     */
    fun showClosedState() {
        // Stops both animations, restores the closed texts and image, and hides the opened content
        // instead of removing it. The share button becomes INVISIBLE, so it keeps its space.
        if (boxRotateAnimation != null) {
            boxRotateAnimation!!.cancel()
        }
        if (starsAlphaAnimation != null) {
            starsAlphaAnimation!!.cancel()
        }
        boxDescOne!!.setText(R.string.Text_1191_L)
        boxDescTwo!!.setText(R.string.Text_1192_L)
        openBoxButton!!.setText(R.string.Text_1193_L)
        shareBoxButton!!.setVisibility(INVISIBLE)
        openedBoxView?.visibility = GONE
        starsBeforeOpenImage!!.visibility = VISIBLE
        // The fade created in onFinishInflate is restarted on the before-open stars.
        if (starsAlphaAnimation != null) {
            starsBeforeOpenImage.startAnimation(starsAlphaAnimation)
        }
        boxImage!!.setImageResource(R.mipmap.rideblog_treasure_box)
    }

    /**
     * Cancels both looping animations when the layout leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (starsAlphaAnimation != null) {
            starsAlphaAnimation!!.cancel()
        }
        if (boxRotateAnimation != null) {
            boxRotateAnimation!!.cancel()
        }
    }

    /**
     * The lateinit fields are bound here, so calling showOpenedState, showClosedState or
     * setOnClickListener before inflation finishes throws. The share button corner radius is 22.5
     * multiplied by displayDensity; for density 3 that gives 67.5 px.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        starsBeforeOpenImage = findViewById(R.id.treasureBoxStarsBeforeOpenImage)
        boxImage = findViewById(R.id.treasureBoxImage)
        boxDescOne = findViewById(R.id.treasureBoxDesc1)
        boxDescTwo = findViewById(R.id.treasureBoxDesc2)
        openBoxButton = findViewById(R.id.openTreasureBoxBtn)
        shareBoxButton = findViewById(R.id.treasureBoxShareBtn)
        shareBoxButton.setBackground(
            ShapeDrawableFactory.createCornerDrawable(
                AppConfig.displayDensity * 22.5f,
                DisplayViewUtils.getColorCompat(context, R.color.l_black)
            )
        )
        prepareAnimations()
        if (starsAlphaAnimation != null) {
            starsBeforeOpenImage.startAnimation(starsAlphaAnimation)
        }
    }

    /**
     * The same listener is attached to the open button, the share button, the close button if the
     * layout has one, and the layout itself, so the listener must tell them apart by view.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        openBoxButton!!.setOnClickListener(l)
        shareBoxButton!!.setOnClickListener(l)
        val closeBtn = findViewById<View>(R.id.treasureBoxCloseBtn)
        closeBtn?.setOnClickListener(l)
        super.setOnClickListener(l)
    }

    fun clearCache() {
        viewCache.clear()
    }

    /**
     * Looks up the map first and calls findViewById only on a miss. Only non-null results are
     * stored, so a missing id is searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Null until the first showOpenedState builds the card.
     */
    val screenShootView: View?
        /**
         * 返回screenShootLayout View若有
         */
        get() = screenShootLayout

    /**
     * True while the inflated opened-box view is shown.
     */
    val isOpenedState: Boolean
        get() = openedBoxView?.visibility == VISIBLE
}
