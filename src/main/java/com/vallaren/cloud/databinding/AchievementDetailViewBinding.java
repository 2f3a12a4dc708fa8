/*
 * Binds the achievement_detail_view layout to typed references for its fourteen child views and
 * its ConstraintLayout root. Either inflate overload inflates the layout and passes the resulting
 * root to bind. bind looks up each child by id in a fixed order and builds the binding only once
 * every lookup has succeeded. The first missing child stops the search with a NullPointerException
 * naming that child's resource, and a root that is not a ConstraintLayout fails at the final cast.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.achievement.widget.AlphaConstraintHelper;
import com.vallaren.cloud.view.SimpleVideoView;

public final class AchievementDetailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView chat;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView exchange;

  @NonNull
  public final ImageView exchangeArrow;

  @NonNull
  public final ImageView exchangeIcon;

  @NonNull
  public final AlphaConstraintHelper group;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tip;

  @NonNull
  public final FrameLayout titleDanmaku;

  @NonNull
  public final SimpleVideoView video;

  /**
   * Private, so instances come only from bind after every view has been found non-null. Parameter
   * names follow the layout ids while the fields drop the achievementDetail prefix, e.g.
   * achievementDetailExchangeArrow is stored in exchangeArrow.
   */
  private AchievementDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achievementDetailBadge, @NonNull TextView achievementDetailBottomText,
      @NonNull TextView achievementDetailChat, @NonNull ImageView achievementDetailClose,
      @NonNull TextView achievementDetailExchange, @NonNull ImageView achievementDetailExchangeArrow,
      @NonNull ImageView achievementDetailExchangeIcon,
      @NonNull AlphaConstraintHelper achievementDetailGroup, @NonNull ImageView achievementDetailPlay,
      @NonNull TextView achievementDetailShare, @NonNull TextView achievementDetailText,
      @NonNull TextView achievementDetailTip, @NonNull FrameLayout achievementDetailTitleDanmaku,
      @NonNull SimpleVideoView achievementDetailVideo) {
    this.rootView = rootView;
    this.badge = achievementDetailBadge;
    this.bottomText = achievementDetailBottomText;
    this.chat = achievementDetailChat;
    this.close = achievementDetailClose;
    this.exchange = achievementDetailExchange;
    this.exchangeArrow = achievementDetailExchangeArrow;
    this.exchangeIcon = achievementDetailExchangeIcon;
    this.group = achievementDetailGroup;
    this.play = achievementDetailPlay;
    this.share = achievementDetailShare;
    this.text = achievementDetailText;
    this.tip = achievementDetailTip;
    this.titleDanmaku = achievementDetailTitleDanmaku;
    this.video = achievementDetailVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into layout params, and
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static AchievementDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which it would
    // return if it attached. The parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.achievement_detail_view, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches only the children of rootView
   * and never matches rootView itself. id is assigned before each lookup so that a failure leaves
   * the right id behind.
   */
  @NonNull
  public static AchievementDetailViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.achievement_detail_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // Example: if badge was found but this view is absent, id holds
      // R.id.achievement_detail_bottom_text when the block is left, and none of the later twelve
      // children are looked up.
      id = R.id.achievement_detail_bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.achievement_detail_chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.achievement_detail_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.achievement_detail_exchange;
      TextView exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.achievement_detail_exchange_arrow;
      ImageView exchangeArrow = ViewBindings.findChildViewById(rootView, id);
      if (exchangeArrow == null) {
        break missingId;
      }

      id = R.id.achievement_detail_exchange_icon;
      ImageView exchangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (exchangeIcon == null) {
        break missingId;
      }

      id = R.id.achievement_detail_group;
      AlphaConstraintHelper group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.achievement_detail_play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.achievement_detail_share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.achievement_detail_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.achievement_detail_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.achievement_detail_title_danmaku;
      FrameLayout titleDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (titleDanmaku == null) {
        break missingId;
      }

      id = R.id.achievement_detail_video;
      SimpleVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout. It runs only after all fourteen lookups
      // pass, so a root of another type with every child present fails here with
      // ClassCastException rather than with the missing-view error.
      return new AchievementDetailViewBinding((ConstraintLayout) rootView, badge, bottomText, chat,
          close, exchange, exchangeArrow, exchangeIcon, group, play, share, text, tip,
          titleDanmaku, video);
    }
    // getResourceName gives the id in package:type/entry form, so in the earlier example the
    // message ends with the name of achievement_detail_bottom_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
