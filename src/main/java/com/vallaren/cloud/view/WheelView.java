package com.vallaren.cloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.picker.data.ArrayWheelAdapter;

/**
 * The list dialogs' wheel of texts: offset rows show above and below the chosen one, the chosen row's index
 * and text are read back, and the listener hears each new choice. It turns on the pickers' wheel
 * (com.vallaren.view.wheelview.view.WheelView).
 */
public class WheelView extends FrameLayout {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final com.vallaren.view.wheelview.view.WheelView wheel;
    private final List<String> items = new ArrayList<>();
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new com.vallaren.view.wheelview.view.WheelView(context);
        wheel.setCyclic(false);
        wheel.setOnItemSelectedListener(index -> {
            if (listener != null && index >= 0 && index < items.size()) {
                listener.onSelected(index, items.get(index));
            }
        });
        addView(wheel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** How many rows show above and below the chosen one. */
    public void setOffset(int offset) {
        wheel.setVisibleCount(offset * 2 + 1);
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) items.addAll(list);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(0);
    }

    public void setSeletion(int position) {
        wheel.setCurrentItem(position >= 0 && position < items.size() ? position : 0);
    }

    public int getSeletedIndex() {
        return items.isEmpty() ? -1 : wheel.getCurrentItem();
    }

    public String getSeletedItem() {
        int index = getSeletedIndex();
        return index >= 0 ? items.get(index) : "";
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }
}
