/*
 * Builds and shows three sample picker dialogs from an Activity: a date picker, a one-column item
 * picker and a three-column item picker. Each method fills a fresh parameter object with ranges,
 * starting selections and listener callbacks. It then passes that object and any item data to the
 * dialog constructor, sets a title and shows the dialog. Every callback only reports the chosen
 * value as a toast, so the methods serve as usage examples for the dialog classes.
 */
package com.vallaren.cloud.view.pickerview;

import android.app.Activity;
import android.view.View;

import com.vallaren.cloud.dialog.ItemPickerDialog;
import com.vallaren.cloud.dialog.MultiItemsPickerDialog;
import com.vallaren.cloud.dialog.TimePickerDialog;
import com.vallaren.cloud.utils.DateUtils;
import com.vallaren.cloud.utils.view.ToastView;
import com.vallaren.cloud.view.pickerview.listener.OnOptionsSelectChangeListener;
import com.vallaren.cloud.view.pickerview.listener.OnOptionsSelectListener;
import com.vallaren.cloud.view.pickerview.listener.OnTimeSelectListener;
import com.vallaren.cloud.view.pickerview.params.ItemsPickerParam;
import com.vallaren.cloud.view.pickerview.params.TimePickerParam;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TestPicker {

    public static void showTimePicker(final Activity activity) {
        TimePickerParam timePickerParam = new TimePickerParam();

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is the first month; set(year, month, day)
        // leaves the hour, minute and second at their current values.
        startDate.set(2000, 0, 1);
        timePickerParam.startDate = startDate;
        timePickerParam.endDate = Calendar.getInstance();
        // selectedDate is the same Calendar object as endDate, so the starting selection is now,
        // and any later change to one is seen through the other.
        timePickerParam.selectedDate = timePickerParam.endDate;

        timePickerParam.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                ToastView.showToast(activity, DateUtils.formatDate(date));
            }
        };
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, timePickerParam);
        timePickerDialog.setTitle("请选择时间");
        timePickerDialog.show();
    }

    public static void showItemPicker(final Activity activity) {
        ItemsPickerParam itemsPickerParam = new ItemsPickerParam();

        itemsPickerParam.optionsChangeListener = new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsChange(int option1, int option2) {
                ToastView.showToast(activity, option1 + "--" + option2);
            }
        };

        itemsPickerParam.optionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int[] options) {
                // Only the first entry is read, which matches the single column of four strings
                // built below.
                ToastView.showToast(activity, options[0] + "");
            }
        };

        List list = new ArrayList();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");

        ItemPickerDialog timePickerDialog = new ItemPickerDialog(activity, itemsPickerParam, list);
        timePickerDialog.setTitle("请选择");
        timePickerDialog.show();
    }

    public static void showMultiItemPicker(final Activity activity) {
        ItemsPickerParam itemsPickerParam = new ItemsPickerParam();

        // One starting value per column, each within the size of its column (4, 6 and 8 entries).
        itemsPickerParam.selectedOptions = new int[]{1, 2, 3};

        // Scroll flags per column, in the same order as the columns; the middle column is marked
        // false.
        boolean[] arr = {true, false, true};

        itemsPickerParam.selectable = arr;
        itemsPickerParam.optionsChangeListener = new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsChange(int option1, int option2) {
                ToastView.showToast(activity, option1 + "--" + option2);
            }
        };

        itemsPickerParam.optionsSelectListener = new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int[] options) {
                String str = "";
                // Builds a comma-terminated string: options {1, 2, 3} give "1,2,3,", and an empty
                // array gives an empty toast.
                for (int i = 0; i < options.length; i++) {
                    str += options[i] + ",";
                }
                ToastView.showToast(activity, str);
            }
        };

        // The outer list holds one inner list per column, in column order, with four, six and
        // eight strings.
        List<List<String>> list = new ArrayList<>();

        List list1 = new ArrayList();
        list1.add("1");
        list1.add("2");
        list1.add("3");
        list1.add("4");
        list.add(list1);

        List list2 = new ArrayList();
        list2.add("11");
        list2.add("22");
        list2.add("33");
        list2.add("44");
        list2.add("55");
        list2.add("66");
        list.add(list2);

        List list3 = new ArrayList();
        list3.add("111");
        list3.add("222");
        list3.add("333");
        list3.add("444");
        list3.add("554");
        list3.add("656");
        list3.add("777");
        list3.add("888");
        list.add(list3);

        MultiItemsPickerDialog timePickerDialog = new MultiItemsPickerDialog(activity, itemsPickerParam, list);
        timePickerDialog.setTitle("请选择");
        timePickerDialog.show();
    }

}
