/*
 * Binds the myinfo_beat_activty_item layout, a FrameLayout root, to its one child, a
 * SimpleDraweeViewExt. inflate creates the root, attaches it if asked, and passes it to bind. bind
 * looks up the child by id and throws, naming that id, if it is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeViewExt;
import com.vallaren.cloud.R;

/**
 * The constructor is private, so instances exist only after bind has found the child.
 */
public final class MyinfoBeatActivtyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeViewExt tvItemBeatActivityImg;

  private MyinfoBeatActivtyItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeViewExt tvItemBeatActivityImg) {
    this.rootView = rootView;
    this.tvItemBeatActivityImg = tvItemBeatActivityImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyinfoBeatActivtyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyinfoBeatActivtyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.myinfo_beat_activty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyinfoBeatActivtyItemBinding bind(@NonNull View rootView) {
    // On a missing child, break out and report its resource name.
    int id;
    // With a single lookup, any break means tvItemBeatActivityImg was missing, so the message
    // always names that id.
    missingId: {
      id = R.id.tvItemBeatActivityImg;
      SimpleDraweeViewExt tvItemBeatActivityImg = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBeatActivityImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new MyinfoBeatActivtyItemBinding((FrameLayout) rootView, tvItemBeatActivityImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
