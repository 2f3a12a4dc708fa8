/*
 * Lets the user pick a country and its phone code from a sorted, searchable list, then returns
 * both as the activity result. Country data comes from PhoneNoUtils: hot countries tagged "#",
 * then every country given a sort letter from its pinyin. The list is sorted with
 * CountryComparator and shown by CountrySortAdapter. The sidebar jumps to a letter section, and
 * the search box filters through GetCountryNameSort. One list, sortModels, is shared by loading,
 * clearing, filtering and item clicks. A layout listener on assistView treats a large height gain
 * as the keyboard closing and switches the screen from search mode back to list mode.
 */
package com.vallaren.cloud.launch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.bean.CountrySortModel;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.launch.adapter.CountrySortAdapter;
import com.vallaren.cloud.launch.countrycode.CountryComparator;
import com.vallaren.cloud.launch.countrycode.GetCountryNameSort;
import com.vallaren.cloud.launch.countrycode.SideBar;
import com.vallaren.cloud.utils.CharacterParserUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneNoUtils;
import com.vallaren.cloud.utils.PhoneUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryActivity extends BaseActivityNew {

    public static final int INTENT_RESULT = 86;
    String logTag = "CountryActivity";
    private ListView countryListView;
    private SideBar sideBar;
    private TextView dialogTextView;
    private View assistView;
    private View editTextOverlay;

    private CountrySortAdapter sortAdapter;
    private EditText searchEditText;
    private TextView clearButton;
    private List<CountrySortModel> sortModels;
    private CountryComparator comparator;
    private GetCountryNameSort nameSorter;
    private CharacterParserUtil characterParser;
    private ScrollView assistScrollView;
    private LinearLayout sideBarParent;

    /**
     * Taken from Configure in initViews. keyboardThreshold is a third of it: with a height of 1920
     * the threshold is 640, so a bottom edge rising from 1100 to 1800 (700) counts as the keyboard
     * closing.
     */
    private int screenHeight = 0;
    private int keyboardThreshold = 0;

    @Override
    protected int getContentView() {
        return R.layout.launch_area_code_activity;
    }

    @Override
    protected void initViews() {
        findViews();
        screenHeight = Configure.Dimens.screenHeight;
        keyboardThreshold = screenHeight / 3;

        keyMonitor();
    }

    @Override
    protected void setEventListener() {
        bindListeners();
    }

    @Override
    protected void refresh() {
        loadCountries();
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @Override
    protected @NonNull
    String getTitleBarText() {
        return getString(R.string.A2_3_Header_32);
    }

    public void keyMonitor(){
        // assistView must already be found, so findViews has to run before this in initViews.
        assistView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 布局高度明显增大时视为软键盘已收起
                if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
                    // Runs only while search mode is showing. Focus is cleared and the field made
                    // unfocusable so that the next tap lands on the overlay, and the sidebar
                    // returns in place of the scroll view.
                    if (assistScrollView.getVisibility() == View.VISIBLE) {
                        searchEditText.clearFocus();
                        searchEditText.setFocusable(false);
                        editTextOverlay.setVisibility(View.VISIBLE);
                        assistScrollView.setVisibility(View.GONE);
                        sideBarParent.setVisibility(View.VISIBLE);
                        clearButton.setVisibility(View.GONE);
                    }
                    Log.d(logTag, ">>>隐起来啦>>>.");
                }
            }
        });
    }

    /**
     * Hides the sidebar and overlay, shows the assist scroll view and forces the soft keyboard
     * onto the search field. It is the reverse of the reset done in keyMonitor.
     */
    private void enterSearchMode() {
        sideBarParent.setVisibility(View.GONE);
        editTextOverlay.setVisibility(View.GONE);
        assistScrollView.setVisibility(View.VISIBLE);
        PhoneUtil.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
    }

    private void hideKeyboard(){
        PhoneUtil.hideSoftInput(searchEditText, 0);
    }

    private void findViews() {
        // 输入框
        searchEditText = (EditText) findViewById(R.id.country_et_search);
        // 列表
        countryListView = (ListView) findViewById(R.id.country_lv_list);
        // 字符清除
        clearButton = (TextView) findViewById(R.id.country_iv_cleartext);
        assistView = findViewById(R.id.country_assist_view);
        editTextOverlay = findViewById(R.id.country_edittext_over);
        assistScrollView = (ScrollView) findViewById(R.id.country_assist_view_scrollview);
        sideBarParent = (LinearLayout) findViewById(R.id.country_sidebar_father);

        dialogTextView = (TextView) findViewById(R.id.country_dialog);
        sideBar = (SideBar) findViewById(R.id.country_sidebar);
        sideBar.setTextView(dialogTextView);

        // The list starts empty, so the sort and the adapter below work on nothing yet.
        // loadCountries fills sortModels later and passes it to the adapter again through
        // setModels.
        sortModels = new ArrayList<>();

        comparator = new CountryComparator();
        nameSorter = new GetCountryNameSort();
        characterParser = new CharacterParserUtil();

        // 排序
        Collections.sort(sortModels, comparator);
        sortAdapter = new CountrySortAdapter(this, sortModels);
        countryListView.setAdapter(sortAdapter);

    }

    private void bindListeners() {

        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which restores the full list. The
                // list is then sorted again and handed back to the adapter.
                searchEditText.setText("");
                Collections.sort(sortModels, comparator);
                sortAdapter.setModels(sortModels);
                clearButton.setVisibility(View.GONE);
                hideKeyboard();
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query shows only the filtered matches, with both the sidebar and the
                // scroll view hidden. An empty query brings back the full list and both views. In
                // either case the list scrolls back to its first row.
                String filter_text = searchEditText.getText().toString();
                if (filter_text.length() > 0) {
                    List<CountrySortModel> filterList_name = nameSorter.filterCountries(filter_text, sortModels);
                    List<CountrySortModel> filterList = filterList_name;
                    sortAdapter.setModels(filterList);
                    if (sideBarParent.getVisibility() == View.VISIBLE) {
                        sideBarParent.setVisibility(View.GONE);
                    }
                    assistScrollView.setVisibility(View.GONE);
                } else {
                    sortAdapter.setModels(sortModels);
                    if (sideBarParent.getVisibility() == View.GONE) {
                        sideBarParent.setVisibility(View.VISIBLE);
                    }
                    assistScrollView.setVisibility(View.VISIBLE);
                }
                countryListView.setSelection(0);

            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The first character of the touched letter selects a section. A result of -1
                // means the adapter has no such section, so the scroll position is left alone.
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    countryListView.setSelection(position);
                }
            }
        });
        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The adapter may be showing a filtered list. The same filter is therefore run
                // again on the current text so that position indexes the same rows the user sees.
                // This depends on filterCountries giving the same order for the same input and
                // list.
                String filter_text = searchEditText.getText().toString();
                String countryName, countryCode;
                if (filter_text.length() > 0) {
                    List<CountrySortModel> filterList_name = nameSorter.filterCountries(filter_text, sortModels);
                    countryName = filterList_name.get(position).countryName;
                    countryCode = filterList_name.get(position).phoneCode;
                } else {
                    countryName = sortModels.get(position).countryName;
                    countryCode = sortModels.get(position).phoneCode;
                }
                // The caller reads the choice from the countryName and phoneCode extras under
                // RESULT_OK, and this screen then closes.
                Intent intent = new Intent();
                intent.putExtra("countryName", countryName);
                intent.putExtra("phoneCode", countryCode);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });

        editTextOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // keyMonitor turned focus off. It is turned back on here, and requestFocus then
                // triggers the focus listener below, which enters search mode.
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check on the hidden scroll view stops search mode from being entered again
                // while it is already open.
                if (hasFocus && assistScrollView.getVisibility() == View.GONE) {
                    enterSearchMode();
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        assistView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the keyboard makes the layout grow, which lets keyMonitor switch back to
                // list mode.
                clearButton.setVisibility(View.GONE);
                hideKeyboard();
            }
        });
    }

    /**
     * Entries are appended to sortModels. A null array from either source is skipped, leaving an
     * empty or partial list.
     */
    private void loadCountries() {
        JSONArray countryJsonArray = PhoneNoUtils.getCountries(getApplicationContext());

        JSONArray hotCountryJsonArray = PhoneNoUtils.getHotCountries(getApplicationContext());

        if (hotCountryJsonArray != null) {
            int len = hotCountryJsonArray.size();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = hotCountryJsonArray.getJSONObject(i);
                String countryName = jsonObject.getString("countryName");
                String phoneCode = jsonObject.getString("phoneCode");
                String countryCode = jsonObject.getString("countryCode");
                CountrySortModel cm = new CountrySortModel(countryName, phoneCode, countryCode);
                // "#" marks a hot country. Where these rows end up after sorting depends on
                // CountryComparator.
                cm.sortLetters = "#";
                sortModels.add(cm);
            }
        }
        if (countryJsonArray != null) {
            int len = countryJsonArray.size();
            for (int i = 0; i < len; i++) {
                JSONObject jsonObject = countryJsonArray.getJSONObject(i);
                String countryName = jsonObject.getString("countryName");
                String phoneCode = jsonObject.getString("phoneCode");
                String countryCode = jsonObject.getString("countryCode");
                CountrySortModel cm = new CountrySortModel(countryName, phoneCode, countryCode);
                // The sort letter comes from the name's pinyin. If no letter can be taken from
                // that, the raw country name is tried instead.
                String countryPY = characterParser.getPinyin(countryName);
                String sortString = nameSorter.getSimpleSortLetter(countryPY);
                if (sortString == null) {
                    sortString = nameSorter.getSimpleSortLetter(countryName);
                }
                cm.sortLetters = sortString;
                sortModels.add(cm);
            }
        }
        // The sort runs once, after both sources are loaded, and the adapter then gets the full
        // list.
        Collections.sort(sortModels, comparator);
        sortAdapter.setModels(sortModels);
    }
}
