/*
 * Tracks cursor-style paging: pageId starts at init, nextPage moves it to a given id, and reset
 * returns it to init.
 */
package com.vallaren.cloud.bean

data class Page(private val init: String = "0", var pageId: String = init) {
    var pageSize: Int = 10
        set(value) {
            field = if (value < 1) 1 else value
        }

    /**
     * A short page ends loading, e.g. 7 items with pageSize 10 returns true.
     */
    fun loadMoreCompleted(size: Int): Boolean = size < pageSize
    fun nextPage(nextId: String) {
        this.pageId = nextId
    }

    fun reset() {
        this.pageId = init
    }

    fun isFirstPage(): Boolean = this.pageId == init
}
