/*
 * Connects a two-button dialog to a Runnable: the right button runs it, and the left button keeps
 * the interface's default behaviour.
 */
package com.vallaren.cloud.modules.riding

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog

class RidingDialogClickListener internal constructor(private val runnable: Runnable) :
    TwoButtonDialog.ButtonClickListener {
    override fun onLeftBtnClick(view: View?) {
        super.onLeftBtnClick(view)
    }
    override fun onRightBtnClick(rightBtn: View?) {
        runnable.run()
    }
}
