/*
 * Feeds the real-time pressure chart. Each item is a TireKLineItemView segment that draws the
 * curve from the previous point to its own, so binding an item needs its predecessor. The adapter
 * keeps its own point list and a scale set by setRange. TireKLineView keeps it in step with
 * TireKLineItemDecoration by calling the matching prepend, append and set methods on both.
 */
package com.vallaren.cloud.modules.tirepressure.view.ontimemonitor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureData;

import java.util.ArrayList;

public class TireKLineAdapter extends RecyclerView.Adapter {
    private ArrayList<TirePressureData> points = new ArrayList<>();
    private float maxValue = 4;
    private float minValue = 0;
    private String unit = "bar";

    public void prependPoints(ArrayList<TirePressureData> points) {
        this.points.addAll(0, points);
        notifyDataSetChanged();
    }

    /**
     * A disconnect index other than -1 can change earlier segments, so everything is redrawn.
     * Otherwise the new item is inserted and only the one before it is redrawn.
     */
    public void appendPoint(TirePressureData point, int preDisconnectIndex) {
        this.points.add(point);
        if (preDisconnectIndex != -1) {
            notifyDataSetChanged();
        } else {
            // Example: after the third point is added, item 1, which was last until now, is
            // rebound and item 2 is inserted; with two or fewer points everything is refreshed.
            if (this.points.size() > 2) {
                notifyItemChanged(this.points.size() - 2);
                notifyItemInserted(this.points.size() - 1);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    public void setPoints(ArrayList<TirePressureData> points) {
        this.points.clear();
        this.points.addAll(points);
        notifyDataSetChanged();
    }

    /**
     * Only stores the scale; the caller must notify the adapter, as TireKLineView.setRange does.
     */
    public void setRange(float maxValue, float minValue, String unit) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.unit = unit;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index) {
        TireKLineViewHolder holder = (TireKLineViewHolder) viewHolder;
        // The range is set before the points, so the segment built from them uses the current
        // scale.
        holder.klineItem.setRange(maxValue, minValue, unit);
        TirePressureData point = points.get(index);
        if (index > 0) {
            TirePressureData prePoint = points.get(index - 1);
            holder.klineItem.setPoints(prePoint, point);
        } else {
            holder.klineItem.setPoints(null, point);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tire_kline_item_view, viewGroup, false);
        return new TireKLineViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    class TireKLineViewHolder extends RecyclerView.ViewHolder {

        TireKLineItemView klineItem;

        public TireKLineViewHolder(@NonNull View itemView) {
            super(itemView);
            klineItem = itemView.findViewById(R.id.klineItem);
        }
    }
}
