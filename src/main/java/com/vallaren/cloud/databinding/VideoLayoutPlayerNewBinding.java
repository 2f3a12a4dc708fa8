/*
 * Binds the video_layout_player_new layout to typed references, so callers reach its twenty child
 * controls without repeated id lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each required child in a fixed order and only then calls the private
 * constructor, so a returned binding never holds a null field. A layout missing any listed id
 * makes bind throw instead of returning a partial binding. The root must also be a RelativeLayout,
 * because bind casts it when building the result.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallaren.cloud.R;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public final class VideoLayoutPlayerNewBinding implements ViewBinding {
  /**
   * The inflated root, kept apart from the child fields and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final TextView current;

  @NonNull
  public final ProgressBar downProgress;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutSeek;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final AppCompatSeekBar progress;

  @NonNull
  public final ImageView smallClose;

  @NonNull
  public final ENPlayView start;

  @NonNull
  public final RelativeLayout surfaceContainer;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * Private, so bind is the only caller. bind passes each view only after its null check, which is
   * what makes the NonNull marks on every field hold.
   */
  private VideoLayoutPlayerNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull ImageView btnDownload, @NonNull ImageView btnPlay, @NonNull TextView current,
      @NonNull ProgressBar downProgress, @NonNull ImageView fullscreen,
      @NonNull ConstraintLayout layoutBottom, @NonNull ConstraintLayout layoutSeek,
      @NonNull RelativeLayout layoutTop, @NonNull ENDownloadView loading,
      @NonNull ImageView lockScreen, @NonNull AppCompatSeekBar progress,
      @NonNull ImageView smallClose, @NonNull ENPlayView start,
      @NonNull RelativeLayout surfaceContainer, @NonNull RelativeLayout thumb,
      @NonNull TextView title, @NonNull TextView total) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.btnDownload = btnDownload;
    this.btnPlay = btnPlay;
    this.current = current;
    this.downProgress = downProgress;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutSeek = layoutSeek;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.progress = progress;
    this.smallClose = smallClose;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.thumb = thumb;
    this.title = title;
    this.total = total;
  }

  /**
   * Returns the same view that was passed to bind. The RelativeLayout return type narrows the
   * interface's View return, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no parent to build the root's layout params
   * from. The returned root is detached, and the caller attaches it.
   */
  @NonNull
  public static VideoLayoutPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the root in a separate step when
   * attachToParent is true. Passing parent still lets LayoutInflater build layout params suited to
   * it. attachToParent true with a null parent fails at addView, so callers that attach must pass
   * a parent.
   */
  @NonNull
  public static VideoLayoutPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment happens only in the branch below, so the root
    // is added to parent at most once by this method.
    View root = inflater.inflate(R.layout.video_layout_player_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView with ViewBindings.findChildViewById, which yields
   * null when no child carries the id. A child whose id matches but whose class differs from the
   * local's declared type fails with ClassCastException at the assignment, not at the null check.
   */
  @NonNull
  public static VideoLayoutPlayerNewBinding bind(@NonNull View rootView) {
    // The first missing child leaves its id in id and breaks out of the block.
    int id;
    missingId: {
      // Each step assigns id before the lookup, so after a break id names exactly the lookup that
      // failed. Example: with back present and back_tiny absent, id ends as R.id.back_tiny and the
      // later lookups never run, so only the first gap in this order is reported even when several
      // views are missing.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.btn_download;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.down_progress;
      ProgressBar downProgress = ViewBindings.findChildViewById(rootView, id);
      if (downProgress == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_seek;
      ConstraintLayout layoutSeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeek == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.progress;
      AppCompatSeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.small_close;
      ImageView smallClose = ViewBindings.findChildViewById(rootView, id);
      if (smallClose == null) {
        break missingId;
      }

      id = R.id.start;
      ENPlayView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      RelativeLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed, so a root of another type surfaces as
      // ClassCastException rather than as a missing-view message.
      return new VideoLayoutPlayerNewBinding((RelativeLayout) rootView, back, backTiny,
          bottomProgressbar, btnDownload, btnPlay, current, downProgress, fullscreen, layoutBottom,
          layoutSeek, layoutTop, loading, lockScreen, progress, smallClose, start, surfaceContainer,
          thumb, title, total);
    }
    // The id is turned into its resource name so the message reads like "com.vallaren.cloud:id/back"
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown here even though nothing was dereferenced; the message
    // carries the resource name of the first missing id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
