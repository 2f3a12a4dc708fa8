package com.vallaren.cloud.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallaren.view.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import app.picker.data.ArrayWheelAdapter;
import app.picker2.PickerOptions;

/**
 * Picks one item of a list on a wheel: the items come with setItems, the look, the first position
 * (selectedIndexes[0]) and the callback (adapter, told the chosen position on confirm) with setPickerParam.
 */
public class ItemPickerDialog<T> extends BasePickerDialog {
    private final WheelView wheelView;
    private List<T> items = new ArrayList<>();
    private PickerOptions options = new PickerOptions();

    public ItemPickerDialog(Context context) {
        super(context);
        wheelView = new WheelView(context);
        replaceContentWithParams(wheelView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyOptions();
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
        wheelView.setAdapter(new ArrayWheelAdapter<>(this.items));
        applySelection();
    }

    public void setPickerParam(PickerOptions options) {
        this.options = options != null ? options : new PickerOptions();
        applyOptions();
        applySelection();
    }

    private void applyOptions() {
        wheelView.setCyclic(false);
        wheelView.setTextColorOut(options.textColorOut);
        wheelView.setTextColorCenter(options.textColorCenter);
        wheelView.setDividerColor(options.dividerColor);
        wheelView.setDividerType(options.dividerType);
        wheelView.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheelView.setCenterLabel(options.isCenterLabel);
        wheelView.setGravity(options.textGravity);
        if (options.textSize > 0) wheelView.setTextSize(options.textSize);
        if (options.labels != null && options.labels.length > 0) wheelView.setLabel(options.labels[0]);
    }

    private void applySelection() {
        int index = options.selectedIndexes != null && options.selectedIndexes.length > 0
                ? options.selectedIndexes[0] : 0;
        wheelView.setCurrentItem(index >= 0 && index < items.size() ? index : 0);
    }

    public int getSelectedPosition() {
        return wheelView.getCurrentItem();
    }

    public T getSelectedItem() {
        int index = getSelectedPosition();
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    protected void onConfirmClick(View view) {
        super.onConfirmClick(view);
        if (options.adapter != null && !items.isEmpty()) {
            options.adapter.onSelectionChanged(new int[]{getSelectedPosition()});
        }
    }
}
