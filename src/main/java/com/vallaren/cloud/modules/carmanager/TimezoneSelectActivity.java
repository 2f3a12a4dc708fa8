/*
 * Shows a server-provided list of timezone cities grouped under header rows, lets the user filter
 * it with a delayed keyword search, and submits the chosen city for the device identified by sn.
 * initData binds the views and installs a layout listener, and refresh fills allItems with header
 * pseudo-rows (invalidate flag set) followed by their cities. TimezoneAdapter draws rows as
 * headers or cities based on that flag. Each edit in the search box cancels the previous
 * SearchTask and posts a new one 600 ms later; its results replace the adapter items, and an empty
 * keyword puts allItems back. A row tap records selectedBean, marks it in both lists and enables
 * the title bar action, which calls submitTimezone and returns the bean to the caller.
 */
package com.vallaren.cloud.modules.carmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.common.countrycode.SideBar;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.manager.ServiceApi;
import com.vallaren.cloud.modules.carmanager.bean.SetTimezoneBean;
import com.vallaren.cloud.modules.carmanager.bean.TimezoneListBean;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.utils.DensityUtil;

import app.toast2.ToastUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置时区country选择界面
 */
public class TimezoneSelectActivity extends BaseActivityNew implements TextWatcher {

    private static final String TAG = "TimezoneSelectActivityTag";
    private EditText searchEditText;
    private ListView listView;
    private TextView clearTextView;
    private View assistView;
    private View overlayView;
    private ScrollView assistScrollView;
    private SideBar sideBar;
    private LinearLayout sideBarParent;
    /**
     * The one adapter shared by the full list and by search results; setItems swaps which list it
     * shows, so the selection flags must be kept on the beans themselves.
     */
    private final TimezoneAdapter adapter = new TimezoneAdapter();
    /**
     * One third of the display height, set in initData and zero before that; for example a 2400 px
     * tall display gives 800, and only layout growth larger than this counts as the keyboard
     * closing.
     */
    private int keyboardThreshold = 0;
    /**
     * The full list including header pseudo-rows, kept for the activity's life so clearing a
     * search restores it without another request.
     */
    private final ArrayList<TimezoneListBean.TimezoneBean> allItems = new ArrayList<>();

    private TimezoneListBean timezoneListBean;

    private String currentCityName = ""; //默认的时区
    private TimezoneListBean.TimezoneBean selectedBean = null;  // 当前选中的时区
    /**
     * True from showSearch until resetSearch; afterTextChanged uses it to decide whether an
     * emptied search box shows the assist view again, and onItemClick uses it to also mark the
     * visible search results.
     */
    private boolean searching = false;
    /**
     * In the shown code sn is only assigned in restoreState, and it is passed unchanged to
     * setTimezoneCity.
     */
    private String sn;
    /**
     * The most recently posted search; it is cancelled before a new one is posted and again in
     * finish.
     */
    private SearchTask pendingSearch = null;

    @Override
    protected int getContentView() {
        // The window background is set while the content layout id is being supplied, before the
        // layout is shown.
        applyStatusBarStyle();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF999999")));
        return R.layout.timezone_select_activity;
    }

    @Override
    protected void saveState(@NonNull Bundle savedInstanceState) {
        super.saveState(savedInstanceState);
        // These keys are read back with the same names in restoreState; changing one side alone
        // loses the value.
        savedInstanceState.putString("data", currentCityName);
        savedInstanceState.putString("sn", sn);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Two steps are needed: removeCallbacks drops a task that has not run yet, and the
        // cancelled flag makes a task whose request is already in flight discard its response.
        // Typing three letters quickly posts three tasks, but only the last runs, 600 ms after the
        // last keystroke.
        if (pendingSearch != null) {
            pendingSearch.cancelled = true;
            searchEditText.removeCallbacks(pendingSearch);
        }

        // Trimming makes a keyword of only spaces count as empty, which restores the full list
        // instead of searching.
        String keyword = searchEditText.getText().toString().trim();
        if (keyword.length() > 0) {
            // 搜索结果返回前，保留现有结果不清空
            pendingSearch = new SearchTask(keyword, new RequestCallback<List<TimezoneListBean.TimezoneBean>>() {
                @Override
                public void onResult(@NonNull ResultSupport<List<TimezoneListBean.TimezoneBean>> result) {
                    // The response can arrive after the activity began finishing, so the views are
                    // left untouched then.
                    if (isFinishing()) {
                        return;
                    }

                    // A new list is built so the count header can be inserted without changing the
                    // list held by the response.
                    final List<TimezoneListBean.TimezoneBean> result1 = new ArrayList<>();
                    if (null != result.getData()) {
                        result1.addAll(result.getData());
                        // The header is only added when there is at least one match: 3 matches
                        // give 4 rows, with 3 passed into the formatted header text. With no
                        // matches the adapter gets an empty list; with null data nothing changes
                        // and the old rows stay.
                        if (result1.size() > 0) {
                            result1.add(0, new TimezoneListBean.TimezoneBean()
                                    .setInvalidate(true)
                                    .setFirstChar(MessageFormat.format(getResources().getString(R.string.E_211_C_40), result1.size()))
                            );
                        }
                        adapter.setItems(result1);
                        ((ViewGroup.MarginLayoutParams) listView.getLayoutParams()).rightMargin = 0;
                        if (sideBarParent.getVisibility() == View.VISIBLE) {
                            sideBarParent.setVisibility(View.GONE);
                        }
                        // 搜索框对应的遮罩层隐藏
                        hideAssistViewAnimated();
                    }
                }

                @Override
                public void onFailure(@NonNull String errorMsg, int errorCode) {

                }
            });
            // The task is posted on the edit text's handler, which is why the cancel steps and
            // finish remove it from that same view.
            searchEditText.postDelayed(pendingSearch, 600);

        } else {
            //返回全部的列表
            adapter.setItems(allItems);
            ((ViewGroup.MarginLayoutParams) listView.getLayoutParams()).rightMargin = DensityUtil.dp2px(getApplicationContext(), 15.0f);
            // An emptied search box puts back allItems and the side bar; lines above this restore
            // the 15 dp margin the side bar needs.
            if (sideBarParent.getVisibility() == View.GONE) {
                sideBarParent.setVisibility(View.VISIBLE);
            }
            if (searching) {
                // 搜索框对应的遮罩层显示
                showAssistViewDelayed();
            }
        }
        // The list jumps to the top on every edit; for a keyword this happens at once, before the
        // delayed results arrive.
        listView.setSelection(0);
    }

    @Override
    public void finish() {
        // Cancelling here keeps a late search response from updating the list after finish was
        // requested.
        if (pendingSearch != null) {
            pendingSearch.cancelled = true;
            searchEditText.removeCallbacks(pendingSearch);
        }
        super.finish();
    }

    @Override
    protected void initData() {
        setupTimezoneViews();
        // The display height must be known before keyMonitor starts comparing layout changes
        // against this threshold.
        keyboardThreshold = DensityUtil.getDisplayHeight(getApplicationContext()) / 3;
        keyMonitor();
    }

    @Override
    public void onBackPressed() {
        // The clear button is visible only in search mode, so back first leaves the search and
        // only a second press leaves the screen.
        if (clearTextView.getVisibility() == View.VISIBLE) {
            resetSearch();
        } else {
            hideKeyboard();
            super.onBackPressed();
        }
    }

    @Override
    protected void onTitleBarBackIconClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightTitle) {
        super.onTitleBarRightTitleClick(rightTitle);
        // The right title stays disabled until a city other than currentCityName is tapped, so
        // selectedBean is set by the time this runs.
        submitTimezone();
    }

    @Override
    protected void restoreState(@NonNull Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // These keys must match the ones written in saveState.
        currentCityName = savedInstanceState.getString("data", "");
        sn = savedInstanceState.getString("sn", "");
    }

    /**
     * 加载时区数据
     */
    @Override
    protected void refresh() {
        // The loading dialog is dismissed on both outcomes, but only when the activity is not
        // finishing.
        showLoadingDialog();
        ServiceApi.getTimezoneList(new RequestCallback<TimezoneListBean>() {
            @Override
            public void onFailure(@NonNull String errorMsg, int errorCode) {
                Logger2.w(TAG, "getTimeZoneList, onError: " + errorMsg);
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onResult(@NonNull ResultSupport<TimezoneListBean> result) {
                Logger2.w(TAG, "getTimeZoneList, onSuccess");
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                timezoneListBean = result.getData();

                // With null data the dialog is already dismissed and the list stays as it was.
                if (null == timezoneListBean) {
                    return;
                }
                ArrayList<TimezoneListBean.TimezoneBean> mCommonCountryList = timezoneListBean.getCommonList();
                ArrayList<TimezoneListBean.TimezoneBean> mCountryList = timezoneListBean.getTimezoneList();

                // Clearing first means a repeated refresh replaces the list instead of appending
                // duplicates.
                allItems.clear();

                // Common entries come first under a single header, and each of them is given that
                // header's text as its own first character.
                if (null != mCommonCountryList && mCommonCountryList.size() > 0) {
                    allItems.add(new TimezoneListBean.TimezoneBean()
                            .setInvalidate(true)
                            .setFirstChar(getResources().getString(R.string.A2_3_Title_01_40))
                    );

                    for (TimezoneListBean.TimezoneBean timezoneBean : mCommonCountryList) {
                        // The selection mark comes from comparing city names with currentCityName,
                        // so on a fresh start with an empty name nothing is marked.
                        if (timezoneBean.getCityName().equals(currentCityName)) {
                            timezoneBean.setSelected(true);
                        } else {
                            timezoneBean.setSelected(false);
                        }
                        allItems.add(timezoneBean
                                .setFirstChar(getResources().getString(R.string.A2_3_Title_01_40))
                        );
                    }
                }

                if (null != mCountryList && mCountryList.size() > 0) {
                    // A header row is inserted each time the first character differs from the
                    // previous entry's, so the list must arrive grouped: A, A, B yields header A,
                    // A, A, header B, B, while A, B, A would yield two A headers.
                    String mPinyinTemp = "";
                    for (TimezoneListBean.TimezoneBean timezoneBean : mCountryList) {
                        String nowPingy = timezoneBean.getFirstChar();
                        if (!mPinyinTemp.equals(nowPingy)) {
                            allItems.add(new TimezoneListBean.TimezoneBean()
                                    .setInvalidate(true)
                                    .setFirstChar(nowPingy)
                            );
                            mPinyinTemp = nowPingy;
                        }
                        if (timezoneBean.getCityName().equals(currentCityName)) {
                            timezoneBean.setSelected(true);
                        } else {
                            timezoneBean.setSelected(false);
                        }
                        allItems.add(timezoneBean);
                    }
                }

                // The adapter is given allItems itself, so later changes to it, such as selection
                // marks, show after notifyDataSetChanged.
                adapter.setItems(allItems);
            }
        });
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E_207_C_20);
    }

    @Override
    protected void setEventListener() {
        searchEditText.addTextChangedListener(this);
        // Touching a letter on the side bar scrolls to the header row with that text.
        sideBar.setOnTouchingLetterChangedListener(TimezoneSelectActivity.this::scrollToLetter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            TimezoneSelectActivity.this.onItemClick(parent, itemView, position, id);
        });
        // The overlay covers the search box until tapped; tapping it enters search mode.
        overlayView.setOnClickListener((view) -> {
            this.onOpenSearchClick(view);
        });
        clearTextView.setOnClickListener((view) -> {
            this.onClearClick(view);
        });
        assistView.setOnClickListener((view) -> {
            this.onMaskClick(view);
        });
    }

    /**
     * Views are looked up once here and kept in fields; the submit action starts disabled until a
     * different city is tapped.
     */
    private void setupTimezoneViews() {
        searchEditText = findViewById(R.id.country_et_search);
        listView = findViewById(R.id.country_lv_list);
        clearTextView = findViewById(R.id.country_iv_cleartext);
        assistView = findViewById(R.id.country_assist_view);
        overlayView = findViewById(R.id.country_edittext_over);
        assistScrollView = findViewById(R.id.country_assist_view_scrollview);//遮罩层部分
        sideBarParent = findViewById(R.id.country_sidebar_father);

        setTitleBarRightText(getString(R.string.BT_25));
        TextView tvDialog = findViewById(R.id.country_dialog);
        sideBar = findViewById(R.id.country_sidebar);
        // The side bar shows the touched letter in this dialog text view.
        sideBar.setTextView(tvDialog);
        setTitleBarRightEnabled(false);
        listView.setAdapter(adapter);
    }

    /**
     * Does nothing when the assist view is already hidden; otherwise the fade-out starts 100 ms
     * later.
     */
    private void hideAssistViewAnimated() {
        if (assistScrollView.getVisibility() == View.VISIBLE) {
            assistScrollView.clearAnimation();
            assistScrollView.postDelayed(() -> {
                TimezoneSelectActivity.this.fadeOutAssistView();
            }, 100);
        }
    }

    private void fadeOutAssistView() {
        assistScrollView.setVisibility(View.GONE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(200);
        assistScrollView.startAnimation(alphaAnimation);
    }

    private void onMaskClick(View view) {
        resetSearch();
    }

    private void onClearClick(View view) {
        resetSearch();
    }

    private void onOpenSearchClick(View view) {
        showSearch();
    }

    /**
     * 重置搜索状态到初始视图
     */
    private void resetSearch() {
        // searching is cleared before setText so the afterTextChanged call it triggers restores
        // allItems without showing the assist view again.
        searching = false;
        overlayView.setVisibility(View.VISIBLE);
        searchEditText.setText("");
        searchEditText.clearFocus();
        adapter.setItems(allItems);
        clearTextView.setVisibility(View.GONE);

        //重置焦点
        hideKeyboard();
        // The container is made focusable in touch mode after focus was cleared from the search
        // box.
        findViewById(R.id.search_search_ll).setFocusableInTouchMode(true);
        hideAssistViewAnimated();
    }

    /**
     * 显示搜索
     */
    private void showSearch() {
        // searching is set first so an empty search box during this mode keeps the assist view
        // shown.
        searching = true;
        overlayView.setVisibility(View.GONE);
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        searchEditText.setCursorVisible(true);
        // This hides the side bar and schedules the assist view.
        hideSearchKeyboard();
        clearTextView.setVisibility(View.VISIBLE);
        showAssistViewDelayed();
    }

    private void hideSearchKeyboard() {
        DisplayViewUtils.setViewFlags(searchEditText, 2);
        sideBarParent.setVisibility(View.GONE);
        showAssistViewDelayed();
    }

    /**
     * Returns early when the view is already visible; otherwise it fades in 300 ms later.
     */
    private void showAssistViewDelayed() {
        if (assistScrollView.getVisibility() == View.VISIBLE) {
            return;
        }
        assistScrollView.clearAnimation();
        assistScrollView.postDelayed(() -> {
            TimezoneSelectActivity.this.fadeInAssistView();
        }, 300);
    }

    private void fadeInAssistView() {
        assistScrollView.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1.0f);
        alphaAnimation.setDuration(200);
        assistScrollView.startAnimation(alphaAnimation);
    }

    /**
     * findPosition returns -1 when no header row has that text, and the list then stays where it
     * is.
     */
    private void scrollToLetter(String s) {
        int position = adapter.findPosition(s);
        if (position != -1) {
            listView.setSelection(position);
        }
    }

    /**
     * Header rows are ignored, both here and through isEnabled in the adapter.
     */
    private void onItemClick(AdapterView parent, View itemView, int position, long id) {
        List<TimezoneListBean.TimezoneBean> beans = adapter.getItems();
        TimezoneListBean.TimezoneBean clickSwitch = beans.get(position);
        if (null == clickSwitch || clickSwitch.isInvalidate()) {
            return;
        }

        selectedBean = clickSwitch;
        // Tapping the city that is already current disables submit again, so only a real change
        // can be sent.
        if (clickSwitch.getCityName().equals(currentCityName)) {
            setTitleBarRightEnabled(false);
        } else {
            setTitleBarRightEnabled(true);
        }

        // During search the adapter holds a separate result list, so both it and allItems are
        // marked by city name, and the mark survives clearing the search.
        if (searching) {
            for (TimezoneListBean.TimezoneBean bean : beans) {
                if (selectedBean.getCityName().equals(bean.getCityName())) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }

        for (TimezoneListBean.TimezoneBean bean : allItems) {
            if (selectedBean.getCityName().equals(bean.getCityName())) {
                bean.setSelected(true);
            } else {
                bean.setSelected(false);
            }
        }
        // One refresh covers the changes to both lists, since the adapter only draws the list it
        // currently holds.
        adapter.notifyDataSetChanged();
    }

    private void submitTimezone() {
        hideKeyboard();
        showLoadingDialog(getResources().getString(R.string.PN_108), false);
        String cityName = selectedBean.getCityName();
        // The request sends the city name of selectedBean with sn; the outcome is shown only
        // through the result toast.
        CarManager.setTimezoneCity(sn, cityName, new RequestCallback<SetTimezoneBean>() {
            @Override
            public void onFailure(@NonNull String errorMsg, int errorCode) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                showResultToast(false);
            }

            @Override
            public void onResult(@NonNull ResultSupport<SetTimezoneBean> result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                if (null != result.getData()) {
                    showResultToast(true);
                    // The selected bean is returned to the caller under the key data with
                    // RESULT_OK; a response without data counts as failure and returns nothing.
                    Intent resultData = new Intent();
                    resultData.putExtra("data", selectedBean);
                    setResult(RESULT_OK, resultData);
                    // Finishing waits 1000 ms after the success toast, and the check skips it if
                    // the activity is already finishing by then.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            finish();
                        }
                    }, 1000);
                } else {
                    showResultToast(false);
                }
            }
        });
    }

    /**
     * 时区设置结果提示
     */
    private void showResultToast(Boolean result) {
        // Both callers pass a literal, so unboxing the Boolean here cannot meet null.
        if (result) {
            ToastUtils.show(R.string.PN_109);
        } else {
            ToastUtils.show(R.string.PN_110);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        DisplayViewUtils.hideSoftInputWithFlags(searchEditText, 0);
    }

    public void keyMonitor() {
        // The assist view's bottom edge is watched: a growth larger than keyboardThreshold is
        // treated as the keyboard closing. With a threshold of 800, a bottom going from 1200 to
        // 2200 differs by 1000 and triggers it.
        assistView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top,
                                       int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                // A zero bottom means a first or empty layout, which has no earlier size to
                // compare against.
                if (oldBottom != 0 && bottom != 0) {
                    int heightDifference = bottom - oldBottom;
                    if (heightDifference > keyboardThreshold) {
                        // Only when the assist view shows is the screen put back to its non-search
                        // look; the text and the searching flag are left as they are.
                        if (assistScrollView.getVisibility() == View.VISIBLE) {
                            searchEditText.clearFocus();
                            searchEditText.setFocusable(false);
                            overlayView.setVisibility(View.VISIBLE);
                            hideAssistViewAnimated();
                            sideBarParent.setVisibility(View.VISIBLE);
                            clearTextView.setVisibility(View.GONE);
                        }
                        Logger2.i(TAG, ">>>隐起来啦>>>.");
                    }
                }
            }
        });
    }

    /**
     * Holds the single text view of a header row built in code by the adapter.
     */
    private static class HeaderViewHolder {
        TextView nameView;
    }

    /**
     * Holds the views of a city row looked up once from the inflated layout and kept as its tag.
     */
    private static class ItemViewHolder {
        TextView nameView;
        TextView utcView;
        View dividerView;
        ImageView selectedIcon;
    }

    /**
     * The cancelled flag is checked twice: before the request starts and again when its response
     * arrives, so a task cancelled at any point delivers nothing.
     */
    private static class SearchTask implements Runnable {
        String keyword;
        RequestCallback<List<TimezoneListBean.TimezoneBean>> callback;
        boolean cancelled = false;

        SearchTask(String keyword, RequestCallback<List<TimezoneListBean.TimezoneBean>> callback) {
            this.keyword = keyword;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }

            ServiceApi.searchTimezones(keyword, new RequestCallback<List<TimezoneListBean.TimezoneBean>>() {
                @Override
                public void onResult(@NonNull ResultSupport<List<TimezoneListBean.TimezoneBean>> result) {
                    Logger2.d(TAG, "getTimeZoneList, onSuccess");
                    if (cancelled) {
                        return;
                    }
                    callback.onResult(result);
                }

                @Override
                public void onFailure(@NonNull String errorMsg, int errorCode) {
                    // Failures are only logged; the activity's callback is not told and the
                    // current rows stay.
                    Logger2.w(TAG, "searchTimeZoneList, onError: " + errorMsg);
                }
            });
        }
    }

    /**
     * Header pseudo-rows (invalidate set) get view type -1 and are built as plain text views;
     * every other row gets type 1 and uses the inflated city layout.
     */
    private static class TimezoneAdapter extends ListDataAdapter<TimezoneListBean.TimezoneBean> {
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View createView(int position, View itemView, ViewGroup parent) {
            final TimezoneListBean.TimezoneBean data = getItem(position);
            if (getItemViewType(position) == -1) {
                final HeaderViewHolder holder;
                // Recycled views may belong to the other row kind, so reuse checks the tag's type
                // and builds a new view when it does not match.
                if (null != itemView && itemView.getTag() instanceof HeaderViewHolder) {
                    holder = (HeaderViewHolder) itemView.getTag();
                } else {
                    final Context context = parent.getContext();
                    TextView nameView = new TextView(context);
                    itemView = nameView;
                    nameView.setMinHeight(DensityUtil.dp2px(context, 28.0f));
                    nameView.setTextColor(context.getResources().getColor(R.color.color_292929));
                    nameView.setGravity(Gravity.CENTER_VERTICAL);
                    nameView.setPadding(DensityUtil.dp2px(context, 15.0f), 0, 0, 0);
                    nameView.setTextSize(17.0f);
                    holder = new HeaderViewHolder();
                    holder.nameView = nameView;
                    itemView.setTag(holder);
                }
                holder.nameView.setText(data.getFirstChar());
            } else {
                final ItemViewHolder holder;
                if (null != itemView && itemView.getTag() instanceof ItemViewHolder) {
                    holder = (ItemViewHolder) itemView.getTag();
                } else {
                    // The row layout is inflated without a parent, then its child views are looked
                    // up once and kept in the holder.
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.timezone_list_adapter_item, null);
                    holder = new ItemViewHolder();
                    holder.nameView = itemView.findViewById(R.id.timeZoneNameTv);
                    holder.utcView = itemView.findViewById(R.id.timeZoneValueTv);
                    holder.dividerView = itemView.findViewById(R.id.dividerView);
                    holder.selectedIcon = itemView.findViewById(R.id.ivSelected);
                    itemView.setTag(holder);
                }
                if (data.isSelected()) {
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIcon.setVisibility(View.INVISIBLE);
                }

                // The label is the city followed by the nation in full-width parentheses: Tokyo
                // and Japan give Tokyo（Japan）, and the capacity 5 + 5 + 4 covers it.
                final String cityName = new StringBuilder(data.getCityName().length() + data.getNationName().length() + 4)
                        .append(data.getCityName())
                        .append("（")
                        .append(data.getNationName())
                        .append("）")
                        .toString();
                holder.nameView.setText(cityName);
                holder.utcView.setText(data.getUtc());

                // The divider is hidden on the last row and on any row followed by a header, so it
                // only separates cities inside one group.
                if (position >= getCount() - 1) {
                    //最后一个不显示分隔线
                    DisplayViewUtils.setVisibilityIfChanged(holder.dividerView, View.INVISIBLE);
                } else if (getItemViewType(position + 1) == -1) {
                    //下一个itemView是header
                    DisplayViewUtils.setVisibilityIfChanged(holder.dividerView, View.INVISIBLE);
                } else {
                    DisplayViewUtils.setVisibilityIfChanged(holder.dividerView, View.VISIBLE);
                }
            }
            return itemView;
        }

        @Override
        public int getItemViewType(int position) {
            // A null item counts as a city row.
            final TimezoneListBean.TimezoneBean data = getItem(position);
            if (null != data && data.isInvalidate()) {
                return -1;
            }
            return 1;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows and missing items cannot be clicked, which keeps taps on them from
            // reaching onItemClick.
            final TimezoneListBean.TimezoneBean data = getItem(position);
            return null != data && !data.isInvalidate();
        }

        /**
         * Only header rows are compared, and the first header whose text equals the letter wins; a
         * null or empty letter or an empty list gives -1.
         */
        int findPosition(String letter) {
            if (null == letter || letter.length() == 0) {
                return -1;
            }
            final List<TimezoneListBean.TimezoneBean> datas = getItems();
            if ((null == datas) || datas.isEmpty()) {
                return -1;
            }
            final int count = datas.size();
            for (int position = 0; position < count; ++position) {
                final TimezoneListBean.TimezoneBean data = datas.get(position);
                if (!data.isInvalidate()) {
                    continue;
                }
                if (letter.equals(data.getFirstChar())) {
                    return position;
                }
            }
            return -1;
        }
    }
}
