package com.vallaren.cloud.modules.cycling.vm

/**
 * Shared by request-based screens; several states are not set by this view model.
 */
enum class UiState {
    SHOW_LOADING,
    //请求成功(通用：
    COMMON_SUCCESS,
    //请求失败(通用
    COMMON_FAILED,
    //显示无网络
    SHOW_NO_NETWORK,
    //刷新成功
    REFRESH_SUCCESS,
    //刷新失败
    REFRESH_FAILED,
    //加载更多成功
    LOAD_SUCCESS,
    //加载更多完成
    LOAD_COMPLETED,
    //加载更多失败
    LOAD_FAILED
}
