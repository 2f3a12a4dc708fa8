/*
 * Adapts a typed list to an Android BaseAdapter. setData swaps in the list and refreshes the view,
 * getCount and getItem read the list with null and range guards, and getView hands every row to
 * the subclass's holderView.
 */
package com.vallaren.cloud.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 采用 List<T> 的方式
 */
public abstract class BaseNiuAdapter<T> extends BaseAdapter {

    /**
     * 列表集合
     */
    protected List<T> mCommonList;

    @Override
    public int getCount() {
        if (mCommonList != null && mCommonList.size() > 0) {
            return mCommonList.size();
        }
        return 0;
    }

    public List<T> getData() {
        return mCommonList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public T getItem(int position) {
        // Returns null instead of throwing when the list is null or empty or the position is
        // outside 0..size-1; for example, position 3 on a three-item list gives null.
        if (mCommonList != null && mCommonList.size() > 0 && position > -1 && position < mCommonList.size()) {
            return mCommonList.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return holderView(position, convertView, parent);
    }

    public abstract View holderView(int position, View convertView, ViewGroup parent);

    public void setData(List<T> datas) {
        mCommonList = datas;
        notifyDataSetChanged();
    }
}
