/*
 * Plays one video from the intent's "videoUrl" extra over a cover image from its "coverImage"
 * extra, in a fixed-height frame in portrait or a full-window layout in landscape. Playback goes
 * through playVideo, pauseVideo and seekVideo, which keep both play icons in step and start or
 * stop a once-a-second MSG_UPDATE_PROGRESS tick. That tick feeds updateProgress, which moves both
 * seek bars and the time labels. The fullscreen buttons, back handling and an
 * OrientationEventListener all request orientations, sharing fullscreenToggled and
 * orientationPending so a manual switch is not undone by the sensor at once.
 * onConfigurationChanged swaps the layouts, and the volume seek bar and volume keys write the
 * music stream volume through one AudioManager.
 */
package com.vallaren.cloud.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Message;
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

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.utils.CustomizeHandler;
import log.Logger2;
import com.vallaren.cloud.view.FullScreenVideoView;
import com.vallaren.utils.DensityUtil;
import com.vallaren.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class VideoPlayerActivity extends BaseActivityNew implements View.OnClickListener {

	/**
	 * Created in initViews and added to video_frame in code rather than taken from the layout; set
	 * to null in onDestroy, so later access must go through the null checks used below.
	 */
	private FullScreenVideoView videoView;

	private View rootContent;

	private ImageView startPlayIcon, coverImage, fullPlayButton;

	private RelativeLayout bottomBar, topBar;

	private LinearLayout bottomControls;

	private ImageView playPauseButton;

	/**
	 * Both progress bars count in milliseconds, because setupProgress sets their max to the media
	 * duration; the volume bar counts in stream volume steps.
	 */
	private SeekBar progressSeekBar, topProgressSeekBar, volumeSeekBar;

	private TextView currentTimeText, topCurrentTimeText, durationText,
			topDurationText, backButton;

	private ImageView fullscreenButton, shrinkButton;

	private static final String LOG_TAG = "VideoPlayerActivityTag";

	/**
	 * Set by onPause only when the video was playing, and cleared by onResume after it restarts
	 * playback.
	 */
	protected boolean wasPlayingBeforePause = false;

	/**
	 * Last known playback position in ms, saved on pause and seek and reset to 0 on completion;
	 * handleMessage uses it when the player reports 0 for the current position.
	 */
	int playbackPosition;

	private AudioManager audioManager;

	private OrientationEventListener orientationListener;

	/**
	 * fullscreenToggled and orientationPending are both set by a manual orientation switch and
	 * cleared in turn by the orientation listener; userSeeking is true while a progress bar is
	 * being dragged.
	 */
	private boolean fullscreenToggled = false, orientationPending = false, userSeeking = false;
	
	private View titleBar, statusBarSpacer;

	/**
	 * The first two values are message codes this activity's handleMessage switches on; the third
	 * is a 5000 ms delay before controls auto-hide.
	 */
	private static final int MSG_HIDE_CONTROLS = 1000, MSG_UPDATE_PROGRESS = 2000, CONTROLS_HIDE_DELAY_MS = 5000;
	
	/**
	 * Guards setupProgress so it runs on the first onPrepared only, not on any later prepare.
	 */
	boolean initialized = false;
	
	/**
	 * Formats milliseconds as minutes and seconds of a Date in UTC, with hours from one hour on,
	 * so 3,725,000 ms shows as "01:02:05" whatever the device time zone.
	 */
	@SuppressLint("SimpleDateFormat") private String formatTime(long ms) {
		SimpleDateFormat sdf = new SimpleDateFormat(ms >= 3600000 ? "HH:mm:ss" : "mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.format(new Date(ms));
	}

	/**
	 * Wraps the base context so AUDIO_SERVICE is looked up on the application context; every other
	 * service name falls through to the wrapped base context.
	 */
	@Override protected void attachBaseContext(Context base) {
		super.attachBaseContext(new ContextWrapper(base) {
			@Override public Object getSystemService(String name) {
				if (Context.AUDIO_SERVICE.equals(name))
					return getApplicationContext().getSystemService(name);
				return super.getSystemService(name);
			}
		});
	}
	
	/**
	 * requestWindowFeature only takes effect before the window's content is set, so the window
	 * flags are applied here, next to returning the layout id. The translucent status flag is why
	 * initViews sizes statusBarSpacer to the status bar height.
	 */
	@Override
	protected int getContentView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		return R.layout.common_video_player_activity;
	}

	/**
	 * Handles the two MSG_* codes that this class posts through customizeHandler; other codes only
	 * reach super.
	 */
	@SuppressLint("WrongConstant") @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case MSG_HIDE_CONTROLS://隐藏头部和底部View
				// Controls are hidden here only while the requested orientation equals
				// SCREEN_ORIENTATION_USER; for any other requested orientation the message does
				// nothing.
				if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_USER) {
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
					statusBarSpacer.setVisibility(View.GONE);
					topBar.setVisibility(View.GONE);
					bottomControls.setVisibility(View.GONE);
				}
				break;
			case MSG_UPDATE_PROGRESS: //更新播放条
				int currentPosition = videoView.getCurrentPosition();
				Logger2.d(LOG_TAG, "currentPosition=" + currentPosition + "=mCurrentPosition=" + playbackPosition);
				// Falls back to the saved position while the player still reports 0, e.g. just
				// after seeking to 30,000 ms, so the bars do not jump back to the start for a
				// tick.
				if (playbackPosition > 0 && currentPosition == 0) {
					currentPosition = playbackPosition;
				}
				updateProgress(currentPosition, videoView.getDuration() - currentPosition);
				// The tick reposts itself every second until pauseVideo, completion or onDestroy
				// removes it.
				customizeHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000L);
				break;
		}
	}
	
	/**
	 * Binds the layout views, then builds the video view in code with the height of R.dimen.s210,
	 * giving the cover image the same height so it sits over the video. initVolume runs last
	 * because it needs volumeSeekBar already bound.
	 */
	@Override
	protected void initViews() {
		rootContent = findViewById(R.id.common_root_content);
		FrameLayout videoFrame = (FrameLayout) findViewById(R.id.video_frame);
		startPlayIcon = (ImageView) findViewById(R.id.video_start_play);
		coverImage = (ImageView) findViewById(R.id.video_bg);
		fullPlayButton = (ImageView) findViewById(R.id.video_play_full);
		bottomBar = (RelativeLayout) findViewById(R.id.video_ll_bottom);
		topBar = (RelativeLayout) findViewById(R.id.voideo_top_rl);
		bottomControls = (LinearLayout) findViewById(R.id.voideo_bottom_rl);
		playPauseButton = (ImageView) findViewById(R.id.video_btn_play_pause);
		progressSeekBar = (SeekBar) findViewById(R.id.video_seekbar_time);
		topProgressSeekBar = (SeekBar) findViewById(R.id.video_top_seekbar_time);
		volumeSeekBar = (SeekBar) findViewById(R.id.video_seekbar_sound);
		currentTimeText = (TextView) findViewById(R.id.video_tv_otime);
		topCurrentTimeText = (TextView) findViewById(R.id.video_top_otime);
		durationText = (TextView) findViewById(R.id.video_tv_stime);
		topDurationText = (TextView) findViewById(R.id.video_top_stime);
		fullscreenButton = (ImageView) findViewById(R.id.video_btn_full);
		shrinkButton = (ImageView) findViewById(R.id.video_shrink_full);
		backButton = (TextView) findViewById(R.id.video_back);
		titleBar = findViewById(R.id.title);
		statusBarSpacer = findViewById(R.id.titleheight);
		// From KitKat on, the translucent status bar lets content draw under it, so the spacer
		// takes the status bar height; on older versions it collapses to 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			statusBarSpacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
		} else {
			statusBarSpacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		}
		customizeHandler = new CustomizeHandler(this);
		// The 180 dp top padding is the portrait layout; onConfigurationChanged removes it in
		// landscape and puts it back in portrait.
		rootContent.setPadding(0, DensityUtil.dp2px(getApplicationContext(), 180.0F), 0, 0);
		videoView = new FullScreenVideoView(this);
		int height = (int) getResources().getDimension(R.dimen.s210);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
		RelativeLayout.LayoutParams bgLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
		videoView.setLayoutParams(lp);
		coverImage.setLayoutParams(bgLp);
		videoFrame.addView(videoView);
		initVolume();
	}

	/**
	 * Shows the cover image and starts loading the video from the two intent extras; loadVideo
	 * also triggers playback through a simulated click.
	 */
	@Override
	protected void refresh() {
		Logger2.d(LOG_TAG, "refresh=======");
		super.refresh();
		Intent intent = getIntent();
		String coverImageUrl = intent.getStringExtra("coverImage");
		String videoUrl = intent.getStringExtra("videoUrl");
		ImageLoader.getInstance().display(coverImage, coverImageUrl);
		loadVideo(videoUrl);
	}

	/**
	 * Wires clicks, the three seek bars, the orientation sensor and taps on the video itself; both
	 * progress bars only act when a drag ends, not while it moves.
	 */
	@Override
	protected void setEventListener() {
		coverImage.setOnClickListener(this);
		backButton.setOnClickListener(this);
		playPauseButton.setOnClickListener(this);
		fullPlayButton.setOnClickListener(this);
		fullscreenButton.setOnClickListener(this);
		shrinkButton.setOnClickListener(this);
		progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
				Logger2.d(LOG_TAG, "onStopTrackingTouch=" + seekBar.getProgress());
				// The bar's progress is already in ms, so it is saved as playbackPosition and
				// passed straight to seekTo before playback resumes.
				playbackPosition = seekBar.getProgress();
				seekVideo(playbackPosition);
				userSeeking = false;
				playVideo();
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				Logger2.d(LOG_TAG, "onStartTrackingTouch");
				// While true, updateProgress keeps updating the time texts but leaves both bar
				// thumbs where the user is dragging them.
				userSeeking = true;
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}

		});
		topProgressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
				playbackPosition = seekBar.getProgress();
				seekVideo(playbackPosition);
				userSeeking = false;
				// Unlike the bottom bar, the top bar sits in the auto-hiding overlay, so dragging
				// it cancels the hide and a fresh 5000 ms hide is scheduled when the drag ends.
				customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
				customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, CONTROLS_HIDE_DELAY_MS);
				playVideo();
				Logger2.d(LOG_TAG, "onStopTrackingTouch=" + seekBar.getProgress());
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				Logger2.d(LOG_TAG, "onStartTrackingTouch");
				userSeeking = true;
				customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}

		});
		// Dragging the volume bar also holds off the auto-hide, restarting the 5000 ms delay on
		// release.
		volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
				Logger2.d(LOG_TAG, "onStopTrackingTouch=" + seekBar.getProgress());
				customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
				customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, CONTROLS_HIDE_DELAY_MS);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				Logger2.d(LOG_TAG, "onStartTrackingTouch");
				customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Logger2.d(LOG_TAG, "onProgressChanged=" + progress);
				if(audioManager != null){
					// Progress maps one to one onto the music stream volume index, since
					// initVolume sets the bar's max to the stream's max volume.
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				}
			}

		});
		// Turns sensor angles into orientation requests: about 0 degrees gives portrait, about 90
		// reverse landscape, about 270 landscape, and about 180 is ignored. After a manual switch
		// both flags are true; a near-portrait reading clears fullscreenToggled, and then a
		// near-landscape reading clears orientationPending, so the sensor takes over again.
		// Example: tapping fullscreen while upright requests landscape; a reading of 5 clears
		// fullscreenToggled, and a reading of 270 clears orientationPending.
		orientationListener = new OrientationEventListener(getApplicationContext()) {
			public void onOrientationChanged(int orientation) {
				if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
					// Readings from 10 to 80, 100 to 170, 190 to 260 and 280 to 350 fall in no
					// branch and leave the orientation unchanged.
					if (orientation > 350 || orientation < 10) { //竖屏
						if (!orientationPending) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						} else {
							// While a manual switch is pending, upright readings only clear
							// fullscreenToggled and request nothing.
							fullscreenToggled = false;
						}
					} else if (orientation < 100 && orientation > 80) { //横屏
						if (!orientationPending) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
						} else if (!fullscreenToggled) {
							// orientationPending is cleared only after fullscreenToggled has been
							// cleared by an upright reading.
							orientationPending = false;
						}
					} else if (orientation < 190 && orientation > 170) {
						// Upside-down readings return early and change neither the orientation nor
						// the flags.
						return;
					} else if (orientation < 280 && orientation > 260) {
						if(!orientationPending){
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						} else if (!fullscreenToggled){
							orientationPending = false;
						}
					}
				}
			}
		};
		// A tap on the video toggles the top and bottom overlays only while the requested
		// orientation is SCREEN_ORIENTATION_LANDSCAPE; showing them schedules a hide after 5000
		// ms, hiding them cancels it.
		videoView.setOnVideoClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					if (topBar.getVisibility() == View.VISIBLE) {
						customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
						getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
						statusBarSpacer.setVisibility(View.GONE);
						topBar.setVisibility(View.GONE);
						bottomControls.setVisibility(View.GONE);
					} else {
						customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
						getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
						statusBarSpacer.setVisibility(View.VISIBLE);
						topBar.setVisibility(View.VISIBLE);
						bottomControls.setVisibility(View.VISIBLE);
						customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, CONTROLS_HIDE_DELAY_MS);
					}
				}
			}
		});
	}

	/**
	 * Dispatches by view id; paired ids share one case, so the back text and the cover image act
	 * alike, as do the two play buttons and the two fullscreen buttons.
	 */
	@SuppressLint("WrongConstant") @Override
	public void onClick(View v) {
		switch (v.getId()) {
			// A first tap while the start icon shows begins playback; later taps only toggle the
			// overlays, and only in landscape.
			case R.id.video_back:
			case R.id.video_bg:
				if (startPlayIcon.getVisibility() == View.VISIBLE) {
					startPlayIcon.setVisibility(View.GONE);
					playVideo();
				} else {
					if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						if (topBar.getVisibility() == View.VISIBLE) {
							customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
							getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
							statusBarSpacer.setVisibility(View.GONE);
							topBar.setVisibility(View.GONE);
							bottomControls.setVisibility(View.GONE);
						} else {
							customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
							getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
							statusBarSpacer.setVisibility(View.VISIBLE);
							topBar.setVisibility(View.VISIBLE);
							bottomControls.setVisibility(View.VISIBLE);
							customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, CONTROLS_HIDE_DELAY_MS);
						}
					}
				}
				break;
			// Toggles between playing and paused; the start icon is hidden first in either case.
			case R.id.video_btn_play_pause:
			case R.id.video_play_full:
				if (startPlayIcon.getVisibility() == View.VISIBLE) {
					startPlayIcon.setVisibility(View.GONE);
				}
				if (videoView.isPlaying()) {
					pauseVideo();
				} else {
					playVideo();
				}
				// The hide timer is restarted only when the requested orientation is
				// SCREEN_ORIENTATION_USER, the same value handleMessage checks before hiding.
				if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_USER) {
					customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
				    customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, CONTROLS_HIDE_DELAY_MS);
				}
				break;
			// Requests landscape from portrait and portrait from any other requested orientation,
			// including reverse landscape.
			case R.id.video_shrink_full:
			case R.id.video_btn_full:
				if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				// Both flags are set together so the orientation listener stops overriding this
				// choice until the device has passed through the upright and then the landscape
				// range.
				fullscreenToggled = true;
				orientationPending = true;
				break;
		}
	}

	/**
	 * Landscape fills the window with the video and shows the overlay bars with a 5000 ms
	 * auto-hide; portrait restores the 180 dp padding, title bar, bottom bar and the s210 height.
	 * Each branch first cancels any pending hide so a message from the old layout cannot hide the
	 * new one.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
			rootContent.setPadding(0, 0, 0, 0);
			titleBar.setVisibility(View.GONE);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			RelativeLayout.LayoutParams bgLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			videoView.setLayoutParams(lp);
			coverImage.setLayoutParams(bgLp);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			bottomBar.setVisibility(View.GONE);		
			statusBarSpacer.setVisibility(View.VISIBLE);
			topBar.setVisibility(View.VISIBLE);
			bottomControls.setVisibility(View.VISIBLE);
			statusBarSpacer.setBackgroundColor(getResources().getColor(R.color.status_bar_light));
			customizeHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, CONTROLS_HIDE_DELAY_MS);
		} else {
			// Portrait hides the overlay bars and shows bottomBar, the reverse of the landscape
			// branch, and leaves no hide pending.
			customizeHandler.removeMessages(MSG_HIDE_CONTROLS);
			rootContent.setPadding( 0, DensityUtil.dp2px(getApplicationContext(), 180.0F), 0, 0);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);	
			statusBarSpacer.setVisibility(View.VISIBLE);
			statusBarSpacer.setBackgroundColor(getResources().getColor(R.color.status_bar_dark));
			titleBar.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			topBar.setVisibility(View.GONE);	
			bottomControls.setVisibility(View.GONE);
			int height = (int) getResources().getDimension(R.dimen.s210);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
			RelativeLayout.LayoutParams bgLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
			videoView.setLayoutParams(lp);
			coverImage.setLayoutParams(bgLp);
		}
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * Saves the position before pausing so onResume can seek back to it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Logger2.d(LOG_TAG, "onPause=" + videoView.getCurrentPosition());
		// The position is read even when the video is not playing, so a later seek resumes from
		// the latest known point.
		playbackPosition = videoView.getCurrentPosition();
		if (videoView != null && videoView.isPlaying()) {
			wasPlayingBeforePause = true;
			pauseVideo();
		}
	}

	/**
	 * Enables the orientation sensor on each resume, then restarts playback only if onPause had
	 * paused it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(orientationListener != null){
			orientationListener.enable();
		}
		Logger2.d(LOG_TAG, "onResume=" + videoView.getCurrentPosition());
		if (videoView != null && wasPlayingBeforePause && !videoView.isPlaying()) {
			wasPlayingBeforePause = false;
			// Starts the view directly instead of calling playVideo, so the cover check in
			// playVideo is skipped; updateProgress hides the cover on the next tick once the
			// position passes 200 ms.
			seekVideo(playbackPosition);
			videoView.start();
			playPauseButton.setImageResource(R.mipmap.video_play);
			fullPlayButton.setImageResource(R.mipmap.video_play_full);
			// Removing before posting keeps exactly one progress tick queued.
			customizeHandler.removeMessages(MSG_UPDATE_PROGRESS);
			customizeHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000L);
		}
	}

	private void seekVideo(int to) {
		if (videoView != null) {
			videoView.seekTo(to);
		}
	}

	/**
	 * Does nothing unless playing; otherwise stops the progress tick and switches both icons to
	 * their pause images.
	 */
	private void pauseVideo() {
		Logger2.d(LOG_TAG, "pauseVideoAction");
		if (videoView != null && videoView.isPlaying()) {
			videoView.pause();
			customizeHandler.removeMessages(MSG_UPDATE_PROGRESS);
			playPauseButton.setImageResource(R.mipmap.video_pause);
			fullPlayButton.setImageResource(R.mipmap.video_pause_full);
		}
	}

	/**
	 * Does nothing if already playing, so repeated calls do not queue extra ticks.
	 */
	private void playVideo() {
		Logger2.d(LOG_TAG, "playVideoAction");
		if (videoView != null && !videoView.isPlaying()) {
			videoView.start();
			// The cover is hidden here only when resuming past 200 ms; for a fresh start at 0 it
			// stays until updateProgress sees the position pass 200 ms.
			if (playbackPosition > 200 && coverImage.getVisibility() == View.VISIBLE) {
				coverImage.setVisibility(View.GONE);
			}
			fullPlayButton.setImageResource(R.mipmap.video_play_full);
			playPauseButton.setImageResource(R.mipmap.video_play);
			customizeHandler.removeMessages(MSG_UPDATE_PROGRESS);
			customizeHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000L);
		}
	}

	/**
	 * Steps the music stream volume by one for volume keys, then passes the key to super on every
	 * path.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The step runs only while the volume is below its maximum; e.g. with max 15 and current
		// 7, volume up sets 8 and volume down sets 6, while at 15 neither key is changed here.
		if (current < max) {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current + 1, 0);
				return super.onKeyDown(keyCode, event);
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current - 1, 0);
				return super.onKeyDown(keyCode, event);
			}
		}
		Logger2.d(LOG_TAG, "当前音量值： " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reads the music stream's max and current volume so the volume bar starts at the device's
	 * current level.
	 */
	void initVolume(){
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volumeSeekBar.setMax(max);
		int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeSeekBar.setProgress(current);
		Logger2.d(LOG_TAG, "max=" + max + "=current=" + current);
	}
	
	/**
	 * From landscape, back returns to portrait and sets both manual-switch flags instead of
	 * leaving; in any other orientation it stops playback and lets super handle back.
	 */
	@Override
	public void onBackPressed() {
		Logger2.d(LOG_TAG, "onBackPressed, orientation = " + getRequestedOrientation());
		if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			fullscreenToggled = true;
			orientationPending = true;
		} else {
			if (videoView != null && videoView.isPlaying()) {
				videoView.stopPlayback();
			}
			super.onBackPressed();
		}
	}

	/**
	 * Shows the loading dialog, sets the path and listeners, then clicks the full play button so
	 * playback is requested right away; the dialog is dismissed in onPrepared.
	 */
	private void loadVideo(String url){
		showLoadingDialog();
		Logger2.d(LOG_TAG, "playVideo");
		videoView.setVideoPath(url);
		// 设置VideoView事件监听器
		videoView.requestFocus();
		// Passes the decoded frame size to the video view and sets up the bars on the first
		// prepare only.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				dismissLoading();
				videoView.setVideoWidth(mp.getVideoWidth());
				videoView.setVideoHeight(mp.getVideoHeight());
				if (!initialized) {
					initialized = true;
					setupProgress(mp);
					Logger2.d(LOG_TAG, mp.getVideoHeight() + "-----+++++-----" + mp.getVideoWidth() + "==" + mp.getDuration());
				}
				// The first buffering callback only marks 1 ms of secondary progress and starts
				// the progress tick; later callbacks scale the percent to ms on the top bar alone.
				mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
					int bufferStep = 0;

					@Override
					public void onBufferingUpdate(MediaPlayer mp, int percent) {
						if(bufferStep == 0){
							bufferStep = 1;
							topProgressSeekBar.setSecondaryProgress(bufferStep);
							customizeHandler.removeMessages(MSG_UPDATE_PROGRESS);
							customizeHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000L);
						} else {
							// Example: a duration of 200,000 ms at 45 percent gives 90,000. The
							// int product stays in range while the duration is under 21,474,836
							// ms.
							topProgressSeekBar.setSecondaryProgress((mp.getDuration() * percent) / 100);
						}
					}
				});
			}
		});

		// Resets the screen to its unplayed state: position 0, start icon and cover shown, bars
		// and current time at zero, tick stopped and pause icons shown.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				playbackPosition = 0;
				if (startPlayIcon != null) {
					startPlayIcon.setVisibility(View.VISIBLE);
				}
				if (progressSeekBar != null) {
					progressSeekBar.setProgress(0);
				}
				if (topProgressSeekBar != null) {
					topProgressSeekBar.setProgress(0);
				}
				if (coverImage != null) {
					coverImage.setVisibility(View.VISIBLE);
				}
				if (currentTimeText != null) {
					currentTimeText.setText(formatTime(0));
				}
				if (customizeHandler != null) {
					customizeHandler.removeMessages(MSG_UPDATE_PROGRESS);
				}
				if (playPauseButton != null) {
					playPauseButton.setImageResource(R.mipmap.video_pause);
				}
				if (fullPlayButton != null) {
					fullPlayButton.setImageResource(R.mipmap.video_pause_full);
				}
				Logger2.d(LOG_TAG, "播放完成=" + coverImage.getHeight());
			}
		});
		// The info listener is only registered from API 17 on; it logs buffering start and end and
		// returns false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
						Logger2.d(LOG_TAG, "开始缓存");
					} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
						Logger2.d(LOG_TAG, "缓存结束");
					}
					return false;
				}
			});
		}
		// Goes through onClick's play-button case, which hides the start icon and calls playVideo.
		fullPlayButton.performClick();
	}

	/**
	 * Takes the current position and the time left, both in ms; once past 200 ms the cover and
	 * start icon are hidden.
	 */
	void updateProgress(int currentMs, int remainingMs) {
		if (currentMs > 200) {
			if (coverImage.getVisibility() == View.VISIBLE) {
				coverImage.setVisibility(View.GONE);
			}
			if (startPlayIcon.getVisibility() == View.VISIBLE) {
				startPlayIcon.setVisibility(View.GONE);
			}
		}
		// While a drag is in progress the thumbs are left alone but the time labels still change.
		if (!userSeeking) {
			progressSeekBar.setProgress(currentMs);
			topProgressSeekBar.setProgress(currentMs);
		}
		currentTimeText.setText(formatTime(currentMs));
		topCurrentTimeText.setText(formatTime(currentMs));
		// Example: 65,000 ms left shows as "- 01:05"; zero or negative time left shows the fixed
		// "- 0:00".
		if (remainingMs > 0) {
			topDurationText.setText("- " + formatTime(remainingMs));
		} else {
			topDurationText.setText("- 0:00");
		}
	}

	/**
	 * Sets both progress bars to range over the duration in ms and fills the total and remaining
	 * time labels.
	 */
	void setupProgress(MediaPlayer mediaPlayer) {
		topProgressSeekBar.setProgress(0);
		topProgressSeekBar.setSecondaryProgress(0);
		// Setting max to the duration is what lets seek bar progress be passed to seekTo and
		// compared with getCurrentPosition as milliseconds.
		topProgressSeekBar.setMax(mediaPlayer.getDuration());
		progressSeekBar.setProgress(0);
		progressSeekBar.setSecondaryProgress(0);
		progressSeekBar.setMax(mediaPlayer.getDuration());
		durationText.setText(formatTime(mediaPlayer.getDuration()));
		topDurationText.setText("- " + formatTime(mediaPlayer.getDuration()));
	}

	/**
	 * Disables the sensor and detaches the video view's listeners before dropping it.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		Logger2.d(LOG_TAG, "onDestroy");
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
		// Clearing all queued messages stops a pending progress tick from reaching handleMessage,
		// which reads videoView after it has been set to null.
		if(customizeHandler != null){
			customizeHandler.removeCallbacksAndMessages(null);
		}
	}
	
	/**
	 * Mirrors onBackPressed for the title bar's back icon: landscape returns to portrait,
	 * otherwise playback stops and super handles the click.
	 */
	@Override protected void onTitleBarBackIconClick(View view) {
		Logger2.d(LOG_TAG, "onTitleBarBackIconClick, orientation = " + getRequestedOrientation());
		if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			fullscreenToggled = true;
			orientationPending = true;
		} else {
			if (videoView != null && videoView.isPlaying()) {
				videoView.stopPlayback();
			}
			super.onTitleBarBackIconClick(view);
		}
	}
}
