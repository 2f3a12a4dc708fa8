/*
 * Makes the left button of a two-button dialog call followUser on the zone activity.
 */
package com.vallaren.cloud.modules.community.myself

import android.view.View
import com.vallaren.cloud.dialog.TwoButtonDialog

class ConfirmDialogListener internal constructor(private val activity: NiutronZoneMainActivity) :
    TwoButtonDialog.ButtonClickListener {

    override fun onLeftBtnClick(view: View?) {
        activity.followUser()
    }
}
