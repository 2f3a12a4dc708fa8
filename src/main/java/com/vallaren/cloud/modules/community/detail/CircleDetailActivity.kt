/*
 * Shows a community circle's detail page: a header with avatar, background, owner, activities and
 * members, then two swipeable post lists, plus actions to join, quit, apply to be owner, edit,
 * manage and share. onInitView reads the circle id from the intent, then initPageView wires the
 * views and observeMessage subscribes to the view model's detail LiveData. onResume,
 * pull-to-refresh and each successful join or quit response call initPageData, and the observer
 * then rebinds the header and stores circleDetail, currentUserType and isJoined. Those stored
 * values later drive the more-options dialog, sharing, editing and the city check before joining.
 * The title bar switches between transparent and white as the app bar collapses past the
 * background image's height.
 */
package com.vallaren.cloud.modules.community.detail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.UMShareUtil
import com.vallaren.cloud.databinding.ActivityCircleDetailsBinding
import com.vallaren.cloud.databinding.TopicTabBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.bbs.bean.CircleDetailsBean
import com.vallaren.cloud.modules.community.circle.activity.CreateCircleActivity
import com.vallaren.cloud.modules.community.circle.activity.CreateCircleConditionActivity
import com.vallaren.cloud.modules.community.circle.activity.ManagerCircleActivity
import com.vallaren.cloud.modules.community.circle.bean.JoinCircleBean
import com.vallaren.cloud.modules.community.circle.fragment.CircleNewstFragment
import com.vallaren.cloud.modules.community.circle.fragment.CircleRecommendFragment
import com.vallaren.cloud.modules.community.circle.model.CircleDetailsViewModel
import com.vallaren.cloud.modules.community.dialog.ParticipationCircleDialog
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.loginClick
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.image.ImageLoader
import com.vallaren.widget.util.setMultiClick
import app.community.api.CircleApi
import community.AdapterBinder
import eventbus.LiveBus as MessageBus
import log.Logger2
import app.toast2.ToastUtils
import kotlin.math.abs

class CircleDetailActivity : BaseMVVMActivity<ActivityCircleDetailsBinding, CircleDetailsViewModel>(),
    CircleContentDetailOption, View.OnClickListener, PageStatistic {
    companion object {
        /**
         * The id is stored under "key_circle_id", the same key onInitView reads back with a
         * default of 0.
         */
        fun start(context: Context, circleId: Int) {
            val intent = ActivityNavigator.createIntentForClass(context, CircleDetailActivity::class.java)
            intent.putExtra("key_circle_id", circleId)
            context.startActivity(intent)
        }
    }


    /**
     * Copied from every detail response and handed to the more-options dialog; observeMessage
     * shows the join button only for the values 0 and 3.
     */
    private var currentUserType = 0
    /**
     * True only when the latest response has is_join == 2.
     */
    private var isJoined = false
    private var circleId = 0
    /**
     * Records which title bar style is on screen, so the offset listener restyles only when a
     * threshold is crossed, not on every scroll callback.
     */
    private var isTransparentTitle = true

    //圈子详情
    var circleDetail: CircleDetailsBean = CircleDetailsBean()

    /**
     * Built on first use by the ViewPager2 adapter, which is set up after circleId has been read,
     * so each fragment receives the real circle id.
     */
    private val fragmentList: List<Fragment> by lazy {
        createFragments()
    }

    /**
     * Filled in initPageView before configTabLayout runs; the mediator indexes it by page
     * position, so it needs one entry per fragment in fragmentList.
     */
    private var tabTitles = emptyArray<String>()

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // circleId must be set before initPageView, which reports the browse event with it and
        // triggers creation of the fragment list.
        circleId = intent.getIntExtra("key_circle_id", 0)
        initPageView()
        observeMessage()

    }

    /**
     * With true, a confirmation dialog opens before leaving; with false, the join goes through
     * applyJoinCircle's city check. The shared callback shows one toast when current_status is 2
     * and another in every other case, including null data, then reloads the page; a failure is
     * only logged, with no toast and no reload.
     */
    override fun joined(joinStatus: Boolean) {
        val requestCallback = object :
            RequestCallback<JoinCircleBean>() {
            override fun onResult(result: ResultSupport<JoinCircleBean>) {
                val data = result.data
                if (data != null && data.current_status == 2) {
                    ToastUtils.showToast(R.string.Text_2170_L)
                } else {
                    ToastUtils.showToast(R.string.Text_2176_L)
                }
                initPageData()
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.error("JoinedRequest：", msg)
            }

        }

        val askMap = mutableMapOf<String, Int>()
        askMap.put("group_id", circleId)
        if (joinStatus) {
            showQuitCircleDialog(requestCallback)
            // The exit event is reported as soon as the dialog opens, before the user confirms or
            // cancels.
            StatisticReporter.reportGroupEvent("exit", circleId)
        } else {
            applyJoinCircle(circleId, requestCallback)
        }
    }


    /**
     * The mediator builds a custom tab view for each position; position 0 starts in the
     * highlighted colour and the others in grey, matching ViewPager2's initial page 0. After that,
     * the listener below keeps the colours in step with the selection, and the size stays 20sp in
     * both states.
     */
    private fun configTabLayout(tabLayout: TabLayout, viewPager2: ViewPager2) {
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            val binding = TopicTabBinding.inflate(layoutInflater, tabLayout, false)
            binding.tabSubtitle.text = tabTitles[position]
            binding.tabSubtitle.setTextColor(
                if (position == 0) {
                    ContextCompat.getColor(this, R.color.light_text_color)
                } else {
                    ContextCompat.getColor(this, R.color.main_grey_txt_color)
                }
            )
            binding.tabSubtitle.setTextSize(Dimension.SP, 20f)
            tab.customView = binding.root
            // Only the second tab's view gets this multi-click handler, built from its own tab.
            if (position == 1) {
                binding.root.setMultiClick(block = SelectTabOnFrameClick(tab))
            }

        }.attach()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val view = tab?.customView?.findViewById<TextView>(R.id.tab_subtitle)
                view?.setTextColor(ContextCompat.getColor(this@CircleDetailActivity, R.color.light_text_color))
                view?.setTextSize(Dimension.SP, 20f)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view = tab?.customView?.findViewById<TextView>(R.id.tab_subtitle)
                view?.setTextSize(Dimension.SP, 20f)
                view?.setTextColor(ContextCompat.getColor(this@CircleDetailActivity, R.color.main_grey_txt_color))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * The list order sets the page order: index 0 is the recommend list and index 1 the newest
     * list, in the same order as tabTitles.
     */
    private fun createFragments(): List<Fragment> {
        val list = mutableListOf<Fragment>()
        list.add(CircleRecommendFragment.getInstance(2, circleId))
        list.add(CircleNewstFragment.newInstance(1, circleId))
        return list
    }

    /**
     * The circle's city_code is compared as a string with the user's cityCode after toString. For
     * example, a session value of 110100 becomes "110100" and matches a circle code "110100", so
     * the request goes out directly. A null or different circle code opens a confirmation dialog
     * instead, and its JoinConfirmListener receives the id and callback.
     */
    private fun applyJoinCircle(circleId: Int, requestCallback: RequestCallback<JoinCircleBean>) {
        val currentCityCode = circleDetail.base_info?.city_code
        var userCityCode = UserSessionStore.getInstance().cityCode.toString()
        if (currentCityCode == null ||
            currentCityCode != userCityCode
        ) {
            val dialog = TwoButtonMsgDialog(this)
            dialog.titleView.text = getString(R.string.B_151_C_12)
            dialog.messageView.text = getString(R.string.Text_2237_L)
            dialog.setDefaultStyle()
            dialog.setButtonClickListener(JoinConfirmListener(circleId, requestCallback))
            dialog.swapButtonTexts() // joining is the right button: its word too
            dialog.show()
        } else {
            CircleApi.joinCircle(circleId, requestCallback)
            StatisticReporter.reportGroupEvent("applyJoin", circleId)
        }
    }

    fun initPageView() {
        // The title bar starts transparent over the background image, so the light status bar
        // style is applied first.
        setDarkMode(false)
        tabTitles = arrayOf(
            this.resources.getString(R.string.Text_2127_L),
            this.resources.getString(R.string.Text_1951_L)
        )
        // Opens the options dialog with the state stored by the last detail response; is_official
        // falls back to 0 while no base_info has loaded.
        binding.titleBar.rightImageView?.loginClick {
            CircleContentDialogHalper.showContentDialog(
                this,
                this, this.currentUserType, this.isJoined, circleDetail.base_info?.is_official ?: 0
            )
        }
        binding.pullToRefreshLayout.setOnRefreshListener {
            // The spinner is stopped at once, and the observer stops it again when the data
            // arrives. The bus message asks the post lists to reload along with the header.
            binding.pullToRefreshLayout.finishRefresh()
            initPageData()
            MessageBus.get<Any?>("circle_refresh").post(null)//刷新帖子列表

        }

        // Height of the header background, measured on the first offset callback
        var minPullDistance = 0
        // For example, with a 600px background: an offset of -600 gives abs 600 >= 600 while
        // transparent, so the bar turns white with grey icons, shows the circle name and switches
        // to dark mode. Scrolling back to -599 restores the transparent style. The
        // isTransparentTitle checks keep each branch from running twice in a row.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (minPullDistance == 0) {
                minPullDistance = binding.circleBgImg.height
                return@OnOffsetChangedListener
            }
            if (abs(verticalOffset) >= minPullDistance && isTransparentTitle) {
                //进入到不透明状态
                binding.titleBar.setBackgroundColor(Color.WHITE)
                binding.titleBar.leftView.setImageResource(R.mipmap.ic_back_gary)
                binding.titleBar.rightImageView?.setImageResource(R.mipmap.ic_title_more_gray)
                isTransparentTitle = false
                binding.titleBar.titleText = circleDetail?.base_info?.name
                setDarkMode(true)
            } else if (abs(verticalOffset) < minPullDistance && !isTransparentTitle) {
                binding.titleBar.setBackgroundColor(Color.TRANSPARENT)
                binding.titleBar.leftView.setImageResource(R.mipmap.icon_back_white)
                binding.titleBar.rightImageView?.setImageResource(R.mipmap.ic_title_more_white)
                isTransparentTitle = true
                binding.titleBar.titleText = ""
                setDarkMode(false)
            }
        })
        val viewPager2: ViewPager2 = binding.viewPager2
        // ViewPager2's first child is its internal RecyclerView; this turns off its overscroll
        // glow.
        viewPager2.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
        // Both the page count and the pages come from the same lazily built list, so they always
        // agree.
        viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return getFragments().get(position)
            }

            override fun getItemCount(): Int {
                return getFragments().size
            }
        }

        // All these clicks go through onClick, which first sends logged-out users to the login
        // page.
        binding.joinCircleBtn.setOnClickListener(this)
        binding.editUserInfoBtn.setOnClickListener(this)
        binding.llCircleUser.setOnClickListener(this)
        binding.sendBtn.setOnClickListener(this)
        configTabLayout(binding.circleTabs, binding.viewPager2)

        // Reported once per onInitView, not on every refresh or resume.
        StatisticReporter.reportGroupEvent("browse", circleId)
    }

    private fun getFragments(): List<Fragment> {
        return fragmentList;
    }

    private fun observeMessage() {
        viewModel.detailsLiveData.observe(this) {
            // The refresh spinner is stopped here as well, so a reload started from onResume or a
            // join result also ends any pull gesture.
            binding.pullToRefreshLayout.finishRefresh()
            circleDetail = it
            // A missing base_info is replaced with an empty bean, so the bindings below need no
            // null checks.
            val baseInfo = it.base_info ?: BaseCircleBean()
            //头像
            ImageLoader.getInstance().display(
                this,
                ImageUtils.buildImageUrlWithSize(
                    baseInfo.avatar,
                    binding.circleImg.layoutParams.width,
                    binding.circleImg.layoutParams.height
                ), binding.circleImg
            );
            //背景图
            ImageLoader.getInstance()
                .display(
                    this,
                    ImageUtils.buildCompressedImageUrl(baseInfo.backgrounds),
                    binding.circleBgImg
                )
            //圈子名称
            binding.circleTitle.text = baseInfo.name
            //圈主信息
            binding.tvDetailsUsers.text = AdapterBinder.formatCountText(applicationContext, baseInfo.users_num)
            // When an owner exists, their name and avatar are shown and the button is marked
            // selected. When there is none, a placeholder is shown, and the apply button appears
            // unless is_official is 3.
            if (it.group_master != null) {
                binding.circleOwnerTitle.text = it.group_master!!.nick_name
                ImageLoader.getInstance().display(
                    this,
                    ImageUtils.buildImageUrlWithSize(
                        it.group_master!!.avatar,
                        binding.circleOwnerImg.layoutParams.width,
                        binding.circleOwnerImg.layoutParams.height
                    ),
                    binding.circleOwnerImg
                )
                binding.circleOwnerBtn.text = getString(R.string.Text_2150_L)
                binding.circleOwnerBtn.isSelected = true
            } else {//如果没有圈主
                binding.circleOwnerTitle.text = getString(R.string.Text_2139_L)
                binding.circleOwnerImg.setImageResource(R.drawable.rect_f2f4f7_r10)
                if (baseInfo.is_official != 3) {
                    binding.circleOwnerBtn.text = getString(R.string.Text_2110_L)
                    binding.circleOwnerBtn.isSelected = false
                    // The owner button is registered with onClick only in this branch, where no
                    // owner exists and the circle is not official.
                    binding.circleOwnerBtn.setOnClickListener(this)
                } else { //如果是官方圈子就不显示申请圈主
                    binding.circleOwnerBtn.visibility = View.GONE
                }

            }
            // The badge shows for is_official values of 2 and above, and is hidden for 0 and 1.
            if (baseInfo.is_official > 1) {
                binding.niuLogo.visibility = View.VISIBLE
            } else {
                binding.niuLogo.visibility = View.GONE
            }
            //圈子内容
            binding.circleContent.text = baseInfo.desc
            //圈子活动
            if (it.activity_list != null) {
                // A null activity_list leaves the list as it was, but the count title is updated
                // every time.
                binding.rcyActivityView.setList(it.activity_list!!)
            }
            binding.rcyActivityView.setLayoutTitle(baseInfo.activitys_num.toString())
            binding.rcyActivityView.loginClick(
                onClick = OpenCircleActivityClick(this)
            )
            //小组成员
            if (it.user_list != null) {
                // Without a member list, INVISIBLE keeps the view's space in the layout.
                binding.ivMoveView.visibility = View.VISIBLE
                binding.ivMoveView.setData(it.user_list!!)
            } else {
                binding.ivMoveView.visibility = View.INVISIBLE
            }
            //设置会员状态
            this.currentUserType = it.current_user_type
            //是否是加入的圈子
            this.isJoined = it.is_join == 2
            //设置地点
            binding.tvAddress.text = "${getString(R.string.Text_2246_L)}：${baseInfo.city_name}"
            // Official circles (is_official 3) hide the join button, the edit button and the
            // circle user row. Otherwise, user types 0 and 3 see the join button, and all other
            // types see the edit button.
            if (baseInfo.is_official != 3) {
                if (it.current_user_type == 3 || it.current_user_type == 0) {
                    binding.joinCircleBtn.visibility = View.VISIBLE
                    binding.editUserInfoBtn.visibility = View.GONE
                    // When not yet joined, the button is an active outlined join button. Once
                    // joined, it becomes a plain grey label that cannot be clicked, so the onClick
                    // join path is only reachable before joining.
                    if (it.is_join == 1) { // 1.未加入、2.已加入
                        binding.joinCircleBtn.text = getString(R.string.Text_2103_L)
                        binding.joinCircleBtn.setBackgroundResource(R.drawable.btn_line_2c2d2e_r14)
                        binding.joinCircleBtn.setTextColor(
                            DisplayViewUtils.getColorCompat(
                                applicationContext,
                                R.color.black
                            )
                        )
                        binding.joinCircleBtn.setClickable(true)
                    } else {
                        binding.joinCircleBtn.text = getString(R.string.Text_2106_L)
                        // A resource id of 0 removes the button's background.
                        binding.joinCircleBtn.setBackgroundResource(0)
                        binding.joinCircleBtn.setTextColor(
                            DisplayViewUtils.getColorCompat(
                                applicationContext,
                                R.color.color_66757E
                            )
                        )
                        binding.joinCircleBtn.setClickable(false)
                    }
                } else {
                    binding.joinCircleBtn.visibility = View.GONE
                    binding.editUserInfoBtn.visibility = View.VISIBLE
                }
            } else {
                binding.joinCircleBtn.visibility = View.GONE
                binding.editUserInfoBtn.visibility = View.GONE
                binding.llCircleUser.visibility = View.GONE
            }
        }
    }

    override fun createViewBinding(): ActivityCircleDetailsBinding {
        return ActivityCircleDetailsBinding.inflate(layoutInflater)
    }

    /**
     * This is the single reload entry point; its result arrives asynchronously through
     * detailsLiveData, not as a return value.
     */
    fun initPageData() {
        viewModel.loadCircleDetails(circleId)
    }


    /**
     * The right button sends the leave request and the left button only closes the dialog. Because
     * the user cannot cancel the dialog, one of the two buttons must be pressed. The result
     * reaches the shared callback from joined, which shows a toast and reloads.
     */
    private fun showQuitCircleDialog(requestCallback: RequestCallback<JoinCircleBean>) {
        val dialog = TwoButtonMsgDialog(this)
        // Makes any links in the message text respond to taps.
        dialog.messageView.movementMethod = LinkMovementMethod.getInstance()
        dialog.setTitle(getString(R.string.Text_2193_L))
        dialog.showTitle()
        dialog.setLeftButtonText(R.string.BT_02)
        dialog.setRightButtonText(R.string.BT_01)
        dialog.setCancelableByUser(false)
        dialog.titleView.setTextSize(Dimension.SP, 16f)
        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onRightBtnClick(rightBtn: View?) {
                CircleApi.leaveCircle(circleId, requestCallback)
                dialog.dismiss()
            }

            override fun onLeftBtnClick(leftBtn: View?) {
                dialog.dismiss()
            }

        })

        dialog.show()
    }

    override fun onClick(v: View?) {
        // Every click handled here requires a logged-in session; otherwise only the login page
        // opens.
        if (!UserSessionStore.getInstance().isLoggedIn) {
            //跳转到登录页面
            ActivityNavigator.openAppLogin(this)
            return
        }
        when (v?.id) {
            // This path always joins; quitting reaches joined(true) by other routes.
            R.id.joinCircleBtn -> {
                joined(false)
            }

            R.id.ll_circle_user -> {
                startManage()
            }

            R.id.editUserInfoBtn -> {
                editCircle()
            }

            R.id.send_btn -> {//发布帖子
                // An empty name is used while no detail has loaded.
                val groupName = circleDetail.base_info?.name ?: ""
                ParticipationCircleDialog(this, BaseCircleBean(circleId, groupName)).show()

            }

            // Only members who have joined (is_join 2) may apply to be owner; everyone else gets a
            // toast.
            R.id.circleOwnerBtn -> {
                //申请圈主
                if (circleDetail.is_join == 2) {
                    CreateCircleConditionActivity.startWithCircleId(this, "applyowner", this.circleId)
                } else {
                    ToastUtils.showToast(getString(R.string.Text_2141_L))
                }
            }
        }
    }

    /**
     * Runs on the first display and on every return to the foreground, so the initial data load
     * happens here rather than in onInitView.
     */
    override fun onResume() {
        super.onResume()
        initPageData()
    }

    /**
     * Does nothing until base_info has loaded. In the result callback, a toast appears for every
     * platform except COPY, while the share result is reported for all platforms, using the
     * platform's key.
     */
    override fun share() {
        val info = circleDetail.base_info;
        if (info != null) {
            StatisticReporter.reportGroupEvent("clickShare", info.id)
            share(this,
                AdapterBinder.getCircleName(circleDetail, applicationContext),
                circleDetail.shareImg,
                info.desc,
                circleDetail.shares_url
            ) { status, platform ->
                if (platform != SharePlatform.COPY) {
                    if (status) {
                        ToastUtils.showToast(resources.getString(R.string.B2_8_Text_01))
                    } else {
                        ToastUtils.showToast(resources.getString(R.string.B2_8_Text_02))
                    }
                }
                StatisticReporter.reportGroupShareResult(
                    info.id,
                    status,
                    UMShareUtil.getPlatformKey(platform)
                )
            }
        }
    }

    /**
     * Opens the editor prefilled from the loaded detail, with an empty owner name when there is
     * none and the city taken from the user session rather than the circle. Does nothing while
     * base_info is null.
     */
    override fun editCircle() {
        val info = circleDetail.base_info;
        if (info != null) {
            CreateCircleActivity.startEdit(
                this,
                CreateCircleActivity.getUpdateType(),
                circleDetail.group_master?.nick_name ?: "",
                UserSessionStore.getInstance().cityName,
                info.id,
                info.name,
                info.avatar,
                info.backgrounds,
                info.desc
            )
        }
    }

    /**
     * Uses the id from the intent, so it works even before any detail has loaded.
     */
    override fun startManage() {
        ManagerCircleActivity.start(this, circleId)
    }

    /**
     * Tells the base class which view model to create for the viewModel property.
     */
    override fun getViewModelClass(): Class<CircleDetailsViewModel> {
        return CircleDetailsViewModel::class.java
    }
}
