/*
 * Plays an animated GIF with android.graphics.Movie. The movie comes from the gif attribute,
 * setMovieResource or setMovie. onMeasure scales it down to fit the measure spec, onLayout centres
 * it, and onDraw computes the frame time from the uptime clock, draws it and asks for the next
 * frame while the view is visible. The visibility and screen-state callbacks keep the visible flag
 * current so the frame loop stops when the view is hidden. Pausing freezes movieTime, resuming
 * shifts movieStart back by that time, and an optional end mode pauses playback and notifies a
 * listener.
 */
package com.vallaren.cloud.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;

/**
 * 展示Gif动画
 */
public class GifView extends View {

    private static final String TAG                  = "GifView";
    /**
     * Used when the movie reports a duration of 0, which also avoids a modulo by zero in
     * updateMovieTime.
     */
    private static final int    DEFAULT_DURATION     = 1000;

    private Movie               movie;
    private long                movieStart;
    private int                 movieTime            = 0;
    private float               scale;
    private int                 movieWidth;
    private int                 movieHeight;
    private volatile boolean    paused               = false;
    private boolean             visible              = true;
    private int                 movieResId;
    private float               offsetX;
    private float               offsetY;
    private OnMovieEndListener  endCallBack;
    private boolean             endState             = false;

    public GifView(Context context) {
        this(context, null);
    }

    private void drawMovie(Canvas canvas) {
        // The canvas is scaled so the movie is drawn at its native size. Offsets are in view
        // pixels, so they are divided by scale: with scale 0.5, an offsetX of 20 becomes 40 in
        // scaled units, which lands at 20 on screen.
        movie.setTime(movieTime);
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    @SuppressLint("NewApi")
    private void invalidateIfVisible() {
        if (visible) {
            // The next frame is requested only while the view is visible; the loop restarts
            // through the visibility callbacks, which call this method again.
            postInvalidateOnAnimation();
        }
    }

    @SuppressLint("NewApi")
    private void initMovie(Context context, AttributeSet attrs, int defStyle) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.GifView, defStyle, R.style.Widget_GifView);
        // -1 means the attribute is missing; the movie then stays null and onDraw draws nothing.
        movieResId = array.getResourceId(R.styleable.GifView_gif, -1);
        paused = array.getBoolean(R.styleable.GifView_paused, false);
        array.recycle();
        if (movieResId != -1)
            movie = decodeMovie(movieResId);
    }

    private void updateMovieTime() {
        long now = SystemClock.uptimeMillis();
        // A movieStart of 0 means timing has not started, so the first frame anchors it to now.
        if (movieStart == 0) {
            movieStart = now;
        }
        int dur = movie.duration();
        if (dur == 0) {
            dur = DEFAULT_DURATION;
        }
        // Loops the time: 2500 ms elapsed with a 1000 ms duration gives frame time 500.
        movieTime = (int) ((now - movieStart) % dur);
        // In end mode, playback pauses when a frame's time falls in (360, 400]; a frame has to
        // land inside that window for this to happen. This frame is still drawn, and because
        // paused is now set, no further frame is requested.
        if(endState && movieTime > 12*30  && movieTime <= 400){
            setPaused(true);
            if(endCallBack != null){
                endCallBack.onEnd();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) return;
        if(!paused) {
            updateMovieTime();
            drawMovie(canvas);
            invalidateIfVisible();
        }else {
            // While paused, the frozen movieTime is redrawn and no next frame is requested.
            drawMovie(canvas);
        }
    }

    /*
     * Calculate the offset
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Centres the scaled movie: with a width of 300 and movieWidth 200, offsetX is 50. The
        // offset is negative when the view is smaller than the movie.
        offsetX = (getWidth() - movieWidth) / 2.0f;
        offsetY = (getHeight() - movieHeight) / 2.0f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int mw = movie.width();
            int mh = movie.height();
            float sx = 1f, sy = 1f;
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // The movie is only scaled down, never up: with mw 400 and a width of 200, sx is 2
                // and scale is 0.5. The larger of the two ratios wins, so both dimensions fit.
                if (mw > width) sx = (float) mw / (float) width;
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                if (mh > height) sy = (float) mh / (float) height;
            }
            scale = 1.0f / Math.max(sx, sy);
            movieWidth = (int) (mw * scale);
            movieHeight = (int) (mh * scale);
            // The movie size is reported whatever the spec mode, including EXACTLY.
            setMeasuredDimension(movieWidth, movieHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(),
                    getSuggestedMinimumHeight());
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(@NonNull View changedView,
                                       int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        // Requests a layout so onMeasure recomputes scale for the new movie; movieStart is not
        // reset.
        requestLayout();
    }

    public void setMovieResource(int movieResId) {
        this.movieResId = movieResId;
        movie = decodeMovie(this.movieResId);
        requestLayout();
    }

    private Movie decodeMovie(int resId) {
        // The stream is closed in finally even if decoding throws, and errors on close are
        // ignored.
        InputStream is = getResources().openRawResource(resId);
        try {
            return Movie.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * While playing, the next updateMovieTime overwrites this value from the clock, so it takes
     * lasting effect only while paused.
     */
    public void setMovieTime(int time) {
        movieTime = time;
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // Backdates the start so playback resumes where it stopped: with movieTime 700 at uptime
        // 10000, the start becomes 9300 and the next frame computes 700.
        if (!paused)
            movieStart = SystemClock.uptimeMillis() - movieTime;
        invalidate();
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMovie(context, attrs, defStyle);
    }

    public boolean isPaused() {
        return this.paused;
    }

    public Movie getMovie() {
        return movie;
    }

    public void setEndCallBack(OnMovieEndListener listener) {
        endCallBack = listener;
    }

    public void setEndState(boolean state) {
        endState = state;
    }

    /**
     * Passing 0 makes the next frame restart timing from the current time.
     */
    public void setMovieStart(long movieStart){
        this.movieStart = movieStart;
    }

    public interface OnMovieEndListener{
        void onEnd();
    }
}
