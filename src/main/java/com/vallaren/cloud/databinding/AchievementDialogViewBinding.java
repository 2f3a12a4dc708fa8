/*
 * Binds the achievement_dialog_view layout to typed references for its eleven child views and its
 * ConstraintLayout root. The inflate overloads inflate the layout without attaching it through the
 * inflater and pass the root to bind. bind finds each child by id in order and builds the binding
 * only when all of them are present. The first missing child ends the search with a
 * NullPointerException naming its resource, and a root that is not a ConstraintLayout fails at the
 * cast once all lookups pass.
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

public final class AchievementDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView chat;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AlphaConstraintHelper group;

  /**
   * Holds the view with id achievement_dialog_new. The field cannot be called new because that is
   * a Java keyword, which is also why bind uses the local new_.
   */
  @NonNull
  public final TextView newLabel;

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
   * Only bind calls this, and only after every lookup returned a non-null view, so none of the
   * public fields is ever null.
   */
  private AchievementDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achievementDialogBadge, @NonNull TextView achievementDialogChat,
      @NonNull ImageView achievementDialogClose, @NonNull AlphaConstraintHelper achievementDialogGroup,
      @NonNull TextView achievementDialogNew, @NonNull ImageView achievementDialogPlay,
      @NonNull TextView achievementDialogShare, @NonNull TextView achievementDialogText,
      @NonNull TextView achievementDialogTip, @NonNull FrameLayout achievementDialogTitleDanmaku,
      @NonNull SimpleVideoView achievementDialogVideo) {
    this.rootView = rootView;
    this.badge = achievementDialogBadge;
    this.chat = achievementDialogChat;
    this.close = achievementDialogClose;
    this.group = achievementDialogGroup;
    this.newLabel = achievementDialogNew;
    this.play = achievementDialogPlay;
    this.share = achievementDialogShare;
    this.text = achievementDialogText;
    this.tip = achievementDialogTip;
    this.titleDanmaku = achievementDialogTitleDanmaku;
    this.video = achievementDialogVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // caller adds getRoot() wherever the view is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of the parent, while the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.achievement_dialog_view, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementDialogViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.achievement_dialog_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.achievement_dialog_chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.achievement_dialog_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.achievement_dialog_group;
      AlphaConstraintHelper group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.achievement_dialog_new;
      // Example: if badge, chat, close and group are found but this view is not, id is
      // R.id.achievement_dialog_new on leaving the block. The message then names
      // achievement_dialog_new, and play through video are never searched.
      TextView new_ = ViewBindings.findChildViewById(rootView, id);
      if (new_ == null) {
        break missingId;
      }

      id = R.id.achievement_dialog_play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.achievement_dialog_share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.achievement_dialog_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.achievement_dialog_tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.achievement_dialog_title_danmaku;
      FrameLayout titleDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (titleDanmaku == null) {
        break missingId;
      }

      id = R.id.achievement_dialog_video;
      SimpleVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      return new AchievementDialogViewBinding((ConstraintLayout) rootView, badge, chat, close, group,
          new_, play, share, text, tip, titleDanmaku, video);
    }
    // The id becomes its package:type/entry resource name, which is appended to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
