package com.vallaren.cloud.view.wheelview.adapter;

import app.picker.PickerData;

/**
 * The items of a wheel: the pickers' adapters implement it, and the wheel reads them as PickerData.
 */
public interface WheelAdapter<T> extends PickerData<T> {
}
