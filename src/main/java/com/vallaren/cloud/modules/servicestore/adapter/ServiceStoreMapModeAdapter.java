/*
 * Backs a RecyclerView of store cards for the map view, one ServiceStoreInfoWidget per
 * BranchesListBean. setBranches or setBranchesAtPosition swaps in the list and redraws every card.
 * onBindViewHolder then sets the top and bottom divider views by position and copies the theme,
 * mode, search text, selected id and listener into the card. Every card gets one width, worked out
 * once from the display. currentPosition is stored and clamped here, but binding does not read it.
 */
package com.vallaren.cloud.modules.servicestore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.databinding.ServicestoreMapModeAdapterItemBinding;
import com.vallaren.cloud.modules.servicestore.view.ServiceStoreInfoWidget;
import com.vallaren.utils.DensityUtil;

import app.config.ThemeManager;

import java.util.List;

public class ServiceStoreMapModeAdapter extends RecyclerView.Adapter<ServiceStoreMapModeAdapter.MapModeViewHolder> {
    private List<BranchesListBean> branches;
    private SiteSelectionListener listener;
    private Context context;
    private String searchContent;
    final boolean selectedMode;
    private int currentPosition;
    protected int itemWidth;

    private long selectStoreId = 0;

    public ServiceStoreMapModeAdapter(Context context, boolean selectedMode, String searchContent, SiteSelectionListener listener) {
        this.context = context;
        this.selectedMode = selectedMode;
        this.listener = listener;
        this.searchContent = searchContent;
    }

    @Override
    public int getItemCount() {
        // With no list set, the count is zero, so nothing binds before setBranches.
        return branches != null ? branches.size() : 0;
    }

    @Override
    public void onBindViewHolder(MapModeViewHolder holder, int position) {
        // Only the first item shows topDivider and only the last shows bottomDivider; middle items
        // show neither. With three branches, position 0 gets the top view, 1 gets none and 2 gets
        // the bottom view. With a single branch the position == 0 case wins, so it shows the top
        // view and not the bottom one. Every branch sets both views because a recycled holder
        // keeps whatever an earlier position left.
        if (holder.bottomDivider != null && holder.topDivider != null){
            if (position == 0) {
                if (holder.topDivider.getVisibility() == View.GONE) {
                    holder.topDivider.setVisibility(View.VISIBLE);
                }
                if (holder.bottomDivider.getVisibility() == View.VISIBLE) {
                    holder.bottomDivider.setVisibility(View.GONE);
                }
            } else if (position == branches.size() - 1) {
                if (holder.topDivider.getVisibility() == View.VISIBLE) {
                    holder.topDivider.setVisibility(View.GONE);
                }
                if (holder.bottomDivider.getVisibility() == View.GONE) {
                    holder.bottomDivider.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.topDivider.getVisibility() == View.VISIBLE) {
                    holder.topDivider.setVisibility(View.GONE);
                }
                if (holder.bottomDivider.getVisibility() == View.VISIBLE) {
                    holder.bottomDivider.setVisibility(View.GONE);
                }
            }
        }
        if (holder.infoWidget != null) {
            holder.infoWidget.setColorTheme(ThemeManager.Companion.getInstance().isLightMode());
            holder.infoWidget.setSelectedMode(selectedMode);
            if (!selectedMode) {
                holder.infoWidget.setShowLevel(false);
            }
            holder.infoWidget.setSearchContent(searchContent);
            holder.infoWidget.setRepairButtonClickListener(listener);

            // The card is highlighted when the branch id equals selectStoreId.
            BranchesListBean branch = branches.get(position);
            if (branch != null) {
                holder.infoWidget.setSelectStore(selectStoreId == branch.getId());
                holder.infoWidget.bindBranch(branch);
            }
        }
    }

    @Override
    public MapModeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ServicestoreMapModeAdapterItemBinding itemBinding = ServicestoreMapModeAdapterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        MapModeViewHolder viewHolder = new MapModeViewHolder(itemBinding);
        // The width is forced when the holder is created, not on bind, so each holder is sized
        // once.
        applyItemWidth(itemBinding.getRoot());
        return viewHolder;
    }

    public void setBranches(List<BranchesListBean> branches) {
        this.branches = branches;
        notifyDataSetChanged();
    }

    /**
     * Stores the index together with the list, so getCurrentPosition can return it after the
     * redraw.
     */
    public void setBranchesAtPosition(List<BranchesListBean> branches, int position) {
        this.currentPosition = position;
        this.branches = branches;
        notifyDataSetChanged();
    }

    void applyItemWidth(View itemView) {
        // itemWidth is worked out on the first call as the display width minus dp2px(20) and then
        // kept. If dp2px gives 60 on a 1080 px display, every card is 1020 px wide. The layout
        // params are rewritten only when their width differs.
        if (itemWidth == 0) {
            itemWidth = DensityUtil.getDisplayWidth(itemView.getContext()) - DensityUtil.dp2px(itemView.getContext(), 20.0F);
        }
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams.width != itemWidth){
            layoutParams.width = itemWidth;
            itemView.setLayoutParams(layoutParams);
        }
    }

    public int getCurrentPosition() {
        // Falls back to 0 when the stored index is negative or past the end, or when there is no
        // list. With 3 branches, 2 is returned as it is, while 3 or -1 gives 0.
        if (currentPosition >= 0 && branches != null && currentPosition <= branches.size() - 1) {
            return currentPosition;
        }
        return 0;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setSelectStoreId(long selectStoreId) {
        this.selectStoreId = selectStoreId;
    }


    static class MapModeViewHolder extends RecyclerView.ViewHolder {
        ServiceStoreInfoWidget infoWidget;
        View bottomDivider;
        View topDivider;

        /**
         * topDivider and bottomDivider come from the binding's siteLeftText and siteRightText
         * views.
         */
        MapModeViewHolder(ServicestoreMapModeAdapterItemBinding itemBinding) {
            super(itemBinding.getRoot());
            topDivider = itemBinding.siteLeftText;
            bottomDivider = itemBinding.siteRightText;
            infoWidget = itemBinding.serviceStoreInfoWidget;
        }
    }
}
