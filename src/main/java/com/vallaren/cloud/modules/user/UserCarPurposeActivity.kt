/*
 * Lets the user pick a vehicle purpose and returns it to the caller. saveState writes the
 * currently checked value under "data", and restoreState reads it back into selectedValue, which
 * initViews passes to loadPurposes as the preselection. Tapping the right title button returns the
 * checked value under the same "data" extra with RESULT_OK and finishes.
 */
package com.vallaren.cloud.modules.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.UserCarPurposeActivityBinding

/**
 * 车的用途选择
 *
 */
class UserCarPurposeActivity : BaseActivityNew() {

    private lateinit var viewBinding: UserCarPurposeActivityBinding

    /**
     * 当前车的使用途径
     */
    private var selectedValue = ""

    override fun createContentView(): View? {
        applyStatusBarStyle()
        viewBinding = UserCarPurposeActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * The current checked item in the list is saved.
     */
    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("data", viewBinding.purposeLayout.checked)
    }

    override fun initViews() {
        super.initViews()
        setTitleBarRightText(getString(R.string.BT_01))
        viewBinding.purposeLayout.loadPurposes(R.drawable.checkbox_red_selector, selectedValue)
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        super.onTitleBarRightTitleClick(rightTitle)
        val intent = Intent()
        // An unchanged selection is returned as well, since this button always reports RESULT_OK.
        intent.putExtra("data", viewBinding.purposeLayout.checked)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        selectedValue = bundle.getString("data", "")
    }

    override fun getTitleBarText(): String {
        return getString(R.string.A3_19_Header_01_20)
    }
}
