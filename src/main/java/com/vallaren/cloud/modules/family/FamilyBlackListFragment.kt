/*
 * Shows a family blacklist as a vertical list, backed by a view model scoped to the hosting
 * activity, so the list and the tapped entry are shared with other screens of that activity. Once
 * the view exists, the list is set up, observers are attached and a load starts. A tap stores the
 * entry on the shared model and posts a message bus event, and a separate bus event reloads the
 * list.
 */
package com.vallaren.cloud.modules.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus as MessageBus
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.CommonListRvBinding
import com.vallaren.cloud.modules.family.adapter.FamilyBlackListAdapter
import com.vallaren.cloud.modules.family.model.FamilyBlackListModel
import com.vallaren.cloud.view.recyclerview.SpaceItemDecoration
import com.vallaren.utils.DensityUtil as DensityUtils

/**
 * [FamilyBlackListAdapter] 容器
 */
class FamilyBlackListFragment : BaseMVVMFragment<CommonListRvBinding, FamilyBlackListModel>() {

    /**
     * A tap writes the item to sharedViewModel.currentItem before posting "key_black_list_click"
     * with an empty payload, so listeners must read the item from the shared model, not from the
     * event.
     */
    private val adapter = FamilyBlackListAdapter().apply {
        setOnItemClickListener { adapter, _, position ->
            //点击黑名单列表Item
            val currentItem = (adapter as FamilyBlackListAdapter).data[position]
            sharedViewModel.currentItem = currentItem
            MessageBus.get<String>("key_black_list_click").post("")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(getBinding())
        observeMessages()

        // Loading starts only after the observers are attached, and each result is rendered by the
        // blackListLiveData observer.
        sharedViewModel.loadList()
    }

    private fun initView(binding: CommonListRvBinding) {
        val recyclerView = binding.root.findViewById<RecyclerView>(R.id.rvCommon)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                DensityUtils.dp2px(requireContext(), 16f),
                0
            )
        )
        recyclerView.adapter = adapter
        // The cast assumes the list's parent gives it margin-capable layout params; any other type
        // throws here.
        val layoutParams: ViewGroup.MarginLayoutParams =
            recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        val animSideMargin = recyclerView.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        // Vertical margins are 16dp converted to pixels for the current density; horizontal
        // margins reuse the activity margin dimension.
        layoutParams.run {
            //上下
            bottomMargin = DensityUtils.dp2px(requireContext(), 16f)
            topMargin = DensityUtils.dp2px(requireContext(), 16f)
            //左右
            leftMargin = animSideMargin
            rightMargin = animSideMargin
        }
        recyclerView.layoutParams = layoutParams
    }

    fun getContentView(view: View): View? {
        return getBinding().root
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): CommonListRvBinding {
        return CommonListRvBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<FamilyBlackListModel> {
        return FamilyBlackListModel::class.java
    }

    private fun observeMessages() {
        sharedViewModel.blackListLiveData.observe(viewLifecycleOwner) {
            // A null or empty list shows the empty-state icon and message, but the adapter still
            // receives the value, which is null when the list is null.
            if (it.isNullOrEmpty()) {
                showEmptyIconWithMsg(
                    R.drawable.ic_no_data,
                    resources.getString(R.string.Text_1844_L)
                )
            }
            adapter.setNewData(it?.toMutableList())
            getBinding().rvCommon.adapter = adapter
        }

        //刷新列表
        MessageBus.get<String>("key_black_list_back").observe(viewLifecycleOwner) {
            sharedViewModel.loadList()
        }
    }

    /**
     * Scoped to requireActivity(), so any component of the same activity asking for
     * FamilyBlackListModel gets this same instance.
     */
    private val sharedViewModel: FamilyBlackListModel by lazy {
        ViewModelProvider(requireActivity()).get(FamilyBlackListModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
