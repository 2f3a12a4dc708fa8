/*
 * Binds the views of the bbs_activity_publication_of_activity layout: a LinearLayout root holding
 * a back icon, a title bar, a TabLayout and a ViewPager. Both inflate overloads end in bind, which
 * looks up each required view by id and wraps the root and those views in one holder whose fields
 * never change. The lookup stops at the first view not found and throws with that view's resource
 * name.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallaren.cloud.R;

public final class BbsActivityPublicationOfActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView baseBackIcon;

  @NonNull
  public final RelativeLayout circleRlTitleBase;

  @NonNull
  public final TabLayout circleTabs;

  @NonNull
  public final ViewPager vpCircle;

  private BbsActivityPublicationOfActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView baseBackIcon, @NonNull RelativeLayout circleRlTitleBase,
      @NonNull TabLayout circleTabs, @NonNull ViewPager vpCircle) {
    this.rootView = rootView;
    this.baseBackIcon = baseBackIcon;
    this.circleRlTitleBase = circleRlTitleBase;
    this.circleTabs = circleTabs;
    this.vpCircle = vpCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsActivityPublicationOfActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsActivityPublicationOfActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root, so bind receives that root and not the parent.
    View root = inflater.inflate(R.layout.bbs_activity_publication_of_activity, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsActivityPublicationOfActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id holding the id whose lookup failed, and the code after the block turns
    // that id into the error message.
    missingId: {
      id = R.id.base_backIcon;
      ImageView baseBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseBackIcon == null) {
        break missingId;
      }

      id = R.id.circle_rl_title_base;
      RelativeLayout circleRlTitleBase = ViewBindings.findChildViewById(rootView, id);
      if (circleRlTitleBase == null) {
        break missingId;
      }

      id = R.id.circle_tabs;
      TabLayout circleTabs = ViewBindings.findChildViewById(rootView, id);
      if (circleTabs == null) {
        break missingId;
      }

      id = R.id.vp_circle;
      ViewPager vpCircle = ViewBindings.findChildViewById(rootView, id);
      if (vpCircle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BbsActivityPublicationOfActivityBinding((LinearLayout) rootView, baseBackIcon,
          circleRlTitleBase, circleTabs, vpCircle);
    }
    // For example, if circle_tabs is not found, id stays R.id.circle_tabs and the message ends
    // with its full resource name, of the form package:id/circle_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
