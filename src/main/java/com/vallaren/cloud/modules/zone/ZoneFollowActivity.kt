/*
 * Shows a paged list of one user's fans or followed users, chosen by the from mode passed to
 * start, and lets the viewer follow or unfollow people in it. A swipe refresh resets paging, then
 * fetches the first page and the user's profile counts, which feed the title. Load-more fetches
 * the next page, starting after the last followId. Each list response carries its own kind and
 * refresh number, so a load-more page that arrives after a newer refresh is dropped. Follow
 * changes go through AccountManager, update the row in place, and in MY_FOLLOW mode also change
 * the title count.
 */
package com.vallaren.cloud.modules.zone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config.ThemeManager as ThemeConfig

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import app.community.api.UserRepository
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.modules.community.myself.bean.UserInfoBean
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.modules.zone.adapter.ZoneFollowAdapter
import com.vallaren.cloud.modules.zone.bean.UserFollowBean
import com.vallaren.cloud.modules.zone.bean.UserRelationshipSummary
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.cloud.utils.http.HttpCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.view.refresh.SwipeRefreshLayout

import com.chad.library.adapter.base.listener.OnLoadMoreListener

import app.toast2.ToastUtils

import java.text.MessageFormat

/**
 * 关注/被关注列表 页面
 */
class ZoneFollowActivity : BaseActivityNew(), SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    // 加载的类型: 0 刷新, 1 加载更多
    private var loadType = 0
    // 每次刷新递增, 用于识别刷新之前发出的加载更多请求
    private var refreshSeq = 0
    /**
     * Assigned in initViews, so setEventListener and clearEventListener must run after it.
     */
    private lateinit var freshLayout: SwipeRefreshLayout

    // 来自 关注他/关注我/他的关注 界面, 默认是关注我
    private var from: Int = FOLLOW_ME

    // 数据列表的目标uid
    private var userId: String = ""

    // 他的关注 / 我的关注 / 关注他 / 关注我 的关注数量或者粉丝数量
    private var followCount = 0

    /**
     * The theme is read once, when the activity is created, so the adapter keeps that light or
     * dark mode even if the theme changes later.
     */
    private val adapter = ZoneFollowAdapter(ThemeConfig.getInstance().isLightMode())

    // 下一次分页的起始id
    private var lastFollowId: Int = -1

    /**
     * Every handler ignores rapid repeat taps and taps while finishing, then uses position to look
     * up the row in adapter.data.
     */
    private val itemListener: ZoneFollowAdapter.OnZoneFollowActionListener = object : ZoneFollowAdapter.OnZoneFollowActionListener {
        override fun onItemClick(position: Int) {
            if (ViewUtils.isFastClick()) {
                return
            }
            if (isFinishing) {
                return
            }
            adapter.data.let { item ->
                val userFollowBean = item[position]
                IntentUtils.openNiutronZoneMain(this@ZoneFollowActivity, userFollowBean.userId)
            }
        }

        override fun onFollowTextClick(position: Int) {
            if (ViewUtils.isFastClick()) {
                return
            }
            if (isFinishing) {
                return
            }
            adapter.data.let { item ->
                val userFollowBean = item[position]
                showUnfollowDialog(userFollowBean)
            }
        }

        override fun onFollowButtonClick(position: Int) {
            if (ViewUtils.isFastClick()) {
                return
            }
            if (isFinishing) {
                return
            }
            adapter.data.let { item ->
                val userFollowBean = item[position]
                // The follow button always follows. Unfollowing only happens from the text path,
                // after the dialog is confirmed.
                followUser(userFollowBean, true)
            }
        }
    }

    /**
     * 关注或取关用户
     */
    private fun followUser(b: UserFollowBean, c: Boolean) {
        // The loading dialog opened here is closed in both callbacks, unless the activity is
        // finishing by then.
        showLoadingDialog()
        AccountManager.changeFollowStatus(b.userId, object : RequestCallback<Int>() {
            override fun onResult(result: ResultSupport<Int>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                val followState = result.data ?: return
                if (followState < 0 && followState > 2) {
                    return
                }
                // The server's returned state, not c, becomes the row's followState. c only
                // decides whether the title count goes up or down.
                b.followState = followState
                adapter.notifyItemChanged(adapter.data.indexOf(b))
                // Only MY_FOLLOW, or an unknown mode, changes the count. For example, a title
                // showing 12 becomes 11 after an unfollow.
                if (from != FOLLOW_ME && from != FOLLOW_HIM && from != HIS_FOLLOW) {
                    if (c) {
                        followCount += 1
                        refreshTitle()
                    } else {
                        followCount -= 1
                        refreshTitle()
                    }
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                ToastUtils.show(msg)
                dismissLoading()
            }
        })
    }

    companion object {
        const val FOLLOW_ME = 1
        const val FOLLOW_HIM = 2
        const val HIS_FOLLOW = 3
        const val MY_FOLLOW = 4
        /**
         * uid and from go into a nested Bundle under "bundle", using the same "id" and "from" keys
         * that saveState writes and restoreState reads.
         */
        fun start(context: Context, uid: String?, from: Int) {
            Intent(context, ZoneFollowActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("id", uid)
                bundle.putInt("from", from)
                putExtra("bundle", bundle)
                IntentUtils.addTaskFlagIfNeeded(context, this)
            }.also {
                context.startActivity(it)
            }
        }
    }

    /**
     * The first title has no count. refreshTitle adds one once loadRelationSummary replies.
     */
    override fun getTitleBarText(): String {
        return when (from) {
            FOLLOW_ME -> getString(R.string.E_316_C_20)
            FOLLOW_HIM -> getString(R.string.E_314_C_20)
            HIS_FOLLOW -> getString(R.string.E_313_C_20)
            MY_FOLLOW -> getString(R.string.E_315_C_20)
            else -> ""
        }
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("id", userId)
        bundle.putInt("from", from)
    }

    override fun getContentView(): Int {
        // Applied before the layout id is returned, so it takes effect before the content is
        // inflated.
        applyStatusBarStyle()
        return R.layout.user_follow_activity
    }

    override fun initViews() {
        super.initViews()
        val rootContentView = findViewById<View>(R.id.rootContentView)
        freshLayout = rootContentView.findViewById(R.id.freshLayout)
        val rcvView = rootContentView.findViewById<RecyclerView>(R.id.loadMoreRcv)
        rcvView.layoutManager = LinearLayoutManager(this)
        rcvView.setHasFixedSize(true)
        rcvView.adapter = adapter
        rootContentView.setBackgroundColor(
            if (ThemeConfig.getInstance().isLightMode()) ViewUtils.getColor(this, R.color.app_bg_light)
            else ViewUtils.getColor(this, R.color.app_bg_dark)
        )
    }

    /**
     * lastFollowId is left alone, so the request continues after the last item already shown.
     */
    override fun onLoadMore() {
        loadType = 1
        loadFollowList()
    }

    override fun onSwipeRefresh() {
        // Resetting to -1 makes bottom_id ask for the first page. Raising refreshSeq marks any
        // load-more still in flight as stale.
        lastFollowId = -1
        loadType = 0
        refreshSeq++
        loadFollowList()
        // Runs next to the list request so the title count is reloaded on every refresh.
        loadRelationSummary()
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        userId = bundle.getString("id", "")
        // If "from" is missing it defaults to 0, which matches no mode. That gives an empty title,
        // and no list request is sent.
        from = bundle.getInt("from", 0)
    }

    override fun initData() {
        super.initData()
        // The loading dialog is closed by the list callback's success or error handler.
        showLoadingDialog()
        onSwipeRefresh()
    }

    override fun setEventListener() {
        super.setEventListener()
        // The listeners are hooked up here and cleared in clearEventListener, so the activity's
        // callbacks do not outlive it.
        freshLayout.setOnRefreshListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        adapter.setOnZoneFollowActionListener(itemListener)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        freshLayout.setOnRefreshListener(null)
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.setOnZoneFollowActionListener(null)
    }

    /**
     * 用户详情：关注数和粉丝数等信息
     */
    private fun loadRelationSummary() {
        // The follow mode picks which count goes into the title: FOLLOW_ME and FOLLOW_HIM show
        // fans, the others show follows. This matches the list chosen in loadFollowList.
        UserRepository.getInstance().getUserProfile(userId, object : RequestCallback<UserInfoBean>() {

            override fun onResult(result: ResultSupport<UserInfoBean>) {
                val userRelationship = result.data?.let { UserRelationshipSummary().apply { fanscount = it.fans_count; followcount = it.follow_count } }
                if (from == FOLLOW_ME || from == FOLLOW_HIM) {
                    followCount = userRelationship?.fanscount ?: 0
                } else {
                    followCount = userRelationship?.followcount ?: 0
                }
                refreshTitle()
            }

            override fun onFailure(msg: String, status: Int) {

            }

        })
    }

    /**
     * type and seq are copied into locals when the request starts, so the callback judges the
     * response by the state at send time, not at arrival.
     */
    private fun loadFollowList() {
        val type = loadType
        val seq = refreshSeq
        val callback = object : HttpCallback<List<UserFollowBean>>() {

            override fun onSuccess(result: ResultSupport<List<UserFollowBean>>) {
                if (isFinishing) {
                    return
                }
                // The loading dialog is closed even when the stale check below then drops the
                // page.
                dismissLoading()
                val bean = result.data
                // type is the kind of this request; a load-more issued before a newer refresh is dropped.
                if (type == 1 && seq != refreshSeq) {
                    return
                }
                // Only the indicator that started this request is stopped: the pull-to-refresh
                // spinner for type 0, the load-more footer for type 1.
                if (type == 0) {
                    freshLayout.finishRefresh()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                if (bean != null) {
                    if (type == 0) {
                        // A refresh replaces the whole list. A load-more appends to it.
                        adapter.setList(bean)
                    } else {
                        adapter.addData(bean)
                    }
                    // 20 matches page_size. A full page of 20 keeps load-more on, while a page of
                    // 7 means no more pages.
                    adapter.loadMoreModule.isEnableLoadMore = bean.size >= 20
                    if (bean.isNotEmpty()) {
                        // For example, if the last item's followId is 857, the next load-more
                        // sends bottom_id 857.
                        lastFollowId = bean[bean.size - 1].followId
                    }
                } else {
                    adapter.loadMoreModule.isEnableLoadMore = false
                }
                // The empty check uses the whole adapter list, so an empty later page leaves the
                // earlier rows showing.
                if (adapter.data.isEmpty()) {
                    showEmptyState(R.mipmap.icon_no_device, getString(R.string.PN_143))
                } else {
                    hideEmpty()
                }
            }

            override fun onError(msg: String, status: Int) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                if (type == 0) {
                    freshLayout.finishRefresh()
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
                ToastUtils.show(msg)
            }

        }

        // The params are built when the request is sent, so bottom_id holds lastFollowId at that
        // moment.
        val params = hashMapOf<String, Any>("user_id" to userId, "bottom_id" to lastFollowId, "page_size" to 20)
        val listCallback = object : RequestCallback<UserRelationBean>() {
            override fun onResult(result: ResultSupport<UserRelationBean>) {
                // Each relation item becomes a UserFollowBean, keeping its id as followId for
                // paging and follow_type as followState. A missing body gives null data, which the
                // success path treats as no more pages.
                callback.onSuccess(ResultSupport<List<UserFollowBean>>().apply { data = result.data?.items?.map { i -> UserFollowBean().apply { followId = i.id; userId = i.user_id; nickName = i.user_nick_name; headImg = i.user_profile_photo; signature = i.user_signature; followState = i.follow_type } } })
            }

            override fun onFailure(msg: String, status: Int) = callback.onFailure(msg, status)
        }
        // FOLLOW_ME and FOLLOW_HIM load fans, HIS_FOLLOW and MY_FOLLOW load follows, and any other
        // mode sends no request.
        when (from) {
            FOLLOW_ME, FOLLOW_HIM -> {
                UserRepository.getInstance().getFansList(params, listCallback)
            }
            HIS_FOLLOW, MY_FOLLOW -> {
                UserRepository.getInstance().getFollowList(params, listCallback)
            }
        }

    }

    /**
     * Uses the same strings as getTitleBarText with the count added, for example a followCount of
     * 5 gives "<title> (5)".
     */
    private fun refreshTitle() {
        setTitleBarText(
            when (from) {
                FOLLOW_ME -> {
                    getString(R.string.E_316_C_20) + " (" + followCount + ")"
                }
                FOLLOW_HIM -> {
                    getString(R.string.E_314_C_20) + " (" + followCount + ")"
                }
                HIS_FOLLOW -> {
                    getString(R.string.E_313_C_20) + " (" + followCount + ")"
                }
                MY_FOLLOW -> {
                    getString(R.string.E_315_C_20) + " (" + followCount + ")"
                }
                else -> {
                    ""
                }
            }
        )
    }

    private fun showUnfollowDialog(b: UserFollowBean) {
        TwoButtonMsgDialog(this).apply {
            setTitleVisibility(View.GONE)
            // If the row has no nickname, a fallback string is put into the message instead.
            setMessage(MessageFormat.format(
                getString(R.string.E_317_L),
                if (TextUtils.isEmpty(b.nickName)) resources.getString(R.string.B26_Title_02_36) else b.nickName
            ))
            setLeftButtonText(R.string.BT_01)
            setRightButtonText(R.string.BT_02)
            // Touching outside the dialog does not close it, so the user has to answer with a
            // button.
            setCancelableOnTouchOutside(false)
            setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                override fun onLeftBtnClick(leftBtn: View?) {
                    // The left button confirms the unfollow, and the right button has no action of
                    // its own.
                    followUser(b, false)
                }

                override fun onRightBtnClick(rightBtn: View?) {
                }

            })
            show()
        }
    }

    /**
     * Returns the same root view that initViews colors and searches for the list views.
     */
    override fun getStateViewRoot(): View? {
        return findViewById<View>(R.id.rootContentView)
    }

}
