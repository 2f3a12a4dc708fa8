/*
 * Callbacks for a view paired with PlacePresenter: end of loading, showing a BranchesListBean list
 * with an int count, or the no-data state.
 */
package com.vallaren.cloud.niustatus.ui;

import com.vallaren.cloud.base.BaseView;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.niustatus.Presenter.PlacePresenter;

import java.util.List;

public interface PlaceView extends BaseView<PlacePresenter> {
    /***
     * 加载完成
     */
    void toLoadFinish();

    /***
     * 显示列表
     */
    void refreshView(List<BranchesListBean> bean, int timeDiffCount);

    /***
     * 没有数据
     */
    void loadNull();
}
