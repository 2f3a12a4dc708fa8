/*
 * Shows a full-screen card for one user identity: an icon, a name and a description, with an
 * animated background, handed over as a serializable extra under the key "idInfo". launch writes
 * that extra, and saveState and restoreState write and read it under the same key; in this class
 * userIdentity is only ever set in restoreState. initData then applies the dark colours, fills the
 * views from userIdentity if it is non-null, and starts the animations. setEventListener and
 * clearEventListener attach and detach the two click targets, and clearEventListener also stops
 * the looping animations.
 */
package com.vallaren.cloud.modules.zone

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.ZoneIdInfoActivityBinding
import com.vallaren.cloud.modules.user.bean.UserIdentity
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.image.ImageLoader
import app.config.ThemeManager as ThemeConfig

class ZoneUserIdInfoActivity : BaseActivityNew(), View.OnClickListener, PageStatistic {

    companion object {
        /**
         * Passing 0 and 0 to overridePendingTransition turns off the window animation when the
         * card opens; onBackPressed does the same when it closes.
         */
        fun launch(activity: Activity, idInfo: UserIdentity) {
            val bundle = Bundle().apply {
                putSerializable("idInfo", idInfo)
            }
            val intent = IntentUtils.createIntent(
                activity,
                ZoneUserIdInfoActivity::class.java,
                bundle
            )
            activity.startActivity(intent)
            activity.overridePendingTransition(0,0)
        }

    }

    private lateinit var viewBinding: ZoneIdInfoActivityBinding
    private var userIdentity: UserIdentity? = null
    /**
     * Read once, when the activity object is built, so a theme change after that is not picked up
     * by applyDarkTheme.
     */
    private val darkTheme = ThemeConfig.getInstance().isDarkMode()
    /**
     * In light mode nothing runs, so the layout's own colours and icons stay as they are.
     */
    private fun applyDarkTheme() {
        if (darkTheme) {
            //暗黑下
            viewBinding.rootContentView.setBackgroundColor(
                ViewUtils.getColor(this, R.color.app_bg_dark)
            )
            viewBinding.idInfoNameTv.setTextColor(ViewUtils.getColor(this,R.color.i_white))
            val leftIdentityIcon: Drawable? =
                this.getDrawable(R.mipmap.zone_id_info_name_left_icon_dark)
            val rightIdentityIcon: Drawable? =
                this.getDrawable(R.mipmap.zone_id_info_name_right_icon_dark)
            // setCompoundDrawables draws each drawable at its current bounds, so without these
            // setBounds calls the icons would have empty bounds and not show; a null icon is
            // simply left out of that side.
            if (leftIdentityIcon != null) {
                leftIdentityIcon.setBounds(
                    0, 0,
                    leftIdentityIcon.minimumWidth, leftIdentityIcon.minimumHeight
                )
            }
            if (rightIdentityIcon != null) {
                rightIdentityIcon.setBounds(
                    0, 0,
                    rightIdentityIcon.minimumWidth, rightIdentityIcon.minimumHeight
                )
            }
            viewBinding.idInfoNameTv.setCompoundDrawables(
                leftIdentityIcon, null,
                rightIdentityIcon, null
            )
        }

    }

    private fun startAnimations() {
        //bg
        val rotateAnimation =
            RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        // One full turn takes 18 seconds, rotating around the view's centre because both pivots
        // are 0.5 of its own size.
        rotateAnimation.duration = 18000
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatCount = Animation.INFINITE

        viewBinding.idInfoBgIv.startAnimation(rotateAnimation)

        //star
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 1000
        alphaAnimation.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimation.repeatCount = Animation.INFINITE
        // REVERSE fades 0 to 1 over one second and then back 1 to 0, so each blink lasts two
        // seconds and repeats forever.
        alphaAnimation.repeatMode = Animation.REVERSE
        viewBinding.idInfoStarIv.startAnimation(alphaAnimation)

        //ivScale
        val scaleAnimation = ScaleAnimation(
            0f,
            1f,
            0f,
            1f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnimation.duration = 300
        scaleAnimation.interpolator = OvershootInterpolator()
        // Plays only once: the icon grows from nothing to full size around its centre in 300 ms,
        // and OvershootInterpolator makes it briefly go past full size before settling.
        scaleAnimation.repeatCount = 0
        viewBinding.idInfoIv.startAnimation(scaleAnimation)
        //nameTv & Desc
        val alphaAnimation2 = AlphaAnimation(0f, 1f)
        alphaAnimation2.duration = 200
        alphaAnimation2.interpolator = LinearInterpolator()
        // The same 200 ms fade-in object is started on both the name and the description, so the
        // two fade in together.
        viewBinding.idInfoNameTv.startAnimation(alphaAnimation2)
        viewBinding.idInfoDescTv.startAnimation(alphaAnimation2)
    }

    override fun initData() {
        super.initData()
        applyDarkTheme()
        // If no identity was restored, the image and texts stay as the layout defines them, but
        // the theme and the animations are still applied.
        userIdentity?.let {
            ImageLoader.getInstance().load(this,
                it.bigIcon,viewBinding.idInfoIv )
            viewBinding.idInfoNameTv.text = it.name
            viewBinding.idInfoDescTv.text = it.desc
        }
        startAnimations()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0,0)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.closeIv -> onBackPressed()
            R.id.learnIdInfoSystemTv -> IntentUtils.openArticleDetail(this,"66848",false)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen is locked to portrait only if it is already in portrait and the SDK level is
        // not exactly Build.VERSION_CODES.O; this is set before super.onCreate runs.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        // Nothing is written when userIdentity is null, and restoreState then reads the missing
        // key back as null.
        userIdentity?.let{
            outState.putSerializable("idInfo",it)
        }
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        userIdentity = if (savedInstanceState.getSerializable("idInfo") == null){
            null
        }else{
            // The cast throws ClassCastException if something other than a UserIdentity was stored
            // under "idInfo".
            savedInstanceState.getSerializable("idInfo")
                    as UserIdentity
        }

    }

    override fun setEventListener() {
        super.setEventListener()
        viewBinding.closeIv.setOnClickListener(this)
        viewBinding.learnIdInfoSystemTv.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        viewBinding.closeIv.setOnClickListener(null)
        viewBinding.learnIdInfoSystemTv.setOnClickListener(null)

        viewBinding.idInfoBgIv.clearAnimation()
        viewBinding.idInfoStarIv.clearAnimation()
        viewBinding.idInfoIv.clearAnimation()
        viewBinding.idInfoDescTv.clearAnimation()
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        viewBinding = ZoneIdInfoActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }
}
