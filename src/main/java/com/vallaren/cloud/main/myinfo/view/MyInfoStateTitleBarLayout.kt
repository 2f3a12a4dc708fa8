package com.vallaren.cloud.main.myinfo.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The title bar of the "my info" tab; the scan and settings icons that the tab binds sit on it.
 */
class MyInfoStateTitleBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
