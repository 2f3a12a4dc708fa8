/*
 * Builds a label by putting one string resource in front of the text, and uses another resource in
 * place of null or blank text.
 */
package com.vallaren.cloud.utils

import android.content.Context
import com.vallaren.cloud.R

fun String?.label(context: Context): String {
    val info = if (this.isNullOrBlank()) context.resources.getString(R.string.Text_2509_L) else this
    return "${context.resources.getString(R.string.Text_2506_L)}${info}"
}
