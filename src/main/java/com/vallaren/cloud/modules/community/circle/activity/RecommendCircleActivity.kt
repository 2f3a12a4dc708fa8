/*
 * Hosts two RecommentCircleFragment pages, all circles and my circles, in a ViewPager with a tab
 * strip, plus a button that starts the create-circle condition screen. The binding is inflated
 * lazily on first access, which happens in createContentView before initViews uses it. The
 * starting tab comes from the "index" extra that start() sets.
 */
package com.vallaren.cloud.modules.community.circle.activity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.vallaren.cloud.base.BaseFragmentNew
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.base.MFFragmentPagerAdapter
import com.vallaren.cloud.databinding.ActivityRecommendCircleBinding
import com.vallaren.cloud.modules.community.circle.fragment.RecommentCircleFragment
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils

class RecommendCircleActivity : BaseActivityNew(), View.OnClickListener, PageStatistic {

    private val bindingLazy = lazy {
        ActivityRecommendCircleBinding.inflate(layoutInflater)
    }

    private var pagerAdapter: MFFragmentPagerAdapter? = null

    //推荐圈子
    private var allCircleFragment: RecommentCircleFragment? = null

    //我的圈子
    private var myCircleFragment: RecommentCircleFragment? = null

    private var titles = arrayOf<String>()

    override fun createContentView(): View {
        translucentStatusBar()
        return binding.root
    }

    override fun initViews() {
        super.initViews()

        showTitleBarDivider(false)

        // The status bar is translucent, so the title bar is pushed down by the status bar height
        // so it is not drawn under it.
        val lp = binding.titleBarLayout.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = DensityUtils.getStatusBarHeight(this)
        binding.titleBarLayout.layoutParams = lp

        // Titles follow the order of the fragments added below; the tab strip pairs them by
        // position.
        titles = arrayOf("", "")
        titles[0] = resources.getString(R.string.Text_2100_L)
        titles[1] = resources.getString(R.string.Text_2101_L)

        val fragmentArrayList = ArrayList<BaseFragmentNew>()
        allCircleFragment = RecommentCircleFragment.getInstance("all_circle_type")
        myCircleFragment = RecommentCircleFragment.getInstance("my_circle_type")

        fragmentArrayList.add(allCircleFragment!!)
        fragmentArrayList.add(myCircleFragment!!)

        pagerAdapter =
            MFFragmentPagerAdapter(supportFragmentManager, fragmentArrayList, titles)
        binding.circleViewPager.adapter = pagerAdapter
        // Defaults to the first tab when no index extra is given; valid positions are 0 and 1.
        binding.circleViewPager.currentItem = intent.getIntExtra("index", 0)

        binding.circleTabs.setupWithViewPager(binding.circleViewPager)

        binding.bottomBtn.setOnClickListener(this)

        binding.baseBackIcon.setOnClickListener(this)

        // A limit of 2 covers both pages, so neither fragment is torn down when switching tabs.
        binding.circleViewPager.offscreenPageLimit = 2
    }

    override fun onClick(view: View?) {
        // Clicks are ignored when the view is null or when DisplayViewUtils.checkNetworkState()
        // returns true.
        if (view == null || DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (view.id) {
            R.id.base_backIcon -> {
                finish()
            }

            R.id.bottom_btn -> {
                // Passes the same string as CreateCircleConditionActivity.CREATECIRCLE, which
                // selects the create flow there.
                CreateCircleConditionActivity.start(this,"createcircle")
            }
        }
    }

    private val binding: ActivityRecommendCircleBinding
        get() = bindingLazy.value

    companion object {
        fun start(context: Context, selectIndex: Int) {
            val intent = ActivityNavigator.createIntentForClass(context, RecommendCircleActivity::class.java)
            intent.putExtra("index", selectIndex)
            context.startActivity(intent)
        }
    }
}
