package com.vallaren.cloud.common.share

import android.content.Context
import android.content.Intent

/**
 * Shares an invitation link through the system share sheet, addressed to the given email.
 */
object ShareHelper {

    @JvmStatic
    fun shareLink(context: Context, title: String, desc: String, email: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, desc)
            if (!email.isNullOrEmpty()) {
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            }
        }
        context.startActivity(Intent.createChooser(intent, title))
    }
}
