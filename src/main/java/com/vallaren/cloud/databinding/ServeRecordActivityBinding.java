/*
 * Binds the serve_record_activity layout: a paging view, its tab strip, and a title bar that is
 * held as its own nested binding rather than as a bare view. The inflate overloads build the tree
 * and pass it to bind. bind finds each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.view.MFViewPager;
import com.vallaren.cloud.view.PagerSlidingTabStrip;

public final class ServeRecordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MFViewPager mfviewpagerId;

  @NonNull
  public final PagerSlidingTabStrip tabTitleId;

  /**
   * Nested binding for the title bar, so its inner views are reached through this object.
   */
  @NonNull
  public final BaseTitlebarV2Binding titletitle;

  private ServeRecordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull MFViewPager mfviewpagerId, @NonNull PagerSlidingTabStrip tabTitleId,
      @NonNull BaseTitlebarV2Binding titletitle) {
    this.rootView = rootView;
    this.mfviewpagerId = mfviewpagerId;
    this.tabTitleId = tabTitleId;
    this.titletitle = titletitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServeRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServeRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and a parent, if given, only shapes the layout params until it is added
    // below.
    View root = inflater.inflate(R.layout.serve_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServeRecordActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mfviewpager_id;
      MFViewPager mfviewpagerId = ViewBindings.findChildViewById(rootView, id);
      if (mfviewpagerId == null) {
        break missingId;
      }

      id = R.id.tab_title_id;
      PagerSlidingTabStrip tabTitleId = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleId == null) {
        break missingId;
      }

      id = R.id.titletitle;
      // Found as a plain View, because it is wrapped by its own binding type instead of being
      // stored as a widget.
      View titletitle = ViewBindings.findChildViewById(rootView, id);
      if (titletitle == null) {
        break missingId;
      }
      // The title bar's children are resolved by that binding's own bind, which runs only after
      // its root was found here. Anything it throws leaves bind directly.
      BaseTitlebarV2Binding binding_titletitle = BaseTitlebarV2Binding.bind(titletitle);

      return new ServeRecordActivityBinding((LinearLayout) rootView, mfviewpagerId, tabTitleId,
          binding_titletitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
