/*
 * Hosts the login, register and experience buttons over a looping background video, with a static
 * background view shown whenever the video is not rendering. onFinishInflate binds the child views
 * and registers this container as the video's prepared and error listener. start sets the video
 * path once and plays, pause records the position, resume seeks back to it, and destroy or
 * onFragmentVisible tear the video down. On API levels at or below LOLLIPOP_MR1 the video is never
 * started and only the background is shown. refreshLoginButtons keeps the login state in the
 * container's tag so the buttons are only re-laid out when that state changes.
 */
package com.vallaren.cloud.main.niustatus.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vallaren.cloud.R;
import app.config.AppConfig;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.ClickUtils;
import log.Logger2;
import com.vallaren.cloud.view.FullScreenVideoView;
import com.vallaren.utils.DensityUtil;

public class NoDeviceContainer extends FrameLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    final String logTag = "NoDeviceContainer";

    private TextView loginButton;
    private View registerButton;
    private View experienceButton;
    private View backgroundView;
    private FullScreenVideoView videoView;
    /**
     * Playback position in milliseconds, taken from the video in pause and sought to in resume;
     * destroy resets it to 0.
     */
    private int stopPosition;

    public NoDeviceContainer(Context context) {
        super(context);
    }

    public NoDeviceContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDeviceContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Leaves videoView in place but clears its listeners and its tag, so a later start would set
     * the video path again.
     */
    public void destroy() {
        Logger2.debug(logTag, "destroy");
        if (videoView == null) {
            return;
        }
        stopPosition = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
            && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        videoView.setOnPreparedListener(null);
        videoView.setOnErrorListener(null);
        videoView.setTag("");
    }

    /**
     * Once the video has shown a frame its view is VISIBLE, so this branch destroys and removes
     * it; videoView is then null and start, pause and resume all return early from then on.
     */
    public void onFragmentVisible() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        Logger2.error(logTag, "onBbsFragmentVisible");
        if (this.getVisibility() != VISIBLE) {
            return;
        }
        if (videoView == null) {
            return;
        }
        ClickUtils.setVisibility(backgroundView, VISIBLE);
        if (videoView.getVisibility() == VISIBLE) {
            destroy();
            this.removeView(videoView);
            videoView = null;
        }

    }

    public void pause() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        if (this.getVisibility() != VISIBLE) {
            return;
        }
        if (videoView == null) {
            return;
        }
        // Read before pausing so resume can continue from the same frame.
        stopPosition = videoView.getCurrentPosition();
        Logger2.debug(logTag, "pause, stopPosition = " + stopPosition);
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * The container's tag holds the last applied state, "loggedIn" or "notLoggedIn", so repeated
     * calls with an unchanged login state return without touching layout params or text.
     */
    public void refreshLoginButtons() {
        LoginShare loginShare = LoginShare.getInstance();
        if (loginShare.isLoggedIn()) {
            if ("loggedIn".equals(this.getTag())) {
                return;
            }
            this.setTag("loggedIn");
            // INVISIBLE rather than GONE keeps the register button's layout params, whose bottom
            // margin is copied onto the login button next.
            ClickUtils.setVisibility(registerButton, INVISIBLE);

            // 修改按钮的提示文字和位置
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) loginButton.getLayoutParams();
            lp.bottomMargin = ((FrameLayout.LayoutParams) registerButton.getLayoutParams()).bottomMargin;
            loginButton.setLayoutParams(lp);
            loginButton.setText(R.string.B_109_C_24);
        } else {
            if ("notLoggedIn".equals(this.getTag())) {
                return;
            }
            this.setTag("notLoggedIn");
            ClickUtils.setVisibility(registerButton, VISIBLE);
            // 修改按钮的提示文字和位置
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) loginButton.getLayoutParams();
            // Restores the login button to 173dp above the bottom, converted to pixels for the
            // current density.
            lp.bottomMargin = DensityUtil.dp2px(getContext(), 173.0F);
            loginButton.setLayoutParams(lp);
            loginButton.setText(R.string.BT_11);
        }
    }

    public void resume() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        if (this.getVisibility() != VISIBLE) {
            return;
        }
        if (videoView == null) {
            return;
        }
        Logger2.debug(logTag, "resume, stopPosition = " + stopPosition);
        // Only a stopped or paused video is restarted; a playing one keeps its position.
        if (!videoView.isPlaying()) {
            videoView.seekTo(stopPosition);
            videoView.start();
        }
    }

    public void start() {
        Logger2.debug(logTag, "start");
        if (this.getVisibility() != VISIBLE) {
            return;
        }
        // The visibility check runs first, so a hidden container leaves its views untouched even
        // on old API levels.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ClickUtils.setVisibility(videoView, INVISIBLE);
            ClickUtils.setVisibility(backgroundView, VISIBLE);
            return;
        }
        if (videoView == null) {
            return;
        }
        // The "setVideoPath" tag ensures the path is set only once until destroy clears the tag.
        if (!"setVideoPath".equals(videoView.getTag())) {
            Logger2.debug(logTag, "start, setVideoPath");
            try {
                // Builds an android.resource URI from this app's package name and a fixed path
                // segment.
                String uri = "android.resource://" + getContext().getPackageName() + "/2131755010";
                videoView.setVideoPath(uri);
                videoView.setTag("setVideoPath");
            } catch (Exception ex) {
                Logger2.printException(ex);
                StatisticReporter.instance.recordException2(ex);
            }
        }
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        Logger2.error(logTag, "onError, what" + what + " ,extra=" + extra);
        if (videoView == null) {
            return true;
        }
        videoView.stopPlayback();
        ClickUtils.setVisibility( videoView, INVISIBLE);
        ClickUtils.setVisibility( backgroundView, VISIBLE);
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        loginButton = findViewById(R.id.niuStateLoginBtn);
        registerButton = findViewById(R.id.niuStateRegisterBtn);
        experienceButton = findViewById(R.id.niuStateExperienceBtn);
        backgroundView = findViewById(R.id.noDeviceBgView);
        videoView = findViewById(R.id.video_view);
        // This container receives onPrepared and onError for the video.
        videoView.setOnPreparedListener(this);
        videoView.setOnTouchListener(null);
        videoView.setOnErrorListener(this);

        if (!ClickUtils.isLargeScreen(this.getContext())) {
            // 非大屏时，视频上下各缩进30dp
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
            int offset = DensityUtil.dp2px(this.getContext(), 30.0F);
            // Shrinks both margins, so the video reaches 30dp further up and down; at density 2
            // the offset is 60px, turning a 0 margin into -60. The params are edited in place
            // during inflation, before the first layout pass reads them.
            lp.topMargin -= offset;
            lp.bottomMargin -= offset;
        }

        View logoView = findViewById(R.id.ivNoDeviceLogo);
        // logo放在除去底部tab后高度的三分之一处，最多240dp
        int maxHeight = AppConfig.screenHeight - (int) getResources().getDimension(R.dimen.main_bottom_tab_height);
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) logoView.getLayoutParams();
        // Worked example: screenHeight 1920 and a 150px tab give maxHeight 1770 and a third of
        // 590; 240dp at density 3 is 720px, so the margin is 590.
        int topMargin = Math.min(maxHeight / 3, DensityUtil.dp2px(getContext(), 240.0F));
        layoutParams.topMargin = topMargin;

    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Logger2.debug(logTag, "onPrepared");
        // Looping keeps the background video running for as long as the container is shown.
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            Logger2.info(logTag, "onInfo, what=" + what + " ,extra=" + extra);
            // The video replaces the background only when its first frame renders, so the
            // background stays visible until then.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                ClickUtils.setVisibility( backgroundView, INVISIBLE);
                ClickUtils.setVisibility(videoView, VISIBLE);
                return true;
            }
            return false;
        });
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        // One listener serves the container and all three buttons, so callers tell the clicks
        // apart by view id. It must be called after onFinishInflate, since the button fields are
        // null before that.
        super.setOnClickListener(onClickListener);
        loginButton.setOnClickListener(onClickListener);
        registerButton.setOnClickListener(onClickListener);
        experienceButton.setOnClickListener(onClickListener);
    }
}
