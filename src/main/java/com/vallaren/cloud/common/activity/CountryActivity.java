/*
 * Lets the user pick a country and its phone code from a list grouped by initial letter. Hot
 * countries carry the letter "#", and a search box and a letter side bar help the user find
 * entries. initViews finds the views and starts a layout watcher that detects the keyboard
 * closing. setEventListener wires the clear button, search text, side bar, list taps and focus
 * changes. refresh loads countries from PhoneNoUtils, sorts them and hands them to the adapter.
 * countryList holds the full sorted list, while the adapter may show a filtered list. A tapped row
 * is returned as the activity result with countryName and phoneCode.
 */
package com.vallaren.cloud.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.vallaren.cloud.common.adapter.CountrySortAdapter;
import com.vallaren.cloud.common.countrycode.CountryComparator;
import com.vallaren.cloud.common.countrycode.GetCountryNameSort;
import com.vallaren.cloud.common.countrycode.SideBar;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.utils.CharacterParserUtil;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.PhoneNoUtils;
import com.vallaren.cloud.utils.PhoneUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * 选择国家界面
 */
public class CountryActivity extends BaseActivityNew {

    String TAG = "CountryActivity";

	private GetCountryNameSort nameSort;
	private CountrySortAdapter adapter;
	private ListView listView;
	private TextView clearText;
	private EditText searchEdit;
	// 字符转换
	private CharacterParserUtil characterParser;
	private List<CountrySortModel> countryList;

	// 根据字母拼音排序
	private CountryComparator comparator;
	private View assistView;
	private View editTextOver;
	private ScrollView assistScrollView;
	private LinearLayout sidebarFather;
	private SideBar sideBar;
	private TextView dialog;
	
	private int screenHeight = 0;//屏幕高度
    /**
     * One third of the screen height, set in initViews; a layout that grows by more than this is
     * read as the keyboard closing. On a 1920 px screen the threshold is 640 px.
     */
    private int keyboardThreshold = 0;//用于判断键盘是否弹出的高度阈值
    
	@Override
	protected int getContentView() {		
		return R.layout.activity_area_code;
	}

	@Override
	protected void initViews() {
		findViews();
		screenHeight = Configure.Dimens.screenHeight;
        keyboardThreshold = screenHeight / 3;
        keyMonitor(); //监听键盘收起与打开
	}

	@Override
	protected void setEventListener() {
		initCountryListeners();
	}

	@Override
	protected void refresh() {
		loadCountryList();
	}

	@Override
	protected void initValue(Bundle savedInstanceState) {

	}


	@NonNull
	@Override
	protected String getTitleBarText() {
		return getString(R.string.A2_3_Header_32);
	}

    public void keyMonitor() {
        assistView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
            	// A zero old or new bottom gives no earlier size to compare against, so no
            	// keyboard change is judged.
            	if (oldBottom == 0 || bottom == 0)
                    return;
                // For example, a bottom moving from 1000 to 1700 against a 640 px threshold is 700
                // px of growth, which is read as the keyboard hiding. Shrinking is not handled
                // here; the focus listener opens the search panel instead.
                if (bottom - oldBottom > keyboardThreshold) { // 隐藏键盘
                	// Runs only while the search panel is open. The search box loses focus and is
                	// made unfocusable, so it cannot take focus again until the overlay is tapped.
                	// The list layout comes back with the overlay and side bar shown and the clear
                	// button hidden.
                	if (assistScrollView.getVisibility() == View.VISIBLE) {
                		searchEdit.clearFocus();
						searchEdit.setFocusable(false);
                		editTextOver.setVisibility(View.VISIBLE);// 显示透明视图
                		assistScrollView.setVisibility(View.GONE);// 隐藏滑动视图
                		sidebarFather.setVisibility(View.VISIBLE);// 显示侧边栏
                		clearText.setVisibility(View.GONE); //隐藏清空按钮
                	}
                    Log.d(TAG, ">>>隐起来啦>>>.");
                }
            }
        });
    }        
	

	
	/**
	 * 显示滑动视图和键盘
	 */
	private void showSearchPanel() {
		// Switches from list mode to search mode: side bar and overlay hidden, scroll panel shown.
		sidebarFather.setVisibility(View.GONE); // 隐藏侧边栏
		editTextOver.setVisibility(View.GONE); // 隐藏透明视图
		assistScrollView.setVisibility(View.VISIBLE);// 显示滑动视图
		// 显示触屏键盘
		PhoneUtil.showSoftInput(searchEdit, 2);
	}
	
	/**
	 * 隐藏触屏键盘
	 */
	private void hideKeyboard(){
		PhoneUtil.a(searchEdit, 0);
	}
	
	private void findViews() {
		// 搜索输入框
		searchEdit = (EditText) findViewById(R.id.country_et_search);
		// 国家列表
		listView = (ListView) findViewById(R.id.country_lv_list);
		// 清空搜索框按钮
		clearText = (TextView) findViewById(R.id.country_iv_cleartext);
		
		assistView = findViewById(R.id.country_assist_view);
		
		editTextOver = findViewById(R.id.country_edittext_over);
		
		assistScrollView = (ScrollView) findViewById(R.id.country_assist_view_scrollview);
		
		sidebarFather = (LinearLayout) findViewById(R.id.country_sidebar_father);
		dialog = (TextView) findViewById(R.id.country_dialog);
		sideBar = (SideBar) findViewById(R.id.country_sidebar);
		// The side bar is given the dialog view that it uses while a letter is being touched.
		sideBar.setTextView(dialog);
		
		
		countryList = new ArrayList<CountrySortModel>();
		comparator = new CountryComparator();
		nameSort = new GetCountryNameSort();
		characterParser = new CharacterParserUtil();
		
		Collections.sort(countryList, this.comparator);
		
		// The adapter starts with the still-empty countryList; loadCountryList later passes the
		// filled and sorted list through updateCountries.
		adapter = new CountrySortAdapter(this, countryList);
		listView.setAdapter(adapter);
	}
	
	private void initCountryListeners() {
		// 点击清空搜索框按钮的点击事件
		clearText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text fires afterTextChanged, which restores the full list, side
				// bar and scroll panel. The lines that follow re-sort the list, hide the clear
				// button and close the keyboard.
				searchEdit.setText("");
				Collections.sort(countryList, CountryActivity.this.comparator);
				adapter.updateCountries(countryList);
				clearText.setVisibility(View.GONE);
				hideKeyboard();
			}
		});
		// 设置输入框监听
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty text shows the result of filterCountries and hides the side bar and
				// scroll panel; empty text shows the full list again and restores both.
				String searchText = searchEdit.getText().toString();
				if (searchText.length() > 0) {
					ArrayList<CountrySortModel> filterCountries = (ArrayList<CountrySortModel>) nameSort.filterCountries(searchText, countryList);
					adapter.updateCountries(filterCountries);
					if (sidebarFather.getVisibility() == View.VISIBLE){
						sidebarFather.setVisibility(View.GONE); //隐藏侧边栏					
					}					
					assistScrollView.setVisibility(View.GONE);//隐藏滑动视图
				} else {
					adapter.updateCountries(countryList);
					if (sidebarFather.getVisibility() == View.GONE){
						sidebarFather.setVisibility(View.VISIBLE); //显示侧边栏					
					}
					assistScrollView.setVisibility(View.VISIBLE);//显示滑动视图					
				}
				// Scrolls to the top after every change so the first match is visible.
				listView.setSelection(0);// 让list回到起始位置
			}
		});
		
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String letter) {
				// getPositionForSection returns -1 when no row has that letter; the list then
				// stays where it is.
				int position = adapter.getPositionForSection(letter.charAt(0));// 该字母首次出现的位置
				if (position != -1) {
					listView.setSelection(position);
				}

			}
		});
		// 点击国家后返回所选国家和电话区号
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The clicked position refers to the rows the adapter shows. While a search is
				// active, the filter is run again on the same text to map the position back to a
				// country. This relies on filterCountries returning the same order for the same
				// input.
				String searchText = searchEdit.getText().toString();

				String countryName;
				String phoneCode;
				if (searchText.length() > 0){
					ArrayList<CountrySortModel> filterCountries = (ArrayList<CountrySortModel>) nameSort.filterCountries(searchText, countryList);
					countryName = filterCountries.get(position).countryName;
					phoneCode = filterCountries.get(position).phoneCode;
				} else {
					countryName = countryList.get(position).countryName;
					phoneCode = countryList.get(position).phoneCode;
				}

				Intent intent = new Intent();
				intent.putExtra("countryName", countryName);
				intent.putExtra("phoneCode", phoneCode);
				// The caller receives RESULT_OK with countryName and phoneCode extras, and this
				// screen closes.
				setResult(RESULT_OK, intent);
				finish();

			}
		});
		// 点击透明视图使输入框获得焦点
		editTextOver.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The overlay sits over the search box while the box is unfocusable. Tapping it
				// re-enables focus and requests it, and the focus listener below then opens the
				// search panel.
				searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.requestFocus();
			}

		});

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    // The panel opens only if it is hidden, so regaining focus while it is open
                    // does not ask for the keyboard again.
                    if (assistScrollView.getVisibility() == View.GONE){
                        showSearchPanel();
                        clearText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //隐藏键盘
        assistView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the assist area hides the clear button and the keyboard. The layout
				// listener then completes the return to list mode once the layout grows.
				clearText.setVisibility(View.GONE);
				hideKeyboard();
			}
		});
	}
	
	/**
	 * 加载国家电话编码列表
	 */
	private void loadCountryList() {
		// Either array may be null, and a null array is skipped. Hot countries are added first,
		// each with sort letter "#". All countries follow, each with a letter taken from the
		// pinyin of its name.
		JSONArray locationArrayJson = PhoneNoUtils.getCountries(getApplicationContext());
		JSONArray hotCountryArrayJson = PhoneNoUtils.getHotCountries(getApplicationContext());
		CountrySortModel mContent = null;
		if (hotCountryArrayJson != null) {
			int length = hotCountryArrayJson.size();
			for (int i = 0; i < length; i++) {
				JSONObject countryObject = hotCountryArrayJson.getJSONObject(i);
				String countryName = countryObject
						.getString("countryName");
				String phoneCode = countryObject.getString("phoneCode");
				String countryCode = countryObject.getString("countryCode");
				mContent = new CountrySortModel(countryName, phoneCode,
						countryCode);
				mContent.sortLetters = "#";
				countryList.add(mContent);
			}
		}

		if (locationArrayJson != null) {
			int length = locationArrayJson.size();
			for (int i = 0; i < length; i++) {
				JSONObject countryObject = locationArrayJson.getJSONObject(i);
				String countryName = countryObject
						.getString("countryName");
				String phoneCode = countryObject.getString("phoneCode");
				String countryCode = countryObject.getString("countryCode");
				mContent = new CountrySortModel(countryName, phoneCode,
						countryCode);				

    			String pinyin = characterParser.getPinyin(countryName);
                String sortString = nameSort.getInitialLetter(pinyin);
                // When getInitialLetter gives null for the pinyin, the raw country name is tried
                // instead; sortLetters may still end up null.
                if(sortString == null){
                	sortString = nameSort.getInitialLetter(countryName);            	
                }
                
                mContent.sortLetters = sortString;
                
				countryList.add(mContent);
			}
		}

		// The list is sorted before it reaches the adapter, so the side bar's section lookup works
		// on the final order.
		Collections.sort(countryList, comparator);
		adapter.updateCountries(countryList);
	}
	
	
}
