/*
 * Shows the screen after a moment is sent, with the title bar hidden and two ways out. The back
 * button closes the page. The mine button opens the zone page for the logged-in user and then
 * closes this page. The page has no view model of its own and binds to BaseViewModel.
 */
package com.vallaren.cloud.modules.community.bbs.send

import android.content.Context
import android.content.Intent
import android.view.View
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.databinding.ActivitySendMomentSuccessBinding
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.store.LoginManager
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.widget.util.setMultiClick

/**
 *
 * <pre>
 * Desc: send moments success page
 *
 *
 * </pre>
 */
class SendSuccessActivity : BaseMVVMActivity<ActivitySendMomentSuccessBinding, BaseViewModel>(),
    PageStatistic {

    companion object {

        fun start(context: Context) {
            // Starts the page with a bare intent; no extras are passed.
            context.startActivity(Intent(context, SendSuccessActivity::class.java))
        }
    }

    override fun initViews() {
        super.initViews()
        setTitleBarVisible(false)
        binding.backButton.setOnClickListener(this::onCloseClick)
        binding.mineButton.setMultiClick {
            NavigationUtils.openNiutronZoneMain(this, LoginManager.getInstance().uid)
            // Calling finish() after navigating keeps this page off the back stack.
            finish()
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun createViewBinding(): ActivitySendMomentSuccessBinding {
        return ActivitySendMomentSuccessBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
