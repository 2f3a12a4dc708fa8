/*
 * Supplies the current branch list, which may be null; the main activity returns the list
 * fragment's sorted branches.
 */
package com.vallaren.cloud.modules.servicestore;

import androidx.annotation.Nullable;

import com.vallaren.cloud.bean.BranchesListBean;

import java.util.List;

public interface BranchesListProvider {

    @Nullable
    List<BranchesListBean> getBranchesList();
}
