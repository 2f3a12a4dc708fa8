/*
 * Stand-in for the Tencent chat UI kit's InputView (tuichat; the kit's classes the tree does not hold): the input
 * row under a chat: a text field, a send button that hands the text on, and a name-card button.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputView extends LinearLayout {
    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText textInput;
    private final Button sendButton;
    private final Button nameCardButton;
    private OnSendListener sendListener;
    private Runnable nameCardListener;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        nameCardButton = new Button(context);
        nameCardButton.setText("+");
        textInput = new EditText(context);
        sendButton = new Button(context);
        sendButton.setText("Send");
        addView(nameCardButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sendButton.setOnClickListener(v -> {
            String text = textInput.getText().toString().trim();
            if (!text.isEmpty() && sendListener != null) {
                sendListener.onSend(text);
                textInput.setText("");
            }
        });
        nameCardButton.setOnClickListener(v -> {
            if (nameCardListener != null) {
                nameCardListener.run();
            }
        });
    }




    public void setOnSendListener(OnSendListener listener) {
        sendListener = listener;
    }

    public void setNameCardListener(Runnable listener) {
        nameCardListener = listener;
    }
}
