package com.vallaren.cloud.dialog

/**
 * The loading state a view model posts: shown or hidden, with an optional title.
 */
data class DialogState(val show: Boolean, val title: String?)
