/*
 * Plays one tutorial video and keeps its controls, orientation and volume in step with playback.
 * refresh calls requestVideoDetail, which fetches the video's details; bindVideoDetail then shows
 * the title, description and thumbnail and calls playVideo to set the video path and listeners.
 * Playback starts only through playVideoAction or onResume. A handler loop of MSG_UPDATE_PROGRESS
 * messages, one per second, moves both time seek bars and the time labels. MSG_HIDE_CONTROLS hides
 * the landscape controls after HIDE_CONTROLS_DELAY. Full-screen buttons and a sensor listener
 * share the orientationLocked and forceOrientationChange flags. When the page finishes from
 * portrait, the furthest position reached is reported.
 */
package com.vallaren.cloud.modules.tutorial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.manager.ServiceApiManager;
import com.vallaren.cloud.modules.tutorial.bean.TechingVideoDetailBean;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.view.FullScreenVideoView;
import com.vallaren.image.ImageLoader;

import app.common.JsonUtils;

import app.toast2.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 教程视频播放页面
 */
public class TutorialVideoDetailActivity extends BaseActivityNew implements View.OnClickListener {

    private static final String TAG = "TutorialVideoDetailActivity";
    /**
     * Delay in milliseconds before the landscape controls hide. Each user action first removes any
     * pending MSG_HIDE_CONTROLS and then posts a new one, so the 5000 ms countdown starts again
     * instead of adding a second timer.
     */
    private static final int HIDE_CONTROLS_DELAY = 5000;
    private static final int MSG_HIDE_CONTROLS = 1000;
    /**
     * MSG_UPDATE_PROGRESS posts itself again every 1000 ms while the video plays. Each sender
     * removes pending copies before posting, so only one progress loop is ever queued.
     */
    private static final int MSG_UPDATE_PROGRESS = 2000;

    private FrameLayout videoFrame;
    private ImageView startPlayImage; //开始播放按钮
    private ImageView videoBgImage; //视频默认背景图
    private ImageView playFullImage; //全屏模式时的播放/暂停按钮
    private RelativeLayout bottomLayout; //底部视频播放控制布局
    private RelativeLayout topLayout; //顶部视频播放时间控制布局
    private LinearLayout bottomBarLayout; //底部视频播放时间控制布局

    private ImageView playPauseImage; //播放/暂停按钮
    private SeekBar timeSeekBar; //播放的进度管理
    private SeekBar topTimeSeekBar; //顶部播放的进度管理
    private SeekBar volumeSeekBar; //声音管理
    private TextView currentTimeText; //当前显示的时间
    private TextView topCurrentTimeText; //顶部当前显示的时间
    private TextView durationText; //播放的时间
    private TextView topDurationText; //顶部播放的时长
    private ImageView fullScreenImage; //全屏按钮
    private ImageView shrinkScreenImage; //收缩全屏按钮
    private TextView titleText; //视频标题
    private TextView descText; //视频详情
    private TextView backButton;
    private View titleBar;
    private View titleHeightView;
    private FullScreenVideoView videoView;
    /**
     * Comes from the intent extra "id" and is 0 when the extra is missing. It is sent as a string
     * both to the detail request and to the statistics report.
     */
    private int videoId;
    /**
     * Starts as a fixed default set in initViews. bindVideoDetail replaces it with the URL from
     * the detail bean before playVideo reads it.
     */
    private String videoUrl;
    /**
     * Set only in onPause when the video was playing, and cleared in onResume. A resume therefore
     * restarts playback once, and only if the pause came from onPause.
     */
    protected boolean wasPlayingBeforePause = false;
    /**
     * Last known position in milliseconds. It is set when a time seek bar is released and in
     * onPause, and reset to 0 on completion. handleMessage shows it when the view reports 0, and
     * onResume seeks back to it.
     */
    int currentPosition = 0;
    /**
     * Furthest playback position seen by updatePlayProgress, in milliseconds. It only grows;
     * completion does not reset it.
     */
    private int maxPosition = 0;
    private boolean forceOrientationChange = false;
    /**
     * Both flags are set to true together by the full-screen buttons and by resetAndFinish. While
     * orientationLocked is true, sensor readings request no orientation. A near-portrait reading
     * clears forceOrientationChange. After that, a near-landscape reading releases the lock, so
     * the sensor drives orientation again.
     */
    private boolean orientationLocked = false;
    /**
     * True while the user drags either time seek bar. updatePlayProgress then leaves both bars
     * alone, so the progress loop does not pull the thumb away from the finger.
     */
    private boolean isSeeking = false;
    /**
     * Makes sure initProgressBars runs only on the first onPrepared call. Later calls do not reset
     * the bars to 0.
     */
    private boolean hasPrepared = false;
    private AudioManager audioManager;
    /**
     * Stays null until the detail request returns data. resetAndFinish sends the statistics report
     * only once it is set.
     */
    TechingVideoDetailBean detailBean;
    private OrientationEventListener orientationListener;

    @Override
    protected int getContentView() {
        setTitleBarVisible(false);
        return R.layout.tutorial_teaching_video_details_activity;
    }

    @Override
    protected View getStateViewRoot() {
        return findViewById(R.id.rootContentView);
    }

    @Override
    protected void attachBaseContext(Context newBase){
        // Returns the application context's AudioManager for AUDIO_SERVICE lookups made through
        // this activity, such as the one in initVolume. Every other service name goes to the
        // wrapped base context as usual.
        super.attachBaseContext(new ContextWrapper(newBase){
            @Override
            public Object getSystemService(String name) {
                if(Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getResources().getString(R.string.B3_1_Title_01_20);
    }

    @Override
    protected void readIntentExtras(Bundle extras) {
        // Reads the id from getIntent() instead of from the passed bundle. A missing id gives 0.
        videoId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initViews() {
        videoFrame = findViewById(R.id.video_frame);
        startPlayImage = (ImageView) findViewById(R.id.video_start_play);
        videoBgImage = (ImageView) findViewById(R.id.video_bg);
        playFullImage = (ImageView) findViewById(R.id.video_play_full);
        bottomLayout = (RelativeLayout) findViewById(R.id.video_ll_bottom);
        topLayout = (RelativeLayout) findViewById(R.id.voideo_top_rl);
        bottomBarLayout = (LinearLayout) findViewById(R.id.voideo_bottom_rl);
        //播放/暂停按钮
        playPauseImage = (ImageView) findViewById(R.id.video_btn_play_pause);
        timeSeekBar = (SeekBar) findViewById(R.id.video_seekbar_time);
        topTimeSeekBar = (SeekBar) findViewById(R.id.video_top_seekbar_time);
        volumeSeekBar = (SeekBar) findViewById(R.id.video_seekbar_sound);
        currentTimeText = (TextView) findViewById(R.id.video_tv_otime);
        topCurrentTimeText = (TextView) findViewById(R.id.video_top_otime);
        durationText = (TextView) findViewById(R.id.video_tv_stime);
        topDurationText = (TextView) findViewById(R.id.video_top_stime);
        fullScreenImage = (ImageView) findViewById(R.id.video_btn_full);
        shrinkScreenImage = (ImageView) findViewById(R.id.video_shrink_full);
        titleText=findViewById(R.id.tv_title_video);
        descText=findViewById(R.id.title_desc_video);
        backButton=findViewById(R.id.video_back);
        titleBar=findViewById(R.id.title);
        titleHeightView=findViewById(R.id.titleheight);
        // Sets the spacer view's height to the status bar height so the content below it starts
        // under the status bar.
        titleHeightView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getStatusBarHeight()));
        applyStatusBarStyle();
        // The video view is created in code and added to videoFrame at the portrait height s210.
        // The thumbnail is given the same height so it covers the video area exactly.
        // onConfigurationChanged later switches both between this height and full screen.
        videoView = new FullScreenVideoView(this);
        int height = (int) getResources().getDimension(R.dimen.s210);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        videoView.setLayoutParams(params);
        videoBgImage.setLayoutParams(videoParams);
        videoFrame.addView(videoView);
        // This default is used only if no detail arrives. bindVideoDetail overwrites it before
        // playVideo is called.
        videoUrl="http://download.video-cdn.example/video/newbie_tutorial/01%E6%96%B0%E6%89%8B%E4%B8%8A%E8%B7%AF-.mp4";
        // Must run after volumeSeekBar has been found, because initVolume sets its range and
        // progress.
        initVolume();
    }

    @Override
    protected void setEventListener() {
        videoBgImage.setOnClickListener(this);
        backButton.setOnClickListener(this);
        playPauseImage.setOnClickListener(this);
        playFullImage.setOnClickListener(this);
        fullScreenImage.setOnClickListener(this);
        shrinkScreenImage.setOnClickListener(this);
        // Bottom time bar, shown in portrait. Its max is the duration, so progress is in
        // milliseconds. On release it seeks to the thumb position, clears isSeeking and starts
        // playback if the video is paused.
        timeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.info(TAG, "onStartTrackingTouch");
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.info(TAG, "onStopTrackingTouch=" + seekBar.getProgress());
                currentPosition = seekBar.getProgress();
                seekVideoTo(currentPosition);
                isSeeking = false;
                playVideoAction();
            }
        });
        // Top time bar, shown in landscape. It also holds the auto-hide timer during a drag and
        // restarts the 5000 ms countdown after release, so the controls stay visible while in use.
        topTimeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.info(TAG, "onStartTrackingTouch");
                isSeeking = true;
                handler.removeMessages(MSG_HIDE_CONTROLS);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                currentPosition = seekBar.getProgress();
                seekVideoTo(currentPosition);
                isSeeking = false;
                handler.removeMessages(MSG_HIDE_CONTROLS);
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_CONTROLS_DELAY);
                playVideoAction();
                Logger2.info(TAG, "onStopTrackingTouch=" + seekBar.getProgress());
            }
        });

        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger2.info(TAG, "onProgressChanged=" + progress);
                // Progress maps directly to the music stream index, because initVolume set the
                // bar's max to the stream maximum. fromUser is not checked, so the setProgress
                // call in initVolume also writes the current volume back once.
                if (audioManager != null) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Logger2.info(TAG, "onStartTrackingTouch");
                // Cancels auto-hide while the volume thumb is held. The countdown is posted again
                // when the thumb is released.
                handler.removeMessages(MSG_HIDE_CONTROLS);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.info(TAG, "onStopTrackingTouch=" + seekBar.getProgress());
                handler.removeMessages(MSG_HIDE_CONTROLS);
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_CONTROLS_DELAY);
            }
        });
        // Enabled in onResume and disabled in onPause and onDestroy, so sensor changes only act
        // while the page is in the foreground.
        orientationListener = new OrientationEventListener(getApplicationContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported for example when
                // the device lies flat. It is ignored.
                if (orientation == -1) {
                    return;
                }
                // Only readings within 10 degrees of 0, 90, 180 or 270 act, which leaves dead
                // zones between them. For example, a reading of 45 matches no branch and changes
                // nothing, so small tilts do not flip the screen.
                if (orientation < 10 || orientation > 350) {
                    if (orientationLocked) {
                        forceOrientationChange = false;
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (orientation < 100 && orientation > 80) {
                    if (orientationLocked) {
                        if (!forceOrientationChange) {
                            orientationLocked = false;
                        }
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                } else if (orientation < 190 && orientation > 170) {
                    //倒置竖屏不处理
                } else if (orientation < 280 && orientation > 260) {
                    if (orientationLocked) {
                        if (!forceOrientationChange) {
                            orientationLocked = false;
                        }
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }
        };
        // Taps on the video toggle the controls only when landscape or reverse landscape has been
        // requested; in portrait they do nothing. This is the same logic as the video_bg branch of
        // onClick.
        videoView.setOnVideoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示和隐藏视频播放控制界面
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    if (topLayout.getVisibility() == View.VISIBLE) {
                        handler.removeMessages(MSG_HIDE_CONTROLS);
                        // Hiding adds FLAG_FULLSCREEN to also hide the status bar and cancels the
                        // pending hide. Showing clears the flag and schedules a new auto-hide.
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        titleHeightView.setVisibility(View.GONE);
                        topLayout.setVisibility(View.GONE);
                        bottomBarLayout.setVisibility(View.GONE);
                    } else {
                        handler.removeMessages(MSG_HIDE_CONTROLS);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        titleHeightView.setVisibility(View.VISIBLE);
                        topLayout.setVisibility(View.VISIBLE);
                        bottomBarLayout.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_CONTROLS_DELAY);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back may only rotate the screen to portrait instead of finishing; see resetAndFinish.
        resetAndFinish();
    }


    @SuppressLint("WrongConstant")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_HIDE_CONTROLS:
                // This compares the current configuration's orientation with a Configuration constant.
                // SCREEN_ORIENTATION_LANDSCAPE is 0 and ORIENTATION_LANDSCAPE is 2, and 2 is also
                // SCREEN_ORIENTATION_USER. The lint suppression on this method is not needed for
                // this check.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    titleHeightView.setVisibility(View.GONE);
                    topLayout.setVisibility(View.GONE);
                    bottomBarLayout.setVisibility(View.GONE);
                }
                break;
            case MSG_UPDATE_PROGRESS:
                // This local shadows the field. If the view reports 0 while the stored position is
                // positive, the stored one is shown. For example, with the view at 0 and the field
                // at 42000, the label shows 00:42 instead of jumping to 00:00.
                int currentPosition=videoView.getCurrentPosition();
                Logger2.info(TAG, "currentPosition=" + currentPosition + "=mCurrentPosition=" + this.currentPosition);
                if (this.currentPosition > 0&& currentPosition==0) {
                    currentPosition = this.currentPosition;
                }
                // The second argument is the remaining time: for a duration of 120000 and a
                // position of 30000, it is 90000.
                updatePlayProgress(currentPosition, videoView.getDuration() - currentPosition);
                // Keeps the loop running. pauseVideoAction, completion and onDestroy stop it by
                // removing this message.
                handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                break;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Both play/pause buttons toggle according to isPlaying. The first press also hides the
        // large start image.
        if (v.getId() == R.id.video_btn_play_pause || v.getId() == R.id.video_play_full) {

            if (startPlayImage.getVisibility() == View.VISIBLE) {
                startPlayImage.setVisibility(View.GONE);
            }
            if (videoView.isPlaying()) {
                pauseVideoAction();
            } else {
                playVideoAction();
            }
            // This is the same orientation check as in handleMessage. A play or pause restarts the
            // auto-hide countdown.
            if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                handler.removeMessages(MSG_HIDE_CONTROLS);
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS,HIDE_CONTROLS_DELAY);
            }
        } else if (v.getId() == R.id.video_btn_full || v.getId() == R.id.video_shrink_full || v.getId() == R.id.video_back) {
            // Full screen, shrink and the back arrow all toggle between portrait and landscape.
            // Any requested value other than portrait, including reverse landscape, goes to
            // portrait. Both flags are set so the sensor listener does not undo the change
            // straight away.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            forceOrientationChange = true;
            orientationLocked = true;
        } else if (v.getId() == R.id.video_bg) {
            // The first tap on the thumbnail starts playback. Later taps toggle the controls, and
            // only in landscape.
            if (startPlayImage.getVisibility() == View.VISIBLE) {
                startPlayImage.setVisibility(View.GONE);
                playVideoAction();
            } else {
                //显示和隐藏视频播放控制界面
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    if (topLayout.getVisibility() == View.VISIBLE) {
                        handler.removeMessages(MSG_HIDE_CONTROLS);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        titleHeightView.setVisibility(View.GONE);
                        topLayout.setVisibility(View.GONE);
                        bottomBarLayout.setVisibility(View.GONE);
                    } else {
                        handler.removeMessages(MSG_HIDE_CONTROLS);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        titleHeightView.setVisibility(View.VISIBLE);
                        topLayout.setVisibility(View.VISIBLE);
                        bottomBarLayout.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_CONTROLS_DELAY);
                    }
                }
            }
        }
    }

    /**
     * Sets the volume bar's range to 0 through the stream maximum and its thumb to the current
     * volume. onKeyDown relies on audioManager being set here.
     */
    void initVolume(){
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int max=audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setMax(max);
        int current=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setProgress(current);
        Logger2.info(TAG,"max="+max+"=current="+current);
    }

    /**
     * The duration in milliseconds becomes the max of both bars, so every progress value in this
     * class is in milliseconds. The top label starts with the full duration, and
     * updatePlayProgress later replaces it with the remaining time.
     */
    void initProgressBars(MediaPlayer player) {
        topTimeSeekBar.setProgress(0);
        topTimeSeekBar.setSecondaryProgress(0);
        topTimeSeekBar.setMax(player.getDuration());
        timeSeekBar.setProgress(0);
        timeSeekBar.setSecondaryProgress(0);
        timeSeekBar.setMax(player.getDuration());
        durationText.setText(formatTime(player.getDuration()));
        topDurationText.setText("- " + formatTime(player.getDuration()));
    }

    /**
     * time is the elapsed time and topstime the remaining time, both in milliseconds. Past 200 ms
     * the thumbnail and start image are hidden so the video frame shows. Example: 75000 and 45000
     * give "01:15" and "- 00:45"; a remaining time of 0 or less gives "- 0:00".
     */
    void updatePlayProgress(int time, int topstime) {
        if (time > 200) {
            if (videoBgImage.getVisibility() == View.VISIBLE) {
                videoBgImage.setVisibility(View.GONE);
            }
            if (startPlayImage.getVisibility() == View.VISIBLE) {
                startPlayImage.setVisibility(View.GONE);
            }
        }
        if (!isSeeking) {
            timeSeekBar.setProgress(time);
            topTimeSeekBar.setProgress(time);
        }
        Logger2.debug(TAG, "updatePlayVideoView: " + time);
        //记录实际播放的最大位置，退出页面时上报统计要用到
        if (time > maxPosition) {
            maxPosition = time;
        }
        currentTimeText.setText("" + formatTime(time));
        topCurrentTimeText.setText(formatTime(time));
        if (topstime > 0) {
            topDurationText.setText("- " + formatTime(topstime));
        } else {
            topDurationText.setText("- 0:00");
        }
    }

    /**
     * Acts only while playing: it pauses, stops the progress loop and shows the play icon on both
     * buttons.
     */
    private void pauseVideoAction() {
        Logger2.info(TAG, "pauseVideoAction");
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            playPauseImage.setImageResource(R.mipmap.icon_video_play);
            playFullImage.setImageResource(R.mipmap.icon_video_play);
        }
    }

    /**
     * Does nothing if videoUrl is empty. It sets the path and registers the prepared, completion
     * and info listeners but does not call start; playVideoAction does that.
     */
    private void playVideo() {
        Logger2.info(TAG, "playVideo");
        if (videoView != null && !TextUtils.isEmpty(videoUrl)) {
            videoView.setVideoPath(videoUrl);
            videoView.requestFocus();
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(final MediaPlayer mp) {
                    videoView.setVideoWidth(mp.getVideoWidth());
                    videoView.setVideoHeight(mp.getVideoHeight());
                    // initProgressBars runs only on the first onPrepared call; the video size is
                    // passed to the view on every call.
                    if (!hasPrepared) {
                        hasPrepared = true;
                        initProgressBars(mp);
                        Logger2.info(TAG, mp.getVideoHeight() + "-----+++++-----" + mp.getVideoWidth() + "==" + mp.getDuration());
                    }
                    // The first callback only sets the top bar's secondary progress to 1 and
                    // starts the progress loop. Later callbacks turn the percentage into a time: a
                    // duration of 120000 at 25 percent gives 30000. Only the top bar shows
                    // buffering.
                    mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                        // Belongs to this listener instance. Each onPrepared call registers a new
                        // listener, so its first callback starts the progress loop again.
                        int bufferStarted=0;
                        @Override
                        public void onBufferingUpdate(MediaPlayer mp, int percent) {
                            if(bufferStarted==0){
                                bufferStarted=1;
                                topTimeSeekBar.setSecondaryProgress(bufferStarted);
                                handler.removeMessages(MSG_UPDATE_PROGRESS);
                                handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                            }else{
                                topTimeSeekBar.setSecondaryProgress(mp.getDuration() * percent / 100);//设置当前网络缓存视频所在时间位置
                            }
                        }
                    });
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Returns the page to its start state: position 0, start image and thumbnail
                    // shown, bars and time at 0, progress loop stopped and play icons shown.
                    // maxPosition is kept, so the report still holds the furthest point reached.
                    currentPosition = 0;
                    if (startPlayImage != null) {
                        startPlayImage.setVisibility(View.VISIBLE);
                    }
                    if (timeSeekBar != null) {
                        timeSeekBar.setProgress(0);
                    }
                    if (topTimeSeekBar != null) {
                        topTimeSeekBar.setProgress(0);
                    }
                    if (videoBgImage != null) {
                        videoBgImage.setVisibility(View.VISIBLE);
                    }

                    if (currentTimeText != null) {
                        currentTimeText.setText(formatTime(0));
                    }
                    if (handler != null) {
                        handler.removeMessages(MSG_UPDATE_PROGRESS);
                    }
                    if (playPauseImage != null) {
                        playPauseImage.setImageResource(R.mipmap.icon_video_play);
                    }
                    if (playFullImage != null) {
                        playFullImage.setImageResource(R.mipmap.icon_video_play);
                    }
                    Logger2.info(TAG, "播放完成=" + videoBgImage.getHeight());
                }
            });
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                    if(what==MediaPlayer.MEDIA_INFO_BUFFERING_START){
                        Logger2.info(TAG,"开始缓存");
                        //开始缓存
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        Logger2.info(TAG,"缓存结束");
                        //缓存结束
                    }
                    // Returns false, so the info event counts as not handled here; these branches
                    // only log.
                    return false;
                }
            });

        }
    }


    /**
     * Acts only when not playing. The thumbnail is hidden here only if the stored position is past
     * 200 ms; otherwise updatePlayProgress hides it once playback passes 200 ms. The progress loop
     * is restarted with a single pending message.
     */
    private void playVideoAction() {
        Logger2.info(TAG, "playVideoAction");
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
            if (currentPosition > 200 && videoBgImage.getVisibility() == View.VISIBLE) {
                videoBgImage.setVisibility(View.GONE);
            }
            playPauseImage.setImageResource(R.mipmap.icon_video_pause);
            playFullImage.setImageResource(R.mipmap.icon_video_pause);
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
        }
    }

    //加载视频详情
    private void requestVideoDetail(){
        // With no network it shows the error state and a toast and sends no request.
        if(!JsonUtils.getInstance().isNetworkAvailable()){
                showNetWorkError();
                ToastUtils.showToast(R.string.E1_2_Text_03);
                return;
        }
        showLoadingDialog();
        ServiceApiManager.INSTANCE.getTutorialVideoDetail(String.valueOf(videoId), new RequestCallback<TechingVideoDetailBean>() {
            @Override
            public void onFailure(@NonNull String e, int code) {
                // Results that arrive after the page has started finishing are dropped, so the
                // views of a closing page are not changed.
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                ToastUtils.show(e);
            }

            @Override
            public void onResult(@NonNull ResultSupport<TechingVideoDetailBean> result) {
                if(isFinishing()){
                    return;
                }
                dismissLoading();
                detailBean=result.getData();
                // With no data, a toast is shown and playVideo is never called, so the default URL
                // is not played.
                if(detailBean ==null){
                    ToastUtils.showToast(R.string.B44_Text_01);
                    return;
                }
                bindVideoDetail();
            }
        });
    }

    private void bindVideoDetail(){
        // Returns early if the views have not been found yet. videoUrl must be assigned before
        // playVideo, which reads it. The thumbnail loads with a black placeholder.
        if (titleText == null) {
            return;
        }
        videoUrl=detailBean.getVideoUrl();
        titleText.setText(detailBean.getTitle());
        descText.setText(detailBean.getDetail());
        ImageLoader.getInstance().displayImage(
                this, detailBean.getThumb(), videoBgImage, R.drawable.black_bg);
        playVideo();
    }

    private void seekVideoTo(int position) {
        if (videoView != null) {
            videoView.seekTo(position);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String formatTime(long time) {
        // Durations of one hour (3600000 ms) or more include hours. For example, 3725000 ms shows
        // as "01:02:05".
        String p = time >= 3600000 ? "HH:mm:ss" : "mm:ss";
        // Times are formatted as a Date in UTC, so the device time zone does not shift them, and
        // hours are shown for times of an hour or more. For example,
        // 75000 ms shows as "01:15".
        SimpleDateFormat formatter = new SimpleDateFormat(p);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = formatter.format(new Date(time));
        return date;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides the title bar and the portrait controls, makes the video and thumbnail
        // fill the screen, shows the top and bottom bars with a recoloured spacer, and schedules
        // auto-hide. Portrait reverses this and returns the video and thumbnail to the s210
        // height.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            handler.removeMessages(MSG_HIDE_CONTROLS);
            titleBar.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(params);
            videoBgImage.setLayoutParams(videoParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            bottomLayout.setVisibility(View.GONE);
            titleHeightView.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            bottomBarLayout.setVisibility(View.VISIBLE);
            titleHeightView.setBackgroundColor(getResources().getColor(R.color.color_9b9b9b));
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_CONTROLS_DELAY);
        } else {
            handler.removeMessages(MSG_HIDE_CONTROLS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            titleHeightView.setVisibility(View.VISIBLE);
            titleHeightView.setBackgroundColor(getResources().getColor(R.color.color_292929));
            titleBar.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
            bottomBarLayout.setVisibility(View.GONE);
            int height = (int) getResources().getDimension(R.dimen.s210);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            videoView.setLayoutParams(params);
            videoBgImage.setLayoutParams(videoParams);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.info(TAG, "onDestroy");
        // Disables the sensor listener and drops the reference, stops playback, clears the view's
        // listeners and removes every pending handler message. No progress tick then reaches the
        // released view.
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.resume();
            videoView.setOnVideoClickListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnDragListener(null);
            videoView.setOnErrorListener(null);
            videoView = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Volume keys are consumed here only while the music stream is below its maximum, stepping
        // the volume by one. At the maximum they fall through to the back check and then to the
        // default handling.
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currVolume < audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ++currVolume, 0);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, --currVolume, 0);
                return true;
            }
        }
        Logger2.info(TAG, "当前音量值： " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Back goes through resetAndFinish, which returns to portrait first when in landscape and
        // reports the statistics before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resetAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Saves the position for onResume and pauses only if the video was playing, recording that
        // fact in wasPlayingBeforePause.
        super.onPause();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        Logger2.info(TAG, "onPause=" + videoView.getCurrentPosition());
        currentPosition = videoView.getCurrentPosition();
        if (videoView != null && videoView.isPlaying()) {
            wasPlayingBeforePause=true;
            pauseVideoAction();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (orientationListener != null) {
            orientationListener.enable();
        }
        Logger2.info(TAG, "onResume=" + videoView.getCurrentPosition());
        // Resumes only a pause caused by onPause: it seeks to the saved position, starts, shows
        // pause icons and restarts the progress loop. Unlike playVideoAction, it leaves the
        // thumbnail alone.
        if (videoView != null && wasPlayingBeforePause && !videoView.isPlaying()) {
            wasPlayingBeforePause = false;
            seekVideoTo(currentPosition);
            videoView.start();
            playPauseImage.setImageResource(R.mipmap.icon_video_pause);
            playFullImage.setImageResource(R.mipmap.icon_video_pause);
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
        }
    }


    public void resetAndFinish() {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "onBackPressed, orientation = " + getRequestedOrientation() + "   " + (maxPosition / 1000));
        }
        // The furthest position reached is reported in whole seconds. For example, 95400 ms is
        // reported as "95". It is reported only on the press that finishes the page.
        if (detailBean !=null && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            StatisticReporter.INSTANCE.reportTeachVideoDetails("" + videoId, TextUtils.isEmpty(detailBean.getTitle()) ? "" : detailBean.getTitle(), "" + (maxPosition / 1000));
        }

        // From either landscape it only rotates to portrait and locks the sensor, so leaving from
        // landscape takes two presses. Only from portrait does it stop playback and finish.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            forceOrientationChange = true;
            orientationLocked = true;
        } else {
            if (videoView != null && videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            super.finish();
        }
    }

    @Override
    protected void onTitleBarBackIconClick(View v) {
        // The title bar back icon takes the same path as the back key.
        resetAndFinish();
    }

    @Override
    protected void refresh(){
        Logger2.info(TAG,"refresh=======");
        // Starts the detail load, which on success leads to bindVideoDetail and playVideo.
        requestVideoDetail();
    }

}
