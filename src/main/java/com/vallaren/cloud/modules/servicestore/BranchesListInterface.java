/*
 * Lets a caller ask the implementing screen for the branch list it currently holds.
 */
package com.vallaren.cloud.modules.servicestore;

import com.vallaren.cloud.bean.BranchesListBean;

import java.util.List;

public interface BranchesListInterface {
    /**
     * 优先服务网点界面获取列表中数据
     * */
    List<BranchesListBean> getBranchesList();
}
