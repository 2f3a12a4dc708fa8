/*
 * Generic RecyclerView adapter that owns one item list, builds every holder through the shared
 * BaseViewHolder factory from the layout id a subclass returns per view type, and hands binding to
 * the subclass's onBindData. setDataList replaces the whole list and redraws all rows.
 */
package com.vallaren.view.recyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类
 * <p>
 * 适配器实现方法 ：setDataList 添加数据
 * getItemViewLayoutId(返回每个item对应xml id) 设置item
 * onBindData  添加数据到item
 * <p>
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private final ArrayList<T> dataList = new ArrayList<T>();

    @NotNull
    public final ArrayList<T> getDataList() {
        return dataList;
    }

    @Nullable
    public final T getData(int position) {
        // Positions outside 0..size-1, such as -1 or size, give null rather than throwing, so
        // onBindData must accept a null item.
        return (position > -1 && position < dataList.size()) ? dataList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public final void setDataList(@Nullable List<? extends T> list) {
        dataList.clear();
        // A null or empty list leaves the adapter empty; the full notify follows because every row
        // may have changed.
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }


    @NotNull
    @Override
    public VH onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        // The argument is the view type, which stays 0 unless getItemViewType is overridden.
        return (VH) BaseViewHolder.factory.createViewHolder(viewGroup.getContext(), viewGroup, getItemViewLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(@NotNull VH baseHolder, int position) {
        onBindData(baseHolder, getData(position), position);
    }

    /**
     * 子类需要重新实现
     */
    protected abstract void onBindData(@NotNull VH viewHolder, @Nullable T t, int position);


    protected abstract int getItemViewLayoutId(int i);
}
