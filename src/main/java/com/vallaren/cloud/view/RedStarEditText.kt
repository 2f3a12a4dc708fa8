package com.vallaren.cloud.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The name fields of the sign-up screen (register_set_user_name_activity). The tree holds only the
 * layout's use of it; the screen reads and writes it as a plain EditText.
 */
class RedStarEditText : AppCompatEditText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
