package com.view.loadmore;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a LoadMoreRecyclerView: the subclass's rows (mGetItemCount, mOnCreateViewHolder,
 * mOnBindViewHolder) followed by one footer row, the list's LoadMoreView, which shows and starts
 * the loading of the next page.
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** view type of the footer row; the subclasses' own types stay below it */
    public static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 1;

    private LoadMoreRecyclerView recyclerView;

    public abstract int mGetItemCount();

    @NonNull
    protected abstract RecyclerView.ViewHolder mOnCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void mOnBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof LoadMoreRecyclerView) {
            this.recyclerView = (LoadMoreRecyclerView) recyclerView;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    private boolean hasFooter() {
        return recyclerView != null && recyclerView.getLoadMoreView() != null;
    }

    @Override
    public int getItemCount() {
        return mGetItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= mGetItemCount() ? TYPE_LOAD_MORE : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE && hasFooter()) {
            LoadMoreView footer = recyclerView.getLoadMoreView();
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return mOnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < mGetItemCount()) {
            mOnBindViewHolder(holder, position);
        }
    }
}
