/*
 * Shows a group's activities in a paged list with pull-to-refresh and load-more, and lets the user
 * open the activity editor once they accept an agreement. The companion start() puts the group id,
 * title and type into the intent, initViews reads them back and sets up the list and bottom bar,
 * and onInitView makes the first request with a loading dialog. The page counter is shared by
 * refresh, load-more, the event-bus observer and the request callback; the callback uses it to
 * choose between replacing and appending rows. The agreed flag is shared by the checkbox, the
 * agreement dialog and the launch button.
 */
package com.vallaren.cloud.modules.community.circleactivity

import com.vallaren.cloud.utils.DisplayViewUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import app.community.ActivityApi
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivityCircleBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.community.article.ArticleEditActivity
import com.vallaren.cloud.modules.community.bbs.BbsFeedItemDecoration
import com.vallaren.cloud.modules.community.circle.bean.CircleDetailsListBean
import com.vallaren.cloud.modules.community.circleactivity.adapter.CircleActivitedAdapter
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.ResourceUtils2
import com.vallaren.utils.spanny.ClickableColorSpan
import app.toast2.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CircleActivity : BaseMVVMActivity<ActivityCircleBinding, ArticleViewModel>(), View.OnClickListener,
    OnRefreshListener, OnLoadMoreListener, PageStatistic {
    /**
     * Sent as group_id with each list request and passed to the editor; stays 0 when the intent
     * has no such extra.
     */
    private var groupId = 0
    private var groupTitle = ""
    /**
     * Only the value 1 shows the bottom bar with the launch button and agreement checkbox.
     */
    private var groupType = 0
    private val adapter = CircleActivitedAdapter()
    /**
     * Starts false each time the activity is created, so the launch button shows the agreement
     * dialog until the box is ticked or the dialog is confirmed.
     */
    private var agreed: Boolean = false
    /**
     * One-based page number, read when each request is built and rolled back by the failure
     * callback.
     */
    private var page = 1
    private var pageSize = 10

    companion object {
        /**
         * The extra keys here must match the ones read in initViews, or the screen falls back to
         * id 0, an empty title and type 0.
         */
        fun start(context: Context, id: Int, title: String, type: Int) {
            val intent = Intent(context, CircleActivity::class.java)
            intent.putExtra("circle_activity_group_id", id)
            intent.putExtra("circle_activity_group_title", title)
            intent.putExtra("circle_activity_group_type", type)
            context.startActivity(intent)
        }
    }

    override fun createViewBinding(): ActivityCircleBinding {
        return ActivityCircleBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<ArticleViewModel> {
        return ArticleViewModel::class.java
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        observeMessage()
        setDarkMode(false)
        loadActivities(isShowLoading = true)
    }

    override fun initViews() {
        super.initViews()
        groupId = intent.getIntExtra("circle_activity_group_id", 0)
        groupTitle = intent.getStringExtra("circle_activity_group_title").orEmpty()
        groupType = intent.getIntExtra("circle_activity_group_type", 0)
        binding.circleActivityRl.adapter = adapter
        binding.circleActivityRl.addItemDecoration(BbsFeedItemDecoration(20))
        // Sets the icon from the current flag before any click, so the box first appears
        // unchecked.
        binding.circleBottomView.circleBottomBox.setImageResource(getCheckIcon(agreed))
        val emptyView = View.inflate(this, R.layout.empty_search_result, null)
        adapter.setEmptyView(emptyView)
        if (groupType == 1) {
            binding.circleBottomView.circleBottomInclud.visibility = View.VISIBLE
        } else {
            binding.circleBottomView.circleBottomInclud.visibility = View.GONE
        }

        // The first string is a format whose placeholder takes the link text; the link's position
        // is then found in the formatted result.
        val activitLink = getString(R.string.Text_2204_L)
        val agrLink = getString(R.string.Text_2217_L)
        val agreementText = String.format(activitLink, agrLink)
        val startIndex = agreementText.indexOf(agrLink)
        val spanText = SpannableString(agreementText)
        // indexOf gives -1 when the link text is missing from the formatted string, and the text
        // is then shown without a span. If the link is 8 characters long and starts at index 12,
        // the span covers 12 to 20, end excluded.
        if (startIndex != -1) {
            spanText.setSpan(
                ClickableColorSpan({ onActivityLinkClick(it) }, DisplayViewUtils.getColor(R.color.i_blue)),
                startIndex, startIndex + agrLink.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.circleBottomView.managementspecification.text = spanText
        // Without LinkMovementMethod the clickable span gets no taps.
        binding.circleBottomView.managementspecification.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Detaches the same five listeners that setEventListener attaches.
     */
    override fun clearEventListener() {
        binding.circleBottomView.launchEventBt.setOnClickListener(null)
        binding.circleActivityRefresh.setOnRefreshListener(null)
        binding.circleActivityRefresh.setOnLoadMoreListener(null)
        binding.searchBack.setOnClickListener(null)
        binding.circleBottomView.circleBottomBox.setOnClickListener(null)
    }

    override fun setEventListener() {
        binding.circleBottomView.launchEventBt.setOnClickListener(this)
        binding.circleActivityRefresh.setOnRefreshListener(this)
        binding.circleActivityRefresh.setOnLoadMoreListener(this)
        binding.searchBack.setOnClickListener(this)
        binding.circleBottomView.circleBottomBox.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and does nothing.
        when (v?.id) {
            R.id.launch_event_bt -> {
                // With the box ticked the editor opens at once with type 3; otherwise the dialog
                // asks first.
                if (agreed) {
                    // 跳转到发布页面
                    ArticleEditActivity.startWithActivityType(this, groupId, 3)
                } else {
                    // 显示声明对话框
                    showAgreementDialog()
                }
            }
            R.id.search_back -> {
                finish()
            }
            // Each tap flips the flag and redraws the icon from it.
            R.id.circle_bottom_box -> {
                agreed = !agreed
                binding.circleBottomView.circleBottomBox.setImageResource(getCheckIcon(agreed))
            }
        }
    }

    /**
     * The page is raised before the request and is rolled back in onFailure, so a failed
     * load-more asks for that page again on the next try.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadActivities(false)
    }

    /**
     * Resetting to 1 makes the callback replace the list rather than append to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadActivities(true)
    }

    /**
     * Confirming sets the agreement flag, ticks the box and opens the editor; the other button
     * only dismisses the dialog.
     */
    private fun showAgreementDialog() {
        val dialog = TwoButtonMsgDialog(this)
        dialog.getMessageView().movementMethod = LinkMovementMethod.getInstance()
        dialog.setTitle(getString(R.string.Text_1998_L))
        val agreementAgrLink = getString(R.string.Text_2108_L)
        val agLink = getString(R.string.Text_2217_L)
        // Same format-then-indexOf span setup as in initViews, with the link made blue and
        // clickable only when it is found.
        val agText = String.format(agreementAgrLink, agLink)
        val startIndex = agText.indexOf(agLink)
        val spanText = SpannableString(agText)
        if (startIndex != -1) {
            spanText.setSpan(
                ClickableColorSpan({ onAgreementLinkClick(it) }, DisplayViewUtils.getColor(R.color.i_blue)),
                startIndex, startIndex + agLink.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        dialog.setMessage(spanText)
        dialog.setLeftButtonText(R.string.BT_02)
        dialog.setRightButtonText(R.string.A_169_C_12)
        dialog.setCancelableOutside(false)
        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onRightBtnClick(rightBtn: View?) {
                agreed = true
                // The same icon getCheckIcon(true) returns, keeping the box in step with the flag.
                binding.circleBottomView.circleBottomBox.setImageResource(R.mipmap.checkbox_select)
                ArticleEditActivity.startWithActivityType(this@CircleActivity, groupId, 3)
            }

            override fun onLeftBtnClick(leftBtn: View?) {
                dialog.dismiss()
            }

        })
        dialog.show()
    }

    /**
     * isShowLoading only controls the dialog; the request itself is built from the page value at
     * call time.
     */
    private fun loadActivities(isShowLoading: Boolean) {
        val callback = object : RequestCallback<CircleDetailsListBean>() {

            override fun onFailure(msg: String, status: Int) {
                // A failed load of page 3 sets page back to 2, so the next load-more asks for 3
                // again; page 1 is never lowered.
                if (page > 1) page--
                dismissLoading()
                // Both finish calls are made because the callback cannot tell whether a refresh or
                // a load-more started the request.
                binding.circleActivityRefresh.finishRefresh()
                binding.circleActivityRefresh.finishLoadMore()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<CircleDetailsListBean>) {
                binding.circleActivityRefresh.finishRefresh()
                binding.circleActivityRefresh.finishLoadMore()
                dismissLoading()
                // On page 1 the rows from the response replace the whole list.
                if (page == 1) {
                    val data = result.getData()?.items
                    adapter.setList(data)
                } else {
                    // 加载更多
                    val data = result.getData()?.items
                    // An empty or missing later page marks the list as having no more data instead
                    // of adding rows.
                    if (data.isNullOrEmpty()) {
                        binding.circleActivityRefresh.finishLoadMoreWithNoMoreData()
                    } else {
                        adapter.addData(data)
                    }
                }
            }
        }
        // The server gets the group, the one-based page number and a page size of 10.
        val params = HashMap<String, Any>()
        params["group_id"] = groupId
        params["page"] = page
        params["page_size"] = pageSize
        ActivityApi.getCircleActivityList(params, callback)
        // The dialog is shown after the request is started; both callback branches dismiss it.
        if (isShowLoading) {
            showLoadingDialog()
        }
    }

    /**
     * Maps the agreement flag to the ticked or empty checkbox image.
     */
    private fun getCheckIcon(agreed: Boolean): Int {
        return if (agreed) R.mipmap.checkbox_select else R.mipmap.rect_unchecked
    }

    private fun observeMessage() {
        // Both observers are bound to this activity's lifecycle through observe(this).
        com.jeremyliao.liveeventbus.LiveEventBus.get<Any?>("REMOVE_CONTENT")
            .observe(this) {
                ToastUtils.show(getString(R.string.E_366_L))
            }
        com.jeremyliao.liveeventbus.LiveEventBus.get<Any?>("refreshactivities")
            .observe(this) {
                // A refreshactivities event reloads the first page without a loading dialog,
                // replacing the current rows.
                page = 1
                loadActivities(false)
            }
    }

    /**
     * Tapping the link in the bottom bar opens the privacy web page.
     */
    private fun onActivityLinkClick(widget: View) {
        NavigationUtils.openPrivacyWebPage(this)
    }

    /**
     * Tapping the link in the agreement dialog opens the same privacy web page as the bottom bar
     * link.
     */
    private fun onAgreementLinkClick(widget: View) {
        NavigationUtils.openPrivacyWebPage(this)
    }
}
