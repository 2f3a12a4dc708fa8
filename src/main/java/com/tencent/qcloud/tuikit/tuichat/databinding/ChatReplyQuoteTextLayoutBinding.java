/*
 * Wraps the views of the chat_reply_quote_text_layout resource so callers reach the quote TextView
 * without calling findViewById themselves. Both inflate overloads build the view tree and pass it
 * to bind. bind looks the TextView up under the root and stores it with the root in final fields,
 * and throws rather than return a binding with a null view.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatReplyQuoteTextLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textQuoteTv;

  private ChatReplyQuoteTextLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textQuoteTv) {
    this.rootView = rootView;
    this.textQuoteTv = textQuoteTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatReplyQuoteTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatReplyQuoteTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout parameters from that
    // parent without being added to it. The add, when asked for, happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.chat_reply_quote_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatReplyQuoteTextLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_quote_tv;
      TextView textQuoteTv = ViewBindings.findChildViewById(rootView, id);
      if (textQuoteTv == null) {
        break missingId;
      }

      return new ChatReplyQuoteTextLayoutBinding((FrameLayout) rootView, textQuoteTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
