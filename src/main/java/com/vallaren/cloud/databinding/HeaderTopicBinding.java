/*
 * Wraps the header_topic layout, exposing a delete ImageView, two TextViews, a RelativeLayout and
 * a RecyclerView beneath a LinearLayout root. Callers inflate through either overload or pass an
 * inflated view to bind. Every path ends in bind, which looks up five ids in order and throws
 * NullPointerException with the resource name of the first one not found. Nothing is cached
 * between calls, so each call builds a new holder.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

public final class HeaderTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final TextView hotTopicText;

  @NonNull
  public final RelativeLayout recentlyUsedLayout;

  @NonNull
  public final RecyclerView recentlyUsedRecyclerView;

  @NonNull
  public final TextView recentlyUsedText;

  private HeaderTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDel,
      @NonNull TextView hotTopicText, @NonNull RelativeLayout recentlyUsedLayout,
      @NonNull RecyclerView recentlyUsedRecyclerView, @NonNull TextView recentlyUsedText) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.hotTopicText = hotTopicText;
    this.recentlyUsedLayout = recentlyUsedLayout;
    this.recentlyUsedRecyclerView = recentlyUsedRecyclerView;
    this.recentlyUsedText = recentlyUsedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root's layout params are not derived from a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_topic, parent, false);
    if (attachToParent) {
      // The inflater was told not to attach, so this addView is the only place the root joins the
      // parent. It throws NullPointerException if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_del;
      ImageView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.hot_topic_text;
      TextView hotTopicText = ViewBindings.findChildViewById(rootView, id);
      if (hotTopicText == null) {
        break missingId;
      }

      id = R.id.recently_used_layout;
      RelativeLayout recentlyUsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentlyUsedLayout == null) {
        break missingId;
      }

      id = R.id.recently_used_RecyclerView;
      // This id is spelled recently_used_RecyclerView, with capitals unlike its neighbours, and it
      // must match the layout exactly for the lookup to succeed.
      RecyclerView recentlyUsedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentlyUsedRecyclerView == null) {
        break missingId;
      }

      id = R.id.recently_used_text;
      TextView recentlyUsedText = ViewBindings.findChildViewById(rootView, id);
      if (recentlyUsedText == null) {
        break missingId;
      }

      return new HeaderTopicBinding((LinearLayout) rootView, btnDel, hotTopicText,
          recentlyUsedLayout, recentlyUsedRecyclerView, recentlyUsedText);
    }
    // If recently_used_layout is missing, btn_del and hot_topic_text have already passed and the
    // message names id/recently_used_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
