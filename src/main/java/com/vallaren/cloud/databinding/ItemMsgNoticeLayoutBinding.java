/*
 * Binds the item_msg_notice_layout layout to typed fields for its LinearLayout root and six
 * children. inflate inflates the layout and passes the root to bind, which looks up the six
 * children by ID in a fixed order, including the LinearLayout kept as itemView. bind then builds a
 * holder of final references. If a child is missing, the lookups stop at that point and binding
 * ends in a NullPointerException naming its ID.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class ItemMsgNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike in the other item layouts, this is found by ID beneath the root, so it is a separate
   * view from rootView.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final ImageView ivCoverImg;

  @NonNull
  public final TextView tvHasUrl;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public final TextView tvPublishTime;

  /**
   * Private; bind is the only caller and passes only references it has checked for null.
   */
  private ItemMsgNoticeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemView, @NonNull ImageView ivCoverImg, @NonNull TextView tvHasUrl,
      @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTitle,
      @NonNull TextView tvPublishTime) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.ivCoverImg = ivCoverImg;
    this.tvHasUrl = tvHasUrl;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgTitle = tvMsgTitle;
    this.tvPublishTime = tvPublishTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must not be null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ItemMsgNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the inflated root, while parent still shapes its
    // layout params.
    View root = inflater.inflate(R.layout.item_msg_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in declaration order and reports only the first missing one. The root is cast
   * to LinearLayout last, so a wrong root type raises ClassCastException only after all six
   * lookups succeed.
   */
  @NonNull
  public static ItemMsgNoticeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Falling out of this block is the only route to the throw below, and id then holds the ID
    // whose lookup returned null.
    missingId: {
      id = R.id.itemView;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.iv_cover_img;
      ImageView ivCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImg == null) {
        break missingId;
      }

      id = R.id.tv_has_url;
      TextView tvHasUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvHasUrl == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      return new ItemMsgNoticeLayoutBinding((LinearLayout) rootView, itemView, ivCoverImg,
          tvHasUrl, tvMsgContent, tvMsgTitle, tvPublishTime);
    }
    // If itemView were missing, id would still be R.id.itemView here and the message would end in
    // id/itemView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
