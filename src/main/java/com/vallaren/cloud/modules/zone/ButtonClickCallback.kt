/*
 * Listener for a two-button prompt in which the left button deletes the article through the browse
 * activity.
 */
package com.vallaren.cloud.modules.zone

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog

class ButtonClickCallback internal constructor(private val activity: ArticleBrowseBaseActivity) : TwoButtonDialog.ButtonClickListener {
    override fun onLeftBtnClick(btn: View?) {
        activity.deleteArticle()
    }

    override fun onRightBtnClick(btn: View?) {

    }
}
