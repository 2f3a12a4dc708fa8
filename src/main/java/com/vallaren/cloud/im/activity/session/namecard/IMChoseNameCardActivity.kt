/*
 * Shows two tabs of the current user's relations, fans first and follows second, each backed by an
 * ImChoseNameCardFragment in a ViewPager, so that one person can be picked as a name card. Callers
 * start it with startForResult; when a row is tapped, the fragment calls onNameCardSelected, which
 * returns the chosen UserRelationBean.Items as the data extra with RESULT_OK and closes the
 * screen.
 */
package com.vallaren.cloud.im.activity.session.namecard

import com.vallaren.cloud.base.BaseFragmentNew
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.base.MFFragmentPagerAdapter
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.view.PagerSlidingTabStrip

class IMChoseNameCardActivity : BaseActivityNew(), PageStatistic {

    private var contentView: View? = null
    private var pagerAdapter: MFFragmentPagerAdapter? = null

    private var fansFragment: ImChoseNameCardFragment? = null
    private var followFragment: ImChoseNameCardFragment? = null

    companion object {
        fun startForResult(activity: Activity, requestCode: Int) {
            val intent = ActivityNavigator.createIntentForClass(activity, IMChoseNameCardActivity::class.java)
            // The caller gets the choice in its onActivityResult under the requestCode it passed
            // here.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getContentView(): Int {
        applyStatusBarStyle()
        return R.layout.im_chose_name_card_activity
    }

    override fun initViews() {
        super.initViews()
        contentView = findViewById(R.id.contentViewLayout)
        // Needs contentView to have been found first; in light mode the layout keeps its own
        // background.
        applyDarkBackground()

        val fragments = ArrayList<BaseFragmentNew>()
        val follow = ImChoseNameCardFragment.newInstance(ImChoseNameCardFragment.TYPE_FOLLOW)
        val fans = ImChoseNameCardFragment.newInstance(ImChoseNameCardFragment.TYPE_FANS)
        followFragment = follow
        fansFragment = fans
        // Adding order sets the tab order: fans at index 0 and follows at index 1, matched by
        // position to the two title strings.
        fragments.add(fans)
        fragments.add(follow)
        pagerAdapter = MFFragmentPagerAdapter(supportFragmentManager, fragments, arrayOf(getString(R.string.E_297_C_8), getString(R.string.E_298_C_8)))

        val viewPager = contentView?.findViewById<ViewPager>(R.id.viewPager)
        // Without the pager in the layout, neither the adapter nor the tab strip gets wired up.
        if (viewPager != null) {
            viewPager.adapter = pagerAdapter
            // A limit of 2 keeps both pages alive, so switching tabs does not rebuild the other
            // list.
            viewPager.offscreenPageLimit = 2
            val tabs = contentView?.findViewById<PagerSlidingTabStrip>(R.id.tabLayout)
            if (tabs != null) {
                tabs.setViewPager(viewPager)
            }
        }
    }

    fun onNameCardSelected(user: UserRelationBean.Items) {
        val data = Intent()
        // The key data must match what P2PChatActivity2 reads with getSerializableExtra.
        data.putExtra("data", user)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun applyDarkBackground() {
        val manager = ThemeManager.getInstance()
        if (manager.isDarkMode()) {
            contentView?.setBackgroundColor(DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark))
        }
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_1980_L)
    }
}
