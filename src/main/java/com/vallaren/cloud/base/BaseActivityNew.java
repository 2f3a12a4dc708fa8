package com.vallaren.cloud.base;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.vallaren.cloud.R;
import com.vallaren.cloud.common.share.BaseShareDialog;
import com.vallaren.cloud.common.share.ShareActionExtra;
import com.vallaren.cloud.common.share.ShareCallback;
import com.vallaren.cloud.common.share.ShareItem;
import com.vallaren.cloud.common.share.ShareListener;
import com.vallaren.cloud.common.share.SharePlatform;
import com.vallaren.cloud.common.share.ShareValidTimeDialog;
import com.vallaren.cloud.common.share.SimpleShareDialog;
import com.vallaren.cloud.common.share.UMShareUtil;
import com.vallaren.cloud.common.popwindow.NotifyPopup;
import com.vallaren.cloud.dialog.BaseDialog;
import com.vallaren.cloud.dialog.LoadingDialog;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.utils.SafeHandler;
import com.vallaren.cloud.utils.CustomizeHandler;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import app.config.ThemeManager;
import app.toast2.ToastUtils;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens. It puts the shared title bar above the screen's own content, binds the
 * legacy screens' @BindView fields through ButterKnife, and runs the screen's hooks in a fixed
 * order: the intent or saved state is read (readIntentExtras, restoreState), the content is created
 * (a view from createContentView, else a layout id from getContentView), the title bar is filled
 * (getTitleBarText, getTitleBarRightText), then the view hooks (initViews, onInitView), the data
 * hooks (initValue, initData), setEventListener and refresh run. onDestroy runs clearEventListener.
 */
public abstract class BaseActivityNew extends AppCompatActivity implements CustomizeHandler.HandlerCallback {

    private static final String TAG = "BaseActivityNew";

    /**
     * The bundle given to onCreate; null on a fresh start.
     */
    protected Bundle mSavedInstanceState;

    private ViewGroup rootLayout;
    private View titleBarLayout;
    private ImageView backIcon;
    private TextView titleText;
    private TextView rightText;
    private ImageView rightIcon;
    private View rightLayout;
    private View titleDivider;
    private FrameLayout contentLayout;
    private View contentView;

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private SafeHandler safeHandler;
    /**
     * The screen's handler on the main looper: its messages reach handleMessage while the screen
     * lives, and those still queued are dropped in onDestroy. Public: the screen's page listeners
     * post to it too.
     */
    public CustomizeHandler handler = new CustomizeHandler(this, Looper.getMainLooper());
    /**
     * The same handler under the name other screens use; a screen may put its own here.
     */
    protected CustomizeHandler customizeHandler = handler;

    /**
     * True between onResume and onPause.
     */
    private boolean front;
    /**
     * Dialogs handed to tryShowDialog while the screen was not in front; shown on the next onResume.
     */
    private final List<Dialog> pendingDialogs = new ArrayList<>();

    private boolean statusBarTranslucent;
    private boolean lightTitleBar = true;

    private final StateViewHelper stateViewHelper = new StateViewHelper();
    /**
     * The message line of the state page; null until the page is first built.
     */
    protected TextView emptyTextView;

    // ------------------------------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        lightTitleBar = isLightTheme();

        dispatchReadState(savedInstanceState);

        if (isUseLoadingDialog()) {
            getLoadingDialog();
        }

        // The layout hooks run before any content is set: screens request window features and set
        // window flags there. The frame is set before the view hooks run, so a hook may already
        // style the title bar.
        int layoutId = getContentView();
        super.setContentView(R.layout.base_activity_new);
        rootLayout = findViewById(R.id.base_rootLayout);
        titleBarLayout = findViewById(R.id.base_titleBarLayout);
        backIcon = findViewById(R.id.base_backIcon);
        titleText = findViewById(R.id.base_titleTxtView);
        rightText = findViewById(R.id.base_titlebar_right);
        rightIcon = findViewById(R.id.base_titlebar_right_icon);
        rightLayout = findViewById(R.id.base_ll_right);
        titleDivider = findViewById(R.id.base_titleDivider);
        contentLayout = findViewById(R.id.base_contentLayout);

        View view = createContentView();
        if (view == null) {
            if (layoutId != 0) {
                view = LayoutInflater.from(this).inflate(layoutId, contentLayout, false);
            }
        }
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            contentView = view;
            contentLayout.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        unbinder = ButterKnife.bind(this);

        setupBaseTitleBar();

        registerEventBus();
        dispatchInitViews(savedInstanceState);
        dispatchInitData(savedInstanceState);
        dispatchBindListeners();
        dispatchLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        front = true;
        if (!pendingDialogs.isEmpty()) {
            List<Dialog> dialogs = new ArrayList<>(pendingDialogs);
            pendingDialogs.clear();
            for (Dialog dialog : dialogs) {
                showDialogSafely(dialog);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        front = false;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    @Override
    protected void onDestroy() {
        dispatchReleaseListeners();
        unregisterEventBus();
        pendingDialogs.clear();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (notifyPopup != null) {
            notifyPopup.release();
        }
        releaseHandler();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Runs in onCreate before the view hooks: a screen with EventBus subscribers registers itself here.
     */
    protected void registerEventBus() {
    }

    /**
     * Runs in onDestroy: takes the screen off EventBus if it is registered.
     */
    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Drops the pending messages of the screen's handlers; runs in onDestroy, a screen may add its own.
     */
    protected void releaseHandler() {
        if (safeHandler != null) {
            safeHandler.removeCallbacksAndMessages(null);
        }
        handler.removeCallbacksAndMessages(null);
        if (customizeHandler != null) {
            customizeHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A screen that sets a whole layout of its own replaces the frame, title bar included.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        forgetFrame();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        forgetFrame();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        forgetFrame();
    }

    private void forgetFrame() {
        rootLayout = null;
        titleBarLayout = null;
        backIcon = null;
        titleText = null;
        rightText = null;
        rightIcon = null;
        rightLayout = null;
        titleDivider = null;
        contentLayout = null;
    }

    /**
     * The readers that take the bundle as it came get savedInstanceState (null on a fresh start); the
     * ones that need a bundle get the saved state, or else the intent's "bundle" extra or its extras,
     * and are skipped when there is none.
     */
    private void dispatchReadState(@Nullable Bundle savedInstanceState) {
        readIntentExtras(savedInstanceState);

        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        // The openers (NavigationUtils) pack a screen's values into the "bundle" extra.
        if (savedInstanceState == null && getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
        }
        if (bundle == null) {
            return;
        }
        restoreState(bundle);
    }

    private void dispatchInitViews(@Nullable Bundle savedInstanceState) {
        initViews();
        onInitView(savedInstanceState);
    }

    private void dispatchInitData(@Nullable Bundle savedInstanceState) {
        initValue(savedInstanceState);
        initData();
    }

    private void dispatchBindListeners() {
        setEventListener();
    }

    private void dispatchLoad() {
        refresh();
    }

    private void dispatchReleaseListeners() {
        clearEventListener();
    }

    // ------------------------------------------------------------------------------------------
    // Content hooks: a view, else a layout id
    // ------------------------------------------------------------------------------------------

    @Nullable
    protected View createContentView() {
        return null;
    }

    @LayoutRes
    protected int getContentView() {
        return 0;
    }

    // ------------------------------------------------------------------------------------------
    // State hooks
    // ------------------------------------------------------------------------------------------

    protected void readIntentExtras(@Nullable Bundle savedInstanceState) {
    }

    protected void restoreState(@NonNull Bundle bundle) {
    }

    protected void saveState(@NonNull Bundle outState) {
    }

    // ------------------------------------------------------------------------------------------
    // View, data, listener and load hooks
    // ------------------------------------------------------------------------------------------

    protected void initViews() {
    }

    protected void onInitView(@Nullable Bundle savedInstanceState) {
    }

    protected void initValue(@Nullable Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void setEventListener() {
    }

    protected void refresh() {
    }

    protected void clearEventListener() {
    }

    /**
     * When true the loading dialog is built in onCreate instead of on its first show.
     */
    protected boolean isUseLoadingDialog() {
        return false;
    }

    // ------------------------------------------------------------------------------------------
    // Title bar
    // ------------------------------------------------------------------------------------------

    @Nullable
    protected String getTitleBarText() {
        return null;
    }

    @Nullable
    protected String getTitleBarRightText() {
        return null;
    }

    /**
     * Whether the back icon shows; both names are asked and both must agree.
     */
    protected boolean isShowGoback() {
        return true;
    }

    /**
     * Whether the title bar shows at all.
     */
    protected boolean isTitleBarEnabled() {
        return true;
    }

    protected boolean shouldHideTitleBar() {
        return false;
    }

    private void setupBaseTitleBar() {
        if (titleBarLayout == null) {
            return;
        }
        if (!isTitleBarEnabled() || shouldHideTitleBar()) {
            setTitleBarVisible(false);
        }
        setTitleBarText(getTitleBarText());
        String right = getTitleBarRightText();
        if (!TextUtils.isEmpty(right)) {
            setTitleBarRightText(right);
        }
        if (backIcon != null) {
            if (backIcon.getDrawable() == null) {
                backIcon.setImageResource(R.drawable.ic_arrow_left);
            }
            backIcon.setVisibility(isShowGoback() ? View.VISIBLE : View.GONE);
        }
        initTitleBarListener();
        applyTitleBarMode(!lightTitleBar);
    }

    /**
     * Wires the shared title bar's back icon, right text and right icon to their click hooks.
     */
    public void initTitleBarListener() {
        if (backIcon != null) {
            backIcon.setOnClickListener(v -> onTitleBarBackIconClick(v));
        }
        if (rightText != null) {
            rightText.setOnClickListener(v -> onTitleBarRightTitleClick((TextView) v));
        }
        if (rightIcon != null) {
            rightIcon.setOnClickListener(v -> onTitleBarRightIconClick(v));
        }
    }

    protected void onTitleBarBackIconClick(View view) {
        onBackPressed();
    }

    protected void onTitleBarRightTitleClick(TextView view) {
    }

    protected void onTitleBarRightIconClick(View view) {
    }

    public boolean isTitleBarLayoutVisible() {
        return titleBarLayout != null && titleBarLayout.getVisibility() == View.VISIBLE;
    }

    public void setTitleBarText(@Nullable CharSequence text) {
        if (titleText != null) {
            titleText.setText(text == null ? "" : text);
        }
    }

    public void setTitleBarTextColor(@ColorInt int color) {
        if (titleText != null) {
            titleText.setTextColor(color);
        }
    }

    @Nullable
    public TextView getTextTitleView() {
        return titleText;
    }

    public void setTitleBarRightText(@Nullable CharSequence text) {
        if (rightText != null) {
            rightText.setText(text == null ? "" : text);
            rightText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public void setTitleBarRightTextColor(int colorRes) {
        if (rightText != null) {
            rightText.setTextColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public void setTitleBarRightTextSize(float sizeSp) {
        if (rightText != null) {
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
    }

    public void setTitleBarRightAlpha(float alpha) {
        if (rightText != null) {
            rightText.setAlpha(alpha);
        }
    }

    /**
     * A disabled right text is dimmed and takes no clicks.
     */
    public void setTitleBarRightEnabled(boolean enabled) {
        if (rightText != null) {
            rightText.setEnabled(enabled);
            rightText.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    public void setTitleBarRightVisibility(int visibility) {
        if (rightText != null) {
            rightText.setVisibility(visibility);
        }
    }

    public void setTitleBarRightIcon(int iconRes) {
        if (rightIcon != null) {
            rightIcon.setImageResource(iconRes);
            rightIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleBarRightIconVisibility(int visibility) {
        if (rightIcon != null) {
            rightIcon.setVisibility(visibility);
        }
    }

    public void setTitleBarLeftIcon(int iconRes) {
        if (backIcon != null) {
            backIcon.setImageResource(iconRes);
            backIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back arrow in the title text's colour.
     */
    public void setTitleBarLeftBackIcon() {
        if (backIcon != null) {
            backIcon.setImageResource(R.drawable.ic_arrow_left);
            if (titleText != null) {
                backIcon.setColorFilter(titleText.getCurrentTextColor());
            }
            backIcon.setVisibility(View.VISIBLE);
        }
    }

    public void useWhiteBackIcon() {
        if (backIcon != null) {
            backIcon.setImageResource(R.drawable.ic_arrow_left);
            backIcon.setColorFilter(Color.WHITE);
        }
    }

    public void setTitleBarLeftIconVisibility(int visibility) {
        if (backIcon != null) {
            backIcon.setVisibility(visibility);
        }
    }

    public void setTitleBarVisible(boolean visible) {
        if (titleBarLayout != null) {
            titleBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (titleDivider != null && !visible) {
            titleDivider.setVisibility(View.GONE);
        }
    }

    public void showTitleBarDivider(boolean visible) {
        if (titleDivider != null) {
            titleDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleBarColor(@ColorInt int color) {
        if (titleBarLayout != null) {
            titleBarLayout.setBackgroundColor(color);
        }
    }

    public void setTitleBarTransparent(boolean transparent) {
        if (transparent) {
            setTitleBarColor(Color.TRANSPARENT);
            showTitleBarDivider(false);
        } else {
            applyTitleBarMode(!lightTitleBar);
        }
    }

    @Nullable
    public View getTitleBarView() {
        return titleBarLayout;
    }

    /**
     * Height of the shared title bar, or 0 when it is hidden.
     */
    public int getTitleBarHeight() {
        if (!isTitleBarLayoutVisible()) {
            return 0;
        }
        int height = titleBarLayout.getHeight();
        if (height == 0) {
            height = getResources().getDimensionPixelSize(R.dimen.title_height) + titleBarLayout.getPaddingTop();
        }
        return height;
    }

    /**
     * The shared title bar sits above the content, so content needs no offset of its own below it.
     */
    public int getTopOffset() {
        return 0;
    }

    /**
     * The root of the frame (title bar and content), or the screen's own root when it replaced the frame.
     */
    @NonNull
    public ViewGroup getRootContainer() {
        if (rootLayout != null) {
            return rootLayout;
        }
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The screen's root view, title bar and content (the older screens snapshot it and watch its layout). */
    protected View getRootView() {
        return getRootContainer();
    }

    @Nullable
    public View getContentRoot() {
        return contentView;
    }

    @NonNull
    public View getAndroidContentView() {
        return findViewById(android.R.id.content);
    }

    // ------------------------------------------------------------------------------------------
    // Theme of the title bar and the status bar
    // ------------------------------------------------------------------------------------------

    protected boolean isLightTheme() {
        return ThemeManager.Companion.getInstance().isLightMode();
    }

    /**
     * Dark: dark title bar with white title, white back arrow and light status bar icons; light: the
     * reverse.
     */
    private void applyTitleBarMode(boolean dark) {
        lightTitleBar = !dark;
        int background = ContextCompat.getColor(this, dark ? R.color.app_bg_dark : R.color.app_bg_light);
        int textColor = ContextCompat.getColor(this, dark ? R.color.i_white : R.color.light_text_color);
        if (titleBarLayout != null) {
            titleBarLayout.setBackgroundColor(background);
        }
        if (titleText != null) {
            titleText.setTextColor(textColor);
        }
        if (rightText != null) {
            rightText.setTextColor(textColor);
        }
        if (backIcon != null) {
            backIcon.setColorFilter(textColor);
        }
        if (!statusBarTranslucent) {
            getWindow().setStatusBarColor(background);
        }
        setStatusBarIconsDark(!dark);
    }

    private void setStatusBarIconsDark(boolean darkIcons) {
        Window window = getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(darkIcons);
    }

    public void setDarkMode(boolean dark) {
        applyTitleBarMode(dark);
    }

    /**
     * Title bar set up for the current theme, with the screen's title; the no-argument set-up calls
     * of the screens all come here.
     */
    protected void initTitleBar() {
        setTitleBarText(getTitleBarText());
        applyTitleBarMode(!isLightTheme());
    }

    public void initTitleBarRight() {
        setTitleBarRightText(getTitleBarRightText());
    }

    /**
     * Status bar colour and icons for the current theme; the screens' no-argument window and status
     * bar set-up calls (made before or after the content exists) all come here.
     */
    public void applyStatusBarStyle() {
        applyStatusBarStyle(!isLightTheme());
    }

    public void applyStatusBarStyle(boolean dark) {
        if (!statusBarTranslucent) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, dark ? R.color.app_bg_dark : R.color.app_bg_light));
        }
        setStatusBarIconsDark(!dark);
    }

    /**
     * Content draws under a transparent status bar; the shared title bar keeps clear of it by a top
     * padding of the status bar's height.
     */
    public void translucentStatusBar() {
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        statusBarTranslucent = true;
        setTitleBarStatusPadding();
    }

    public boolean isStatusTranslucent() {
        return statusBarTranslucent;
    }

    public void setImmersiveMode(boolean immersive) {
        if (immersive) {
            translucentStatusBar();
        }
    }

    /**
     * Transparent window background, for screens shown over the previous one.
     */
    public void setTransparentWindow() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        translucentStatusBar();
    }

    /**
     * Full screen hides the status bar.
     */
    public void setFullScreen(boolean fullScreen) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (fullScreen) {
            controller.hide(androidx.core.view.WindowInsetsCompat.Type.statusBars());
        } else {
            controller.show(androidx.core.view.WindowInsetsCompat.Type.statusBars());
        }
    }

    public void setPortraitOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Dims (alpha below 1) or restores the window.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Gives the shared title bar a top padding of the status bar's height, for a translucent status bar.
     */
    public void setTitleBarStatusPadding() {
        if (titleBarLayout != null) {
            titleBarLayout.setPadding(titleBarLayout.getPaddingLeft(), getStatusBarHeight(),
                    titleBarLayout.getPaddingRight(), titleBarLayout.getPaddingBottom());
        }
    }

    public void initTitleBarHeight() {
        if (statusBarTranslucent) {
            setTitleBarStatusPadding();
        }
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    // ------------------------------------------------------------------------------------------
    // Loading dialog
    // ------------------------------------------------------------------------------------------

    @NonNull
    private LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    public void showLoadingDialog() {
        showLoadingDialog("", "", true);
    }

    public void showLoadingDialog(@Nullable String msg, boolean cancelable) {
        showLoadingDialog(msg, "", cancelable);
    }

    public void showLoadingDialog(@Nullable String msg, @Nullable String msg2, boolean cancelable) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        getLoadingDialog().showLoading(cancelable, msg, msg2, false);
    }

    public void initLoading() {
        getLoadingDialog();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissSafely();
        }
    }

    public boolean isLoadingDialogShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    // ------------------------------------------------------------------------------------------
    // Empty, error and content states
    // ------------------------------------------------------------------------------------------

    @Nullable
    protected View getStateViewRoot() {
        return contentView;
    }

    /**
     * Holds the state page (R.layout.common_empty_view) of this screen once it has been shown.
     */
    public final class StateViewHelper {
        private View stateView;
        private View hiddenTarget;

        /**
         * The state page, built on first use.
         */
        @NonNull
        public View getStateView() {
            if (stateView == null) {
                stateView = LayoutInflater.from(BaseActivityNew.this).inflate(R.layout.common_empty_view, null);
                emptyTextView = stateView.findViewById(R.id.stateEmptyMsg);
                View retry = stateView.findViewById(R.id.stateRetryBtn);
                if (retry != null) {
                    retry.setOnClickListener(v -> onRetry());
                }
            }
            return stateView;
        }

        @NonNull
        public View getEmptyView() {
            return getStateView();
        }

        /**
         * A plain container takes the state page as a child over its content; a list, scroll view
         * or other target gets it as a sibling in its place while the target is hidden.
         */
        void show(@Nullable View target) {
            View page = getStateView();
            if (page.getParent() == null) {
                if (target instanceof FrameLayout && !(target instanceof ScrollView)
                        && !(target instanceof PullToRefreshLayout)) {
                    ((ViewGroup) target).addView(page, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else if (target != null && target.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) target.getParent();
                    parent.addView(page, parent.indexOfChild(target) + 1, target.getLayoutParams());
                    hiddenTarget = target;
                } else if (contentLayout != null) {
                    contentLayout.addView(page, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            if (hiddenTarget != null) {
                hiddenTarget.setVisibility(View.GONE);
            }
            page.setVisibility(View.VISIBLE);
            page.bringToFront();
        }

        void hide() {
            if (stateView != null) {
                stateView.setVisibility(View.GONE);
            }
            if (hiddenTarget != null) {
                hiddenTarget.setVisibility(View.VISIBLE);
            }
        }

        boolean isShowing() {
            return stateView != null && stateView.getParent() != null && stateView.getVisibility() == View.VISIBLE;
        }
    }

    @NonNull
    public StateViewHelper getStateViewHelper() {
        return stateViewHelper;
    }

    /**
     * The screen's empty-state text, shown when a state page is given none.
     */
    @Nullable
    protected String getEmptyText() {
        return null;
    }

    /**
     * Shows the state page over the screen's content.
     *
     * @param emptyIcon icon, 0 for none
     * @param emptyMsg  main text
     * @param emptyDesc second line, hidden when empty
     * @param retryBtn  button text, no button when empty
     */
    public void showEmptyState(int emptyIcon, @Nullable String emptyMsg, @Nullable String emptyDesc, @Nullable String retryBtn) {
        dismissLoading();
        View page = stateViewHelper.getStateView();
        ImageView icon = page.findViewById(R.id.stateEmptyIcon);
        TextView msg = page.findViewById(R.id.stateEmptyMsg);
        TextView desc = page.findViewById(R.id.stateEmptyDesc);
        View retry = page.findViewById(R.id.stateRetryBtn);
        if (icon != null) {
            if (emptyIcon == 0) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setImageResource(emptyIcon);
                icon.setVisibility(View.VISIBLE);
            }
        }
        if (msg != null) {
            String text = emptyMsg == null ? getEmptyText() : emptyMsg;
            msg.setText(text == null ? "" : text);
        }
        if (desc != null) {
            if (TextUtils.isEmpty(emptyDesc)) {
                desc.setVisibility(View.INVISIBLE);
            } else {
                desc.setText(emptyDesc);
                desc.setVisibility(View.VISIBLE);
            }
        }
        if (retry != null) {
            if (TextUtils.isEmpty(retryBtn)) {
                retry.setVisibility(View.GONE);
            } else {
                retry.setVisibility(View.VISIBLE);
                if (retry instanceof TextView) {
                    ((TextView) retry).setText(retryBtn);
                }
            }
        }
        stateViewHelper.show(getStateViewRoot());
    }

    public void showEmptyState(int emptyIcon, @Nullable String emptyMsg) {
        showEmptyState(emptyIcon, emptyMsg, "", "");
    }

    /**
     * The "no network" page with a retry button.
     */
    public void showNetWorkError() {
        showEmptyState(R.mipmap.pic_no_network, getString(R.string.A2_1_Title_09_20), "", getString(R.string.BT_15));
    }

    public void hideEmpty() {
        stateViewHelper.hide();
    }

    /**
     * The state page is built on demand; building it early changes nothing a screen sees.
     */
    public void enableStateView() {
        stateViewHelper.getStateView();
    }

    // Retry button of the state page.
    protected void onRetry() {
        hideEmpty();
        refresh();
    }

    /**
     * Ends the refresh and load-more animations of a pull-to-refresh list.
     */
    public void toLoadFinish(@Nullable PullToRefreshLayout layout) {
        if (layout != null) {
            layout.refreshFinish(PullToRefreshLayout.SUCCEED);
            layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Sharing: the share panel, an optional valid-time choice, then the screen's share hooks
    // ------------------------------------------------------------------------------------------

    private BaseShareDialog shareDialog;
    private ShareValidTimeDialog validTimeDialog;
    protected SharePlatform sharePlatform;
    private boolean useValidTime;

    private final ShareCallback shareCallback = new ShareCallback() {
        @Override
        public void onShareCancel(@NonNull SharePlatform media) {
            onShareResult(media, false, true);
        }

        @Override
        public void onShareSuccess(@NonNull SharePlatform media) {
            onShareResult(media, true, false);
        }

        @Override
        public void onShareError(@NonNull SharePlatform media, Throwable throwable) {
            onShareResult(media, false, false);
        }

        @Override
        public void onShareStart(@NonNull SharePlatform media) {
            showLoadingDialog();
        }
    };

    /**
     * The panel's entries: the first list a screen gives, else the default list.
     */
    @Nullable
    protected List<ShareItem> getShareItems() {
        return null;
    }

    @NonNull
    protected BaseShareDialog createShareDialog() {
        return new SimpleShareDialog(this, !lightTitleBar);
    }

    @NonNull
    protected BaseShareDialog getShareDialog() {
        if (shareDialog == null) {
            shareDialog = createShareDialog();
            List<ShareItem> items = getShareItems();
            if (items == null) items = ShareItem.FACTORY.getDefaultShareList(this);
            shareDialog.setShareItems(new ArrayList<>(items));
            shareDialog.setShareListener(new ShareListener() {
                @Override
                public void onShareItemClick(@NonNull SharePlatform shareMedia) {
                    onSharePanelItemClick(shareMedia);
                }

                @Override
                public void onCloseShareDialog() {
                }
            });
        }
        return shareDialog;
    }

    /**
     * Opens the share panel.
     */
    public void showShareDialog() {
        if (isFinishing()) {
            return;
        }
        getShareDialog().show();
    }

    /**
     * With a valid time the chosen platform waits for the time (12, 24 or 48 hours), which is then
     * handed to the share hooks as their params.
     */
    public void setWithValidTime(boolean withValidTime) {
        useValidTime = withValidTime;
    }

    protected void onSharePanelItemClick(SharePlatform platform) {
        sharePlatform = platform;
        if (useValidTime) {
            if (validTimeDialog == null) {
                validTimeDialog = new ShareValidTimeDialog(this, !lightTitleBar);
                validTimeDialog.setValidTimeListener(validTime -> handleShareItem(sharePlatform, validTime));
            }
            validTimeDialog.show();
        } else {
            handleShareItem(platform, null);
        }
    }

    // A platform was chosen: a screen overrides this to build its share content and hand it to
    // share(...).
    protected void handleShareItem(@NonNull SharePlatform shareMedia, @Nullable Object params) {
    }

    /**
     * The outcome of a share; a cancel closes the loading dialog without a message.
     */
    protected void onShareResult(@Nullable SharePlatform platform, boolean success, boolean cancel) {
        dismissLoading();
        onShareCallback(platform, success, cancel);
        if (cancel) {
            return;
        }
        if (success) {
            ToastUtils.show(R.string.B2_8_Text_01);
        } else {
            ToastUtils.show(R.string.B2_8_Text_02);
        }
    }

    protected void onShareCallback(@Nullable SharePlatform platform, boolean success, boolean cancel) {
    }

    private UMShareUtil umShareUtil;

    /**
     * Shares the screen's content on its platform: a web page when imagePath holds a link (its
     * thumbnail in webUrl), else the local image file at imagePath. The outcome reaches onShareResult.
     */
    public void doShare(@NonNull ShareActionExtra extra) {
        if (umShareUtil == null) {
            umShareUtil = new UMShareUtil(this);
        }
        if (extra.getImagePath().startsWith("http")) {
            umShareUtil.shareItemClick(extra, shareCallback);
        } else {
            umShareUtil.shareItemLocalImage(extra, shareCallback);
        }
    }

    /**
     * Shares on the given handler's thread.
     */
    public void doShare(@NonNull ShareActionExtra extra, @NonNull Handler handler) {
        handler.post(() -> doShare(extra));
    }

    // ------------------------------------------------------------------------------------------
    // Notices, dialogs and screenshots
    // ------------------------------------------------------------------------------------------

    /**
     * Messages sent through handler or customizeHandler; a screen overrides it to act on them.
     */
    @Override
    public void handleMessage(Message msg) {
    }

    @NonNull
    protected SafeHandler getSafeHandler() {
        if (safeHandler == null) {
            safeHandler = new SafeHandler(msg -> {
            });
        }
        return safeHandler;
    }

    private NotifyPopup notifyPopup;

    /**
     * Shows a notice bar at the top of the content for three seconds.
     *
     * @param colorRes background colour resource, 0 for the default blue
     * @param iconRes  icon resource, 0 for the success icon
     */
    public void showNotifyMessage(@ColorRes int colorRes, CharSequence message, @DrawableRes int iconRes) {
        if (notifyPopup == null) {
            notifyPopup = new NotifyPopup(this, getSafeHandler());
        }
        notifyPopup.showMessage(colorRes, message, iconRes);
    }

    public void showNotifyMessage(CharSequence message, @DrawableRes int iconRes) {
        showNotifyMessage(0, message, iconRes);
    }

    public void showNotifyMessage(CharSequence message) {
        showNotifyMessage(0, message, 0);
    }

    /**
     * True while the screen is resumed.
     */
    public boolean isFront() {
        return front;
    }

    /**
     * Shows the dialog now when the screen is in front, else on its next onResume.
     */
    public void tryShowDialog(@NonNull Dialog dialog) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (front) {
            showDialogSafely(dialog);
        } else if (!pendingDialogs.contains(dialog)) {
            pendingDialogs.add(dialog);
            if (dialog instanceof BaseDialog) {
                ((BaseDialog) dialog).setPendingShow(true);
            }
        }
    }

    private void showDialogSafely(Dialog dialog) {
        if (isFinishing() || isDestroyed() || dialog.isShowing()) {
            return;
        }
        try {
            dialog.show();
        } catch (RuntimeException e) {
            android.util.Log.w(TAG, "dialog not shown", e);
        }
    }
}
