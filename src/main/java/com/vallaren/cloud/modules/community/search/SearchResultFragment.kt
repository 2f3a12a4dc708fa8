/*
 * Shows search results for one query as five pages in a ViewPager2, linked to a TabLayout whose
 * tabs use custom text views. The query string comes in through the fragment arguments, and
 * onViewCreated reads it before initView builds the pager. The tab titles and the page fragments
 * share the same position order, and that order is used in three places: the tab labels, the
 * statistics reports and the jump to the circle page. The tab selection listener keeps the tab
 * text colors in step with the current page, and an event bus message moves the pager to index 3.
 */
package com.vallaren.cloud.modules.community.search

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.FragmentSearchResultBinding
import com.vallaren.cloud.databinding.TopicTabBinding
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.loginClick
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 搜索结果fragment
 */
class SearchResultFragment : BaseMVVMFragment<FragmentSearchResultBinding, SearchViewModel>() {

    companion object {
        /**
         * Argument key written by newInstance and read back in onViewCreated; if it is missing,
         * the query falls back to an empty string.
         */
        const val KET_SEARCH_STR = "ket_search_str"

        fun newInstance(searchStr: String) = SearchResultFragment().apply {
            arguments = Bundle().apply {
                putString(KET_SEARCH_STR, searchStr)
            }
        }
    }

    /**
     * Only getItemCount reads this list, so its size (five) sets the page count; the pages the
     * pager shows come from fresh createFragments calls instead.
     */
    private val fragmentList: List<Fragment> by lazy {
        createFragments()
    }

    /**
     * Filled in initView in the same order as createFragments, because tab labels and statistics
     * both index it by page position.
     */
    private var titles = listOf<String>()

    private var searchStr = ""

    override fun getViewModelClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSearchResultBinding {
        return FragmentSearchResultBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before initView, since each page fragment is created with the value of
        // searchStr at that moment.
        arguments?.run {
            searchStr = getString(KET_SEARCH_STR, "")
        }
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * List order defines the positions: index 1 is the user tab that gets the loginClick handler,
     * and index 3 is the page selectCircleTab opens. The article fragment appears twice, with type
     * 1 and type 2.
     */
    private fun createFragments(): List<Fragment> {
        // 文章,用户,话题,圈子,问答
        return mutableListOf(
            SearchArticleFragment.newInstance(searchStr, 1),
            SearchUserFragment.newInstance(searchStr),
            SearchTopicFragment.newInstance(searchStr),
            SearchCircleFragment.newInstance(searchStr),
            SearchArticleFragment.newInstance(searchStr, 2)
        )
    }

    private fun initView() {
        // Must be assigned before the mediator attaches, because setupTabView reads
        // titles[position] for each tab.
        titles = arrayListOf<String>(
            getString(R.string.Text_1010_C),
            getString(R.string.N_20_C_20),
            getString(R.string.Text_1958_L),
            getString(R.string.Text_2118_L),
            getString(R.string.Q_9_C_8)
        )
        // Swiping is off, so pages change only through tab taps or setCurrentItem.
        binding.vpSearch.setUserInputEnabled(false)
        binding.vpSearch.setAdapter(object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Each call builds new pages through createFragments, so the pager never gets an
                // instance it already holds; this runs after searchStr has been read from
                // arguments.
                return createFragments().get(position)
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        })
        binding.tblSearch.run {
            configTabLayout(this, binding.vpSearch)
        }
        binding.vpSearch.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Position ranges from 0 to 4 here, matching the five titles.
            override fun onPageSelected(position: Int) {
                //自定义埋点
                StatisticReporter.reportSearchTab(titles[position])
            }
        })
        // Observing with the fragment as owner ties the subscription to its lifecycle; the payload
        // is ignored and the target is always page 3.
        LiveEventBus.get<String>("action_vp").observe(this) {
            selectCircleTab(it)
        }

    }

    private fun configTabLayout(tabLayout: TabLayout, viewPager2: ViewPager2) {
        // attach calls setupTabView once for each pager position to build that tab's custom view.
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            //文章,用户,话题,圈子,问答
            setupTabView(tabLayout, tab, position)
        }.attach()
        // Both handlers set size 16sp, so selection changes only the text color, light for the
        // selected tab and gray for the others.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tab_subtitle)?.run {
                    setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.light_text_color
                        )
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tab_subtitle)?.run {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.color_7C828C
                        )
                    )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    private fun setupTabView(tabLayout: TabLayout, tab: TabLayout.Tab, position: Int) {
        val newbinding =
            TopicTabBinding.inflate(layoutInflater, tabLayout, false)
        newbinding.tabSubtitle.text = titles[position]
        // Position 0 starts highlighted to match the pager's first page, since the listener only
        // reacts to later selection changes.
        newbinding.tabSubtitle.setTextColor(
            if (position == 0) {
                ContextCompat.getColor(requireActivity(), R.color.light_text_color)
            } else {
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_7C828C
                )
            }
        )
        newbinding.tabSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tab.customView = newbinding.root
        // The user tab's view gets a click handler through loginClick, and the tab is selected
        // inside that callback.
        if (position == 1) {
            //用户要拦截
            newbinding.root.loginClick {
                tab.select()
            }
        }
    }

    private fun selectCircleTab(it: String?) {
        binding.vpSearch.setCurrentItem(3, true)
    }
}
