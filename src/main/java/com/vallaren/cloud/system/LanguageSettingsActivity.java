/*
 * Lists the app's languages and switches the app to the one the user picks. initViews builds one
 * LanguageItem per entry of two parallel string arrays and marks the entry matching the language
 * active when the activity was created. A row tap records selectedLanguage, moves the check mark
 * and enables the title-bar button only when the pick differs from that language. Pressing the
 * button saves and applies the pick, then relaunchMainActivity replaces the activity stack so the
 * screens are rebuilt under the new language.
 */
package com.vallaren.cloud.system;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.LanguageItem;
import app.common.LanguageManager;
import app.config.ThemeManager;
import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.manager.CarManager;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.LocationStore;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.AppRouter;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.utils.ActivityStack;

import log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class LanguageSettingsActivity extends BaseActivityNew {

    private ListView listView;
    private List<LanguageItem> languages = new ArrayList<LanguageItem>();
    private LanguageAdapter adapter;
    private LanguageItem selectedLanguage;
    /**
     * Captured once when the activity is constructed, so every comparison against it uses the
     * language active at entry, not any change made later.
     */
    private final LanguageItem currentLanguage = new LanguageItem(LanguageManager.getCurrentLanguage());

    /**
     * Rebuilds navigation after a language change. It finishes every activity except this one,
     * then starts MainActivityNew and SettingsActivity on top of it before finishing itself. The
     * back stack ends up as settings over the main screen.
     */
    private void relaunchMainActivity() {
        Logger2.record("LanguageSettingsActivity", "re prepareCarList, go MainActivityNew, to startInitCarList");
        // The car list is only re-initialised for a logged-in session.
        if (UserSessionStore.getInstance().isLoggedIn()) {
            CarManager.getInstance().startInitCarList();
        }
        LocationStore.getInstance().setLocationCity("");
        LocationStore.getInstance().setLocationProvince("");

        // Must run before the new activities are started, or they would be finished along with the
        // old ones.
        ActivityStack.INSTANCE.finishActivitiesExceptClass(LanguageSettingsActivity.class);
        // Zero animations make the stack swap happen without a visible transition.
        overridePendingTransition(0, 0);

        Intent intent = new Intent(LanguageSettingsActivity.this, MainActivityNew.class);
        // Opens the main screen on tab index 4.
        intent.putExtra("index", 4);
        startActivity(intent);
        overridePendingTransition(0, 0);
        Intent settingIntent = new Intent(this, SettingsActivity.class);
        startActivity(settingIntent);
        finish();
    }

    @Override
    protected void initValue(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        // Dark styling follows the "extra_mode" intent extra when present, falling back to the
        // theme's current dark-mode setting.
        boolean isDE = getIntent().getBooleanExtra("extra_mode", ThemeManager.getInstance().isDarkMode());

        listView = (ListView) findViewById(R.id.listview);

        if (isDE) {
            findViewById(R.id.rootView).setBackgroundColor(DisplayViewUtils.getColor(this, R.color.color_222222));
            listView.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.l_black));
            int lineColor = DisplayViewUtils.getColor(this, R.color.line_dark);
            listView.setDivider(new ColorDrawable(lineColor));
            listView.setDividerHeight(1);
            findViewById(R.id.topLine).setBackgroundColor(lineColor);
            findViewById(R.id.bottomLine).setBackgroundColor(lineColor);
        }

        String language = LanguageManager.getCurrentLanguage();
        // These three languages get a smaller title-bar button text.
        if (language.startsWith("fr") || language.startsWith("de") || language.startsWith("es")) {
            setTitleBarRightTextSize(13f);
        }

        if (languages == null) {
            languages = new ArrayList<LanguageItem>();
        } else {
            languages.clear();
        }

        String[] languageNames = getResources().getStringArray(R.array.language_settings_name);
        String[] languageValues = getResources().getStringArray(R.array.language_settings_value);

        // Names and codes are paired by index. With 5 names and 4 codes, only 4 items are built
        // and the extra name is dropped.
        int count = Math.min(languageNames.length, languageValues.length);
        for (int i = 0; i < count; i++) {
            LanguageItem item = new LanguageItem();
            item.setName(languageNames[i]);
            item.setCode(languageValues[i]);

            // Codes are compared case-insensitively, so "EN" and "en" both mark the item as the
            // current language.
            if (currentLanguage.getCode().equalsIgnoreCase(languageValues[i])) {
                item.setSelected(true);
            }

            languages.add(item);
        }

        adapter = new LanguageAdapter();
        // Set before setAdapter because the adapter applies the dark text colour only when it
        // inflates a row.
        adapter.darkMode = isDE;
        listView.setAdapter(adapter);
        adapter.setItems(languages);

        // Disabled until a row different from the current language is tapped.
        setTitleBarRightEnabled(false);
    }

    @Override
    protected int getContentView() {
        applyStatusBarStyle();
        return R.layout.activity_language_settings;
    }

    @Override
    @NonNull
    protected String getTitleBarText() {
        return getString(R.string.E5_1_Title_02_24);
    }

    @NonNull
    @Override
    protected String getTitleBarRightText() {
        return getString(R.string.BT_25);
    }

    @Override
    protected void onTitleBarRightTitleClick(TextView rightTitle) {
        // When nothing was tapped, or the tapped language equals the starting one, the screen just
        // closes without saving.
        if (selectedLanguage == null || currentLanguage.getCode().equalsIgnoreCase(selectedLanguage.getCode())) {
            finish();
        } else {
            //保存语言设置
            LanguageManager.saveLanguage(selectedLanguage);
            //应用选择的语言设置
            LanguageManager.applyLanguage(selectedLanguage);
            //重置ua信息
            HttpManager.getInstance().resetUserAgent();

            StatisticReporter sr = StatisticReporter.instance;
            // The switching flag is raised before the relaunch, and the report is sent only after
            // relaunchMainActivity has started the new screens.
            sr.setLanguageSwitching(true);
            AppRouter.getInstance().applyServiceLanguage(this.getApplicationContext());

            relaunchMainActivity();
            sr.reportLanguage();
        }
    }


    /**
     * Holds a row's views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView languageName;
        ImageView selectedIcon;
    }

    static class LanguageAdapter extends ListDataAdapter<LanguageItem> {

        boolean darkMode = false;


        @Override
        public View createView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                // The dark text colour is set only here, on inflation, so recycled rows keep the
                // colour chosen for their first use.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_settings_item, null);
                holder = new ViewHolder();
                holder.languageName = ((TextView) view.findViewById(R.id.language));
                holder.selectedIcon = ((ImageView) view.findViewById(R.id.language_selected));
                if (darkMode) {
                    holder.languageName.setTextColor(DisplayViewUtils.getColor(parent.getContext(), R.color.dark_text_color));
                }
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            LanguageItem item = this.getItem(position);
            holder.languageName.setText(item.getName());
            if (item.isSelected()) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the names stay aligned
                // whether or not a row is checked.
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }

            return view;
        }


        public boolean canSelect() {
            return true;
        }

    }


    @Override
    protected void refresh() {

    }

    @Override
    protected void setEventListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every item's selected flag is rewritten on each tap, so exactly the items whose
                // code matches the tapped one are checked.
                selectedLanguage = (LanguageItem) adapter.getItem(position);
                for (LanguageItem item : languages) {
                    if (item.getCode().equalsIgnoreCase(selectedLanguage.getCode())) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }

                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }

                // Tapping back onto the starting language disables the button again.
                setTitleBarRightEnabled(!currentLanguage.getCode().equalsIgnoreCase(selectedLanguage.getCode()));
            }
        });
    }
}
