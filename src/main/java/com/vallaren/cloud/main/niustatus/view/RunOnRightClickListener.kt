/*
 * Adapts a Runnable to the two-button dialog listener: the right button runs it, and the left
 * button keeps the interface's default handling.
 */
package com.vallaren.cloud.main.niustatus.view

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog

class RunOnRightClickListener(private val runnable: Runnable): TwoButtonDialog.ButtonClickListener {
    override fun onLeftBtnClick(view: View?) {
        super.onLeftBtnClick(view)
    }

    override fun onRightBtnClick(rightBtn: View?) {
        runnable.run()
    }
}
