package com.vallaren.cloud.base;

/************************************
 * 功能描述 MVP 公共类接口 view
 ************************************/
public interface BaseView<T> {
    // Activity//Fragment 是否已经执行 onDestroy(Activity/Fragment 被销毁后的回调)
    boolean isViewFinished();

    /** The presenter that drives this view hands itself in. */
    default void setPresenter(T presenter) {
    }
}
