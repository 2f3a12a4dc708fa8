/*
 * RecyclerView adapter that shows a list of NiuCardBean entries, each drawn by a NiuCardItemView.
 * setData replaces the held list and redraws everything. onCreateViewHolder builds a full-width
 * item view. onBindViewHolder hands the card at a position to that view and attaches a click
 * handler, which passes position, view and card to the listener set through setItemClickListener.
 */
package com.vallaren.cloud.modules.pocket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.modules.pocket.bean.NiuCardBean;
import com.vallaren.cloud.modules.pocket.view.NiuCardItemView;
import com.vallaren.cloud.utils.DisplayViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NiuCardListAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list. setData copies the given elements in, so later changes to the
     * caller's list are not seen until setData runs again.
     */
    private ArrayList<NiuCardBean> cards = new ArrayList<>();
    private Context context;
    private OnItemClickListener itemClickListener;

    public NiuCardListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so the list is replaced rather than appended to. A null argument makes
     * addAll throw NullPointerException. notifyDataSetChanged then redraws every row.
     */
    public void setData(List<NiuCardBean> data) {
        cards.clear();
        cards.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NiuCardViewHolder) {
            final NiuCardBean card = cards.get(position);
            ((NiuCardViewHolder) holder).bind(card);
            // A new listener replaces the previous one each time a row is bound. It captures the
            // card and position of this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns without calling the listener whenever
                    // DisplayViewUtils.checkNetworkState() returns true.
                    if (DisplayViewUtils.checkNetworkState()) return;

                    // The listener is optional. With none set, a click after the network check
                    // does nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, (NiuCardItemView) holder.itemView, card);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final NiuCardItemView view = new NiuCardItemView(this.context);
        // MATCH_PARENT width and WRAP_CONTENT height make each card span the list and take its own
        // height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Every item gets the same transition name, the key Android matches for a shared-element
        // transition.
        view.setTransitionName("cardImgTransition");
        return new NiuCardViewHolder(view);
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    private static class NiuCardViewHolder extends RecyclerView.ViewHolder {

        void bind(NiuCardBean niuCard) {
            // The type check guards the cast; an item view of another type is left without data.
            if (itemView instanceof NiuCardItemView) {
                ((NiuCardItemView) itemView).bindData(niuCard);
            }
        }

        public NiuCardViewHolder(@NonNull NiuCardItemView itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, NiuCardItemView view, NiuCardBean card);
    }
}
