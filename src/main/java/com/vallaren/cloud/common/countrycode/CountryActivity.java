/*
 * Shows every country with its dialing code in a sectioned, searchable list and returns the one
 * the user picks as an activity result. loadCountries fills countryList with priority entries
 * tagged "#" and then all countries, sorts it, and buildSectionedList inserts header rows and
 * section ranks before handing the rows to CountryStickSectionAdapter. Search text is filtered
 * through CountrySearchHelper and rebuilt without the "#" section, and empty text restores the
 * full list. Focus listeners, the overlay view and a layout listener that detects the keyboard
 * closing decide when the side bar, assist panel and clear button show.
 */
package com.vallaren.cloud.common.countrycode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.common.adapter.sticky.StickyHeaderItemDecorator;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.utils.DensityUtil;

import app.country.CountryCodeHelper;
import app.country.CountryInfo;
import log.Logger2;
import ui.ShapeDrawableFactory;
import app.config.ThemeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 所有国家信息列表
 */
public class CountryActivity extends BaseActivityNew {

    private static final String TAG = "CountryActivityTag";

    private EditText searchEditText;
    private RecyclerView countryListView;
    private TextView clearTextView;
    private View assistView;
    private View editTextOverlay;
    private ScrollView assistScrollView;
    private LinearLayout sidebarContainer;
    private TextView dialogTextView;
    private SideBar sideBar;
    /**
     * Master list of loaded entries; buildSectionedList writes sortIndex and sortRank onto the
     * entries it is given.
     */
    private List<CountrySortModel> countryList;
    private CountryStickSectionAdapter adapter;
    private CountrySearchHelper searchFilter;

    private LinearLayout layoutContainer;
    private RelativeLayout searchLayout;//搜索框布局

    /**
     * Set in initViews from DensityUtil.getDisplayHeight and used only to derive
     * keyboardThreshold.
     */
    private int screenWidth = 0;
    /**
     * Growth in pixels of assistView's bottom edge beyond which keyMonitor treats the keyboard as
     * closed; a value of 2400 in screenWidth gives 800.
     */
    private int keyboardThreshold = 0;
    /**
     * Read once when the activity is created, so a theme switch while it is open does not restyle
     * these views.
     */
    private boolean isLightTheme = ThemeManager.Companion.getInstance().isLightMode();

    /**
     * Finds and themes the views and creates countryList, the search helper and the adapter with
     * its sticky-header decorator; loadCountries and every listener use these objects, so this
     * must run first.
     */
    private void bindViews() {
        searchEditText = findViewById(R.id.country_et_search);
        countryListView = findViewById(R.id.country_rv_list);
        clearTextView = findViewById(R.id.country_iv_cleartext);
        assistView = findViewById(R.id.country_assist_view);
        editTextOverlay = findViewById(R.id.country_edittext_over);
        assistScrollView = findViewById(R.id.country_assist_view_scrollview);
        sidebarContainer = findViewById(R.id.country_sidebar_father);

        layoutContainer = findViewById(R.id.layoutContainer);
        searchLayout = findViewById(R.id.search_search_ll);

        View statusBar = findViewById(R.id.statusBar);
        View viewGroup = findViewById(R.id.parnetLayout);
        if (isLightTheme) {
            applyStatusBarStyle(true);
            int color = DisplayViewUtils.getColorCompat(this, R.color.app_bg_light);
            statusBar.setBackgroundColor(color);
            viewGroup.setBackgroundColor(color);
            layoutContainer.setBackgroundColor(color);

            searchLayout.setBackground(ShapeDrawableFactory.INSTANCE.createCornerDrawable(DensityUtil.dp2px(this, 20.0F), DisplayViewUtils.getColorCompat(this, R.color.i_white)));
            clearTextView.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.l_black));
        } else {
            applyStatusBarStyle(false);
            int color = DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark);
            statusBar.setBackgroundColor(color);
            viewGroup.setBackgroundColor(color);
            layoutContainer.setBackgroundColor(color);

            searchLayout.setBackground(ShapeDrawableFactory.INSTANCE.createCornerDrawable(DensityUtil.dp2px(this, 20.0F), DisplayViewUtils.getColorCompat(this, R.color.color_303133)));
            clearTextView.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white_alpha80));
            searchEditText.setHintTextColor(DisplayViewUtils.getColorCompat(this, R.color.main_grey_txt_color));
        }

        dialogTextView = findViewById(R.id.country_dialog);
        sideBar = findViewById(R.id.country_sidebar);
        sideBar.setTextView(dialogTextView);
        countryList = new ArrayList<>();
        searchFilter = new CountrySearchHelper();
        Collections.sort(countryList);
        countryListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CountryStickSectionAdapter(this);
        countryListView.setAdapter(adapter);
        StickyHeaderItemDecorator decorator = new StickyHeaderItemDecorator(adapter);
        decorator.attachToRecyclerView(countryListView);
    }

    private void hideKeyboard() {
        DisplayViewUtils.hideSoftInputWithFlags(searchEditText, 0);
    }

    /**
     * Acts only while the panel is visible: it cancels any running fade and posts the fade-out 100
     * ms later.
     */
    private void hideAssistView() {
        if (assistScrollView.getVisibility() == View.VISIBLE) {
            assistScrollView.clearAnimation();
            assistScrollView.postDelayed(() -> {
                fadeOutAssistView();
            }, 100);
        }
    }

    /**
     * Returns early if the panel is already visible; otherwise it cancels any running fade and
     * fades in after 300 ms.
     */
    private void showAssistView() {
        if (assistScrollView.getVisibility() == View.VISIBLE) {
            return;
        }
        assistScrollView.clearAnimation();
        assistScrollView.postDelayed(() -> {
            fadeInAssistView();
        }, 300);
    }

    /**
     * Keeps each entry whose sortLetter is not "#" and blanks sortLetter on each kept entry, which
     * is the same object as in the input list.
     */
    private ArrayList<CountrySortModel> stripSectionHeaders(ArrayList<CountrySortModel> sortedCountries) {
        ArrayList<CountrySortModel> result=new ArrayList<>();
        for(CountrySortModel c:sortedCountries) {
            if(!c.sortLetter.equals("#")) {
                c.sortLetter = "";
                result.add(c);
            }
        }
        return result;
    }

    /**
     * Priority entries are tagged "#" so they group into their own section. The sorted list is
     * then shown with that section kept.
     */
    private void loadCountries() {
        List<CountryInfo> priorityList = CountryCodeHelper.listPriorityCountries(getApplicationContext());
        if (priorityList != null && priorityList.size() > 0) {
            for (CountryInfo info : priorityList) {
                CountrySortModel sortModel = new CountrySortModel(info);
                sortModel.sortLetter = "#";
                countryList.add(sortModel);
            }
            priorityList.clear();
        }
        List<CountryInfo> sourceList = CountryCodeHelper.listCountries(getApplicationContext());
        if (sourceList != null && sourceList.size() > 0) {
            for (CountryInfo info : sourceList) {
                countryList.add(new CountrySortModel(info));
            }
            sourceList.clear();
        }
        Collections.sort(countryList);
        buildSectionedList(countryList, true);
    }

    private void fadeOutAssistView() {
        assistScrollView.setVisibility(View.GONE);
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(200);
        assistScrollView.startAnimation(anim);
    }

    private void setListener() {
        clearTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Setting empty text also fires the TextWatcher below, which takes its empty-text
                // branch and shows the side bar again.
                searchEditText.setText("");
                searchEditText.clearFocus();
                Collections.sort(countryList);
                buildSectionedList(countryList, true);
                clearTextView.setVisibility(View.GONE);
                hideKeyboard();
                hideAssistView();
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String filterStr = searchEditText.getText().toString();
                if (filterStr.length() > 0) {
                    // The cast expects filterCountries to return an ArrayList. With pList false
                    // the rows leave out every "#" entry, and the side bar and assist panel stay
                    // hidden while results show.
                    ArrayList<CountrySortModel> filteredList = (ArrayList<CountrySortModel>) searchFilter.filterCountries(filterStr, countryList);
                    buildSectionedList(filteredList, false);
                    if (sidebarContainer.getVisibility() == View.VISIBLE) {
                        sidebarContainer.setVisibility(View.GONE);
                    }
                    assistScrollView.setVisibility(View.GONE);
                } else {
                    Collections.sort(countryList);
                    buildSectionedList(countryList, true);
                    if (sidebarContainer.getVisibility() == View.GONE) {
                        sidebarContainer.setVisibility(View.VISIBLE);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String letter) {
                // Finds the first row whose letter starts with the touched character, which is
                // that section's header. On -1 no section matches and the list does not move;
                // offset 0 puts the header at the top.
                int position = adapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    LinearLayoutManager manager = (LinearLayoutManager) countryListView.getLayoutManager();
                    if (manager != null) {
                        manager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }
        });
        // The overlay covers the search box after keyMonitor has made it unfocusable; a tap
        // restores focusability before requesting focus.
        editTextOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters search mode only if the assist panel is hidden, and shows
                // the clear button in either case.
                if (hasFocus) {
                    if (assistScrollView.getVisibility() == View.GONE) {
                        onSearchFocused();
                    }
                    clearTextView.setVisibility(View.VISIBLE);
                } else {
                    hideAssistView();
                }
            }
        });
        // Tapping the assist view resets the search the same way as the clear button.
        assistView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTextView.performClick();
            }
        });

    }


    private void fadeInAssistView() {
        assistScrollView.setVisibility(View.VISIBLE);
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(200);
        assistScrollView.startAnimation(anim);
    }

    /**
     * Adds a header row (sortIndex 0) whenever sortLetter differs from the previous kept row,
     * gives country rows sortIndex 1, and gives every row the position of its header as sortRank;
     * with pList false, "#" entries are skipped. Example with pList true: #China, #Japan, A
     * Albania, B Brazil give header # rank 0, China 0, Japan 0, header A rank 3, Albania 3, header
     * B rank 5, Brazil 5. Input must be grouped by letter, or a letter gets several headers.
     */
    private void buildSectionedList(List<CountrySortModel> tmpList, boolean pList) {
        List<CountrySortModel> array = new ArrayList<>();
        String section = "";
        int section_rank = 0;
        for(int i = 0; i < tmpList.size(); i++) {
            CountrySortModel model = tmpList.get(i);
            String mySection = model.sortLetter;

            if(pList||!mySection.equalsIgnoreCase("#")){
                if (!section.equals(mySection)) {
                    section = mySection;
                    CountryInfo countryInfo = new CountryInfo();
                    // A header row wraps an empty CountryInfo; the adapter reads only its
                    // sortLetter, sortIndex and sortRank.
                    CountrySortModel tmpModel = new CountrySortModel(countryInfo);
                    tmpModel.sortLetter = mySection;
                    tmpModel.sortIndex = 0;
                    section_rank = array.size();
                    tmpModel.sortRank = section_rank;
                    array.add(tmpModel);
                }
                model.sortIndex = 1;
                model.sortRank = section_rank;
                array.add(model);
            }
        }
        // The whole row list is replaced, so every visible row is rebound.
        adapter.items = array;
        adapter.notifyDataSetChanged();
    }

    private void onSearchFocused() {
        DisplayViewUtils.setViewFlags(searchEditText, 2);
        sidebarContainer.setVisibility(View.GONE);
        editTextOverlay.setVisibility(View.GONE);
        showAssistView();
    }

    @Override
    protected void initViews() {
        bindViews();
        screenWidth = DensityUtil.getDisplayHeight(getApplicationContext());
        keyboardThreshold = screenWidth / 3;
        // keyMonitor reads keyboardThreshold, so it is registered after the threshold is set.
        keyMonitor();

    }

    /**
     * Returns the entry's name, phone code and country code as extras with RESULT_OK and closes
     * the screen; the adapter calls this on a row tap.
     */
    public void chooseCountryItem(CountrySortModel obj) {
        Intent intent = new Intent();
        intent.putExtra("countryName", obj.countryName);
        intent.putExtra("phoneCode", obj.phoneCode);
        intent.putExtra("countryCode", obj.countryCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * position indexes the filtered list when search text is present, or countryList otherwise,
     * not the adapter rows, which also hold headers; the filter runs again on each call.
     */
    public void chooseCountryItem(int position) {
        String filterStr = searchEditText.getText().toString();
        String countryName, phoneCode, countryCode;
        if (filterStr.length() > 0) {
            ArrayList<CountrySortModel> filteredList = (ArrayList<CountrySortModel>) searchFilter.filterCountries(filterStr, countryList);
            countryName = filteredList.get(position).countryName;
            phoneCode = filteredList.get(position).phoneCode;
            countryCode = filteredList.get(position).countryCode;
        } else {
            countryName = countryList.get(position).countryName;
            phoneCode = countryList.get(position).phoneCode;
            countryCode = countryList.get(position).countryCode;
        }

        Intent intent = new Intent();
        intent.putExtra("countryName", countryName);
        intent.putExtra("phoneCode", phoneCode);
        intent.putExtra("countryCode", countryCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void keyMonitor() {           //键盘监听
        assistView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Treats the keyboard as closed when the bottom edge grows by more than
                // keyboardThreshold between two non-zero layouts. With a threshold of 800, a
                // change from 1400 to 2300 (900) counts and one from 1400 to 2000 does not; a
                // first layout with oldBottom 0 is ignored.
                if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) { // 高度小于 展示出来的 1/3 认为键盘隐藏
                    if (assistScrollView.getVisibility() == View.VISIBLE) {
                        // Making the box unfocusable stops it from taking focus back by itself,
                        // and the overlay returns to catch the next tap.
                        searchEditText.clearFocus();
                        searchEditText.setFocusable(false);
                        editTextOverlay.setVisibility(View.VISIBLE);
                        hideAssistView();
                        sidebarContainer.setVisibility(View.VISIBLE);
                        clearTextView.setVisibility(View.GONE);
                    }
                    Logger2.debug(TAG, ">>>隐起来啦>>>.");
                }
            }
        });
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.A2_3_Header_32);
    }


    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.common_country_code_activity;
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @Override
    protected void refresh() {
        loadCountries();
    }

    @Override
    protected void setEventListener() {
        setListener();
    }
}
