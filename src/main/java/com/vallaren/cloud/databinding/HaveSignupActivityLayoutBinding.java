/*
 * Holds typed references to the have_signup_activity_layout views: a back icon ImageView, a
 * PullRefreshLayout and a RecyclerView, under a LinearLayout root. Both inflate overloads end in
 * bind. bind resolves the three ids in order and returns a holder only when every one is found.
 * The first id that yields no view becomes the NullPointerException message.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.view.smart_refresh.PullRefreshLayout;

public final class HaveSignupActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView baseBackIcon;

  @NonNull
  public final PullRefreshLayout haveRefre;

  @NonNull
  public final RecyclerView haveRl;

  private HaveSignupActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView baseBackIcon, @NonNull PullRefreshLayout haveRefre,
      @NonNull RecyclerView haveRl) {
    this.rootView = rootView;
    this.baseBackIcon = baseBackIcon;
    this.haveRefre = haveRefre;
    this.haveRl = haveRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HaveSignupActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HaveSignupActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.have_signup_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HaveSignupActivityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base_backIcon;
      // The returned view is cast to the declared type on assignment. A view with this id but a
      // different class therefore throws ClassCastException rather than taking the missing-id
      // path.
      ImageView baseBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseBackIcon == null) {
        break missingId;
      }

      id = R.id.have_refre;
      PullRefreshLayout haveRefre = ViewBindings.findChildViewById(rootView, id);
      if (haveRefre == null) {
        break missingId;
      }

      id = R.id.have_rl;
      RecyclerView haveRl = ViewBindings.findChildViewById(rootView, id);
      if (haveRl == null) {
        break missingId;
      }

      return new HaveSignupActivityLayoutBinding((LinearLayout) rootView, baseBackIcon, haveRefre,
          haveRl);
    }
    // getResourceName gives the package:type/entry form; for example, a missing have_rl ends the
    // message with :id/have_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
