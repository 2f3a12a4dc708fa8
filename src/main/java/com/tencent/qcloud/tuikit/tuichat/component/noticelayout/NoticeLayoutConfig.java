/*
 * Holds one optional custom ViewGroup for the chat's top notice area. It starts null, and the
 * getter returns null until the setter has been called.
 */
package com.tencent.qcloud.tuikit.tuichat.component.noticelayout;

import android.view.ViewGroup;

/**
 * 组件样式配置管理
 */
public class NoticeLayoutConfig {
    // 自定义顶部公告
    private ViewGroup mCustomNoticeLayout = null;

    /**
     * 获取自定义顶部公告View
     *
     * @return 顶部公告
     */
    public ViewGroup getCustomNoticeLayout() {
        return this.mCustomNoticeLayout;
    }

    /**
     * 自定义顶部公告View
     *
     * @param layout 顶部公告
     */
    public void setCustomNoticeLayout(ViewGroup layout) {
        this.mCustomNoticeLayout = layout;
    }
}
