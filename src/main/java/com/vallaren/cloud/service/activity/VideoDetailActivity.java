/*
 * Plays one tutorial video in an embedded player: it fetches the video's title, description,
 * thumbnail and stream address by id, binds them, then prepares the player. In portrait the player
 * has a fixed height and inline controls; in landscape it fills the frame and shows top and bottom
 * overlay bars that hide themselves after a delay. A handler runs two delayed messages: a
 * self-repeating one-second progress tick that refreshes both time bars and labels, and a one-shot
 * hide of the landscape overlay. The shared fields currentPosition, wasPlaying, isSeeking,
 * fullScreenToggled and orientationSwitching tie together the click handlers, seek bars, sensor
 * listener and lifecycle callbacks. The lifecycle order is initValue (reads the id), initViews
 * (builds the player), setEventListener, then refresh, which loads detail and leads to
 * preparePlayer.
 */
package com.vallaren.cloud.service.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.vallaren.image.ImageLoader;
import com.vallaren.cloud.R;
import com.vallaren.cloud.application.MyApplication;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.modules.tutorial.bean.TechingVideoDetailBean;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.manager.ServiceManager;
import com.vallaren.cloud.utils.CustomizeHandler;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.NetUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.FullScreenVideoView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * @文件描述: 概述: 新手教学视频播放页面
 *
 */
public class VideoDetailActivity extends BaseActivityNew implements View.OnClickListener {

    private static final String TAG = "VideoDetailActivity";

    /**
     * Intent extra key under which callers pass the video id; initValue reads it with a default of
     * 0, and that value is sent as the "id" request parameter.
     */
    public static final String DETAIL_ID = "0";

    /**
     * Thumbnail layered over the player; it stays visible until playback passes 200 ms and comes
     * back on completion, and tapping it either restarts playback or toggles the landscape
     * overlay.
     */
    @BindView(R.id.video_bg)
    ImageView video_bg; // 视频背景图

    @BindView(R.id.video_back)
    TextView video_back;

    @BindView(R.id.tv_title_video)
    TextView mTitle; //主标题
    @BindView(R.id.video_btn_play_pause)
    ImageView mStartPauseButton;
    @BindView(R.id.video_btn_full)
    ImageView mFullScreen;//中间全屏按钮
    @BindView(R.id.video_play_full)
    ImageView video_play_full;//全屏底部暂停键
    @BindView(R.id.video_shrink_full)
    ImageView video_shrink_full; //全屏底部还原按钮
    @BindView(R.id.video_start_play)
    ImageView mStartButton;//暂停时，中间播放按钮
    @BindView(R.id.video_tv_otime)
    TextView mStartTime;//进度条起始时间
    @BindView(R.id.video_tv_stime)
    TextView mCurrentTime;//进度条结束时间
    @BindView(R.id.video_seekbar_time)
    SeekBar mSeekBar;//进度条

    /**
     * Portrait-only control row, hidden whenever the configuration turns landscape.
     */
    @BindView(R.id.video_ll_bottom)
    RelativeLayout video_ll_bottom;

    /**
     * Top bar of the landscape overlay; whether it is visible is the state that the tap handlers
     * test to decide between hiding and showing the overlay.
     */
    @BindView(R.id.voideo_top_rl)
    RelativeLayout voideo_top_rl;
    /**
     * Landscape time bar whose max is the duration in milliseconds, so progress is a position in
     * ms; its secondary progress shows how much is buffered.
     */
    @BindView(R.id.video_top_seekbar_time)
    SeekBar video_top_seekbar_time;
    @BindView(R.id.video_top_otime)
    TextView video_top_otime;
    /**
     * Shows the remaining time with a "- " prefix, not the elapsed time.
     */
    @BindView(R.id.video_top_stime)
    TextView video_top_stime;
    @BindView(R.id.voideo_bottom_rl)
    LinearLayout voideo_bottom_rl;

    /**
     * Assigned in initVolume from the application-level audio service (see attachBaseContext); the
     * volume bar and the volume keys both act on the music stream through it.
     */
    private AudioManager audioManager;

    /**
     * Set only by onPause when playback was running; onResume clears it after resuming, so each
     * pause leads to at most one automatic resume.
     */
    protected boolean wasPlaying = false;
    /**
     * Holds a default address until bindVideoDetail replaces it with the one from the loaded
     * detail; preparePlayer reads it.
     */
    private String videoUrl;

    /**
     * Volume bar whose range is 0 to the music stream's maximum, synced in initVolume and by the
     * volume keys.
     */
    @BindView(R.id.video_seekbar_sound)
    SeekBar video_seekbar_sound;

    /**
     * Container that receives the programmatically created videoView.
     */
    @BindView(R.id.video_frame)
    FrameLayout video_frame;

    /**
     * Spacer sized to the status bar height, because the translucent status bar lets content draw
     * under it.
     */
    @BindView(R.id.titleheight)
    View titleheight;

    @BindView(R.id.title)
    View title;

    /**
     * Last known playback position in ms, written by onPause, by seek bar release and reset to 0
     * on completion; the progress tick falls back to it when the player reports 0, and play
     * compares it with 200 before hiding the thumbnail.
     */
    int currentPosition = 0;
    /**
     * Set together with orientationSwitching by the fullscreen buttons; the sensor listener clears
     * it once the device reads upright, which then allows orientationSwitching itself to be
     * cleared at a landscape angle.
     */
    private boolean fullScreenToggled = false;
    /**
     * While true, the sensor listener issues no orientation requests, so a button-driven rotation
     * is not undone at once by the physical device angle.
     */
    private boolean orientationSwitching = false;
    /**
     * True while the user drags either time bar, so the progress tick updates the labels but does
     * not move the bar under the finger.
     */
    private boolean isSeeking = false;
    /**
     * Ensures the bar ranges are reset only on the first onPrepared call.
     */
    boolean isPrepared = false;
    private OrientationEventListener orientationListener;

    /**
     * Message codes handled in handleMessage: one hides the landscape overlay, the other is the
     * repeating progress tick.
     */
    private static final int MSG_HIDE_CONTROLS = 1000;
    private static final int MSG_UPDATE_PROGRESS = 2000;
    /**
     * Delay in ms before the landscape overlay hides itself after being shown or touched.
     */
    private static final int HIDE_DELAY = 5000;
    private int videoId;

    @BindView(R.id.rootContentView)
    View rootContentView;

    /**
     * Created in initViews rather than bound from the layout, and set to null in onDestroy.
     */
    FullScreenVideoView videoView;
    /**
     * Re-lays out the player for the new orientation: landscape stretches the player and thumbnail
     * to fill the frame, shows the overlay and schedules its hide; portrait restores the fixed
     * height and the inline controls.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Cancels any earlier hide so the new overlay gets a full HIDE_DELAY before
            // disappearing.
            customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
            title.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            videoView.setLayoutParams(params);
            video_bg.setLayoutParams(params2);
            // Clears fullscreen so the status bar shows together with the overlay; the hide
            // message adds the flag back.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            video_ll_bottom.setVisibility(View.GONE);
            titleheight.setVisibility(View.VISIBLE);
            voideo_top_rl.setVisibility(View.VISIBLE);
            voideo_bottom_rl.setVisibility(View.VISIBLE);
            titleheight.setBackgroundColor(getResources().getColor(R.color.xiaoniu_secondary));
            customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY);

        } else{// 竖屏
            // Cancels a pending hide so it cannot fire later and re-add the fullscreen flag in
            // portrait.
            customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            titleheight.setVisibility(View.VISIBLE);
            titleheight.setBackgroundColor(getResources().getColor(R.color.xiaoniu_buttom_black));
            title.setVisibility(View.VISIBLE);
            video_ll_bottom.setVisibility(View.VISIBLE);
            voideo_top_rl.setVisibility(View.GONE);
            voideo_bottom_rl.setVisibility(View.GONE);
            // Same dimension initViews uses, so portrait returns the player to its initial height.
            int x = (int) getResources().getDimension(R.dimen.s210);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,x);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,x);
            videoView.setLayoutParams(params);
            video_bg.setLayoutParams(params2);
        }

        // The layout changes above happen before the superclass sees the new configuration.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Null until the first successful detail request; bindVideoDetail reads it.
     */
    TechingVideoDetailBean videoDetail;

    /**
     * Wraps the base context so that a request for AUDIO_SERVICE is answered by the application
     * context, and every other service lookup goes through unchanged; the AudioManager held here
     * is therefore not the one tied to this activity's context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(new ContextWrapper(base) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    /**
     * requestWindowFeature only takes effect before the content view is installed, so this hook
     * must run before the layout is set; on KitKat and later the status bar is made translucent,
     * which the titleheight spacer then makes up for.
     */
    @Override
    protected int getContentView() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        return R.layout.new_commer_teaching_detail;
    }

    @Override
    protected View getStateViewRoot() {
        return rootContentView;
    }

    @Override
    protected void initViews() {
        // On KitKat and later the spacer takes the status bar height because content draws beneath
        // the translucent bar; on older versions the bar is opaque, so the spacer is 0 high.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleheight.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Configure.Dimens.statusBarHeight));
        } else {
            titleheight.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        }

        // Every delayed message in this class goes through this handler, so it must exist before
        // any listener or play call can post to it.
        customizeHandler = new CustomizeHandler(this);
        videoView = new FullScreenVideoView(this);
        // h gives the portrait height shared by the player and the thumbnail so that the two
        // overlap exactly.
        int h = (int) getResources().getDimension(R.dimen.s210);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, h);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, h);
        videoView.setLayoutParams(params);
        video_bg.setLayoutParams(params2);
        video_frame.addView(videoView);
        // Default address, used only if playback starts before loaded detail replaces it.
        videoUrl = "http://download.media.example/video/newbie_tutorial/01%E6%96%B0%E6%89%8B%E4%B8%8A%E8%B7%AF-.mp4";
        //获取媒体声音管理器
        initVolume();
    }

    /**
     * Syncs the volume bar with the music stream; for example, with a maximum of 15 and a current
     * volume of 7, the bar gets max 15 and progress 7.
     */
    void initVolume(){
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //获取媒体最大音量
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        video_seekbar_sound.setMax(max);
        //获取当前的媒体音量
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        video_seekbar_sound.setProgress(current);
        Log.d(TAG,"max="+max+"=current="+current);
    }



    @Override
    protected void setEventListener() {
        video_bg.setOnClickListener(this);
        video_back.setOnClickListener(this);
        mStartPauseButton.setOnClickListener(this);
        video_play_full.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        video_shrink_full.setOnClickListener(this);
        // Portrait time bar: isSeeking brackets the drag, and on release the player seeks to the
        // bar's progress, which is a position in ms because max equals the duration, and playback
        // resumes.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//非全屏状态下
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG,"onStartTrackingTouch");
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG,"onStopTrackingTouch="+seekBar.getProgress());
                currentPosition = seekBar.getProgress();
                seekToPosition(currentPosition);
                isSeeking = false;
                //seekBar  拖拽完成后，立马播放
                play();
            }
        });

        // Landscape time bar: same seek-and-play on release, but it also holds the overlay open
        // while dragging and restarts the hide countdown after release.
        video_top_seekbar_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//全屏状态
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG,"onStartTrackingTouch");
                isSeeking = true;
                // Stops the overlay from hiding in the middle of a drag.
                customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                currentPosition = seekBar.getProgress();
                seekToPosition(currentPosition);
                isSeeking = false;
                customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
                customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY);
                //seekBar  拖拽完成后，立马播放
                play();
                Log.d(TAG,"onStopTrackingTouch="+seekBar.getProgress());
            }
        });

        // Writes every progress change straight to the music stream with no flags, so no system
        // volume UI appears; this also runs when onKeyDown sets the progress itself.
        video_seekbar_sound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d(TAG,"onProgressChanged="+i);
                if(audioManager!= null){
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d(TAG,"onStartTrackingTouch");
                // Holds the overlay open while the volume is being dragged; release restarts the
                // countdown.
                customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG,"onStopTrackingTouch="+seekBar.getProgress());
                customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
                customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY);
            }
        });

        // Maps sensor degrees to requested orientations within ±10° windows: near 0 gives
        // portrait, near 90 reverse landscape, near 270 landscape, near 180 nothing. It is enabled
        // in onResume and disabled in onPause.
        orientationListener = new OrientationEventListener(MyApplication.mContext) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Reported when the device lies flat and no angle can be measured.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
                    return;
                // Upright reading: requests portrait unless a button rotation is in progress, in
                // which case it only clears fullScreenToggled as the first of the two release
                // steps.
                if (orientation < 10 || orientation > 350) {
                    if (!orientationSwitching) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        fullScreenToggled = false;
                    }
                } else if (orientation < 100 && orientation > 80) {
                    if (!orientationSwitching) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else if (!fullScreenToggled) {
                        orientationSwitching = false;
                    }
                } else if (orientation < 190 && orientation > 170) {
                } else if (orientation < 280 && orientation > 260) {
                    if (!orientationSwitching) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (!fullScreenToggled) {
                        orientationSwitching = false;
                    }
                }
            }
        };

        // A tap on the video toggles the landscape overlay exactly like the thumbnail tap in
        // onClick; in portrait it does nothing.
        videoView.setOnVideoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLandscapeRequested()){
                    if(voideo_top_rl.getVisibility() == View.VISIBLE){
                        customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
                        // Hiding the overlay also re-enters fullscreen so the status bar
                        // disappears with it.
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        titleheight.setVisibility(View.GONE);
                        voideo_top_rl.setVisibility(View.GONE);
                        voideo_bottom_rl.setVisibility(View.GONE);
                    }else {
                        customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        titleheight.setVisibility(View.VISIBLE);
                        voideo_top_rl.setVisibility(View.VISIBLE);
                        voideo_bottom_rl.setVisibility(View.VISIBLE);
                        customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY);
                    }
                }
            }
        });


    }

    /**
     * Stops the sensor, saves the position and, only if playback was running, pauses and marks
     * wasPlaying so onResume can restart it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        Log.d(TAG,"onPause="+videoView.getCurrentPosition());
        currentPosition = videoView.getCurrentPosition();
        if (videoView != null && videoView.isPlaying()) {
            wasPlaying = true;
            pause();
        }
    }

    /**
     * Reload hook from the base class; it re-requests the video detail.
     */
    @Override
    protected void refresh() {
        Log.d(TAG,"refresh=======");
        loadVideoDetail();
    }

    /**
     * Reads the video id; with no extra the id is 0.
     */
    @Override
    protected void initValue(Bundle savedInstanceState) {
        videoId = getIntent().getIntExtra(DETAIL_ID, 0);
    }

    @NonNull
    @Override
    protected String getTitleBarText() {
        return getResources().getString(R.string.PN_75);
    }

    /**
     * Stops a running player before finishing so audio does not continue while the activity
     * closes.
     */
    @Override
    protected void onTitleBarBackIconClick(View backIcon) {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        finish();
    }

    /**
     * Handles three groups of views: thumbnail and back text, the two fullscreen buttons, and the
     * two play/pause buttons.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.video_bg:
            case R.id.video_back:
                // The centre start button is visible only after completion, so in that state a tap
                // restarts playback; otherwise the tap toggles the landscape overlay.
                if (mStartButton.getVisibility() == View.VISIBLE) {
                    mStartButton.setVisibility(View.GONE);
                    play();
                } else {
                    if(isLandscapeRequested()){
                        if(voideo_top_rl.getVisibility() == View.VISIBLE){
                            customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            titleheight.setVisibility(View.GONE);
                            voideo_top_rl.setVisibility(View.GONE);
                            voideo_bottom_rl.setVisibility(View.GONE);
                        }else {
                            customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            titleheight.setVisibility(View.VISIBLE);
                            voideo_top_rl.setVisibility(View.VISIBLE);
                            voideo_bottom_rl.setVisibility(View.VISIBLE);
                            customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY);
                        }
                    }
                }
                break;
            // Only an exact PORTRAIT request switches to landscape; any other requested value,
            // including either landscape, switches to portrait.
            case R.id.video_btn_full:
            case R.id.video_shrink_full:
                // 切换全屏
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // Both flags are set so the sensor listener does not immediately request the
                // orientation matching the device's current angle.
                fullScreenToggled = true;
                orientationSwitching = true;
                break;

            case R.id.video_btn_play_pause:
            case R.id.video_play_full:
                // Hides the centre start button, which completion may have left visible.
                if (mStartButton.getVisibility() == View.VISIBLE) {
                    mStartButton.setVisibility(View.GONE);
                }

                if (videoView.isPlaying()) {
                    pause();
                } else {
                    play();
                }
                // In landscape, any play/pause press restarts the five-second countdown to hide
                // the overlay.
                if(isLandscapeRequested()){
                    customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
                    customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY); }
                break;
                default:  break;
        }
    }

    /**
     * Starts only a stopped player, swaps both buttons to the playing icons and restarts the
     * one-second tick; removing first keeps a single tick pending, since each tick posts the next
     * one.
     */
    void play(){
        Log.d(TAG,"playVideoAction");
        if (videoView != null && !videoView.isPlaying()){
            videoView.start();
            // The thumbnail is hidden here only when resuming past 200 ms; a start from the
            // beginning leaves that to updateProgress once the player passes 200 ms.
            if (currentPosition > 200 && video_bg.getVisibility() == View.VISIBLE) {
                video_bg.setVisibility(View.GONE);
            }
            mStartPauseButton.setImageResource(R.mipmap.video_play);
            video_play_full.setImageResource(R.mipmap.video_play_full);
            customizeHandler.removeMessages(MSG_UPDATE_PROGRESS);
            customizeHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
        }
    }
    /**
     * Pauses only a running player and cancels the tick, so the bars stop moving while paused.
     */
    void pause(){
        Log.d(TAG,"pauseVideoAction");
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            customizeHandler.removeMessages(MSG_UPDATE_PROGRESS);
            mStartPauseButton.setImageResource(R.mipmap.video_pause);
            video_play_full.setImageResource(R.mipmap.video_pause_full);
        }
    }


    /**
     * Position is in milliseconds, the same unit as the time bars' progress.
     */
    void seekToPosition(int position) {
        if (videoView != null) {
            videoView.seekTo(position);
        }
    }

    /**
     * Tests the requested orientation rather than the actual display, and counts both landscape
     * and reverse landscape.
     */
    private boolean isLandscapeRequested() {
        int requested = getRequestedOrientation();
        return requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    /**
     * Turns the sensor back on and, if onPause paused running playback, seeks to the saved
     * position, starts the player, resets the icons and restarts the tick; clearing wasPlaying
     * first makes this happen once per pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (orientationListener != null) {
            orientationListener.enable();
        }
        Log.d(TAG,"onResume="+videoView.getCurrentPosition());
        if (videoView != null) {
            if (wasPlaying) {
                if (!videoView.isPlaying()) {
                    wasPlaying = false;
                    seekToPosition(currentPosition);
                    videoView.start();
                    mStartPauseButton.setImageResource(R.mipmap.video_play);
                    video_play_full.setImageResource(R.mipmap.video_play_full);
                    customizeHandler.removeMessages(MSG_UPDATE_PROGRESS);
                    customizeHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                }
            }
        }
    }

    /**
     * Disables the sensor, stops the player and detaches its listeners, then drops every pending
     * message, so no progress tick can run after videoView has been set to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy");
        if(orientationListener != null){
            orientationListener.disable();
            orientationListener = null;
        }
        if(videoView !=  null){
            videoView.stopPlayback();
            videoView.resume();
            videoView.setOnVideoClickListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnDragListener(null);
            videoView.setOnErrorListener(null);
            videoView = null;
        }
        if (customizeHandler != null) {
            customizeHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Tells the base class to use a loading dialog for this screen.
     */
    @Override
    protected boolean isUseLoadingDialog() {
        return true;
    }

    /**
     * 加载视频详情
     */
    private void loadVideoDetail() {
        // Without a network it shows the error state and a toast and sends no request.
        if (!NetUtil.isNetworkConnected(MyApplication.mContext)) {
            showNetWorkError();
            ToastView.showToast(getApplicationContext(), R.string.E1_2_Text_03);
            return;
        }
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", videoId);
        // On success the detail is stored and bound, which in turn prepares the player; on error
        // only a toast with the server message is shown.
        ServiceManager.loadTutorialDetail(params, new RequestDataCallback<TechingVideoDetailBean>() {
            @Override
            public void onSuccess(ResultSupport<TechingVideoDetailBean> result) {
                // The callback can arrive after the activity began finishing, so it touches no
                // views in that case.
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                videoDetail = result.getData();
                Log.i(TAG, "mTechingVideoDetailBean=" + videoDetail.toString());
                bindVideoDetail();
            }

            @Override
            public void onError(String msg, int code) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastView.showToast(getApplicationContext(), msg);
            }
        });
    }

    /**
     * Replaces the default address, fills in the title and description, loads the thumbnail with a
     * black placeholder, and only then prepares the player so it uses the loaded address.
     */
    private void bindVideoDetail() {
        videoUrl = videoDetail.getVideoUrl();
        mTitle.setText(videoDetail.getTitle());
        mTitleDesc.setText(videoDetail.getDetail());
        ImageLoader.getInstance().displayImage(video_bg, videoDetail.getThumb(), R.drawable.black_bg);
        preparePlayer();
    }

    /**
     * Description text filled in by bindVideoDetail.
     */
    @BindView(R.id.title_desc_video)
    TextView mTitleDesc;// 描述

    /**
     * The volume keys are handled here only while the current volume is below the maximum; for
     * example, with a maximum of 15 and a current volume of 14, the up key sets 15 and moves the
     * bar to 15, and at 15 both keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        //当前音量小于最大音量时会执行
        if (current < max) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:        //按音量加
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current + 1, 0);
                    // The bar is set from the volume read back, not from current + 1, so it shows
                    // the value the stream actually took.
                    video_seekbar_sound.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:         // 按音量减
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current - 1, 0);
                    video_seekbar_sound.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                    return true;
                default:
                    break;
            }
        }
        Log.d(TAG,"当前音量值： "+audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        //返回键会执行
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoView != null && videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the source and attaches the prepared, completion and info listeners; ranges are set up
     * in onPrepared because the duration is only known once the player is prepared.
     */
    private void preparePlayer() {
        Log.d(TAG,"playVideo");
        videoView.setVideoPath(videoUrl);
        videoView.requestFocus();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//准备完成
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {

                // Passes the decoded frame size to the view on every prepare.
                videoView.setVideoWidth(mediaPlayer.getVideoWidth());
                videoView.setVideoHeight(mediaPlayer.getVideoHeight());
                if(!isPrepared ){
                    isPrepared = true;
                    setupProgressBars(mediaPlayer);
                    Log.d(TAG,mediaPlayer.getVideoHeight()+"-----+++++-----"+mediaPlayer.getVideoWidth()+"=="+mediaPlayer.getDuration());
                }
                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    // 0 until the first buffering callback, which starts the progress tick; every
                    // later callback turns the buffered percent into milliseconds for the
                    // secondary progress.
                    int bufferingStep = 0;

                    @Override
                    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

                        if (bufferingStep == 0) {
                            bufferingStep = 1;
                            video_top_seekbar_time.setSecondaryProgress(bufferingStep);
                            customizeHandler.removeMessages(MSG_UPDATE_PROGRESS);
                            customizeHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);// 缓存后开始进度条更新消息
                        } else {
                            // Percent of the duration in ms; for example, 40 percent of 120000 ms
                            // gives 48000, which matches the bar's max of 120000.
                            int percent = i * mediaPlayer.getDuration() / 100;
                            video_top_seekbar_time.setSecondaryProgress(percent);
                        }


                    }
                });
            }
        });

        // Resets to a rewound, paused state: position 0, both bars at 0, start button and
        // thumbnail shown, tick stopped, paused icons.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {//播放完成
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                currentPosition = 0;
                if (mStartButton != null) {
                    mStartButton.setVisibility(View.VISIBLE);
                }
                if (mSeekBar != null) {
                    mSeekBar.setProgress(0);
                }
                if (video_top_seekbar_time != null) {
                    video_top_seekbar_time.setProgress(0);
                }

                if (video_bg != null) {
                    video_bg.setVisibility(View.VISIBLE);
                }
            if (mStartTime != null) {
                    mStartTime.setText(formatTime(0));
                }
                if (customizeHandler != null) {
                    customizeHandler.removeMessages(MSG_UPDATE_PROGRESS);
                }
                if (mStartPauseButton != null) {
                    mStartPauseButton.setImageResource(R.mipmap.video_pause);
                }
                if (video_play_full != null) {
                    video_play_full.setImageResource(R.mipmap.video_pause_full);
                }

                Log.d(TAG, "播放完成=" + video_bg.getHeight());
            }


        });

// VideoView's info listener exists only from API 17 on; it logs buffering start and end and
// returns false so the event is not marked as handled.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
    videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int i1) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {//开始缓存
                Log.d(TAG, "开始缓存");
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {//缓存结束
                Log.d(TAG, "缓存结束");
            }

            return false;
        }
    });
}
    }

    // duration 为剩余时长
    void updateProgress(int currentPosition, int duration) {
        // duration is the remaining time in ms; for example, position 30000 with a total of 120000
        // shows "00:30" elapsed and "- 01:30" remaining.
        if(currentPosition > 200){
            // The first tick past 200 ms removes the thumbnail and start button, which covers
            // starting from the beginning.
            if (video_bg.getVisibility() == View.VISIBLE) {
                video_bg.setVisibility(View.GONE);
            }
            if(mStartButton.getVisibility() == View.VISIBLE){
                mStartButton.setVisibility(View.GONE);
            }
        }
        if (!isSeeking) {
            mSeekBar.setProgress(currentPosition);
            video_top_seekbar_time.setProgress(currentPosition);
        }
        mStartTime.setText(formatTime(currentPosition));
        video_top_otime.setText(formatTime(currentPosition));
        // A remaining time of zero or less shows the fixed text "- 0:00" instead.
        if (duration > 0) {
            video_top_stime.setText("- " + formatTime(duration));
        } else {
            video_top_stime.setText("- 0:00");
        }
    }
    /**
     * Both bars use the duration in ms as their max, so progress values are positions; the
     * portrait end label shows the total length and the overlay shows it as remaining time.
     */
    void setupProgressBars(MediaPlayer mediaPlayer) {

        video_top_seekbar_time.setProgress(0);
        video_top_seekbar_time.setSecondaryProgress(0);
        video_top_seekbar_time.setMax(mediaPlayer.getDuration());

        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        mSeekBar.setMax(mediaPlayer.getDuration());

        mCurrentTime.setText(formatTime(mediaPlayer.getDuration()));
        video_top_stime.setText("- " + formatTime(mediaPlayer.getDuration()));
    }

    /**
     * Handles the two delayed messages sent through customizeHandler.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_HIDE_CONTROLS://隐藏横屏控制面板
                    // The overlay is hidden only if landscape is still requested when the delay
                    // ends; otherwise the message is ignored.
                    if(isLandscapeRequested()){
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        titleheight.setVisibility(View.GONE);
                        voideo_top_rl.setVisibility(View.GONE);
                        voideo_bottom_rl.setVisibility(View.GONE);
                    }
                break;

            case MSG_UPDATE_PROGRESS:
                // The tick reads the player's position, updates the UI and posts itself again one
                // second later until pause, completion or destroy removes it.
                int currentPosition = videoView.getCurrentPosition();
                Log.d(TAG,"currentPosition="+currentPosition+"=mCurrentPosition="+this.currentPosition);
                // If the player reports 0 while a saved position exists, for example 45000 ms
                // saved after a seek, 45000 is shown instead of jumping the bars back to the
                // start.
                if(this.currentPosition >0 && currentPosition == 0){
                    currentPosition = this.currentPosition;
                }
                updateProgress(currentPosition, videoView.getDuration() - currentPosition);
                customizeHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                break;

        }

    }

    /**
     * Integer division drops fractions and minutes do not roll over into hours: 1999 ms gives
     * "00:01", and 3725000 ms gives "62:05".
     */
    @SuppressLint("SimpleDateFormat")
    private String formatTime(long timeMs) {
        // Minutes and seconds are shown as "mm:ss". For example, 75000 ms gives "01:15".
        long totalSeconds = timeMs / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
