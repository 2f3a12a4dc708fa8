/*
 * Holds typed references to the background image and the two text views of the m2_novice_ble_view
 * layout. It can build them by inflating that layout or by binding a view tree that already
 * exists. Both inflate overloads end in bind, which looks up each required child by id in a fixed
 * order. It throws NullPointerException naming the first id it cannot find, and the root must be a
 * ConstraintLayout.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

/**
 * M2系列新手指引蓝牙配置页view
 */
public final class M2NoviceBleViewBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; every public view field is found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 页面背景图
   */
  @NonNull
  public final ImageView noviceBleBg;

  @NonNull
  public final TextView noviceBlePair;

  @NonNull
  public final TextView noviceBleSkip;

  private M2NoviceBleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noviceBleBg, @NonNull TextView noviceBlePair,
      @NonNull TextView noviceBleSkip) {
    this.rootView = rootView;
    this.noviceBleBg = noviceBleBg;
    this.noviceBlePair = noviceBlePair;
    this.noviceBleSkip = noviceBleSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static M2NoviceBleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's own layout_ attributes on its root are not applied, and the
    // view starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static M2NoviceBleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies layout params. The addView
    // below does the attaching, so a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.m2_novice_ble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static M2NoviceBleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching. A break therefore leaves id holding the first
    // missing view, which the code after the block turns into a resource name for the exception.
    missingId: {
      id = R.id.novice_ble_bg;
      ImageView noviceBleBg = ViewBindings.findChildViewById(rootView, id);
      if (noviceBleBg == null) {
        break missingId;
      }

      id = R.id.novice_ble_pair;
      TextView noviceBlePair = ViewBindings.findChildViewById(rootView, id);
      if (noviceBlePair == null) {
        break missingId;
      }

      id = R.id.novice_ble_skip;
      TextView noviceBleSkip = ViewBindings.findChildViewById(rootView, id);
      if (noviceBleSkip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three ids were found.
      return new M2NoviceBleViewBinding((ConstraintLayout) rootView, noviceBleBg, noviceBlePair,
          noviceBleSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
