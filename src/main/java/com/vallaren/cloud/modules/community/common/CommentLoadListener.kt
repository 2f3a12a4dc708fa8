/*
 * Lets a comment screen show or hide loading; both hooks do nothing by default.
 */
package com.vallaren.cloud.modules.community.common

/**
 * 评论操作，显示/隐藏 加载中
 */
interface CommentLoadListener {

    fun showLoading() {
    }

    fun hideLoading() {
    }

}
