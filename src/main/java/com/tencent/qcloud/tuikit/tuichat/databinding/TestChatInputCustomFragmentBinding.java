/*
 * Gives typed access to the two Buttons of test_chat_input_custom_fragment under a LinearLayout
 * root. Callers obtain it from inflate, which builds the tree and then binds it, or from bind on
 * an existing root. getRoot returns that root so it can be placed in a view hierarchy.
 */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class TestChatInputCustomFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button testSendMessageBtn1;

  @NonNull
  public final Button testSendMessageBtn2;

  /**
   * Private; bind is the only caller and passes it non-null views.
   */
  private TestChatInputCustomFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button testSendMessageBtn1, @NonNull Button testSendMessageBtn2) {
    this.rootView = rootView;
    this.testSendMessageBtn1 = testSendMessageBtn1;
    this.testSendMessageBtn2 = testSendMessageBtn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestChatInputCustomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestChatInputCustomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; false stops the inflater from attaching, and
    // attaching is done below when asked for.
    View root = inflater.inflate(R.layout.test_chat_input_custom_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestChatInputCustomFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds that view's resource id.
    int id;
    missingId: {
      // Buttons are looked up under rootView in order btn1 then btn2; if btn1 is absent btn2 is
      // never searched for and the message names test_send_message_btn1.
      id = R.id.test_send_message_btn1;
      Button testSendMessageBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (testSendMessageBtn1 == null) {
        break missingId;
      }

      id = R.id.test_send_message_btn2;
      Button testSendMessageBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (testSendMessageBtn2 == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout, or the cast throws ClassCastException.
      return new TestChatInputCustomFragmentBinding((LinearLayout) rootView, testSendMessageBtn1,
          testSendMessageBtn2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
