/*
 * Hosts two tabs for one circle post's sign-ups: an ApplyFragment and a ThroughFragment, each
 * built with the post id from the intent extra. onInitView builds the titles and fragments, gives
 * them to a FragmentManagerAdapter on the ViewPager, and then links the TabLayout to the pager.
 * The back icon finishes the activity; its listener is attached in setEventListener and removed in
 * clearEventListener.
 */
package com.vallaren.cloud.modules.community.circleactivity.enrollment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.BbsActivityPublicationOfActivityBinding
import com.vallaren.cloud.modules.community.bbs.circle.FragmentManagerAdapter
import com.vallaren.cloud.modules.community.circleactivity.enrollment.fragments.ApplyFragment
import com.vallaren.cloud.modules.community.circleactivity.enrollment.fragments.ThroughFragment
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.StatusBarUtils

class PublicationOfActivity : BaseMVVMActivity<BbsActivityPublicationOfActivityBinding, PublicationModel>(), View.OnClickListener, PageStatistic {
    /**
     * Filled in onInitView with two titles whose order matches the fragment list, one for each
     * page.
     */
    private var tabTitles = arrayOf<String>()
    private var fragmentAdapter: FragmentManagerAdapter? = null
    /**
     * Passed unchanged to both fragments; it stays 0 when the extra is absent.
     */
    private var circleSignupId = 0
    /**
     * Clearing the click listener releases the view's reference to this activity, which it
     * received in setEventListener.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.baseBackIcon.setOnClickListener(null)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        StatusBarUtils.setStatusBarLightMode(this, true)
        circleSignupId = intent.getIntExtra(KEY_CIRCLE_SIGNUP_ID, 0)
        tabTitles = arrayOf(resources.getString(R.string.Text_2219_L), resources.getString(R.string.Text_2220_L))
        val fragments = ArrayList<Fragment>()
        // Both tabs get the same post id, so they show views of the same post.
        val applyFragment = ApplyFragment(circleSignupId)
        val throughFragment = ThroughFragment(circleSignupId)
        fragments.add(applyFragment)
        fragments.add(throughFragment)
        fragmentAdapter = FragmentManagerAdapter(supportFragmentManager, fragments, tabTitles)
        binding.vpCircle.adapter = fragmentAdapter
        // With only two pages, this keeps the non-visible tab's fragment alive instead of
        // recreating it on each switch.
        binding.vpCircle.offscreenPageLimit = 2
        // Builds the tabs from the pager's adapter, so it has to run after the adapter is
        // assigned.
        binding.circleTabs.setupWithViewPager(binding.vpCircle)
    }

    override fun onClick(v: View?) {
        // Only the back icon's id is handled; a null view, or any other view using this listener,
        // is ignored.
        if (v != null && v.id == R.id.base_backIcon) {
            finish()
        }
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.baseBackIcon.setOnClickListener(this)
    }

    override fun createViewBinding(): BbsActivityPublicationOfActivityBinding {
        return BbsActivityPublicationOfActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<PublicationModel> {
        return PublicationModel::class.java
    }
    companion object {
        private const val KEY_CIRCLE_SIGNUP_ID = "circle_signup_id"
        fun start(context: Context, circleId: Int) {
            // The key string matches the one HaveSignUpActivity uses, but each class keeps its own
            // private constant.
            val intent = ActivityNavigator.createIntentForClass(context, PublicationOfActivity::class.java)
            intent.putExtra(KEY_CIRCLE_SIGNUP_ID, circleId)
            context.startActivity(intent)
        }
    }
}
