/*
 * Backs a list view with either a generic List or a fastjson JSONArray. setList and setJSONArray
 * store the source and then call the subclass's returnList hook, and rows are drawn by holderView.
 */
package com.vallaren.cloud.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public abstract class MyBaseAdapter extends BaseAdapter {
    public JSONArray mJSONArray;
    public List<?> mCommonList;
    public Context mContext;

    @Override
    public int getCount() {
        if (mCommonList != null && mCommonList.size() > 0) {
            return mCommonList.size();
        }
        // The JSONArray is used only when the list is null or empty, so a non-empty list hides any
        // array that is also set.
        if (mJSONArray != null && mJSONArray.size() > 0) {
            return mJSONArray.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not check the position's range, so the position must be below
        // getCount() or the backing list or array's get fails.
        if (mCommonList != null && mCommonList.size() > 0) {
            return mCommonList.get(position);
        }
        if (mJSONArray != null && mJSONArray.size() > 0) {
            return mJSONArray.getJSONObject(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract void returnList();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return holderView(position, convertView, parent);
    }

    public abstract View holderView(int position, View convertView, ViewGroup parent);

    public void setList(List<?> commonList) {
        mCommonList = commonList;
        returnList();
    }

    public void setJSONArray(JSONArray jsonArray) {
        mJSONArray = jsonArray;
        returnList();
    }

    public void setContext(Context context) {
        mContext = context;
    }

}
