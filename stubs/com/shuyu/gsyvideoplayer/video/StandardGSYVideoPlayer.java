/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served; it plays through ijkplayer's native code).
 * A player is a device here: this plain stand-in decodes nothing. It inflates the subclass's layout (or makes the
 * few controls itself), keeps the url it is given and the play state the controls switch, and shows the start
 * icon for that state; the position stays 0.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mIsTouchWiget;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected VideoAllCallBack mVideoAllCallBack;

    private View startButton;
    private ImageView fullscreenButton;
    private ImageView backButton;
    private TextView titleTextView;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout of the controls; 0 lets the player make its own plain controls. */
    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        }
        startButton = find("start");
        if (startButton == null) {
            startButton = new ImageView(getContext());
            addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
        fullscreenButton = find("fullscreen");
        if (fullscreenButton == null) {
            fullscreenButton = new ImageView(getContext());
            addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END));
        }
        backButton = find("back");
        if (backButton == null) {
            backButton = new ImageView(getContext());
            addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.START));
        }
        titleTextView = find("title");
        if (titleTextView == null) {
            titleTextView = new TextView(getContext());
            addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL));
        }
        startButton.setOnClickListener(v -> clickStartIcon());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        titleTextView.setText(title);
        mCurrentState = CURRENT_STATE_NORMAL;
        updateStartImage();
        return true;
    }

    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            mCurrentState = CURRENT_STATE_ERROR;
        } else {
            GSYVideoManager.instance().setPlaying(this);
            mCurrentState = CURRENT_STATE_PLAYING;
        }
        updateStartImage();
    }

    /** Start, pause or resume, as the start button does. */
    public void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
            updateStartImage();
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
            updateStartImage();
        }
    }

    /** Stops playing and shows the normal state; called when the player is released. */
    public void release() {
        mCurrentState = CURRENT_STATE_NORMAL;
        updateStartImage();
    }

    protected void updateStartImage() {
        if (startButton instanceof ImageView) {
            ((ImageView) startButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    public long getCurrentPositionWhenPlaying() {
        return 0;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        fullscreenButton.setImageResource(res);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }
}
