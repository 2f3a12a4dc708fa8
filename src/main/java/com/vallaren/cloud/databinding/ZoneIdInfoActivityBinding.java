/*
 * Binds the zone_id_info_activity layout, whose root is a ZoneUserIdInfoBgView, to typed fields
 * for its image, text and status bar views. inflate builds the tree from the layout and passes it
 * to bind. bind resolves each child by id in a fixed order and returns the binding only if every
 * lookup succeeds. Otherwise it throws with the first missing id. The root is exposed twice,
 * through getRoot and through rootContentView.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.zone.view.ZoneUserIdInfoBgView;
import com.vallaren.cloud.view.compat.StatusBarView;

public final class ZoneIdInfoActivityBinding implements ViewBinding {
  @NonNull
  private final ZoneUserIdInfoBgView rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView idInfoBgIv;

  @NonNull
  public final TextView idInfoDescTv;

  @NonNull
  public final ImageView idInfoIv;

  @NonNull
  public final TextView idInfoNameTv;

  @NonNull
  public final ImageView idInfoStarIv;

  @NonNull
  public final TextView learnIdInfoSystemTv;

  /**
   * Not looked up by id: bind sets this to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ZoneUserIdInfoBgView rootContentView;

  @NonNull
  public final StatusBarView statusBarView;

  /**
   * Private, so instances come only from bind with every child view already confirmed present.
   */
  private ZoneIdInfoActivityBinding(@NonNull ZoneUserIdInfoBgView rootView,
      @NonNull ImageView closeIv, @NonNull ImageView idInfoBgIv, @NonNull TextView idInfoDescTv,
      @NonNull ImageView idInfoIv, @NonNull TextView idInfoNameTv, @NonNull ImageView idInfoStarIv,
      @NonNull TextView learnIdInfoSystemTv, @NonNull ZoneUserIdInfoBgView rootContentView,
      @NonNull StatusBarView statusBarView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.idInfoBgIv = idInfoBgIv;
    this.idInfoDescTv = idInfoDescTv;
    this.idInfoIv = idInfoIv;
    this.idInfoNameTv = idInfoNameTv;
    this.idInfoStarIv = idInfoStarIv;
    this.learnIdInfoSystemTv = learnIdInfoSystemTv;
    this.rootContentView = rootContentView;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ZoneUserIdInfoBgView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneIdInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneIdInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets it supply layout params. Adding the root to the
    // parent happens only through the addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.zone_id_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneIdInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it holding the id of the view not
    // found. The order here decides which id gets reported when several are missing.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.idInfoBgIv;
      ImageView idInfoBgIv = ViewBindings.findChildViewById(rootView, id);
      if (idInfoBgIv == null) {
        break missingId;
      }

      id = R.id.idInfoDescTv;
      TextView idInfoDescTv = ViewBindings.findChildViewById(rootView, id);
      if (idInfoDescTv == null) {
        break missingId;
      }

      id = R.id.idInfoIv;
      ImageView idInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (idInfoIv == null) {
        break missingId;
      }

      id = R.id.idInfoNameTv;
      TextView idInfoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (idInfoNameTv == null) {
        break missingId;
      }

      id = R.id.idInfoStarIv;
      ImageView idInfoStarIv = ViewBindings.findChildViewById(rootView, id);
      if (idInfoStarIv == null) {
        break missingId;
      }

      id = R.id.learnIdInfoSystemTv;
      TextView learnIdInfoSystemTv = ViewBindings.findChildViewById(rootView, id);
      if (learnIdInfoSystemTv == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, since findChildViewById looks among
      // the root's children. A root of another type makes this cast throw ClassCastException
      // before statusBarView is looked up.
      ZoneUserIdInfoBgView rootContentView = (ZoneUserIdInfoBgView) rootView;

      // statusBarView is looked up after the root cast. A missing status bar is therefore reported
      // only when every earlier view was found.
      id = R.id.statusBarView;
      StatusBarView statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // rootView is passed as both the root and rootContentView, so the two fields hold the same
      // view.
      return new ZoneIdInfoActivityBinding((ZoneUserIdInfoBgView) rootView, closeIv, idInfoBgIv,
          idInfoDescTv, idInfoIv, idInfoNameTv, idInfoStarIv, learnIdInfoSystemTv, rootContentView,
          statusBarView);
    }
    // getResourceName turns the numeric id into its resource name for the message. This line runs
    // only after a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
