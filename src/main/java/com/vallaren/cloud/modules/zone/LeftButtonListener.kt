/*
 * Listener for a two-button dialog whose left button calls the fragment's deleteCurrentArticle;
 * right-button clicks are ignored.
 */
package com.vallaren.cloud.modules.zone

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog

class LeftButtonListener(private val parent: ZoneArticleFragment) : TwoButtonDialog.ButtonClickListener {

    override fun onLeftBtnClick(view: View?) {
        parent.deleteCurrentArticle()
    }

    override fun onRightBtnClick(view: View?) {
    }
}
