/*
 * Runs the blacklist flow in a single container. initData() puts FamilyBlackListFragment in
 * fm_container, and two LiveEventBus keys drive the navigation from there. A
 * "key_black_list_click" message stacks a FamilyBlackListDetailFragment on top with slide
 * animations and a back-stack entry. A "key_black_list_back" message, or the back button, pops
 * that entry. The activity closes only when the back stack is empty.
 */
package com.vallaren.cloud.modules.family

import android.content.Context
import android.content.Intent
import android.view.View
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.CommonTitleBarFragmentBinding
import com.vallaren.cloud.modules.family.model.FamilyBlackListModel
import app.config.ThemeManager
import com.jeremyliao.liveeventbus.LiveEventBus

class FamilyBlackListActivity :
    BaseMVVMActivity<CommonTitleBarFragmentBinding, FamilyBlackListModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyBlackListActivity::class.java))
        }
    }

    override fun getViewModelClass(): Class<FamilyBlackListModel> {
        return FamilyBlackListModel::class.java
    }

    override fun initViews() {
        binding.root.setBackgroundColor(resources.getColor(R.color.app_bg_dark, null))
    }

    override fun createViewBinding(): CommonTitleBarFragmentBinding {
        return CommonTitleBarFragmentBinding.inflate(layoutInflater)
    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.Text_2378_L)
    }

    override fun onTitleBarBackIconClick(view: View?) {
        onBackPressed()
    }

    override fun initData() {
        super.initData()
        initTitleBar()

        val isDark = ThemeManager.getInstance().isDarkMode()
        setDarkMode(isDark)

        // The observers are registered before the first fragment is committed and are tied to this
        // activity's lifecycle, so they stop delivering once it is destroyed.
        observeMessage()

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fm_container, FamilyBlackListFragment())
            .commit()
    }

    /**
     * With one detail entry on the stack, the first back press returns to the list and the second
     * one closes the activity.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    private fun observeMessage() {
        LiveEventBus.get<String>("key_black_list_click")
            .observe(this) {
                // The message payload is ignored. add() keeps the list fragment underneath rather
                // than replacing it, and each click message stacks another detail fragment with
                // its own back-stack entry.
                supportFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_right,
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_right
                    )
                    .add(R.id.fm_container, FamilyBlackListDetailFragment())
                    .addToBackStack("")
                    .commit()
            }

        LiveEventBus.get<String>("key_black_list_back")
            .observe(this) {
                // Pops only the top entry; with an empty back stack this does nothing.
                supportFragmentManager.popBackStack()
            }
    }
}
