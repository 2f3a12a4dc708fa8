/*
 * Shows a circle's administrators and a paged member list for the circle id passed in the "id"
 * extra, and turns app-wide event-bus messages into confirmation dialogs or server requests. On
 * start it loads the circle details, then the admin list and page one of the members. Each list
 * response rebuilds a backing ArrayList and posts it to a LiveData, whose observer hands it to one
 * of two CircleFriendAdapter instances and stops the refresh and load-more animations.
 * Pull-to-refresh resets the page to 1 and reloads both lists, while load-more moves to the next
 * page and appends members. Event observers record actionType and targetStatus before they show a
 * dialog or call promoteUser. The shared actionCallback reads those fields, plus userId, to pick
 * its toast and statistics report, then refreshes.
 */
package com.vallaren.cloud.modules.community.circle.activity

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.ActivityManagerCircleBinding
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.community.bbs.bean.CircleDetailsBean
import com.vallaren.cloud.modules.community.circle.adapter.CircleFriendAdapter
import com.vallaren.cloud.modules.community.circle.bean.CircleUserBean
import com.vallaren.cloud.modules.community.circle.bean.CircleUserListBean
import com.vallaren.cloud.modules.community.circle.bean.JoinCircleBean
import com.vallaren.cloud.modules.community.circle.eventbus.CircleUserStatusBean
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.toast2.ToastUtils
import app.community.api.CircleApi
import log.Logger2
import com.jeremyliao.liveeventbus.LiveEventBus
import community.AdapterBinder

class ManagerCircleActivity : BaseActivityNew(), com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener,
    PageStatistic {
    /**
     * Inflated on first access; createContentView is the first caller, so every later binding use
     * works on the same view tree.
     */
    private val bindingLazy = lazy { ActivityManagerCircleBinding.inflate(layoutInflater) }
    private val binding get() = bindingLazy.value

    /**
     * Read from the "id" extra in initViews, with 0 when the extra is absent; loadCircleDetails
     * sends no request when it is 0.
     */
    private var groupId = 0
    private val logTag = "ManagerCircleActivityTag"

    /**
     * Set by promoteUser and demoteUser and read by actionCallback for the statistics report, so
     * it always holds the user of the latest request.
     */
    private var userId = ""
    /**
     * One-based member page; both list callbacks treat page 1 as a fresh load and clear their
     * backing list first.
     */
    private var page = 1
    private val pageSize: Int = 20

    private val memberListLiveData = MutableLiveData<List<CircleUserBean>>()
    private val adminListLiveData = MutableLiveData<List<CircleUserBean>>()

    /**
     * Backing lists that accumulate results; the same ArrayList instances are posted to the
     * LiveData fields above each time.
     */
    private val memberList = ArrayList<CircleUserBean>()
    private val adminList = ArrayList<CircleUserBean>()

    /**
     * Written by the event observers and read later by actionCallback; a second event before the
     * callback returns overwrites the values the callback will use.
     */
    private var actionType = 0
    private var targetStatus = false

    /**
     * Starts as an empty bean so the adapters built in initPageView have details before the
     * request returns; loadCircleDetails replaces it.
     */
    private var circleDetails = CircleDetailsBean()
    protected override fun createContentView(): View {
        applyStatusBarStyle()
        return binding.root
    }

    /**
     * Each recycler gets its own adapter; the observers and the details callback cast the adapters
     * back to CircleFriendAdapter, so this must run before any of them fire.
     */
    fun initPageView() {
        binding.manageRecycler.layoutManager = LinearLayoutManager(this)
        val adapter = CircleFriendAdapter(circleDetails)
        binding.manageRecycler.adapter = adapter

        binding.userRecycler.layoutManager = LinearLayoutManager(this)
        val userAdapter = CircleFriendAdapter(circleDetails)
        binding.userRecycler.adapter = userAdapter
        binding.pullToRefreshLayout.setOnRefreshLoadMoreListener(this)
    }

    protected override fun initViews() {
        super.initViews()

        showTitleBarDivider(false)
        translucentStatusBar()
        val titleView = getTitleBarView()
        titleView?.setBackgroundColor(Color.TRANSPARENT)
        setTitleBarLeftIcon(R.mipmap.icon_back_gray)
        setTitleBarTextColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.light_text_color))
        // Read before any request is made, since every request below sends groupId.
        groupId = intent.getIntExtra("id", 0)
        // The order matters: adapters exist before the observers, and the observers exist before
        // the first requests are sent.
        initPageView()
        observeMessage()
        loadCircleDetails()
        refreshData()
    }

    fun observeMessage() {
        // Both observers dismiss loading and finish both the refresh and load-more states, so
        // whichever list arrives first stops the pull animation.
        adminListLiveData.observe(this) {
            dismissLoading()
            binding.pullToRefreshLayout.apply {
                finishLoadMore()
                finishRefresh()
            }
            (binding.manageRecycler.adapter as CircleFriendAdapter).setList(it)
        }
        memberListLiveData.observe(this) {
            dismissLoading()
            binding.pullToRefreshLayout.apply {
                finishLoadMore()
                finishRefresh()
            }
            (binding.userRecycler.adapter as CircleFriendAdapter).setList(it)
        }

        // Mute events only open a dialog (type 1), with no request sent here: isStatus true uses
        // the member-style dialog and false uses the admin-style one.
        LiveEventBus.get<CircleUserStatusBean>("circle_mute")
            .observe(this) { userBean ->
                actionType = MUTE_ACTION
                targetStatus = userBean.isStatus
                if (userBean.isStatus) {
                    showMemberConfirmDialog(
                        getString(R.string.Text_2162_L),
                        String.format(
                            getString(R.string.Text_2163_L),
                            userBean.circleUserBean.nick_name
                        ),
                        1,
                        userBean.circleUserBean

                    )
                } else {
                    showAdminConfirmDialog(
                        getString(R.string.Text_2164_L),
                        String.format(
                            getString(R.string.Text_2165_L),
                            userBean.circleUserBean.nick_name
                        ),
                        1,
                        userBean.circleUserBean
                    )
                }

            }

        // The Boolean payload is ignored; every event opens the type 3 dialog with an empty
        // CircleUserBean.
        LiveEventBus.get<Boolean>("resign_owner").observe(this) {
            showMemberConfirmDialog(
                getString(R.string.Text_2160_L),
                getString(R.string.Text_2161_L),
                3, CircleUserBean()
            )
        }


        // Any follow event, whatever the pair holds, reloads both lists from page 1.
        LiveEventBus.get<Pair<*, *>>("KEY_FOLLOW_USER")
            .observe(this) {
                refreshData()
            }


        LiveEventBus.get<CircleUserStatusBean>("manage_member")
            .observe(this) { userBean ->
                actionType = MANAGE_ACTION
                targetStatus = userBean.isStatus

                // For example, with isStatus true and a first admin entry whose type is not 2,
                // promoteUser is called at once with no dialog; when it is 2, the type 2 admin
                // dialog is shown.
                if (userBean.isStatus) {
                    if (!isCurrentUserOwner()) {
                        promoteUser(userBean.circleUserBean.user_id)
                    } else {
                        showAdminConfirmDialog(
                            getString(R.string.Text_2166_L),
                            String.format(
                                getString(R.string.Text_2167_L),
                                userBean.circleUserBean.nick_name
                            ),
                            2,
                            userBean.circleUserBean
                        )
                    }
                } else {
                    showMemberConfirmDialog(
                        getString(R.string.Text_2168_L),
                        String.format(
                            getString(R.string.Text_2169_L),
                            userBean.circleUserBean.nick_name
                        ),
                        2,
                        userBean.circleUserBean
                    )
                }
            }

    }

    /**
     * The admin request has no paging; page only affects the member request, and both callbacks
     * use it to decide whether to clear.
     */
    fun refreshData() {
        page = 1
        loadAdminList()
        loadMemberList()
    }

    /**
     * Shared by promoteUser and demoteUser. For example, with actionType MANAGE_ACTION and
     * targetStatus true, success shows Text_2182_L and reports true for userId and groupId.
     * Success and failure both end in refreshData.
     */
    private val actionCallback = object : ResultCallback<String?>() {
        override fun onResult(result: ResultSupport<String?>) {
            if (actionType == MUTE_ACTION) {
                if (targetStatus) {
                    ToastUtils.show(getString(R.string.Text_2180_L))
                } else {
                    ToastUtils.show(getString(R.string.Text_2181_L))
                }
            } else if (actionType == MANAGE_ACTION) {
                if (targetStatus) {
                    ToastUtils.show(getString(R.string.Text_2182_L))
                    StatisticReporter.instance.reportGroupSetManager(userId, groupId, true)
                } else {
                    ToastUtils.show(getString(R.string.Text_2183_L))
                    StatisticReporter.instance.reportGroupSetManager(userId, groupId, false)
                }
            }
            refreshData()
        }

        // Shows the server message, then reloads so the lists match the server again.
        override fun onFailure(msg: String, code: Int) {
            if (isFinishing) {
                return
            }
            ToastUtils.show(msg)
            refreshData()
        }

    }


    /**
     * Sends group_id and user_id to appointManager with no confirmation; the result goes to
     * actionCallback.
     */
    fun promoteUser(userId: String) {
        this.userId = userId
        val map = HashMap<String, Any?>()
        map["group_id"] = groupId
        map["user_id"] = userId

        CircleApi.appointManager(map, actionCallback)
    }

    /**
     * Same parameters as promoteUser, sent to removeManager; the result also goes to
     * actionCallback.
     */
    fun demoteUser(userId: String) {
        this.userId = userId
        val map = HashMap<String, Any?>()
        map["group_id"] = groupId
        map["user_id"] = userId

        CircleApi.removeManager(map, actionCallback)
    }

    private fun loadCircleDetails() {
        showLoadingDialog()
        if (groupId != 0) {
            val map = HashMap<String, Any?>()
            map["group_id"] = groupId
            CircleApi.getCircleDetails(map, object : ResultCallback<CircleDetailsBean>() {
                override fun onFailure(msg: String, code: Int) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    Logger2.log(logTag, "request$msg")
                }

                override fun onResult(result: ResultSupport<CircleDetailsBean>) {
                    if (isFinishing) {
                        return
                    }
                    dismissLoading()
                    // Null data falls back to an empty bean, and both adapters receive the new
                    // details.
                    circleDetails = result.getData() ?: CircleDetailsBean()
                    (binding.manageRecycler.adapter as CircleFriendAdapter).setCircleDetail(
                        circleDetails
                    )
                    (binding.userRecycler.adapter as CircleFriendAdapter).setCircleDetail(
                        circleDetails
                    )
                }
            })

        }
    }

    /**
     * The loop returns on its first pass, so only adminList[0] is checked: true when its type is
     * 2. An empty list gives false, and a placeholder of type 4 at index 0 also gives false.
     */
    private fun isCurrentUserOwner(): Boolean {
        for (circleUserBean in adminList) {
            return circleUserBean.type == 2
        }
        return false
    }

    private fun loadAdminList() {
        showLoadingDialog()
        val map = HashMap<String, Any?>()
        map["group_id"] = groupId
        CircleApi.getManagerList(map, object : ResultCallback<CircleUserListBean>() {
            override fun onFailure(msg: String, code: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<CircleUserListBean>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()

                // page is read when the response arrives, not when the request was sent.
                if (page == 1) {
                    adminList.clear()
                }

                if (result.getData()?.items?.isNotEmpty() == true) {
                    // For example, one item of type 2 gives a placeholder at index 0 followed by
                    // that item, so the list size is 2; one item of type 1 adds no placeholder.
                    if (result.getData()?.items?.size == 1 && result.getData()?.items?.get(0)?.type != 1) {//圈子管理员只有一个而且不是圈主
                        val circleUserBean = CircleUserBean()
                        circleUserBean.nick_name = getString(R.string.Text_2142_L)
                        circleUserBean.sign = getString(R.string.Text_2140_L)
                        circleUserBean.isApplyOnwer = true
                        circleUserBean.type = 4
                        circleUserBean.user_id = "0"
                        adminList.add(0, circleUserBean)
                    }
                    adminList.addAll(result.getData()?.items ?: ArrayList())
                } else {
                    val circleUserBean = CircleUserBean()
                    circleUserBean.nick_name = getString(R.string.Text_2142_L)
                    circleUserBean.sign = getString(R.string.Text_2140_L)
                    circleUserBean.isApplyOnwer = true
                    circleUserBean.type = 4
                    circleUserBean.user_id = "0"
                    adminList.add(0, circleUserBean)
                }
                // Posts the same ArrayList instance each time, not a snapshot.
                adminListLiveData.postValue(adminList)
            }
        })

    }

    fun quitCircle() {
        // On success it reports "quitOwner" with groupId, shows a toast and closes the page; on
        // failure it only logs and shows a toast.
        CircleApi.quitOwner(groupId, object : ResultCallback<JoinCircleBean?>() {
            override fun onResult(result: ResultSupport<JoinCircleBean?>) {
                StatisticReporter.instance.reportGroupEvent("quitOwner",
                    groupId)
                ToastUtils.show(getString(R.string.Text_2179_L))
                finish()
            }

            override fun onFailure(msg: String, code: Int) {
                Logger2.log("LeaceCircle", msg)
                ToastUtils.show(msg)
            }
        })

    }

    private fun loadMemberList() {
        val map = HashMap<String, Any?>()
        map["group_id"] = groupId
        // The page size is fixed at 20, and page comes from refreshData (1) or onLoadMore
        // (incremented).
        map["page"] = page
        map["page_size"] = pageSize

        CircleApi.getCircleUsers(map, object : ResultCallback<CircleUserListBean>() {
            override fun onFailure(msg: String, code: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                // Rolls back the increment from onLoadMore; page 1 is never decremented, so a
                // failed refresh stays on page 1.
                if (page > 1) {
                    page -= 1
                }
                Logger2.log("ManageRequest：", msg)
                // A failure posts nothing to the LiveData, so the animations are stopped here
                // rather than in the observer.
                binding.pullToRefreshLayout.apply {
                    finishRefresh()
                    finishLoadMore()
                }
            }

            override fun onResult(result: ResultSupport<CircleUserListBean>) {
                if (isFinishing) {
                    return
                }
                // Page 1 replaces the list and later pages append; a 20-item page 2 after a
                // 20-item page 1 gives 40 entries.
                if (page == 1) {
                    memberList.clear()
                }
                if (result.getData()?.items?.isNotEmpty() == true) {
                    binding.userTitle.visibility = View.VISIBLE
                    // The count comes from the response's total (0 when null), formatted by
                    // AdapterBinder, not from memberList.size.
                    binding.userTitle.text = "${
                        resources.getString(R.string.Text_2178_L)
                    } ${AdapterBinder.formatCount(this@ManagerCircleActivity, result.getData()?.total ?: 0)}"
                    memberList.addAll(result.getData()?.items ?: ArrayList())
                } else {
                    // An empty later page leaves the title as it was; only an empty first page
                    // hides it.
                    if (page == 1) {
                        binding.userTitle.visibility = View.GONE
                    }
                }
                // Posted even when nothing was added, so the observer still stops the animations.
                memberListLiveData.postValue(memberList)

            }
        })
    }

    override fun getTitleBarText(): String {
        return getString(R.string.Text_2137_L)
    }


    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        refreshData()
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Advances the page before requesting; a failed request rolls it back, so the next
        // load-more asks for the same page again.
        page += 1
        loadMemberList()
    }

    /**
     * Left is BT_02 and right is BT_01, with auto-dismiss off; RightButtonActionListener receives
     * the dialog, the type code, this activity and the user.
     */
    private fun showAdminConfirmDialog(
        title: String,
        contentMessage: String,
        type: Int,
        circleUser: CircleUserBean
    ) {
        val dialog = TwoButtonMsgDialog(this)
        // LinkMovementMethod lets clickable spans in the message text respond to taps.
        dialog.getMessageView().movementMethod = LinkMovementMethod.getInstance()
        dialog.setTitle(title)
        dialog.setMessage(contentMessage)
        dialog.setLeftButtonText(getString(R.string.BT_02))
        dialog.setRightButtonText(getString(R.string.BT_01))
        dialog.setAutoDismiss(false)
        dialog.setLeftButtonTextColor(R.color.color_2c2d2e)
        dialog.setRightButtonTextColor(R.color.color_426bf2)
        dialog.setOnButtonClickListener(RightButtonActionListener(dialog, type, this, circleUser))  // action for right btn
        dialog.show()
    }

    /**
     * Mirrors showAdminConfirmDialog with the button texts swapped, left-hand colors, and a
     * LeftButtonActionListener built from the same four arguments.
     */
    private fun showMemberConfirmDialog(
        title: String,
        contentMessage: String,
        type: Int,
        circleUser: CircleUserBean
    ) {
        val dialog = TwoButtonMsgDialog(this)
        dialog.getMessageView().movementMethod = LinkMovementMethod.getInstance()
        dialog.setTitle(title)
        dialog.setMessage(contentMessage)
        dialog.setLeftButtonText(getString(R.string.BT_01))
        dialog.setRightButtonText(getString(R.string.BT_02))
        dialog.setAutoDismiss(false)
        dialog.setLeftButtonTextColor(R.color.color_7C828C)
        dialog.setRightButtonTextColor(R.color.color_2c2d2e)
        dialog.setOnButtonClickListener(
            LeftButtonActionListener(
                dialog, type,
                this, circleUser
            )
        )
        dialog.show()
    }

    companion object {

        /**
         * These values are stored in actionType and compared in actionCallback.
         */
        private const val MUTE_ACTION = 1
        private const val MANAGE_ACTION = 2
        private const val RESIGN_ACTION = 3

        /**
         * 跳转到圈子管理页
         */
        fun start(context: Context, groupId: Int) {
            // Puts groupId under the "id" key that initViews reads.
            val intent = NavigationUtils.createIntentForClass(
                context,
                ManagerCircleActivity::class.java
            )
            intent.putExtra("id", groupId)
            context.startActivity(intent)
        }


    }

}
