/*
 * Fills each row of a ListView with a ServiceStoreInfoWidget for one BranchesListBean. The mode,
 * search text, selected store id and click listener are kept as fields and copied into the widget
 * on every createView call, so a setter changes only rows bound after it. A recycled row keeps its
 * generated binding in a view tag, so it is not inflated again.
 */
package com.vallaren.cloud.modules.servicestore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallaren.cloud.R;
import com.vallaren.cloud.base.ListDataAdapter;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.databinding.ServicestoreListModeAdapterItemBinding;

import app.config.ThemeManager;

public class ServiceStoreListModeAdapter extends ListDataAdapter<BranchesListBean> {
    private SiteSelectionListener listener;
    private String searchContent;
    final boolean selectedMode;
    private String serviceStoreType;

    private long selectStoreId = 0;
    private boolean showGold = true;

    public ServiceStoreListModeAdapter(boolean selectedMode, String searchContent, String serviceStoreType) {
        this.selectedMode = selectedMode;
        this.searchContent = searchContent;
        this.serviceStoreType = serviceStoreType;
    }

    public ServiceStoreListModeAdapter() {
        this.selectedMode = false;
        this.searchContent = "";
    }

    public void setListener(SiteSelectionListener listener) {
        this.listener = listener;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setSelectStoreId(long selectStoreId) {
        this.selectStoreId = selectStoreId;
    }

    public void setShowGold(boolean showGold) {
        this.showGold = showGold;
    }

    @Override
    public View createView(int position, View view, ViewGroup group) {
        ServicestoreListModeAdapterItemBinding listModeBinding;
        // A new row inflates its binding and stores it under serviceStoreDetailTag, and a recycled
        // row reads that same binding back. The tag must be set on every inflated root, or the
        // cast below yields null.
        if (view == null) {
            listModeBinding = ServicestoreListModeAdapterItemBinding.inflate(LayoutInflater.from(group.getContext()), group, false);
            view = listModeBinding.getRoot();
            view.setTag(R.id.serviceStoreDetailTag, listModeBinding);
        } else {
            listModeBinding = (ServicestoreListModeAdapterItemBinding) view.getTag(R.id.serviceStoreDetailTag);
        }
        listModeBinding.serviceStoreInfoWidget.setColorTheme(ThemeManager.Companion.getInstance().isLightMode());
        listModeBinding.serviceStoreInfoWidget.setSelectedMode(selectedMode);
        // Level display is switched off only in view mode. In pick mode the widget's own setting
        // is left as it is.
        if (!selectedMode) {
            listModeBinding.serviceStoreInfoWidget.setShowLevel(false);
        }
        listModeBinding.serviceStoreInfoWidget.setSearchContent(searchContent);
        listModeBinding.serviceStoreInfoWidget.setRepairButtonClickListener(listener);

        BranchesListBean branch = getItem(position);
        // The row is marked selected when the branch id equals selectStoreId: with selectStoreId
        // 42, only the row whose getId() is 42 is highlighted. A null item skips bindBranch, so a
        // recycled row keeps the branch it showed before.
        if (branch != null) {
            listModeBinding.serviceStoreInfoWidget.setSelectStore(selectStoreId == branch.getId());
            listModeBinding.serviceStoreInfoWidget.bindBranch(branch);
        }
        return view;
    }


}
