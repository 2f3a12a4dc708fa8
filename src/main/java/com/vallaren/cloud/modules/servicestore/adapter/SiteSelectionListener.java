package com.vallaren.cloud.modules.servicestore.adapter;

import com.vallaren.cloud.bean.BranchesListBean;

/**
 * 站点选择界面事件
 */
public interface SiteSelectionListener {
    /**
     * 站点信息点击
     */
    void onSiteItemClickListener(BranchesListBean branches);

    /**
     * 站点选择
     */
    void onShopChooseClickListener(BranchesListBean branches);

    /**
     * 站点电话
     */
    void onPhoneCallClickListener(BranchesListBean branches);

    /**
     * 站点地址
     */
    void onSiteAddressClickListener(BranchesListBean branches);
}
