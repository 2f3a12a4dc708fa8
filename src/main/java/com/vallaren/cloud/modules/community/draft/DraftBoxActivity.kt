/*
 * Shows the user's saved drafts as a paged list and lets them open one for editing or pick several
 * to delete. onInitView wires the views and click listeners, observes the view model's events and
 * feeds each emission of draftsFlow into the adapter through SubmitDraftPage. The right-hand title
 * text doubles as the selection-mode flag that toggleSelectMode reads. Deletes go through a
 * confirm dialog to the view model, whose DEL_ITEM or DEL_ALL event then resets selection mode and
 * the empty view. publicBean keeps the last opened draft so showErrorDialog can reopen it.
 */
package com.vallaren.cloud.modules.community.draft

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivityTitleRefreshRecyclerBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.community.article.ArticleEditActivity
import com.vallaren.cloud.modules.community.bbs.bean.PublishBean
import com.vallaren.cloud.modules.community.bbs.send.SendMomentsActivity
import com.vallaren.cloud.modules.community.draft.adapter.DraftBoxAdapter
import com.vallaren.cloud.modules.community.draft.vm.DraftBoxViewModel
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.visible
import com.vallaren.cloud.store.LoginManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.vallaren.cloud.common.Action
import draft.listener.DraftItemListener
import log.Logger2
import app.toast2.ToastUtils

class DraftBoxActivity : BaseMVVMActivity<ActivityTitleRefreshRecyclerBinding, DraftBoxViewModel>(), PageStatistic {

    companion object {
        fun start(context: Context) {
            context.startActivity(ActivityNavigator.createIntentForClass(context, DraftBoxActivity::class.java));
        }
    }

    private val draftAdapter = DraftBoxAdapter()
    /**
     * Last draft opened from the list, replaced on each item click. It starts as a default
     * PublishBean, so reopening before any click would route on that bean's default type.
     */
    var publicBean = PublishBean()
    /**
     * Same instance as draftAdapter; the two names are used interchangeably throughout.
     */
    val adapter: DraftBoxAdapter get() = draftAdapter

    /**
     * Unlike cancelSelectionMode, this sets the title to Text_1056_L and switches edit mode off
     * without unchecking items. Because toggleSelectMode only enters selection mode when the title
     * reads E_352_C_8, a later tap on Text_1056_L goes to cancelSelectionMode first.
     */
    private fun finishSelectionMode() {
        binding.titleBar.rightTextView?.text = getString(R.string.Text_1056_L)
        binding.editBoard.gone()
        draftAdapter.setEditMode(false)
    }

    private fun initView(savedInstanceState: Bundle?) {
        val titleRightTextView = binding.titleBar.rightTextView
        val titleTextView = binding.titleBar.titleTextView
        titleTextView?.typeface = Typeface.DEFAULT_BOLD
        titleRightTextView?.setOnClickListener { v: View -> toggleSelectMode(this,titleRightTextView, v) }

        // Both pull gestures are off, so finishRefresh and finishLoadMore in initObserver only end
        // states started in code.
        binding.pullToRefreshLayout.setEnableLoadMore(false)
        binding.pullToRefreshLayout.setEnableRefresh(false)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Only a finished (NotLoading) refresh touches the UI. An itemCount of 0 then shows the
        // empty view and hides the list and title button; Loading and Error are only logged.
        adapter.addLoadStateListener { combinedLoadStates ->
            when (val refreshState = combinedLoadStates.refresh) {
                is LoadState.Loading -> {
                    Logger2.d("Paging", "refresh loading")
                }

                is LoadState.NotLoading -> {
                    Logger2.d("Paging", "refresh not loading" + adapter.itemCount)

                    updateEmptyState((adapter.itemCount <= 0))
                }

                is LoadState.Error -> {
                    Logger2.d("Paging", "refresh error")
                }
            }
        }

        // Routes clicks by view id. The checkbox refreshes the bottom buttons, the delete icon
        // reports the operation (code 1) and asks before deleting, and any other view opens the
        // draft.
        adapter.setItemClickListener(object : DraftItemListener<PublishBean> {
            override fun onItemClick(dataAdapter: DraftBoxAdapter, view: View, data: PublishBean?, position: Int) {
                when (view.id) {
                    R.id.choose_item -> updateBottomButtons()
                    R.id.del_draft -> {
                        if (data != null) {
                            StatisticReporter.instance.reportDraftOperate(data.id, data.type, 1)
                            showDeleteConfirm(object : Action {
                                override fun run() {
                                    viewModel.deleteDraft(data)
                                }
                            })
                        }
                        // Runs right away, before the dialog is answered, so it reflects the
                        // current check state, not the deletion.
                        updateBottomButtons()
                    }

                    else -> {
                        // While LoginManager reports busy, drafts are not opened and a toast is
                        // shown instead.
                        if (LoginManager.getInstance().isBusy) {
                            ToastUtils.show(R.string.Text_1960_L)
                        } else {
                            if (draftAdapter.isEditMode()) {
                                cancelSelectionMode()
                            }
                            // Type 1 opens the article editor, type 2 the moments composer, and
                            // any other type opens the article editor with the draft's group_id
                            // and 3.
                            data?.let { publicBean = it
                                when (it.type) {
                                    1 ->  ArticleEditActivity.startWithArticle(this@DraftBoxActivity, it)
                                    2 -> SendMomentsActivity.startWithDraft(this@DraftBoxActivity, it)
                                    else -> ArticleEditActivity.startWithActivityType(this@DraftBoxActivity, it.group_id, 3, it)
                                }
                            }
                        }

                    }
                }
            }

        })

        binding.chooseAll.setOnClickListener { v: View -> onSelectAllClick(this@DraftBoxActivity, v) }
        binding.chooseDelete.setOnClickListener { v: View -> onDeleteClick(this@DraftBoxActivity, v) }
    }

    /**
     * If the title reads E_352_C_8, this enters selection mode: it scrolls to the top when there
     * are more than 3 items, relabels the title to BT_03 and shows the checkboxes and bottom
     * board. Any other label cancels the mode.
     */
    private fun toggleSelectMode(activity: DraftBoxActivity, rightTextView: TextView, v: View?) {
        if (TextUtils.equals(activity.getString(R.string.E_352_C_8), rightTextView.text)) {
            if (adapter.itemCount > 3) {
                activity.binding.recyclerView.scrollToPosition(0)
            }
            rightTextView.text = activity.getString(R.string.BT_03)
            draftAdapter.setEditMode(true)
            binding.editBoard.visible()
        } else {
            activity.cancelSelectionMode()
        }
    }

    private fun onSelectAllClick(activity: DraftBoxActivity, v: View?) {
        // The chooseAll label is the state. BT_16 checks every item and BT_02 unchecks them;
        // updateBottomButtons then flips the label, so after all are checked it reads BT_02 and
        // the next tap clears them.
        val selectAll: Boolean = TextUtils.equals(activity.getString(R.string.BT_16), activity.binding.chooseAll.text)
        activity.adapter.setAllChecked(selectAll)
        updateBottomButtons()
    }

    private fun onDeleteClick(activity: DraftBoxActivity, v: View?) {
        activity.showDeleteConfirm(object : Action {
            override fun run() {
                // Checked items are read when the user confirms, not when delete was tapped, and
                // handed over as a mutable copy.
                val checkedItem = activity.draftAdapter.getCheckedItems()
                activity.viewModel.deleteChosenDrafts(checkedItem.toMutableList())
            }
        })
    }

    private fun cancelSelectionMode() {
        binding.titleBar.rightTextView?.text = getString(R.string.E_352_C_8)
        binding.editBoard.gone()
        // With items checked, they are cleared through setAllItemsChecked(false, true) and the
        // buttons refreshed, and setEditMode(false) is not called here. Only when nothing is
        // checked is edit mode switched off directly.
        if (draftAdapter.hasCheckedItems()) {
            draftAdapter.setAllItemsChecked(false, true)
            updateBottomButtons()
        } else {
            draftAdapter.setEditMode(false)
        }
    }


    /**
     * visible means the list is empty. The empty view shows while the list and title button hide,
     * and the title text is re-synced to the adapter's edit mode so toggleSelectMode reads the
     * right state.
     */
    private fun updateEmptyState(visible: Boolean) {
        binding.emptyView.root.visibility = if (visible) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (!visible) View.VISIBLE else View.GONE
        binding.titleBar.rightTextView?.let { it.visibility =  if (!visible) View.VISIBLE else View.GONE}
        binding.titleBar.rightTextView?.text = getString(if (draftAdapter.isEditMode()) R.string.BT_03 else R.string.E_352_C_8)
    }

    /**
     * Only the left button (BT_19) runs onConfirm; the right button keeps the dialog's default
     * handling. Touching outside does not cancel.
     */
    private fun showDeleteConfirm(onConfirm: Action) {
        TwoButtonMsgDialog(this).apply {
            setTitleVisibility(View.GONE)
            setMessage(getString(R.string.E_364_C))
            setMessageGravity(Gravity.CENTER)
            setLeftButtonText(R.string.BT_19)
            setRightButtonText(R.string.BT_02)
            setRightButtonTextColor(resources.getColor(R.color.i_blue))
            setTouchOutsideCancelable(false)
            setButtonClickListener(
                object : TwoButtonDialog.ButtonClickListener {
                    override fun onLeftBtnClick(leftBtn: View?) {
                        onConfirm.run()
                    }
                }
            )
        }.show()
    }

    /**
     * Skips showing anything once the activity is finishing.
     */
    private fun showErrorDialog(err: String){

        if (this.isFinishing) {
            return
        }
        val builder1 = StringBuilder()
        // The message is E_338_L, a newline, the error text, then Text_1927_L.
        builder1.append(getString(R.string.E_338_L)).append("\n")
            .append(err)
            .append(getString(R.string.Text_1927_L))
        TwoButtonMsgDialog(this).apply {
            setTitleVisibility(View.GONE)
            setMessage(builder1)
            setMessageTextColor(Color.parseColor("#292929"))
            setMessageGravity(Gravity.CENTER)
            setLeftButtonText(R.string.Text_1928_L)
            setRightButtonText(R.string.Text_1929_L)
            setRightButtonTextColor(resources.getColor(R.color.i_blue))
            // With auto-dismiss off, each button calls dismiss itself.
            setAutoDismiss(false)
            setButtonClickListener(
                object : TwoButtonDialog.ButtonClickListener {
                    override fun onLeftBtnClick(leftBtn: View?) {
                        dismiss()
                    }

                    override fun onRightBtnClick(rightBtn: View?) {
                        // publicBean is non-null, so this always reopens the remembered draft
                        // using the same type routing as a list click.
                        publicBean?.let { it ->
                            when (it.type) {
                                1 -> ArticleEditActivity.startWithArticle(this@DraftBoxActivity, it)
                                2 -> SendMomentsActivity.startWithDraft(this@DraftBoxActivity, it)
                                else -> ArticleEditActivity.startWithActivityType(this@DraftBoxActivity, it.group_id, 3, it)
                            }
                        }
                        dismiss()
                    }
                })
            show()
        }

    }

    /**
     * The label reads BT_02 when every item is checked and BT_16 otherwise. Delete is enabled only
     * while at least one item is checked.
     */
    private fun updateBottomButtons() {
        binding.chooseAll.setText(
            getString(
                if (adapter.isAllChecked()) R.string.BT_02 else R.string.BT_16
            )
        )
        binding.chooseDelete.isEnabled = draftAdapter.hasCheckedItems()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        //设置bundle数据
        val bundle = if (savedInstanceState == null) {
            intent.getBundleExtra("bundle")
        } else {
            savedInstanceState
        }
        initView(bundle)
        initObserver()
        binding.recyclerView.adapter = draftAdapter

        // Tied to the activity's lifecycleScope. collectLatest drops unfinished handling of an
        // older emission when a newer one arrives.
        lifecycleScope.launch {
            viewModel.draftsFlow.collectLatest(SubmitDraftPage(this@DraftBoxActivity))
        }
    }

    private fun initObserver() {
        viewModel.eventLiveData.observe(this) {
            when (it) {
                DraftBoxViewModel.Event.REFRESHED -> {
                    binding.pullToRefreshLayout.finishRefresh()
                    updateEmptyState((adapter.itemCount <= 0))
                }
                DraftBoxViewModel.Event.LOADED -> binding.pullToRefreshLayout.finishLoadMore()
                // A single delete leaves selection mode if active, shows the empty view when
                // nothing remains, and confirms with E_366_L.
                DraftBoxViewModel.Event.DEL_ITEM -> {
                    if (adapter.isEditMode()) {
                        cancelSelectionMode()
                    }
                    if (adapter.itemCount <= 0) {
                        updateEmptyState(true)
                    }
                    showToast(getString(R.string.E_366_L))
                }
                // A batch delete ends selection through finishSelectionMode, then clears the
                // selection and refreshes the adapter before checking for an empty list.
                DraftBoxViewModel.Event.DEL_ALL -> {
                    finishSelectionMode()
                    showToast(getString(R.string.E_366_L))
                    adapter.clearSelectionAndRefresh()
                    if (adapter.itemCount <= 0) {
                        updateEmptyState(true)
                    }
                }
                else -> {}
            }

        }
    }

    /**
     * Inflates the shared title/refresh/recycler layout used as this screen's content.
     */
    override fun createViewBinding(): ActivityTitleRefreshRecyclerBinding {
        return ActivityTitleRefreshRecyclerBinding.inflate(this.layoutInflater)
    }

    override fun getViewModelClass(): Class<DraftBoxViewModel> {
        return DraftBoxViewModel::class.java
    }

}
