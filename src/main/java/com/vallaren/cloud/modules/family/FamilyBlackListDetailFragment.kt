/*
 * Shows one blacklisted entry's avatar, nickname, phone and email, and offers a button that calls
 * removeBlackUser for it. The data comes from currentItem of the FamilyBlackListModel held by the
 * hosting activity's ViewModelProvider, so that item must be set before this fragment is added.
 * onViewCreated() applies the dark styling first and then fills the fields. Removal runs only
 * after the right button of a confirmation dialog is pressed.
 */
package com.vallaren.cloud.modules.family

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.databinding.FragmentFamilyBlackListDetailBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.family.model.FamilyBlackListModel
import com.vallaren.utils.ResourceColorUtils
import com.vallaren.widget.util.setMultiClick
import app.config.ThemeManager

class FamilyBlackListDetailFragment :
    BaseMVVMFragment<FragmentFamilyBlackListDetailBinding, FamilyBlackListModel>() {

    /**
     * Scoped to the activity rather than to this fragment, so it is the same model instance the
     * list fragment in that activity gets from the activity's provider.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FamilyBlackListModel::class.java)
    }

    override fun getViewModelClass(): Class<FamilyBlackListModel> {
        return FamilyBlackListModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFamilyBlackListDetailBinding {
        return FragmentFamilyBlackListDetailBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dark palette is applied only in dark mode; otherwise the layout's own styling stays.
        if(ThemeManager.getInstance().isDarkMode()){
            applyTheme(getBinding())
        }

        initView(getBinding())
    }

    private fun applyTheme(binding: FragmentFamilyBlackListDetailBinding) {
        binding.root.setBackgroundColor(ResourceColorUtils.getColor(R.color.app_bg_dark))
        binding.mivInfo.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.llInfo.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.btnlPhone.setLightMode(false)
        binding.btnlEmail.setLightMode(false)
        binding.btnRemove.setBackgroundResource(R.drawable.rect_303133_r10)
        binding.btnRemove.setTextColor(Color.WHITE)
    }

    private fun initView(binding: FragmentFamilyBlackListDetailBinding) {
        // currentItem is read once here, and the click listener below captures it. Removal
        // therefore targets the entry that was displayed, even if the model's currentItem changes
        // later.
        val currentItem = mViewModel.currentItem
        binding.mivInfo.setAvatarAndText(currentItem.avatar, currentItem.nickname)
        binding.mivInfo.setDarkMode(ThemeManager.getInstance().isDarkMode())
        binding.mivInfo.setRightIconVisible(false)
        binding.mivInfo.setOnClickListener(null)


        // The country code is prefixed only when both parts are non-empty. For example, code "44"
        // and phone "7000" give "+44 7000"; with either part empty the phone is shown as it is,
        // possibly blank.
        if (currentItem.countryCode.isNotEmpty() && currentItem.phone.isNotEmpty()) {
            binding.btnlPhone.setRightText("+${currentItem.countryCode} ${currentItem.phone}")
        } else {
            binding.btnlPhone.setRightText(currentItem.phone)
        }

        binding.btnlEmail.setRightText(currentItem.email)
        binding.btnRemove.setMultiClick {
            TwoButtonMsgDialog(requireContext())
                .also {
                    it.setTitle(R.string.Text_2468_L)
                    it.setMessage(R.string.Text_2467_L)
                    it.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                        override fun onRightBtnClick(rightBtn: View?) {
                            // Only the right button has a handler here; it passes the displayed
                            // entry's user_id to the shared model.
                            mViewModel.removeBlackUser(currentItem.user_id)
                        }
                    })
                    // Marks the right button, the removal action, as the emphasised one.
                    it.highlightRightButton()
                    it.swapButtonTexts() // the removal is the right button: its word too
                }
                .show()
        }
    }
}
