/*
 * Single-method contract that supplies a list of BranchesListBean items.
 */
package com.vallaren.cloud.service.MyInterface;

import com.vallaren.cloud.bean.BranchesListBean;

import java.util.List;

public interface BranchesListInterface {
    List<BranchesListBean> getBranchesList();
}
