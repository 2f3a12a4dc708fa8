/*
 * Fills a grid of hot cities, inflating one cell per Hot_List entry. It reports a tapped cell's
 * position and entry through an optional CitySelectCallback.
 */
package com.vallaren.cloud.modules.community.cityselect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.cityselect.CitySelectCallback;
import com.vallaren.cloud.modules.community.cityselect.bean.Hot_List;

import java.util.List;

public class HotCityListAdapter extends RecyclerView.Adapter<HotCityListAdapter.GridViewHolder> {
    private final Context context;
    private final List<Hot_List> data;
    private CitySelectCallback listener;

    /**
     * Column count, also read by the outer city list to build this grid's layout manager and
     * spacing decoration.
     */
    public static final int spanCount = 4;

    public HotCityListAdapter(Context context, List<Hot_List> data) {
        this.context = context;
        this.data = data;
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        FrameLayout gridItemContainer;
        TextView nameText;

        public GridViewHolder(View itemView) {
            super(itemView);
            gridItemContainer = itemView.findViewById(R.id.cp_grid_item_layout);
            nameText = itemView.findViewById(R.id.cp_gird_item_name);
        }
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cp_grid_item_layout, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        // Reads the holder's layout position rather than the position argument, and the click
        // lambda captures this value.
        int currPosition = holder.getLayoutPosition();
        Hot_List item = data.get(currPosition);
        // A null entry leaves the cell unbound, keeping whatever text and click listener a
        // recycled view already had.
        if (item == null) {
            return;
        }
        holder.nameText.setText(item.getName());
        holder.gridItemContainer.setOnClickListener(v -> onItemClick(currPosition, item, v));
    }

    private void onItemClick(int position, Hot_List data, View v) {
        // Taps before setListener are ignored.
        if (listener != null) {
            listener.dismiss(position, data);
        }
    }

    public void setListener(CitySelectCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null data yields zero cells.
        return data == null ? 0 : data.size();
    }
}
