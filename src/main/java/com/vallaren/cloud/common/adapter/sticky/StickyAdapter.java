package com.vallaren.cloud.common.adapter.sticky;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * SVH is the type of the single header holder that is drawn over the list; VH is the normal row
 * holder.
 */
public abstract class StickyAdapter<SVH extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * @param position adapter index of this item
     * @return the id value of the provided item's sticky header. This function should return -1 if the item has no header.
     */
    public abstract int getHeaderId(int position);

    /**
     * bind data to the provided header instance
     *
     * @param viewHolder the header viewholder
     * @param packageId   the id value of this header
     */
    public abstract void bindHeader(SVH viewHolder, int packageId);

    /**
     * Called once per attach to build the one header holder that is reused for every section.
     */
    public abstract SVH createHeaderViewHolder(ViewGroup parent);
}
