/*
 * Provides a base fragment that turns the lifecycle into simple hooks and tracks real visibility.
 * onCreateView takes a view made in code or inflates the layout id. onViewCreated binds
 * ButterKnife, restores state, sets up the optional StateView, then calls initViews, initListeners
 * and initData. Resume, pause, user-visible hint and hidden changes all pass through
 * dispatchLazyLoad, which calls onVisible or onInvisible only when the combined visibility,
 * including the parent's, really changes. Hint and hidden changes are also passed down to child
 * BaseFragmentNew pages. Helpers show empty, no-network and content states and forward loading
 * dialogs to a BaseActivityNew host.
 */
package com.vallaren.cloud.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.nukc.stateview.StateView;
import com.vallaren.cloud.R;
import com.vallaren.cloud.utils.StatusBarUtils;
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout;
import com.vallaren.utils.ActivityStack;

import app.config.AppConfig;
import app.config.ThemeManager;
import org.greenrobot.eventbus.EventBus;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

public abstract class BaseFragmentNew extends Fragment{
    /**
     * Set in onAttach and never cleared, so after detach it still points at the last host.
     */
    protected Activity mActivity;
    // 记录用户显示状态
    private boolean isShowing;
    // 记录是否被用户 Hide 了
    private boolean isHiddenByUser;
    // 记录是否首次显示
    private boolean isFirstShow;
    /**
     * Set in onResume and cleared in onPause; it is one of the three conditions in isUserVisible.
     */
    private boolean isResumedFlag;
    /**
     * Becomes true in onDestroyView and is reset only in onCreate. It is passed to onVisible so a
     * page can tell its view was destroyed earlier.
     */
    private boolean isViewDestroyed;
    /**
     * Stays null unless getStateTargetView returns a view; in that case the state helpers do
     * nothing.
     */
    private StateView stateView;
    private Unbinder unbinder;

    /**
     * Empty-state child views, looked up on the first showEmptyState call. onDestroyView clears
     * them so they are looked up again on the next view.
     */
    private ImageView emptyIconView;
    private TextView emptyMsgView;
    private TextView emptyDescView;
    private View retryButton;

    public BaseFragmentNew() {
       isShowing = false;
       isFirstShow = true;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so that every newly created instance starts as "not yet shown".
        isShowing = false;
        isHiddenByUser = false;
        isFirstShow = true;
        isViewDestroyed = false;
        // The page hook runs here before any view exists. unregisterEventBus in onDestroy is its
        // counterpart.
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * Runs in onCreate: a page with EventBus subscribers registers itself here.
     */
    protected void registerEventBus() {
    }

    /**
     * Runs in onDestroy: takes the page off EventBus if it is registered.
     */
    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null custom view wins. Otherwise the layout is inflated with no parent, so a page
        // must supply either a view or a non-zero layout id.
        View customView = createCustomView(inflater, container);
        if (customView != null) {
            return customView;
        }
        return inflater.inflate(getLayoutRes(), null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The legacy pages' @BindView fields are set before any hook reads them.
        unbinder = ButterKnife.bind(this, view);
        // Saved state takes priority over the arguments; only one of the two bundles reaches
        // restoreData.
        if (savedInstanceState != null) {
            restoreData(savedInstanceState);
        } else if (getArguments() != null) {
            restoreData(getArguments());
        }
        View stateContainer = getStateTargetView(view);
        if (null != stateContainer) {
            // common_empty_view must hold the ids that showEmptyState looks up.
            stateView = StateView.inject(stateContainer);
            stateView.setEmptyResource(R.layout.common_empty_view);
        }
        // These run after restoreData, so all three hooks can read the restored fields.
        initViews(view, savedInstanceState);
        initListeners();
        initData();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super but before ButterKnife unbinds, so bound fields are still set inside
        // onClearViews.
        onClearViews();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(null);
        }
        emptyIconView = null;
        emptyMsgView = null;
        emptyDescView = null;
        retryButton = null;
        isViewDestroyed = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchUserVisibleHint(isVisibleToUser);
    }

    /**
     * Applies the hint to this page, then recursively to every child BaseFragmentNew. Children are
     * read only while this fragment is added.
     */
    private void dispatchUserVisibleHint(final boolean visible) {
        dispatchLazyLoad(visible);
        if (isAdded()) {
            List<Fragment> childList = getChildFragmentManager().getFragments();
            if (childList != null) {
                for (Fragment child : childList) {
                    if (child instanceof BaseFragmentNew) {
                        ((BaseFragmentNew) child).dispatchUserVisibleHint(visible);
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchHiddenChanged(hidden);
    }

    public void dispatchHiddenChanged(boolean hidden) {
        // The hidden flag must be stored before dispatchLazyLoad, because isUserVisible reads it.
        isHiddenByUser = hidden;
        dispatchLazyLoad(!hidden);
        if (isAdded()) {
            List<Fragment> childList = getChildFragmentManager().getFragments();
            if (childList != null) {
                for (Fragment child : childList) {
                    if (child instanceof BaseFragmentNew) {
                        ((BaseFragmentNew) child).dispatchHiddenChanged(hidden);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is cleared before the dispatch so that isUserVisible already sees the page as
        // paused.
        isResumedFlag = false;
        dispatchLazyLoad(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the dispatch so that isUserVisible can return true.
        isResumedFlag = true;
        dispatchLazyLoad(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    /**
     * The page's layout; pages that name it getLayoutId are read through that name.
     */
    @LayoutRes
    protected int getLayoutRes() {
        return getLayoutId();
    }

    @LayoutRes
    protected int getLayoutId() {
        // 0 means the page gives no layout and must build its view in createContentView.
        return 0;
    }

    @Nullable
    protected View createCustomView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return createContentView(inflater, container);
    }

    /**
     * A view made in code (e.g. from a view binding) instead of the layout.
     */
    @Nullable
    protected View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    protected void restoreData(@NonNull Bundle bundle) {
    }

    protected void saveState(@NonNull Bundle bundle) {
    }

    protected void initViews(@NonNull View rootView, Bundle savedInstanceState) {
    }

    @Nullable
    protected View getStateTargetView(@NonNull View rootView) {
        return null;
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void onClearViews() {
    }

    protected void applyStatusBarStyle() {
        // Has no effect while detached, because setStatusBarLight checks getActivity.
        setStatusBarLight(ThemeManager.Companion.getInstance().isLightMode());
    }

    public Application getBaseApplication() {
        return ActivityStack.instance.getApplication();
    }

    /**
     * The activity the fragment is attached to, or the last one it was attached to.
     */
    @Nullable
    public Activity getHostActivity() {
        return getActivity() != null ? getActivity() : mActivity;
    }

    @NonNull
    public Context getApplicationContext() {
        return getBaseApplication();
    }

    /**
     * 当前页可见
     */
    protected void onVisible(boolean isFirstShow, boolean isViewDestroyed) {

    }

    /**
     * 当前页不可见
     */
    protected void onInvisible() {
    }

    /**
     * 当前页是否可见
     *
     * @return true Fragment显示到用户，false 未显示
     */
    public boolean isUserVisible() {
        // Every BaseFragmentNew parent up the chain must also be visible. For example, a resumed
        // child inside a hidden parent returns false.
        Fragment parent = getParentFragment();
        if (parent instanceof BaseFragmentNew && !((BaseFragmentNew) parent).isUserVisible()) {
            return false;
        }
        return isFragmentResumed() && getUserVisibleHint() && !isHiddenByUser;
    }

    private boolean isFragmentResumed() {
        return isResumedFlag;
    }

    /**
     * A two-state machine on isShowing. A visible event while not showing calls onVisible if
     * isUserVisible holds, and only the first such call gets isFirstShow true. A hidden event
     * while showing calls onInvisible once isUserVisible fails. Events that match the current
     * state are ignored, so a second onResume does not fire onVisible again.
     */
    private void dispatchLazyLoad(boolean visible) {
        if (isShowing) {
            if (visible) return;
            if (!isUserVisible()) {
                onInvisible();
                isShowing = false;
            }
        } else {
            if (!visible) return;
            if (isUserVisible()) {
                onVisible(isFirstShow, isViewDestroyed);
                isShowing = true;
                isFirstShow = false;
            }
        }
    }

    /**
     * 显示空视图，隐藏 Loading
     *
     * @param emptyIcon 空视图图标， 0则不显示图标
     * @param emptyMsg  空主视图提示语
     * @param emptyDesc 空视图描述
     * @param retryBtn  按钮文案，空则隐藏按钮
     */
    protected void showEmptyState(int emptyIcon, String emptyMsg, String emptyDesc, String retryBtn) {
        // Loading is dismissed even when there is no StateView.
        dismissLoading();
        if (stateView == null) return;
        View emptyStateView = stateView.showEmpty();
        // Lookup and the click listener are set once per view; a null emptyMsgView means this has
        // not been done yet.
        if (emptyMsgView == null) {
            emptyIconView = emptyStateView.findViewById(R.id.stateEmptyIcon);
            emptyMsgView = emptyStateView.findViewById(R.id.stateEmptyMsg);
            emptyDescView = emptyStateView.findViewById(R.id.stateEmptyDesc);
            retryButton = emptyStateView.findViewById(R.id.stateRetryBtn);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }

        // An icon of 0 hides the icon view instead of loading a resource.
        if (emptyIcon == 0) {
            // 隐藏图标
            emptyIconView.setVisibility(View.GONE);
        } else {
            // 显示图标
            emptyIconView.setImageResource(emptyIcon);
            emptyIconView.setVisibility(View.VISIBLE);
        }

        emptyMsgView.setText(emptyMsg);

        if (TextUtils.isEmpty(emptyDesc)) {
            // INVISIBLE keeps the description's space, so the message does not move when the
            // description is empty.
            emptyDescView.setVisibility(View.INVISIBLE);
        } else {
            emptyDescView.setVisibility(View.VISIBLE);
            emptyDescView.setText(emptyDesc);
        }

        if (TextUtils.isEmpty(retryBtn)) {
            retryButton.setVisibility(View.GONE);
        } else {
            retryButton.setVisibility(View.VISIBLE);

            // Text is set only when the retry view is a TextView; any other view is just shown.
            if (retryButton instanceof TextView) {
                ((TextView) retryButton).setText(retryBtn);
            }
        }
    }

    protected void onRetry() {
    }

    /**
     * 显示内容，同时隐藏loading和empty
     */
    protected void showContentState() {
        if (stateView == null) return;
        stateView.showContent();
    }

    /**
     * 显示无网络视图
     */
    protected void showNoNetworkState() {
        // Gives no description; the non-empty button text shows the retry button, whose click
        // calls onRetry.
        showEmptyState(R.mipmap.pic_no_network,
                getResources().getString(R.string.A2_1_Title_09_20),
                "",
                getResources().getString(R.string.BT_15));
    }


    protected void setStatusBarLight(boolean showLightStatusIcon) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            StatusBarUtils.INSTANCE.setStatusBarLightMode(activity, showLightStatusIcon);
        }
    }

    protected final int getDefaultDelay() {
        return AppConfig.screenWidthDp;
    }

    protected void showEmptyIcon(int emptyIcon) {
        showEmptyIconWithMsg(emptyIcon, "");
    }

    protected void showEmptyIconWithMsg(int emptyIcon, String emptyMsg) {
        showEmptyState(emptyIcon, emptyMsg, "", "");
    }

    protected void showEmptyIconMsgDesc(int emptyIcon, String emptyMsg, String emptyDesc) {
        showEmptyState(emptyIcon, emptyMsg, emptyDesc, "");
    }

    protected void showEmptyMsg(String emptyMsg) {
        showEmptyMsgWithDesc(emptyMsg, "");
    }

    protected void showEmptyMsgWithDesc(String emptyMsg, String emptyDesc) {
        showEmptyState(0, emptyMsg, emptyDesc, "");
    }

    /**
     * 显示带按钮的空白视图
     *
     * @param emptyMsg  空主视图提示语
     * @param emptyDesc 空视图描述
     * @param retryBtn  按钮文案，空则隐藏按钮
     */
    protected void showEmptyWithRetry(String emptyMsg, String emptyDesc, String retryBtn) {
        showEmptyState(0, emptyMsg, emptyDesc, retryBtn);
    }

    public void showLoadingDialog() {
        // Does nothing unless the fragment is added and its host is a BaseActivityNew.
        if (isAdded()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivityNew) {
                ((BaseActivityNew) activity).showLoadingDialog("", true);
            }
        }
    }

    public void showLoadingDialogWithMessage(String msg, boolean isCancelable) {
        if (isAdded()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivityNew) {
                ((BaseActivityNew) activity).showLoadingDialog(msg, isCancelable);
            }
        }
    }

    public void dismissLoading() {
        if (isAdded()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivityNew) {
                ((BaseActivityNew) activity).dismissLoading();
            }
        }
    }

    public void hideLoadingDialog() {
        // Uses the stored mActivity instead of getActivity, but still requires the fragment to be
        // added.
        if (isAdded() && mActivity != null) {
            if (mActivity instanceof BaseActivityNew) {
                ((BaseActivityNew) mActivity).dismissLoading();
            }
        }
    }

    public void finishRefresh(PullToRefreshLayout mPullLayout) {
        if (mPullLayout != null) {
            // Ends both refresh and load-more with SUCCEED, whichever was running; a null layout
            // is ignored.
            mPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            mPullLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }
}
