/*
 * Base screen for completing personal information, holding four ordered key-to-label option maps
 * that subclasses read and can fill. initValue fills the second, range and fourth maps, while
 * optionsOne is left for subclasses. showItemPicker opens one shared ItemPickerDialog over one
 * map, preselecting the entry whose key matches a saved value, and reports the chosen position to
 * onOptionSelected. Subclasses turn that position back into a key with getKeyAt, which works
 * because the picker items keep the map's insertion order.
 */
package com.vallaren.cloud.modules.user;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.BaseActivityNew;
import com.vallaren.cloud.dialog.ItemPickerDialog;
import com.vallaren.cloud.manager.StarTextUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import app.picker.callback.PickerSelectCallback;

import app.picker2.PickerOptions;

/**
 * 完善个人信息界面基类
 */
public abstract class UserMoreInfoBaseActivity extends BaseActivityNew {

    private static final String TAG = "UserMoreInfoBaseActivity";
    /**
     * Insertion order is the order shown in the picker, so a position from the picker and a key
     * map one-to-one through getKeyAt and indexOfValue.
     */
    protected final LinkedHashMap<String, String> optionsOne = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> optionsTwo = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> rangeOptions = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> optionsFour = new LinkedHashMap<>();
    private ItemPickerDialog<String> itemPicker;

    @Override
    protected void initValue(Bundle savedInstanceState) {
        Resources resources = getResources();
        // Keys "1" to "4" are inserted before "0", so "0" sits at position 4 and the default
        // position 1 selects key "2".
        for (int i = 1; i <= 4; i++) {
            optionsTwo.put(i + "", StarTextUtils.getRangeText(this, i + ""));
        }
        optionsTwo.put("0", StarTextUtils.getRangeText(this, "0"));

        String rangeTemp = getString(R.string.A3_18_Text_09_30);
        // Keys "1" and "6" use their own one-value templates, "2" to "5" fill rangeTemp with
        // consecutive bounds, and "0" is added last with a fixed label at position 6. The default
        // position 1 is therefore key "2", the 4000/7000 entry.
        rangeOptions.put("1", MessageFormat.format(getString(R.string.A3_18_Text_10_30), "4000"));
        rangeOptions.put("2", MessageFormat.format(rangeTemp, "4000", "7000"));
        rangeOptions.put("3", MessageFormat.format(rangeTemp, "7000", "10000"));
        rangeOptions.put("4", MessageFormat.format(rangeTemp, "10000", "15000"));
        rangeOptions.put("5", MessageFormat.format(rangeTemp, "15000", "20000"));
        rangeOptions.put("6", MessageFormat.format(getString(R.string.A3_18_Text_11_30), "20000"));
        rangeOptions.put("0", resources.getString(R.string.A3_18_Text_12_30));

        optionsFour.put("1", StarTextUtils.getSecondStatusText(this, "1"));
        optionsFour.put("2", StarTextUtils.getSecondStatusText(this, "2"));

    }

    /**
     * Returns null for a position outside 0 to size-1; otherwise walks the entries in insertion
     * order. Example: getKeyAt(optionsTwo, 4) returns "0".
     */
    protected static String getKeyAt(@NonNull LinkedHashMap<String, String> options, int position) {
        if (position < 0 || position > options.size() - 1) {
            return null;
        }
        int i = 0;
        for (Map.Entry<String, String> bean : options.entrySet()) {
            if (i == position) {
                return bean.getKey();
            }
            i++;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Clears all four maps before the base class teardown.
        optionsOne.clear();
        optionsTwo.clear();
        rangeOptions.clear();
        optionsFour.clear();
        super.onDestroy();
    }


    //显示下拉框
    protected void showItemPicker(final int type, String key) {
        // Types outside 1 to 4 return without showing anything.
        if (type < 1 || type > 4) return;
        Collection<String> optionItems;
        int descItem;

        // Stays -1 when the saved key is not found, in which case selectedIndexes is left unset.
        int position = -1;
        switch (type) {
            case 1:
                descItem = R.string.A3_17_Title_03_40;
                optionItems = optionsOne.values();
                if (!TextUtils.isEmpty(key)) {
                    // indexOfValue matches the key, so the saved key (not its label) decides the
                    // preselection.
                    position = indexOfValue(optionsOne, key);//上次保持数据
                } else {
                    position = 0;//默认选中第一个
                }
                break;
            case 2:
                descItem = R.string.A3_18_Title_04_40;
                optionItems = optionsTwo.values();
                if(!TextUtils.isEmpty(key)){
                    position = indexOfValue(optionsTwo, key);
                }else {
                    position = 1;//默认选中第二个
                }
                break;
            case 3:
                descItem = R.string.A3_18_Title_05_40;
                optionItems = rangeOptions.values();
                if(!TextUtils.isEmpty(key)){
                    position = indexOfValue(rangeOptions, key);
                }else {
                    position = 1;//默认4000-7000
                }
                break;
            case 4:
                descItem = R.string.A3_18_Title_06_40;
                optionItems = optionsFour.values();
                if(TextUtils.isEmpty(key)){//默认选中第一个
                    position = 0;
                }else {
                    // This looks the key up in optionsFour, so the position comes from its own
                    // order.
                    position = indexOfValue(optionsFour, key);
                }
                break;
            default:
                return;
        }

        PickerOptions pickerParam = new PickerOptions();
        // selectedIndexes is only set for a found or default position.
        if (position > -1) {
            pickerParam.selectedIndexes = new int[]{position};
        }

        // A final copy of type for the anonymous callback.
        final int optionType = type;
        pickerParam.adapter = new PickerSelectCallback() {
            @Override
            public void onSelectionChanged(int[] selectedPositions) {
                // Only the first selected position is reported.
                onOptionSelected(optionType, selectedPositions[0]);
            }
        };

        pickerParam.visibleCount = 3;
        // One dialog is created lazily and reused for every type; each call replaces its params,
        // items and title.
        if (itemPicker == null) {
            itemPicker = new ItemPickerDialog<>(this);
        }
        itemPicker.setPickerParam(pickerParam);
        // Copying values() keeps the map order, so item positions match getKeyAt.
        itemPicker.setItems(new ArrayList<>(optionItems));

        itemPicker.setTitle(descItem);
        itemPicker.show();
    }

    /**
     * No-op by default; subclasses override it to receive the type and position chosen.
     */
    protected void onOptionSelected(int optionType, int position) {

    }

    /**
     * Compares against keys, not values; a null or empty argument or an unknown key returns -1.
     * Example: indexOfValue(rangeOptions, "0") returns 6.
     */
    protected static int indexOfValue(@NonNull LinkedHashMap<String, String> optionMap, String value) {
        if (TextUtils.isEmpty(value)) return -1;
        int index = 0;
        for (Map.Entry<String, String> item : optionMap.entrySet()) {
            if (value.equals(item.getKey())) {//keys
                return index;
            }
            index++;
        }
        return -1;
    }
}
