/*
 * Stand-in for the Tencent chat UI kit's TIMMentionEditText (tuikit; the kit's classes the tree does not hold): the text input of a chat.
 * Plain: a EditText for the kit's layouts.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.util.AttributeSet;

public class TIMMentionEditText extends android.widget.EditText {
    public TIMMentionEditText(Context context) {
        super(context);
    }

    public TIMMentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
