/*
 * Shows one car's cycling rankings in two tabs, one for mileage and one for stamina, each backed
 * by a weekly ranking fragment. The car serial sn is kept across recreation through saveState and
 * restoreState. initViews looks up the car by sn and builds the pager, and initData then requests
 * the user's rank for that sn. The result is cached in userRank, pushed to both fragments and
 * shown as a subtitle header. The header is rebuilt whenever the selected tab changes.
 */
package com.vallaren.cloud.modules.cycling

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.base.LayoutProviderFragmentPagerAdapter
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.CyclingRankingActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.cycling.bean.UserRankNew
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

/**
 * 骑行排行
 */
class CyclingRankingActivity : BaseActivityNew(), View.OnClickListener {
    private val binding by lazy {
        CyclingRankingActivityBinding.inflate(layoutInflater)
    }
    private var carBean: CarManageBean? = null
    private var mileageFragment: CyclingRankingWeeklyFragment? = null
    private var staminaFragment: CyclingRankingWeeklyFragment? = null
    /**
     * sn is filled only from the saved "sn" entry in restoreState. Until then, the car lookup and
     * the rank request use an empty string.
     */
    private var sn: String = ""
    private var userRank: UserRankNew? = null

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("sn", sn)
    }

    override fun initViews() {
        super.initViews()
        showTitleBarDivider(false)
        // This may be null if no car matches sn. The fragments receive the null bean, and the
        // header then omits the car name.
        carBean = CarManager.getInstance().getCarBySn(sn)
        val fragments = ArrayList<CyclingRankingWeeklyFragment>()
        // Type 1 is the mileage tab and type 2 the stamina tab. Their order must match the two tab
        // titles passed to the adapter.
        mileageFragment =
            CyclingRankingWeeklyFragment.newInstance(carBean, 1)
        staminaFragment =
            CyclingRankingWeeklyFragment.newInstance(carBean, 2)
        fragments.add(mileageFragment!!)
        fragments.add(staminaFragment!!)
        val pagerAdapter = LayoutProviderFragmentPagerAdapter(
            supportFragmentManager, fragments,
            arrayOf(getString(R.string.B_55_C_16), getString(R.string.B_56_C_16))
        )
        binding.mfviewpager.adapter = pagerAdapter
        // With a limit equal to the page count (2), both fragments stay alive, so rank updates
        // reach the tab that is not shown.
        binding.mfviewpager.offscreenPageLimit = fragments.size
        binding.mfviewpager.currentItem = 0
        binding.tabTitle.setTypeface(Typeface.DEFAULT)
        binding.tabTitle.setViewPager(binding.mfviewpager)
    }

    override fun getTitleBarText(): String {
        return getString(R.string.E_95_C_16)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        sn = bundle.getString("sn", "")
    }

    override fun initData() {
        super.initData()
        fetchRankData()
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.leftIcon.setOnClickListener(this)
        binding.rightMoreIcon.setOnClickListener(this)
        binding.mfviewpager.addOnPageChangeListener(pageChangeListener)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.leftIcon.setOnClickListener(null)
        binding.rightMoreIcon.setOnClickListener(null)
        binding.mfviewpager.removeOnPageChangeListener(pageChangeListener)
    }

    private val pageChangeListener = PagerChangeListener()

    inner class PagerChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(i: Int, v: Float, i1: Int) {
        }

        // Re-renders the header for the newly selected tab from the cached userRank. Before any
        // rank arrives, userRank is null and nothing changes.
        override fun onPageSelected(i: Int) {
            showRankHeader(userRank)
        }

        override fun onPageScrollStateChanged(i: Int) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.leftIcon -> {
                finish()
            }
            R.id.rightMoreIcon -> {
                ActivityNavigator.openCyclingRankRule(applicationContext)
            }

            else -> {}
        }
    }

    private fun fetchRankData() {
        CarManager.getNiuyouSnRank(sn, object : ResultCallback<UserRankNew>() {
                override fun onFailure(msg: String, code: Int) {
                    // Drops the callback when the activity is closing, so no toast or view update
                    // happens on a finishing screen.
                    if (isFinishing) return
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<UserRankNew>) {
                    if (isFinishing) return
                    userRank = result.getData()
                    // When the response carries no data, each fragment refreshes its own item
                    // instead of receiving a rank. The header keeps its previous text.
                    if (userRank == null) {
                        mileageFragment?.refreshMyRankingItem()
                        staminaFragment?.refreshMyRankingItem()
                        return
                    }
                    userRank?.let {
                        showRankHeader(it)
                        mileageFragment?.updateMyRanking(it)
                        staminaFragment?.updateMyRanking(it)
                    }
                }
            })
    }

    /**
     * Builds the subtitle from the selected tab's rank date, the city and the car name, putting "
     * · " only after non-empty parts. For example, on tab 0 with date "D", an empty city and
     * skuName "S", the result is "D · S".
     */
    private fun showRankHeader(rank: UserRankNew?) {
        if (rank == null) return
        val headerInfo = StringBuilder()
        // Index 0 is the mileage tab, and any other index uses the stamina date.
        if (binding.mfviewpager.currentItem == 0) {
            headerInfo.append(rank.mileageRankDate)
            headerInfo.append(if (TextUtils.isEmpty(rank.mileageRankDate)) "" else " · ")
            headerInfo.append(rank.rankCity)
            headerInfo.append(if (TextUtils.isEmpty(rank.rankCity)) "" else " · ")
        } else {
            headerInfo.append(rank.staminaRankDate)
            headerInfo.append(if (TextUtils.isEmpty(rank.staminaRankDate)) "" else " · ")
            headerInfo.append(rank.rankCity)
            headerInfo.append(if (TextUtils.isEmpty(rank.rankCity)) "" else " · ")
        }
        // If carBean is null, no name is appended. A non-empty date or city then leaves a trailing
        // " · ".
        carBean?.let {
            // Falls back to the serial number when the car has no skuName.
            headerInfo.append(if (TextUtils.isEmpty(it.skuName)) it.sn else it.skuName)
        }

        binding.subTitle.text = headerInfo.toString()
    }
}
