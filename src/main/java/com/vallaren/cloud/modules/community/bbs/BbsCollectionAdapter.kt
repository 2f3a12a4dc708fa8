/*
 * Pager adapter that gives a fixed three pages: recommended, followed, and group home.
 */
package com.vallaren.cloud.modules.community.bbs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.vallaren.cloud.modules.community.recommend.RecommendFragment

class BbsCollectionAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 yields the group home page, so it covers page 2.
        return when (position) {
            0 -> RecommendFragment()
            1 -> FollowFragment()
            else -> BbsGroupHomeFragment()
        }
    }
}
