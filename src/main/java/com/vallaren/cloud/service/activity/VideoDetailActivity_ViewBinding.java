/*
 * Binds the video detail screen's views into a VideoDetailActivity. These include the player
 * frame, the start, pause and full-screen image controls, three seek bars, the time labels, the
 * titles and the back view. Each field is found by id in the given root, with a class check for
 * typed fields, and a missing or mismatched view throws at construction. unbind clears its target
 * before nulling the same fields, so it works once and throws IllegalStateException on a second
 * call.
 */
package com.vallaren.cloud.service.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallaren.cloud.R;

/**
 * 视频详情播放
 */

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the activity window's decor view as the search root, so binding must follow setting the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    // rootContentView, title and titleheight are bound as plain Views with no class check. The
    // other fields must match their declared widget types.
    target.rootContentView = Utils.findRequiredView(source, R.id.rootContentView, "field 'rootContentView'");
    target.video_frame = Utils.findRequiredViewAsType(source, R.id.video_frame, "field 'video_frame'", FrameLayout.class);
    // Several field names differ from their ids, for example mStartButton comes from
    // video_start_play and mSeekBar from video_seekbar_time. Search by id when tracing a layout
    // change.
    target.mStartButton = Utils.findRequiredViewAsType(source, R.id.video_start_play, "field 'mStartButton'", ImageView.class);
    target.video_bg = Utils.findRequiredViewAsType(source, R.id.video_bg, "field 'video_bg'", ImageView.class);
    target.video_play_full = Utils.findRequiredViewAsType(source, R.id.video_play_full, "field 'video_play_full'", ImageView.class);
    target.video_ll_bottom = Utils.findRequiredViewAsType(source, R.id.video_ll_bottom, "field 'video_ll_bottom'", RelativeLayout.class);
    // The ids spelled voideo are matched exactly as they appear in R, so renaming the layout id
    // alone breaks this lookup.
    target.voideo_top_rl = Utils.findRequiredViewAsType(source, R.id.voideo_top_rl, "field 'voideo_top_rl'", RelativeLayout.class);
    target.voideo_bottom_rl = Utils.findRequiredViewAsType(source, R.id.voideo_bottom_rl, "field 'voideo_bottom_rl'", LinearLayout.class);
    target.mStartPauseButton = Utils.findRequiredViewAsType(source, R.id.video_btn_play_pause, "field 'mStartPauseButton'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.video_seekbar_time, "field 'mSeekBar'", SeekBar.class);
    target.video_top_seekbar_time = Utils.findRequiredViewAsType(source, R.id.video_top_seekbar_time, "field 'video_top_seekbar_time'", SeekBar.class);
    target.video_seekbar_sound = Utils.findRequiredViewAsType(source, R.id.video_seekbar_sound, "field 'video_seekbar_sound'", SeekBar.class);
    // mStartTime is bound to video_tv_otime and mCurrentTime to video_tv_stime.
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.video_tv_otime, "field 'mStartTime'", TextView.class);
    target.video_top_otime = Utils.findRequiredViewAsType(source, R.id.video_top_otime, "field 'video_top_otime'", TextView.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.video_tv_stime, "field 'mCurrentTime'", TextView.class);
    target.video_top_stime = Utils.findRequiredViewAsType(source, R.id.video_top_stime, "field 'video_top_stime'", TextView.class);
    target.mFullScreen = Utils.findRequiredViewAsType(source, R.id.video_btn_full, "field 'mFullScreen'", ImageView.class);
    target.video_shrink_full = Utils.findRequiredViewAsType(source, R.id.video_shrink_full, "field 'video_shrink_full'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_video, "field 'mTitle'", TextView.class);
    target.mTitleDesc = Utils.findRequiredViewAsType(source, R.id.title_desc_video, "field 'mTitleDesc'", TextView.class);
    target.video_back = Utils.findRequiredViewAsType(source, R.id.video_back, "field 'video_back'", TextView.class);
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.titleheight = Utils.findRequiredView(source, R.id.titleheight, "field 'titleheight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeated call stops at the null check instead
    // of touching the activity again.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must also be
    // added to the other.
    target.rootContentView = null;
    target.video_frame = null;
    target.mStartButton = null;
    target.video_bg = null;
    target.video_play_full = null;
    target.video_ll_bottom = null;
    target.voideo_top_rl = null;
    target.voideo_bottom_rl = null;
    target.mStartPauseButton = null;
    target.mSeekBar = null;
    target.video_top_seekbar_time = null;
    target.video_seekbar_sound = null;
    target.mStartTime = null;
    target.video_top_otime = null;
    target.mCurrentTime = null;
    target.video_top_stime = null;
    target.mFullScreen = null;
    target.video_shrink_full = null;
    target.mTitle = null;
    target.mTitleDesc = null;
    target.video_back = null;
    target.title = null;
    target.titleheight = null;
  }
}
