/*
 * Binds the conversation_forward_label_adapter layout, a RelativeLayout root with one required
 * TextView, to typed fields. inflate builds the tree and passes it to bind. bind looks up the
 * label by id and throws a NullPointerException naming that id when it is absent.
 */
package com.tencent.qcloud.tuikit.tuiconversation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuiconversation.R;

public final class ConversationForwardLabelAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView forwardLabel;

  /**
   * Refers to the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemLeft;

  private ConversationForwardLabelAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView forwardLabel, @NonNull RelativeLayout itemLeft) {
    this.rootView = rootView;
    this.forwardLabel = forwardLabel;
    this.itemLeft = itemLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationForwardLabelAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationForwardLabelAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can derive layout params for the root; attaching is
    // done by addView, and only when asked.
    View root = inflater.inflate(R.layout.conversation_forward_label_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationForwardLabelAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.forward_label;
      TextView forwardLabel = ViewBindings.findChildViewById(rootView, id);
      if (forwardLabel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout, even though
      // the label was already found.
      RelativeLayout itemLeft = (RelativeLayout) rootView;

      return new ConversationForwardLabelAdapterBinding((RelativeLayout) rootView, forwardLabel,
          itemLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
