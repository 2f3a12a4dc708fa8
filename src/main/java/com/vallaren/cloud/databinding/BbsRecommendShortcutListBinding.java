/*
 * Binds the shortcut list layout, a LinearLayout root containing one RecyclerView; bind finds that
 * RecyclerView by id and throws, naming rv_recommend_shotcut, if it is not there.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class BbsRecommendShortcutListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecommendShotcut;

  private BbsRecommendShortcutListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecommendShotcut) {
    this.rootView = rootView;
    this.rvRecommendShotcut = rvRecommendShotcut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsRecommendShortcutListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsRecommendShortcutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, so the returned view is the list's own root.
    View root = inflater.inflate(R.layout.bbs_recommend_shortcut_list, parent, false);
    // Setting attachToParent with a null parent makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsRecommendShortcutListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_recommend_shotcut;
      RecyclerView rvRecommendShotcut = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendShotcut == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BbsRecommendShortcutListBinding((LinearLayout) rootView, rvRecommendShotcut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
