/*
 * Base list adapter that holds a list of items and leaves view building to subclasses through
 * createView. Calling setItems swaps the list and refreshes any attached list view.
 */
package com.vallaren.cloud.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListDataAdapter<T> extends BaseAdapter {
    protected List<T> items;

    /**
     * Stores the given list itself, not a copy, then notifies observers so the view asks again for
     * the count and the rows.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Returns null rather than throwing for a null list or an index outside 0..size-1. For
        // example, position 3 in a three-item list yields null.
        return items != null && items.size() > 0 && position > -1 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    public abstract View createView(int position, View convertView, ViewGroup parent);

    public List<T> getItems() {
        return items;
    }
}
