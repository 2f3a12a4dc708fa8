/*
 * Wraps an article detail bean in its own class, so the adapter sends it to the bottom-bar binder
 * rather than the user binder.
 */
package com.vallaren.cloud.modules.community.detail.adapter

import com.vallaren.cloud.modules.community.bbs.bean.ArticleDetailBean

data class ArticleWrapper(
    private val articleBean: ArticleDetailBean
){

    val article get() = articleBean

}
