/*
 * Builds a new OneButtonMsgDialog on the header layout's context each time it is invoked.
 */
package com.vallaren.cloud.main.myinfo

import com.vallaren.cloud.dialog.OneButtonMsgDialog

internal class MyInfoHeaderTipDialogFactory(private val layout: MyInfoHeaderLayout) : Function0<OneButtonMsgDialog> {
    override fun invoke(): OneButtonMsgDialog = OneButtonMsgDialog(layout.context)
}
