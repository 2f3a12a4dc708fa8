/*
 * Inflates or binds the community_list_no_data_item layout: a RelativeLayout holding one TextView,
 * found under the ID activity_recycleview_maxfoot and exposed as noDataText. Both inflate
 * overloads create the view and delegate to bind. bind throws a NullPointerException naming that
 * ID when the child is absent.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class CommunityListNoDataItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noDataText;

  /**
   * The parameter keeps the layout ID's name while the field is called noDataText; both refer to
   * the same TextView.
   */
  private CommunityListNoDataItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityRecycleviewMaxfoot) {
    this.rootView = rootView;
    this.noDataText = activityRecycleviewMaxfoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityListNoDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityListNoDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params. Attaching happens below when requested, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.community_list_no_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityListNoDataItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child. If it is missing, id still equals
      // R.id.activity_recycleview_maxfoot when the block is left, so the message names it.
      id = R.id.activity_recycleview_maxfoot;
      TextView activityRecycleviewMaxfoot = ViewBindings.findChildViewById(rootView, id);
      if (activityRecycleviewMaxfoot == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a non-RelativeLayout root throws
      // ClassCastException rather than the missing-view exception.
      return new CommunityListNoDataItemBinding((RelativeLayout) rootView,
          activityRecycleviewMaxfoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
