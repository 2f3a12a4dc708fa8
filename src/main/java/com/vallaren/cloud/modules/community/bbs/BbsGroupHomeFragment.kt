/*
 * Shows a recommended-circle list for the current city code above a two-page tab pager, with a
 * CityHotFragment page first and a CircleFragment page second, all inside one shared
 * pull-to-refresh layout. initViews builds the pages and reads the stored city code, and initData
 * then requests the circle list and shows the loading dialog. A CityCodeEventBean arriving over
 * EventBus replaces the code and repeats that request. Refresh and load-more gestures go to
 * whichever child page is user-visible and added, and every refresh also re-requests the circle
 * list. EventBus registration happens in onViewCreated and is removed in onDestroy.
 */
package com.vallaren.cloud.modules.community.bbs

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.community.ActivityApi
import com.google.android.material.appbar.AppBarLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.BbsGroupHomeFragmentBinding
import com.vallaren.cloud.modules.community.bbs.circle.FragmentManagerAdapter
import com.vallaren.cloud.modules.community.bbs.circle.bean.RecommendCircleBean
import com.vallaren.cloud.modules.community.bbs.circle.ui.CircleFragment
import com.vallaren.cloud.modules.community.bbs.circle.ui.CityHotFragment
import com.vallaren.cloud.modules.community.bbs.model.CityWideViewModel
import com.vallaren.cloud.modules.community.cityselect.bean.CityCodeEventBean
import com.vallaren.cloud.modules.community.common.CommentLoadListener
import com.vallaren.cloud.store.LoginManager
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2 as Logger
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BbsGroupHomeFragment : BaseMVVMFragment<BbsGroupHomeFragmentBinding, CityWideViewModel>(),
    CommentLoadListener {

    private lateinit var fragmentCityBinding: BbsGroupHomeFragmentBinding
    private val tag: String = BbsGroupHomeFragment::class.java.simpleName

    /**
     * Holds -1 until initViews copies the stored code, and onCityCodeEvent overwrites it later;
     * requestRecommendCircles sends whatever value is held at call time.
     */
    private var cityCode = -1
    private lateinit var fragmentHot: CityHotFragment
    private lateinit var fragmentCir: CircleFragment

    /**
     * The list order sets the page order, with index 0 the hot page and index 1 the circle page,
     * so the titles built in initViews must follow the same order.
     */
    private val fragments = ArrayList<Fragment>()

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        fragmentCir = CircleFragment.newInstance()
        fragmentHot = CityHotFragment.newInstance()
        fragments.add(fragmentHot)
        fragments.add(fragmentCir)
        val titles =
            arrayOf(resources.getString(R.string.Text_2127_L), resources.getString(R.string.Text_2235_L))
        val pagerAdapter = FragmentManagerAdapter(childFragmentManager, fragments, titles)
        binding.cityTab.setTypeface(Typeface.DEFAULT)
        // Setting the limit to the page count (2 here) keeps both pages retained instead of
        // letting the off-screen one be destroyed.
        binding.cityPager.offscreenPageLimit = fragments.size
        binding.cityPager.adapter = pagerAdapter
        binding.cityTab.setViewPager(binding.cityPager)

        // The first circle request made from initData uses this value.
        cityCode = LoginManager.getInstance().getCityCode()
    }


    override fun initData() {
        super.initData()
        requestRecommendCircles()
        showLoadingDialog()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BbsGroupHomeFragmentBinding {
        fragmentCityBinding = BbsGroupHomeFragmentBinding.inflate(inflater, container, false)
        return fragmentCityBinding
    }

    override fun getViewModelClass(): Class<CityWideViewModel> {
        return CityWideViewModel::class.java
    }

    // 请求版块推荐圈子列表
    fun requestRecommendCircles() {
        val requestCallBack = object : RequestCallback<RecommendCircleBean>() {
            override fun onResult(result: ResultSupport<RecommendCircleBean>) {
                // The loading dialog is dismissed on success here and on failure in onFailure.
                dismissLoading()

                val data: RecommendCircleBean? = result.data
                // Null data or null items become an empty list, so setData always receives a list
                // and clears old circles rather than keeping them.
                var circles = data?.items
                if (circles == null) {
                    circles = ArrayList()
                }
                binding.commentCircle.setData(circles!!)
            }

            override fun onFailure(msg: String, status: Int) {
                dismissLoading()
                Logger.error(tag, "onError: ${msg}错误码：${status}")
            }
        }
        val params = HashMap<String, Any>()
        // Sent under the city_code key; this is -1 if no code was read or received.
        params["city_code"] = cityCode
        ActivityApi.getRecommendCircles(params, requestCallBack)
    }

    /**
     * Expands the app bar by resetting its offset to 0, and hides the current page's own loading
     * indicator. autoRefresh then fires the refresh listener set in onViewCreated, so the refresh
     * indicator shows instead.
     */
    override fun showLoading() {

        val layoutParams = binding.appBarLayout.layoutParams
        val behavior: AppBarLayout.Behavior =
            (layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        behavior.setTopAndBottomOffset(0)

        val currentItem = binding.cityPager.currentItem
        val fragments = childFragmentManager.fragments
        // The bounds check skips the hide step when the child manager holds fewer fragments than
        // currentItem + 1, for example currentItem 1 with only one fragment attached.
        if (currentItem < fragments.size) {
            val activeFragment = fragments[currentItem]
            if (activeFragment is CircleFragment) {
                activeFragment.hideLoading()
            } else if (activeFragment is CityHotFragment) {
                activeFragment.hideLoading()
            }
        }

        binding.cityRef.autoRefresh()
    }

    /**
     * Delivered on the main thread because the handler calls showLoadingDialog and the request
     * callback updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityCodeEvent(eventBean: CityCodeEventBean) {
        cityCode = eventBean.code
        requestRecommendCircles()
        showLoadingDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-enables load-more, which a group_finish_load_more post may have turned off, and
        // broadcasts message_refresh. It then refreshes only the visible page. Each branch
        // re-requests circles and ends the refresh animation at once, without waiting for either
        // result.
        binding.cityRef.setOnRefreshListener {
            binding.cityRef.setEnableLoadMore(true)
            LiveEventBus.get<Boolean>("message_refresh").post(true)
            if (fragmentHot.isUserVisible() && fragmentHot.isAdded) {
                fragmentHot.cityAdapter.removeAllFooterView()
                fragmentHot.onRefresh()
                requestRecommendCircles()
                binding.cityRef.finishRefresh()
            } else if (fragmentCir.isUserVisible() && fragmentCir.isAdded) {
                fragmentCir.cityAdapter.removeAllFooterView()
                fragmentCir.onRefresh()
                requestRecommendCircles()
                binding.cityRef.finishRefresh()
            } else {
                requestRecommendCircles()
                binding.cityRef.finishRefresh()
            }
        }
        binding.cityRef.setOnLoadMoreListener {
            if (fragmentHot.isUserVisible() && fragmentHot.isAdded) {
                fragmentHot.onLoadMore()
                binding.cityRef.finishLoadMore()
            } else if (fragmentCir.isUserVisible() && fragmentCir.isAdded) {
                fragmentCir.onLoadMore()
                binding.cityRef.finishLoadMore()
            } else {
                binding.cityRef.finishLoadMore()
            }
        }

        // Any post on this key turns load-more off until the next pull-to-refresh turns it back
        // on.
        LiveEventBus.get<Any?>("group_finish_load_more")
            .observe(viewLifecycleOwner) { it ->
                binding.cityRef.setEnableLoadMore(false)
            }
        // onViewCreated can run again on the same instance while onDestroy unregisters only once,
        // and EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
