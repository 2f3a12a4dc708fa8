/*
 * Binds the tutorial_self_inspect_fragment layout: a FrameLayout root with a list view and a tips
 * area made of a FrameLayout, a close image and a text. inflate builds the tree and passes it to
 * bind, which checks the four ids in turn and only builds the holder when every one is present.
 * The ids carry a k prefix that the public fields drop, so errorCodeTipsTv is the view with id
 * kErrorCodeTipsTv.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class TutorialSelfInspectFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView commonProblemList;

  @NonNull
  public final ImageView errorCodeTipsCloseIv;

  @NonNull
  public final FrameLayout errorCodeTipsLayout;

  @NonNull
  public final TextView errorCodeTipsTv;

  /**
   * The k-prefixed parameters feed the unprefixed fields; the four views arrive positionally, so
   * their order must match the call in bind.
   */
  private TutorialSelfInspectFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ListView commonProblemList, @NonNull ImageView kErrorCodeTipsCloseIv,
      @NonNull FrameLayout kErrorCodeTipsLayout, @NonNull TextView kErrorCodeTipsTv) {
    this.rootView = rootView;
    this.commonProblemList = commonProblemList;
    this.errorCodeTipsCloseIv = kErrorCodeTipsCloseIv;
    this.errorCodeTipsLayout = kErrorCodeTipsLayout;
    this.errorCodeTipsTv = kErrorCodeTipsTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialSelfInspectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialSelfInspectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is attached below and only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_self_inspect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialSelfInspectFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names the view in the error.
    int id;
    missingId: {
      id = R.id.common_problem_list;
      ListView commonProblemList = ViewBindings.findChildViewById(rootView, id);
      if (commonProblemList == null) {
        break missingId;
      }

      id = R.id.kErrorCodeTipsCloseIv;
      ImageView errorCodeTipsCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeTipsCloseIv == null) {
        break missingId;
      }

      id = R.id.kErrorCodeTipsLayout;
      // The tips layout is found by id anywhere under the root, and the lookups do not check
      // whether the close image and text sit inside it.
      FrameLayout errorCodeTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeTipsLayout == null) {
        break missingId;
      }

      id = R.id.kErrorCodeTipsTv;
      TextView errorCodeTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeTipsTv == null) {
        break missingId;
      }

      return new TutorialSelfInspectFragmentBinding((FrameLayout) rootView, commonProblemList,
          errorCodeTipsCloseIv, errorCodeTipsLayout, errorCodeTipsTv);
    }
    // If commonProblemList exists but kErrorCodeTipsCloseIv does not, id holds
    // R.id.kErrorCodeTipsCloseIv and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
