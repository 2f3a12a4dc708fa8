/*
 * Gives typed, non-null access to the views of the user_info_top_view layout. bind looks up each
 * required view under a given root in a fixed order. It either returns a binding that holds all
 * twelve views or throws, naming the first ID it could not find. inflate inflates the layout
 * straight into a supplied parent and then binds that parent, so the binding's root is the parent
 * itself rather than a newly created view. All fields are final and set once in the private
 * constructor, so callers get instances only through bind or inflate.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.CircleBtnStatusView;
import com.vallaren.cloud.view.RadiuImageView;

import java.util.Objects;

public final class UserInfoTopViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, so getRoot
   * returns that parent and not a separate inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView activiCount;

  @NonNull
  public final TextView contentCount;

  @NonNull
  public final TextView friendsCount;

  @NonNull
  public final CircleBtnStatusView inStatusBt;

  @NonNull
  public final LinearLayout llFriendsCount;

  @NonNull
  public final LinearLayout llInfoNum;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final ImageView niuLogo;

  @NonNull
  public final TextView niuTitle;

  @NonNull
  public final LinearLayout topBarCircle;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final RadiuImageView userImage;

  private UserInfoTopViewBinding(@NonNull View rootView, @NonNull TextView activiCount,
      @NonNull TextView contentCount, @NonNull TextView friendsCount,
      @NonNull CircleBtnStatusView inStatusBt, @NonNull LinearLayout llFriendsCount,
      @NonNull LinearLayout llInfoNum, @NonNull ConstraintLayout llTitle,
      @NonNull ImageView niuLogo, @NonNull TextView niuTitle, @NonNull LinearLayout topBarCircle,
      @NonNull TextView tvCityName, @NonNull RadiuImageView userImage) {
    this.rootView = rootView;
    this.activiCount = activiCount;
    this.contentCount = contentCount;
    this.friendsCount = friendsCount;
    this.inStatusBt = inStatusBt;
    this.llFriendsCount = llFriendsCount;
    this.llInfoNum = llInfoNum;
    this.llTitle = llTitle;
    this.niuLogo = niuLogo;
    this.niuTitle = niuTitle;
    this.topBarCircle = topBarCircle;
    this.tvCityName = tvCityName;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView in order, not rootView
   * itself. A root that is not a ViewGroup therefore makes the first lookup return null, and the
   * exception names activi_count.
   */
  @NonNull
  public static UserInfoTopViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed. For
    // example, if both content_count and user_image are absent, the checks stop at content_count
    // and only that name is reported.
    missingId: {
      id = R.id.activi_count;
      TextView activiCount = ViewBindings.findChildViewById(rootView, id);
      if (activiCount == null) {
        break missingId;
      }

      id = R.id.content_count;
      TextView contentCount = ViewBindings.findChildViewById(rootView, id);
      if (contentCount == null) {
        break missingId;
      }

      id = R.id.friends_count;
      TextView friendsCount = ViewBindings.findChildViewById(rootView, id);
      if (friendsCount == null) {
        break missingId;
      }

      id = R.id.in_status_bt;
      CircleBtnStatusView inStatusBt = ViewBindings.findChildViewById(rootView, id);
      if (inStatusBt == null) {
        break missingId;
      }

      id = R.id.ll_friends_count;
      LinearLayout llFriendsCount = ViewBindings.findChildViewById(rootView, id);
      if (llFriendsCount == null) {
        break missingId;
      }

      id = R.id.ll_info_num;
      LinearLayout llInfoNum = ViewBindings.findChildViewById(rootView, id);
      if (llInfoNum == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.niu_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.niu_title;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.top_bar_circle;
      LinearLayout topBarCircle = ViewBindings.findChildViewById(rootView, id);
      if (topBarCircle == null) {
        break missingId;
      }

      id = R.id.tv_city_name;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.user_image;
      RadiuImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new UserInfoTopViewBinding(rootView, activiCount, contentCount, friendsCount,
          inStatusBt, llFriendsCount, llInfoNum, llTitle, appLogo, appTitle, topBarCircle,
          tvCityName, userImage);
    }
    // Reached only through a break out of the labeled block; getResourceName turns the numeric ID
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This form requires a parent: requireNonNull throws NullPointerException with the message
   * "parent" when it is null. The two-argument LayoutInflater.inflate adds the inflated content to
   * parent, and bind then searches every child of parent in order, earlier children first.
   */
  @NonNull
  public static UserInfoTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.user_info_top_view, parent);
    return bind(parent);
  }
}
