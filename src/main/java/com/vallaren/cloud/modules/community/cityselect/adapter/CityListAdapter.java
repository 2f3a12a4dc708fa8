/*
 * Shows a city list in a RecyclerView, one row per Hot_List entry. Two special entries are
 * recognised by identity: the location row and a row holding a nested grid of hot cities.
 * getItemViewType picks a holder type from each entry, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it and wires its clicks. Clicks go to a CitySelectCallback: a
 * city click calls dismiss with its position and entry, while the location row either dismisses
 * with the saved city or asks to locate, depending on state. updateData and setState replace the
 * lists or the state and trigger rebinding.
 */
package com.vallaren.cloud.modules.community.cityselect.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.cityselect.CitySelectCallback;
import com.vallaren.cloud.modules.community.cityselect.bean.Hot_List;
import com.vallaren.cloud.modules.community.cityselect.decoration.GridItemDecoration;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.vallaren.utils.DensityUtil;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {
    private final Context context;
    private List<Hot_List> data;

    /**
     * Custom type codes. Any other entry uses the base adapter's type and falls to the default
     * layout.
     */
    private static final int viewTypeLocation = 10;
    private static final int viewTypeHot = 11;

    /**
     * May be null. Every click path checks it first, so clicks before setListener do nothing.
     */
    private CitySelectCallback listener;
    private List<Hot_List> hotData;

    /**
     * Selects how the location row is drawn and what its click does; 132 and 321 are the values
     * handled.
     */
    private int state = 0;

    public CityListAdapter(Context context, List<Hot_List> data, List<Hot_List> hotData, int state) {
        this.data = data;
        this.context = context;
        this.hotData = hotData;
        this.state = state;
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        CityViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class DefaultViewHolder extends CityViewHolder {
        TextView nameText;

        DefaultViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.cp_list_item_name);
        }
    }

    public static class LocationViewHolder extends CityViewHolder {
        TextView locationText;
        TextView currentCityText;

        LocationViewHolder(View itemView) {
            super(itemView);
            locationText = itemView.findViewById(R.id.cp_list_item_location);
            currentCityText = itemView.findViewById(R.id.tvCurSelCity);
        }
    }

    /**
     * Sets up the grid and its spacing decoration once per holder, so rebinding does not stack
     * decorations. The column count comes from HotCityListAdapter.spanCount.
     */
    public static class HotViewHolder extends CityViewHolder {
        RecyclerView hotList;

        HotViewHolder(View itemView) {
            super(itemView);
            hotList = itemView.findViewById(R.id.cp_hot_list);
            hotList.setHasFixedSize(true);
            hotList.setLayoutManager(new GridLayoutManager(itemView.getContext(), HotCityListAdapter.spanCount, RecyclerView.VERTICAL, false));
            int spacing = DensityUtil.dp2px(itemView.getContext(), 10.0F);
            hotList.addItemDecoration(new GridItemDecoration(HotCityListAdapter.spanCount, spacing));
        }
    }

    /**
     * Replaces both lists and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<Hot_List> data, List<Hot_List> mHotData) {
        this.data = data;
        this.hotData = mHotData;
        notifyDataSetChanged();
    }

    /**
     * Only position 0 is redrawn, so the location entry must be first in data for a new state to
     * appear.
     */
    public void setState(int state) {
        this.state = state;
        notifyItemChanged(0);
    }

    /**
     * Compares only first characters: section "BJ" matches the first entry whose section starts
     * with "B", and that index is returned. Returns -1 when data is null or empty, section is
     * empty, or nothing matches.
     */
    public int getPositionForSection(String section) {
        if (data == null || data.isEmpty()) {
            return -1;
        }
        if (TextUtils.isEmpty(section)) {
            return -1;
        }
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(section.substring(0, 1), data.get(i).getSection().substring(0, 1))) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // There is no default branch, so unknown types fall through to the default layout below.
        switch (viewType) {
            case viewTypeLocation: {
                view = LayoutInflater.from(context).inflate(R.layout.cp_list_item_location_layout, parent, false);
                return new LocationViewHolder(view);
            }
            case viewTypeHot: {
                view = LayoutInflater.from(context).inflate(R.layout.cp_list_item_hot_layout, parent, false);
                return new HotViewHolder(view);
            }
        }
        view = LayoutInflater.from(context).inflate(R.layout.cp_list_item_default_layout, parent, false);
        return new DefaultViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Uses reference equality, so only the shared Hot_List.locationCity and Hot_List.hotCity
        // instances get the special types.
        Hot_List list = data.get(position);
        if (list == Hot_List.locationCity) {
            return viewTypeLocation;
        } else if (list == Hot_List.hotCity) {
            return viewTypeHot;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        // The holder classes are separate subclasses, so only one of these branches runs per bind.
        if (holder instanceof DefaultViewHolder) {
            DefaultViewHolder defaultViewHolder = (DefaultViewHolder) holder;
            Hot_List item = data.get(position);
            if (item == null) {
                return;
            }
            defaultViewHolder.nameText.setText(item.getName());
            // The lambda captures the bind-time position, and dismiss receives that value.
            defaultViewHolder.nameText.setOnClickListener(v -> dispatchDismiss(position, item, v));
        }

        if (holder instanceof LocationViewHolder) {
            LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
            Hot_List item = data.get(position);
            if (item == null) {
                return;
            }

            // These values are read at bind time, so a later change in the session store shows
            // only after this row is rebound.
            String curCityName = UserSessionStore.getInstance().getCityName();
            String saveCityName = UserSessionStore.getInstance().getCurrentCityName();
            int saveCityCode = UserSessionStore.getInstance().getCurrentCityCode();
            String curCityTmp = context.getString(R.string.Text_2123_L) + curCityName;
            locationViewHolder.currentCityText.setText(curCityTmp);
            // Any other state leaves the text, colour and background as a recycled view had them.
            switch (state){
                case 132:
                   locationViewHolder.locationText.setText(saveCityName);
                   locationViewHolder.locationText.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.black));
                   locationViewHolder.locationText.setBackgroundResource(R.drawable.city_search_shape);
                    break;
                case 321:
                   locationViewHolder.locationText.setText(R.string.Text_2120_L);
                   locationViewHolder.locationText.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.color_DF001F));
                   locationViewHolder.locationText.setBackgroundResource(R.drawable.search_location_click);
                    break;
            }

            // Passes the saved name and code read at bind time, not values read at click time.
            locationViewHolder.locationText.setOnClickListener(v -> onLocationClick(item, saveCityName, saveCityCode, position, v));
        }

        if (holder instanceof HotViewHolder) {
            HotViewHolder hotViewHolder = (HotViewHolder) holder;
            Hot_List item = data.get(position);
            if (item == null) {
                return;
            }
            // A fresh grid adapter is built on each bind with the listener current at that moment.
            // A later setListener reaches the grid only after this row rebinds.
            HotCityListAdapter hotCityListAdapter = new HotCityListAdapter(context, hotData);
            hotCityListAdapter.setListener(listener);
            hotViewHolder.hotList.setAdapter(hotCityListAdapter);
        }
    }

    private void onLocationClick(Hot_List item, String saveCityName, int saveCityCode, int position, View v) {
        // State 132 writes the saved name and code into the entry object itself and then dismisses
        // with it. Any other state calls locate instead.
        if (state == 132) {
            if (listener != null) {
                item.setName(saveCityName);
                item.setCode(saveCityCode);
                listener.dismiss(position, item);
            }
        } else {
            if (listener != null) {
                listener.locate();
            }
        }
    }

    private void dispatchDismiss(int position, Hot_List data, View view) {
        if (listener != null) {
            listener.dismiss(position, data);
        }
    }

    public void setListener(CitySelectCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null data yields zero rows.
        return data == null ? 0 : data.size();
    }
}
