/*
 * Wraps a layout whose whole content is one TextView, so the root and the flowText field are the
 * same object. inflate builds R.layout.bbs_topic_add_flow_item and bind simply casts it. No child
 * lookup is done, so no missing-id error can occur.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallaren.cloud.R;

public final class BbsTopicAddFlowItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView flowText;

  private BbsTopicAddFlowItemBinding(@NonNull TextView rootView, @NonNull TextView flowText) {
    this.rootView = rootView;
    this.flowText = flowText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsTopicAddFlowItemBinding bind(@NonNull View rootView) {
    // The check is explicit because there is no child lookup that could fail; a null input stops
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView flowText = (TextView) rootView;

    return new BbsTopicAddFlowItemBinding((TextView) rootView, flowText);
  }

  @NonNull
  public static BbsTopicAddFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bbs_topic_add_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsTopicAddFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
