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
 * order: the intent or saved state is read, the content is created (a view from createContentView
 * or one of its aliases, else a layout id from getContentView or one of its aliases), the title bar
 * is filled, then the view hooks (initViews ...), the data hooks (initValue, initData ...), the
 * listener hooks (setEventListener ...) and the load hooks (refresh, loadData ...) run. onDestroy
 * runs the listener-removal hooks (clearEventListener ...).
 * <p>
 * Screens of different generations name the same hook differently, so each hook is declared under
 * every name the screens override or call; the aliases of one hook are run one after the other, and
 * the ones with a default action (the title bar clicks) hand on to the next alias, so that whichever
 * one a screen overrides takes the event.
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
        int layoutId = resolveLayoutId();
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

        View view = resolveContentView();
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
        onSaveState(outState);
        saveInstanceState(outState);
        saveBundleData(outState);
        saveToBundle(outState);
        saveInstanceData(outState);
        writeArgument(outState);
        writeBundleData(outState);
        onSaveData(outState);
        saveExtras(outState);
        saveBundle(outState);
        saveIdentityState(outState);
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

    private View resolveContentView() {
        View view = createContentView();
        if (view == null) view = onCreateContentView();
        if (view == null) view = inflateContentView();
        if (view == null) view = onBindingContentView();
        if (view == null) view = createRootView();
        return view;
    }

    private int resolveLayoutId() {
        int id = getContentView();
        if (id == 0) id = getLayoutId();
        if (id == 0) id = getLayoutResId();
        if (id == 0) id = getContentViewResId();
        if (id == 0) id = getContentLayoutId();
        if (id == 0) id = getContentViewId();
        return id;
    }

    /**
     * The readers that take the bundle as it came get savedInstanceState (null on a fresh start); the
     * ones that need a bundle get the saved state, or else the intent's extras, and are skipped when
     * there is neither.
     */
    private void dispatchReadState(@Nullable Bundle savedInstanceState) {
        readIntentExtras(savedInstanceState);
        parseIntent(savedInstanceState);
        initParams(savedInstanceState);
        initVariables(savedInstanceState);
        onReadIntent(savedInstanceState);

        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // NavigationUtils.createIntentWithBundle hands the screen's values in under "bundle"
        if (savedInstanceState == null && bundle.size() == 1 && bundle.getBundle("bundle") != null) {
            bundle = bundle.getBundle("bundle");
        }
        restoreState(bundle);
        onRestoreState(bundle);
        readBundleData(bundle);
        readArguments(bundle);
        readArgument(bundle);
        initArguments(bundle);
        restoreInstanceState(bundle);
        readFromBundle(bundle);
        restoreFromBundle(bundle);
        readBundle(bundle);
        restoreArguments(bundle);
        initBundleData(bundle);
        onRestoreData(bundle);
        readExtras(bundle);
    }

    private void dispatchInitViews(@Nullable Bundle savedInstanceState) {
        initViews();
        initView();
        onInitView(savedInstanceState);
        onInitView();
        onInitViews();
        onInitViews(savedInstanceState);
        setupViews();
        onSetupViews();
        onSetupView();
        setupContent();
        initViewNew();
        onInit();
        onInit(savedInstanceState);
        getMainDialogItems();
        afterInitView();
    }

    private void dispatchInitData(@Nullable Bundle savedInstanceState) {
        initValue(savedInstanceState);
        initData(savedInstanceState);
        initData();
        onInitData(savedInstanceState);
        onInitData();
        onCreateHook(savedInstanceState);
        initState(savedInstanceState);
        onCreateData(savedInstanceState);
        initStepData(savedInstanceState);
        initMapAndData(savedInstanceState);
        initSavedState(savedInstanceState);
    }

    private void dispatchBindListeners() {
        setEventListener();
        bindListeners();
        setListeners();
        addListeners();
        setEventListeners();
        initListeners();
        initListener();
        bindClickListeners();
        registerListeners();
        onBindListeners();
        onRegisterListeners();
        bindEvents();
        onAttachListeners();
        initClickListeners();
        addEvent();
        initEvents();
    }

    private void dispatchLoad() {
        refresh();
        loadData();
        onLoadData();
        onStartLoad();
    }

    private void dispatchReleaseListeners() {
        clearEventListener();
        releaseListeners();
        unbindListeners();
        removeListeners();
        clearListeners();
        removeEventListener();
        removeEventListeners();
        clearClickListeners();
        removeClickListeners();
        unbindClickListeners();
        unregisterListeners();
        unregisterListener();
        onUnregisterListeners();
        clearViewListeners();
        releaseClickListeners();
        unbindEvents();
        removeEvents();
        removeEvent();
        clearBottomListener();
        releaseViews();
        onUnbindView();
        onViewDestroy();
        onReleaseHelpers();
        onReleaseResources();
        releaseResources();
    }

    // ------------------------------------------------------------------------------------------
    // Content hooks: a view, else a layout id
    // ------------------------------------------------------------------------------------------

    @Nullable
    protected View createContentView() {
        return null;
    }

    @Nullable
    protected View onCreateContentView() {
        return null;
    }

    @Nullable
    protected View inflateContentView() {
        return null;
    }

    @Nullable
    protected View onBindingContentView() {
        return null;
    }

    @Nullable
    protected View createRootView() {
        return null;
    }

    @LayoutRes
    protected int getContentView() {
        return 0;
    }

    @LayoutRes
    protected int getLayoutId() {
        return 0;
    }

    @LayoutRes
    protected int getLayoutResId() {
        return 0;
    }

    @LayoutRes
    protected int getContentViewResId() {
        return 0;
    }

    @LayoutRes
    protected int getContentLayoutId() {
        return 0;
    }

    @LayoutRes
    protected int getContentViewId() {
        return 0;
    }

    // ------------------------------------------------------------------------------------------
    // State hooks
    // ------------------------------------------------------------------------------------------

    protected void readIntentExtras(@Nullable Bundle savedInstanceState) {
    }

    protected void parseIntent(@Nullable Bundle savedInstanceState) {
    }

    protected void initParams(@Nullable Bundle savedInstanceState) {
    }

    protected void initVariables(@Nullable Bundle savedInstanceState) {
    }

    protected void onReadIntent(@Nullable Bundle savedInstanceState) {
    }

    protected void restoreState(@NonNull Bundle bundle) {
    }

    protected void onRestoreState(@NonNull Bundle bundle) {
    }

    protected void readBundleData(@NonNull Bundle bundle) {
    }

    protected void readArguments(@NonNull Bundle bundle) {
    }

    protected void readArgument(@NonNull Bundle bundle) {
    }

    protected void initArguments(@NonNull Bundle bundle) {
    }

    protected void restoreInstanceState(@NonNull Bundle bundle) {
    }

    protected void readFromBundle(@NonNull Bundle bundle) {
    }

    protected void restoreFromBundle(@NonNull Bundle bundle) {
    }

    protected void readBundle(@NonNull Bundle bundle) {
    }

    protected void restoreArguments(@NonNull Bundle bundle) {
    }

    protected void initBundleData(@NonNull Bundle bundle) {
    }

    protected void onRestoreData(@NonNull Bundle bundle) {
    }

    protected void readExtras(@NonNull Bundle bundle) {
    }

    protected void saveState(@NonNull Bundle outState) {
    }

    protected void onSaveState(@NonNull Bundle outState) {
    }

    protected void saveInstanceState(@NonNull Bundle outState) {
    }

    protected void saveBundleData(@NonNull Bundle outState) {
    }

    protected void saveToBundle(@NonNull Bundle outState) {
    }

    protected void saveInstanceData(@NonNull Bundle outState) {
    }

    protected void writeArgument(@NonNull Bundle outState) {
    }

    protected void writeBundleData(@NonNull Bundle outState) {
    }

    protected void onSaveData(@NonNull Bundle outState) {
    }

    protected void saveExtras(@NonNull Bundle outState) {
    }

    protected void saveBundle(@NonNull Bundle outState) {
    }

    protected void saveIdentityState(@NonNull Bundle outState) {
    }

    // ------------------------------------------------------------------------------------------
    // View, data, listener and load hooks
    // ------------------------------------------------------------------------------------------

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void onInitView(@Nullable Bundle savedInstanceState) {
    }

    protected void onInitView() {
    }

    protected void onInitViews() {
    }

    protected void onInitViews(@Nullable Bundle savedInstanceState) {
    }

    protected void setupViews() {
    }

    protected void onSetupViews() {
    }

    protected void onSetupView() {
    }

    protected void setupContent() {
    }

    protected void initViewNew() {
    }

    protected void onInit() {
    }

    protected void onInit(@Nullable Bundle savedInstanceState) {
    }

    protected void getMainDialogItems() {
    }

    protected void afterInitView() {
    }

    protected void initValue(@Nullable Bundle savedInstanceState) {
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void onInitData(@Nullable Bundle savedInstanceState) {
    }

    protected void onInitData() {
    }

    protected void onCreateHook(@Nullable Bundle savedInstanceState) {
    }

    protected void initState(@Nullable Bundle savedInstanceState) {
    }

    protected void onCreateData(@Nullable Bundle savedInstanceState) {
    }

    protected void initStepData(@Nullable Bundle savedInstanceState) {
    }

    protected void initMapAndData(@Nullable Bundle savedInstanceState) {
    }

    protected void initSavedState(@Nullable Bundle savedInstanceState) {
    }

    protected void setEventListener() {
    }

    protected void bindListeners() {
    }

    protected void setListeners() {
    }

    protected void addListeners() {
    }

    protected void setEventListeners() {
    }

    protected void initListeners() {
    }

    protected void initListener() {
    }

    protected void bindClickListeners() {
    }

    protected void registerListeners() {
    }

    protected void onBindListeners() {
    }

    protected void onRegisterListeners() {
    }

    protected void bindEvents() {
    }

    protected void onAttachListeners() {
    }

    protected void initClickListeners() {
    }

    protected void addEvent() {
    }

    protected void initEvents() {
    }

    protected void refresh() {
    }

    protected void loadData() {
    }

    protected void onLoadData() {
    }

    protected void onStartLoad() {
    }

    protected void clearEventListener() {
    }

    protected void releaseListeners() {
    }

    protected void unbindListeners() {
    }

    protected void removeListeners() {
    }

    protected void clearListeners() {
    }

    protected void removeEventListener() {
    }

    protected void removeEventListeners() {
    }

    protected void clearClickListeners() {
    }

    protected void removeClickListeners() {
    }

    protected void unbindClickListeners() {
    }

    protected void unregisterListeners() {
    }

    protected void unregisterListener() {
    }

    protected void onUnregisterListeners() {
    }

    protected void clearViewListeners() {
    }

    protected void releaseClickListeners() {
    }

    protected void unbindEvents() {
    }

    protected void removeEvents() {
    }

    protected void removeEvent() {
    }

    protected void clearBottomListener() {
    }

    protected void releaseViews() {
    }

    protected void onUnbindView() {
    }

    protected void onViewDestroy() {
    }

    protected void onReleaseHelpers() {
    }

    protected void onReleaseResources() {
    }

    protected void releaseResources() {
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
    protected String getTitleText() {
        return null;
    }

    @Nullable
    protected String getPageTitle() {
        return null;
    }

    @Nullable
    protected String getHeaderTitle() {
        return null;
    }

    @Nullable
    protected String getToolbarTitle() {
        return null;
    }

    @Nullable
    protected String getTitleString() {
        return null;
    }

    @Nullable
    protected String getTitleStr() {
        return null;
    }

    @Nullable
    protected String offerPageTitle() {
        return null;
    }

    @Nullable
    protected String getTitleBarRightText() {
        return null;
    }

    @Nullable
    protected String getRightTitleText() {
        return null;
    }

    @Nullable
    protected String getRightTitle() {
        return null;
    }

    @Nullable
    protected String getSubtitle() {
        return null;
    }

    @Nullable
    protected String getPageSubtitle() {
        return null;
    }

    @Nullable
    protected String getSecondaryTitle() {
        return null;
    }

    @Nullable
    protected String getSubtitleText() {
        return null;
    }

    /**
     * Whether the back icon shows; both names are asked and both must agree.
     */
    protected boolean isShowGoback() {
        return true;
    }

    protected boolean isBackIconVisible() {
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

    private String firstText(String... texts) {
        for (String text : texts) {
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return null;
    }

    private String resolveTitle() {
        return firstText(getTitleBarText(), getTitleText(), getPageTitle(), getHeaderTitle(),
                getToolbarTitle(), getTitleString(), getTitleStr(), offerPageTitle());
    }

    private String resolveRightTitle() {
        return firstText(getTitleBarRightText(), getRightTitleText(), getRightTitle(), getSubtitle(),
                getPageSubtitle(), getSecondaryTitle(), getSubtitleText());
    }

    private void setupBaseTitleBar() {
        if (titleBarLayout == null) {
            return;
        }
        if (!isTitleBarEnabled() || shouldHideTitleBar()) {
            setTitleBarVisible(false);
        }
        setTitleBarText(resolveTitle());
        String right = resolveRightTitle();
        if (!TextUtils.isEmpty(right)) {
            setTitleBarRightText(right);
        }
        if (backIcon != null) {
            if (backIcon.getDrawable() == null) {
                backIcon.setImageResource(R.drawable.ic_arrow_left);
            }
            backIcon.setVisibility(isShowGoback() && isBackIconVisible() ? View.VISIBLE : View.GONE);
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

    // Back icon clicks: each alias hands on to the next; the last one leaves the screen.

    protected void onTitleBarBackIconClick(View view) {
        onBackClick(view);
    }

    protected void onBackClick(View view) {
        onTitleBarLeftClick(view);
    }

    protected void onTitleBarLeftClick(View view) {
        onTitleBackClick(view);
    }

    protected void onTitleBackClick(View view) {
        onBackClicked(view);
    }

    protected void onBackClicked(View view) {
        onTitleBarBackClick(view);
    }

    protected void onTitleBarBackClick(View view) {
        onNavBackClick(view);
    }

    protected void onNavBackClick(View view) {
        onNavBack(view);
    }

    protected void onNavBack(View view) {
        onTitleBarLeftIconClick(view);
    }

    protected void onTitleBarLeftIconClick(View view) {
        onTitleBarIconClick(view);
    }

    protected void onTitleBarIconClick(View view) {
        onNavigateBack(view);
    }

    protected void onNavigateBack(View view) {
        onToolbarBack(view);
    }

    protected void onToolbarBack(View view) {
        onTitleLeftClick(view);
    }

    protected void onTitleLeftClick(View view) {
        onLeftClick(view);
    }

    protected void onLeftClick(View view) {
        onLeftTitleClick(view);
    }

    protected void onLeftTitleClick(View view) {
        onLeftIconClick(view);
    }

    protected void onLeftIconClick(View view) {
        onBackButtonClick(view);
    }

    protected void onBackButtonClick(View view) {
        onBackPressed();
    }

    // Right text clicks

    protected void onTitleBarRightTitleClick(TextView view) {
        onRightTitleClick(view);
    }

    protected void onRightTitleClick(TextView view) {
        onTitleBarRightClick(view);
    }

    protected void onTitleBarRightClick(TextView view) {
        onTitleBarRightClick((View) view);
    }

    protected void onTitleBarRightClick(View view) {
        onRightClick((TextView) view);
    }

    protected void onRightClick(TextView view) {
        onRightClick((View) view);
    }

    protected void onRightClick(View view) {
        onTitleBarRightTextClick((TextView) view);
    }

    protected void onTitleBarRightTextClick(TextView view) {
        onTitleRightClick(view);
    }

    protected void onTitleRightClick(View view) {
        onSaveClick((TextView) view);
    }

    protected void onSaveClick(TextView view) {
        goNextStep(view);
    }

    protected void goNextStep(TextView view) {
    }

    // Right icon clicks

    protected void onTitleBarRightIconClick(View view) {
        onRightIconClick(view);
    }

    protected void onRightIconClick(View view) {
    }

    public boolean isTitleBarLayoutVisible() {
        return titleBarLayout != null && titleBarLayout.getVisibility() == View.VISIBLE;
    }

    public void setTitleBarText(@Nullable CharSequence text) {
        if (titleText != null) {
            titleText.setText(text == null ? "" : text);
        }
    }

    public void setTitleBarTitle(@Nullable CharSequence text) {
        setTitleBarText(text);
    }

    public void setTitleText(@Nullable CharSequence text) {
        setTitleBarText(text);
    }

    public void setTitleText(int textRes) {
        setTitleBarText(getString(textRes));
    }

    public void setTitleBar(@Nullable CharSequence text) {
        setTitleBarText(text);
    }

    public void setTopTitle(@Nullable CharSequence text) {
        setTitleBarText(text);
    }

    /**
     * Shows the screen's title again, as its title hooks give it now.
     */
    protected void setTitleBarCenterTitle() {
        setTitleBarText(resolveTitle());
    }

    public void setTitleBarTextColor(@ColorInt int color) {
        if (titleText != null) {
            titleText.setTextColor(color);
        }
    }

    public void setTitleTextColor(@ColorInt int color) {
        setTitleBarTextColor(color);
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

    public void setRightTitleColor(int colorRes) {
        setTitleBarRightTextColor(colorRes);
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

    public void setRightTitleAlpha(float alpha) {
        setTitleBarRightAlpha(alpha);
    }

    public void setTitleBarRightTextScale(float alpha) {
        setTitleBarRightAlpha(alpha);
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

    public void setRightIcon(int iconRes) {
        setTitleBarRightIcon(iconRes);
    }

    public void showTitleBarRightIcon(int iconRes) {
        setTitleBarRightIcon(iconRes);
    }

    public void showRightIconAndHandleClick(int iconRes) {
        setTitleBarRightIcon(iconRes);
    }

    public void showTitleBarRightIcon() {
        setTitleBarRightIconVisibility(View.VISIBLE);
    }

    public void showRightIcon() {
        setTitleBarRightIconVisibility(View.VISIBLE);
    }

    public void hideTitleBarRightIcon() {
        setTitleBarRightIconVisibility(View.GONE);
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

    public void setLeftIcon(int iconRes) {
        setTitleBarLeftIcon(iconRes);
    }

    public void setTitleBarIcon(int iconRes) {
        setTitleBarLeftIcon(iconRes);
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

    public void resetLeftIcon() {
        setTitleBarLeftBackIcon();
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

    public void setTitleVisible(boolean visible) {
        setTitleBarVisible(visible);
    }

    public void showTitleBar(boolean visible) {
        setTitleBarVisible(visible);
    }

    public void showTitleBar() {
        setTitleBarVisible(true);
    }

    public void hideTitleBar() {
        setTitleBarVisible(false);
    }

    public void hideDefaultTitleBar() {
        setTitleBarVisible(false);
    }

    public void hideToolBar() {
        setTitleBarVisible(false);
    }

    public void setNotitleLayout() {
        setTitleBarVisible(false);
    }

    /**
     * The screen draws a title bar of its own in its layout, so the shared one is hidden.
     */
    public void useCustomTitleBar() {
        setTitleBarVisible(false);
    }

    public void disableDefaultLayout() {
        setTitleBarVisible(false);
    }

    public void registerTitleBar(boolean useShared) {
        setTitleBarVisible(useShared);
    }

    public void showTitleBarDivider(boolean visible) {
        if (titleDivider != null) {
            titleDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleBarLineVisible(boolean visible) {
        showTitleBarDivider(visible);
    }

    public void setTitleBarDividerVisible(boolean visible) {
        showTitleBarDivider(visible);
    }

    public void setTitleLineVisible(boolean visible) {
        showTitleBarDivider(visible);
    }

    public void showTitleBarLineView() {
        showTitleBarDivider(true);
    }

    public void invisibleTitleBarLine() {
        showTitleBarDivider(false);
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

    public void setTransparentTitleBar() {
        setTitleBarTransparent(true);
    }

    public void invisibleTitleBackBg(boolean transparent) {
        setTitleBarTransparent(transparent);
    }

    public void setTransportBackBar() {
        setTitleBarTransparent(true);
    }

    @Nullable
    public View getTitleBarView() {
        return titleBarLayout;
    }

    @Nullable
    public View getTitleBar() {
        return titleBarLayout;
    }

    @Nullable
    public View getTitleBarLayout() {
        return titleBarLayout;
    }

    @Nullable
    public View getParentTitleBarLayout() {
        return titleBarLayout;
    }

    @Nullable
    public View getTitleBarContainer() {
        return titleBarLayout;
    }

    @Nullable
    public View getTopLayout() {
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

    @NonNull
    public ViewGroup getRootViewGroup() {
        return getRootContainer();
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

    public void applyDarkMode(boolean dark) {
        applyTitleBarMode(dark);
    }

    public void setDarkTheme(boolean dark) {
        applyTitleBarMode(dark);
    }

    public void applyDarkTheme(boolean dark) {
        applyTitleBarMode(dark);
    }

    public void setDarkTitleBar(boolean dark) {
        applyTitleBarMode(dark);
    }

    public void setDarkTitleBar() {
        applyTitleBarMode(true);
    }

    public void setDarkStyle(boolean dark) {
        applyTitleBarMode(dark);
    }

    public void applyNightMode(boolean night) {
        applyTitleBarMode(night);
    }

    public void applyTheme(boolean dark) {
        applyTitleBarMode(dark);
    }

    public void applyThemeMode(boolean dark) {
        applyTitleBarMode(dark);
    }

    public void setTitleLightStyle(boolean light) {
        applyTitleBarMode(!light);
    }

    public void setLightMode(boolean light) {
        applyTitleBarMode(!light);
    }

    public void setTitleBarStyle(boolean lightBackground) {
        applyTitleBarMode(!lightBackground);
    }

    public void setTitleBarStyle() {
        applyTitleBarMode(!isLightTheme());
    }

    public void setTopBarMdMode(boolean dark) {
        applyTitleBarMode(dark);
    }

    /**
     * Title bar set up for the current theme, with the screen's title; the no-argument set-up calls
     * of the screens all come here.
     */
    protected void initTitleBar() {
        setTitleBarText(resolveTitle());
        applyTitleBarMode(!isLightTheme());
    }

    public void setupTitleBar() {
        initTitleBar();
    }

    public void prepareTitleBar() {
        initTitleBar();
    }

    public void initToolbar() {
        initTitleBar();
    }

    public void configureTitleBar() {
        initTitleBar();
    }

    public void initTopBar() {
        initTitleBar();
    }

    public void initTitle() {
        initTitleBar();
    }

    protected void setupTitle() {
        initTitleBar();
    }

    public void initTitleBarStyle() {
        initTitleBar();
    }

    public void initTitleBarTheme() {
        initTitleBar();
    }

    public void applyTitleBarStyle() {
        initTitleBar();
    }

    public void applyTitleBarTheme() {
        initTitleBar();
    }

    public void updateTitleBarStyle() {
        initTitleBar();
    }

    public void updateTitleBackground() {
        initTitleBar();
    }

    public void changeStateColor() {
        initTitleBar();
    }

    public void setTitleTextShape() {
        initTitleBar();
    }

    public void applyBaseStyle() {
        initTitleBar();
    }

    public void initActivityTheme() {
        initTitleBar();
    }

    public void initTitleBarRight() {
        setTitleBarRightText(resolveRightTitle());
    }

    public void initRightButton() {
        initTitleBarRight();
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

    public void prepareContentView() {
        applyStatusBarStyle();
    }

    public void beforeCreateContentView() {
        applyStatusBarStyle();
    }

    public void beforeSetContentView() {
        applyStatusBarStyle();
    }

    public void onBeforeContentView() {
        applyStatusBarStyle();
    }

    public void onPreCreateContentView() {
        applyStatusBarStyle();
    }

    public void beforeCreateView() {
        applyStatusBarStyle();
    }

    public void prepareContent() {
        applyStatusBarStyle();
    }

    public void prepareLayout() {
        applyStatusBarStyle();
    }

    public void prepareViews() {
        applyStatusBarStyle();
    }

    public void initContentView() {
        applyStatusBarStyle();
    }

    public void initBaseLayout() {
        applyStatusBarStyle();
    }

    public void initRootLayout() {
        applyStatusBarStyle();
    }

    public void initBaseViews() {
        applyStatusBarStyle();
    }

    public void setupBaseViews() {
        applyStatusBarStyle();
    }

    public void initCommonViews() {
        applyStatusBarStyle();
    }

    public void beforeInitView() {
        applyStatusBarStyle();
    }

    public void afterViewSetup() {
        applyStatusBarStyle();
    }

    public void afterInitViews() {
        applyStatusBarStyle();
    }

    public void initViewState() {
        applyStatusBarStyle();
    }

    public void initSetup() {
        applyStatusBarStyle();
    }

    public void initBaseData() {
        applyStatusBarStyle();
    }

    public void prepareWindow() {
        applyStatusBarStyle();
    }

    public void initWindow() {
        applyStatusBarStyle();
    }

    public void initWindowStyle() {
        applyStatusBarStyle();
    }

    public void applyWindowStyle() {
        applyStatusBarStyle();
    }

    public void setupWindow() {
        applyStatusBarStyle();
    }

    public void setupWindowStyle() {
        applyStatusBarStyle();
    }

    public void initWindowFlags() {
        applyStatusBarStyle();
    }

    public void setWindowFlags() {
        applyStatusBarStyle();
    }

    public void initStatusBar() {
        applyStatusBarStyle();
    }

    public void setupStatusBar() {
        applyStatusBarStyle();
    }

    public void prepareStatusBar() {
        applyStatusBarStyle();
    }

    public void initSystemBar() {
        applyStatusBarStyle();
    }

    public void setStatusBar() {
        applyStatusBarStyle();
    }

    public void applyStatusBarTheme() {
        applyStatusBarStyle();
    }

    public void initStatusBarStyle() {
        applyStatusBarStyle();
    }

    public void resetStatusBar() {
        applyStatusBarStyle();
    }

    public void setStatusBarStyle() {
        applyStatusBarStyle();
    }

    public void setStatusBarTextColor() {
        applyStatusBarStyle();
    }

    public void setupScreen() {
        applyStatusBarStyle();
    }

    public void applyStyle() {
        applyStatusBarStyle();
    }

    public void setThemeColors() {
        applyStatusBarStyle();
    }

    public void setupColors() {
        applyStatusBarStyle();
    }

    public void refreshTheme() {
        applyStatusBarStyle();
    }

    public void applyNightTheme() {
        applyStatusBarStyle(true);
    }

    /**
     * true: light status bar with dark icons.
     */
    public void setStatusBarStyle(boolean light) {
        applyStatusBarStyle(!light);
    }

    public void setLightStatusBar(boolean light) {
        applyStatusBarStyle(!light);
    }

    public void setStatusBarTheme(boolean light) {
        applyStatusBarStyle(!light);
    }

    public void setStatusBarColor(boolean light) {
        applyStatusBarStyle(!light);
    }

    public void updateStatusBarStyle(boolean light) {
        applyStatusBarStyle(!light);
    }

    public void setStatusBarLightMode() {
        applyStatusBarStyle(false);
    }

    public void setStatusBarForegroundLightMode() {
        applyStatusBarStyle(false);
    }

    public void setStatusBarTextBlackColor() {
        applyStatusBarStyle(false);
    }

    /**
     * true: dark status bar with light icons.
     */
    public void setDarkStatusBar(boolean dark) {
        applyStatusBarStyle(dark);
    }

    public void setStatusBarDark(boolean dark) {
        applyStatusBarStyle(dark);
    }

    public void applyDarkStatusBar(boolean dark) {
        applyStatusBarStyle(dark);
    }

    public void applyDarkStatusBar() {
        applyStatusBarStyle(true);
    }

    public void setStatusBarDarkMode(boolean dark) {
        applyStatusBarStyle(dark);
    }

    public void setStatusBarMode(boolean dark) {
        applyStatusBarStyle(dark);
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

    public void applyTranslucentStatus() {
        translucentStatusBar();
    }

    public void applyTranslucentStatusBar() {
        translucentStatusBar();
    }

    public void applyImmersiveStatusBar() {
        translucentStatusBar();
    }

    public void enableImmersiveStatusBar() {
        translucentStatusBar();
    }

    public void setImmersiveStatusBar() {
        translucentStatusBar();
    }

    public void setStatusBarTransparent() {
        translucentStatusBar();
    }

    public void setStatusBarTranslucent() {
        translucentStatusBar();
    }

    public void setTranslucentStatusBar() {
        translucentStatusBar();
    }

    public void setStatusTranslucent() {
        translucentStatusBar();
    }

    public void applyTransparentStatusBar() {
        translucentStatusBar();
    }

    public void useTranslucentStatusBar() {
        translucentStatusBar();
    }

    public void enableImmersive() {
        translucentStatusBar();
    }

    public void enableImmersiveMode() {
        translucentStatusBar();
    }

    public void enableFullScreenLayout() {
        translucentStatusBar();
    }

    public void setTransparentMode() {
        translucentStatusBar();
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

    public void setFullScreenMode(boolean fullScreen) {
        setFullScreen(fullScreen);
    }

    public void fullScreen() {
        setFullScreen(true);
    }

    public void setStatusBarVisible(boolean visible) {
        setFullScreen(!visible);
    }

    public void setPortraitOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void lockPortraitOrientation() {
        setPortraitOrientation();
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

    public int getStatusHeight() {
        return getStatusBarHeight();
    }

    public int statusBarHeight() {
        return getStatusBarHeight();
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

    public void showLoading(boolean cancelable) {
        showLoadingDialog("", cancelable);
    }

    public void showLoadingView() {
        showLoadingDialog();
    }

    public void initLoading() {
        getLoadingDialog();
    }

    public void initLoadingView() {
        getLoadingDialog();
    }

    public void addLoadingView() {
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
        return null;
    }

    @Nullable
    protected View getEmptyContainerView() {
        return null;
    }

    @Nullable
    protected View getStateParentView() {
        return null;
    }

    @Nullable
    protected View getStateView() {
        return null;
    }

    @Nullable
    protected View getEmptyContainer() {
        return null;
    }

    @Nullable
    protected View getEmptyParentView() {
        return null;
    }

    @Nullable
    protected View getStateTargetView() {
        return null;
    }

    @Nullable
    protected View getRefreshView() {
        return null;
    }

    @Nullable
    protected View getRefreshLayout() {
        return null;
    }

    @Nullable
    protected View getScrollableView() {
        return null;
    }

    @Nullable
    protected View getDataScrollView() {
        return null;
    }

    @Nullable
    protected View getContentScrollView() {
        return null;
    }

    @Nullable
    protected View getRootContentView() {
        return null;
    }

    @Nullable
    protected View getContentRootView() {
        return null;
    }

    @Nullable
    protected View getContentLayout() {
        return null;
    }

    /**
     * The view the state page covers: the first one a screen names, else its whole content.
     */
    @Nullable
    private View resolveStateTarget() {
        View[] candidates = {getStateViewRoot(), getEmptyContainerView(), getStateParentView(), getStateView(),
                getEmptyContainer(), getEmptyParentView(), getStateTargetView(), getRefreshView(), getRefreshLayout(),
                getScrollableView(), getDataScrollView(), getContentScrollView(), getRootContentView(),
                getContentRootView(), getContentLayout()};
        for (View view : candidates) {
            if (view != null) {
                return view;
            }
        }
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

    @NonNull
    public StateViewHelper getViewStateHelper() {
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
        stateViewHelper.show(resolveStateTarget());
    }

    public void showEmptyState(int emptyIcon, @Nullable String emptyMsg) {
        showEmptyState(emptyIcon, emptyMsg, "", "");
    }

    protected void showEmpty(int emptyIcon, @Nullable String emptyMsg) {
        showEmptyState(emptyIcon, emptyMsg, "", "");
    }

    protected void showEmpty(@Nullable String emptyMsg) {
        showEmptyState(0, emptyMsg, "", "");
    }

    protected void showEmptyView(int emptyIcon, @Nullable String emptyMsg) {
        showEmptyState(emptyIcon, emptyMsg, "", "");
    }

    protected void showEmptyView(int emptyIcon, @Nullable String emptyMsg, @Nullable String emptyDesc) {
        showEmptyState(emptyIcon, emptyMsg, emptyDesc, "");
    }

    protected void showEmptyView(@Nullable String emptyMsg) {
        showEmptyState(0, emptyMsg, "", "");
    }

    protected void showEmptyLayout(int emptyIcon, @Nullable String emptyMsg) {
        showEmptyState(emptyIcon, emptyMsg, "", "");
    }

    protected void showEmptyWithIcon(int emptyIcon, @Nullable String emptyMsg) {
        showEmptyState(emptyIcon, emptyMsg, "", "");
    }

    protected void showErrorView(int icon, @Nullable String msg, @Nullable String desc, @Nullable String retryBtn) {
        showEmptyState(icon, msg, desc, retryBtn);
    }

    protected void showErrorState(int icon, @Nullable String msg, @Nullable String desc, @Nullable String retryBtn) {
        showEmptyState(icon, msg, desc, retryBtn);
    }

    /**
     * The "no network" page with a retry button.
     */
    public void showNetWorkError() {
        showEmptyState(R.mipmap.pic_no_network, getString(R.string.A2_1_Title_09_20), "", getString(R.string.BT_15));
    }

    public void showNetworkErr() {
        showNetWorkError();
    }

    public void showLoadFailLayout() {
        showNetWorkError();
    }

    public void defaultErrorAction() {
        showNetWorkError();
    }

    protected void hideEmpty() {
        stateViewHelper.hide();
    }

    public void hideEmptyView() {
        hideEmpty();
    }

    public void hideEmptyLayout() {
        hideEmpty();
    }

    public void hideEmptyState() {
        hideEmpty();
    }

    public void hideStateView() {
        hideEmpty();
    }

    public void showContentView() {
        hideEmpty();
    }

    public void showContentLayout() {
        hideEmpty();
    }

    /**
     * The state page is built on demand; building it early changes nothing a screen sees.
     */
    public void enableStateView() {
        stateViewHelper.getStateView();
    }

    // Retry button of the state page: each alias hands on to the next.

    protected void onRetry() {
        onRetryLoad();
    }

    protected void onRetryLoad() {
        onReload();
    }

    protected void onReload() {
        onRetryClick();
    }

    protected void onRetryClick() {
        hideEmpty();
        dispatchLoad();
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

    @Nullable
    protected List<ShareItem> getSharePlatformList() {
        return null;
    }

    @Nullable
    protected List<ShareItem> getShareChannels() {
        return null;
    }

    @Nullable
    protected List<ShareItem> getShareOptions() {
        return null;
    }

    @Nullable
    protected List<ShareItem> createShareDialogItem() {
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
            if (items == null) items = getSharePlatformList();
            if (items == null) items = getShareChannels();
            if (items == null) items = getShareOptions();
            if (items == null) items = createShareDialogItem();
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

    public void showShareOptions() {
        showShareDialog();
    }

    /**
     * With a valid time the chosen platform waits for the time (12, 24 or 48 hours), which is then
     * handed to the share hooks as their params.
     */
    public void setWithValidTime(boolean withValidTime) {
        useValidTime = withValidTime;
    }

    private void onSharePanelItemClick(SharePlatform platform) {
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

    // A platform was chosen: each alias hands on to the next; a screen overrides one of them to
    // build its share content and hand it to share(...).

    protected void handleShareItem(@NonNull SharePlatform shareMedia, @Nullable Object params) {
        onRequestShareData(shareMedia, params);
    }

    protected void onRequestShareData(@NonNull SharePlatform shareMedia, @Nullable Object params) {
        onRequestShareDataBean(shareMedia, params);
    }

    protected void onRequestShareDataBean(@NonNull SharePlatform shareMedia, @Nullable Object params) {
        requestShareData(shareMedia, params);
    }

    protected void requestShareData(@NonNull SharePlatform shareMedia, @Nullable Object params) {
        onPrepareShare(shareMedia, params);
    }

    protected void onPrepareShare(@NonNull SharePlatform shareMedia, @Nullable Object params) {
        onSharePlatformSelected(shareMedia, params);
    }

    protected void onSharePlatformSelected(@NonNull SharePlatform shareMedia, @Nullable Object params) {
        onSharePlatformClick(shareMedia, params);
    }

    protected void onSharePlatformClick(@NonNull SharePlatform shareMedia, @Nullable Object params) {
        shareToPlatform(shareMedia, params);
    }

    protected void shareToPlatform(@NonNull SharePlatform shareMedia, @Nullable Object params) {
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
            ToastUtils.showSuccessToast(R.string.B2_8_Text_01);
        } else {
            ToastUtils.showFailToast(R.string.B2_8_Text_02);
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
