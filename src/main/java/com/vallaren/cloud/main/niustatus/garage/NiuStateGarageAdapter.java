/*
 * Backs a RecyclerView of GarageItemView cards, one per CarManageBean, each created at a fixed
 * pixel width. setItems replaces the whole list. updateItem swaps in one item matched by getSn and
 * triggers payload rebinds, which only call bindData. updateAdjacentItems forwards paging progress
 * to the card on the side being scrolled toward. indexOf, setItems and updateItem are synchronized
 * on the adapter; getItem, getData and the bind methods are not.
 */
package com.vallaren.cloud.main.niustatus.garage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.main.niustatus.garage.view.GarageItemView;

import java.util.ArrayList;
import java.util.List;

public class NiuStateGarageAdapter extends RecyclerView.Adapter {

    /**
     * Set through setOnItemClickListener; while it is null, card clicks do nothing.
     */
    private ItemClickListener clickListener;
    private ArrayList<CarManageBean> items = new ArrayList<>();

    /**
     * Pixel width applied to every card in onCreateViewHolder.
     */
    private int itemWidth;

    public NiuStateGarageAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /**
     * 更新左右两边的页面
     * @param percent
     * @param pos
     * @param rcv
     */
    public void updateAdjacentItems(int stats, float percent, int pos, RecyclerView rcv) {
        // A percent of zero or more tells card pos+1, and a negative percent tells card pos−1. For
        // example, pos 2 with percent 0.3 calls onPageScrolled(stats, 0.3, 2, 3) on card 3.
        // Neighbours that are not laid out are skipped.
        RecyclerView.LayoutManager layoutManager = rcv.getLayoutManager();
        if (layoutManager == null) return;
        View next = layoutManager.findViewByPosition(pos + 1); //获取下一位置的View
        View prior = layoutManager.findViewByPosition(pos - 1); //获取前一位置的View
        if(percent>=0) {
            if (next != null) {
                RecyclerView.ViewHolder vh = rcv.getChildViewHolder(next);
                if(vh instanceof GarageViewHolder) {
                    ((GarageViewHolder) vh).garageItemView.onPageScrolled(stats,percent, pos, pos+1);
                }
            }
        }else{
            if (prior != null) {
                RecyclerView.ViewHolder vh = rcv.getChildViewHolder(prior);
                if(vh instanceof GarageViewHolder) {
                    ((GarageViewHolder) vh).garageItemView.onPageScrolled(stats,percent, pos, pos-1);
                }
            }
        }
    }

    @Nullable
    public CarManageBean getItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        if (position > -1 && position < items.size())
            return items.get(position);
        return null;
    }

    /**
     * Scans in order and compares serials with equals. It returns 0 both for a match at index 0
     * and for no match at all, including on an empty list.
     */
    public synchronized int indexOf(CarManageBean carManageBean) {
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getSn().equals(carManageBean.getSn())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    public synchronized void setItems(List<CarManageBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public synchronized void updateItem(CarManageBean item) {
        //内部维护一个list，每次重新组装
        int pos = indexOf(item);
        // Because indexOf falls back to 0, the serial is checked again here. An empty list gives
        // pos 0, which is not below size 0, so the method returns.
        if (pos >= items.size() || !items.get(pos).getSn().equals(item.getSn())) return;
        items.remove(pos);
        items.add(pos, item);

        // Every position gets the "detail" payload, so each visible card goes through the payload
        // overload rather than a full bind.
        notifyItemRangeChanged(0, items.size(), "detail");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List payload) {
        // With a payload, the card only rebinds its data, and the tag and click listener from the
        // last full bind stay in place.
        if(payload.size()>0){
            GarageViewHolder vh = ((GarageViewHolder) viewHolder);
            CarManageBean item = items.get(position);
            vh.garageItemView.bindData(item);
        }else{
            onBindViewHolder(viewHolder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The view is inflated against the parent for its layout params but not attached to it;
        // RecyclerView attaches it later.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_garage, viewGroup, false);
        GarageViewHolder vh = new GarageViewHolder(v);
        // Edits the card's own layout params in place: a fixed width, and a height from
        // getUIHeight(false).
        ViewGroup.LayoutParams lp = vh.garageItemView.getLayoutParams();
        lp.width = itemWidth;
        lp.height = vh.garageItemView.getUIHeight(false);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        GarageViewHolder vh = ((GarageViewHolder) viewHolder);
        CarManageBean item = items.get(position);

        vh.garageItemView.bindData(item);
        // The tag holds the position at this full bind.
        vh.garageItemView.setTag(position);

        // The listener captures this bind's position and item, so clicks after a payload-only
        // rebind still report these.
        vh.garageItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null && item!=null)
                    clickListener.onItemClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, CarManageBean item);
    }

    /**
     * Returns the adapter's live list rather than a copy; changes made through it send no notify
     * call.
     */
    public ArrayList<CarManageBean> getData() {
        return items;
    }

    static class GarageViewHolder extends RecyclerView.ViewHolder {
        GarageItemView garageItemView;

        public GarageViewHolder(@NonNull View itemView) {
            super(itemView);

            // The item_garage layout must contain a GarageItemView with id garageItemView.
            garageItemView = (GarageItemView) itemView.findViewById(R.id.garageItemView);
        }
    }
}
