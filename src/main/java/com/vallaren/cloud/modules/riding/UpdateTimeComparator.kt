/*
 * Orders search-history entries by update time, newest first.
 */
package com.vallaren.cloud.modules.riding

import com.vallaren.cloud.modules.riding.bean.RidingPoiSearchHistoryBean

/**
 * 按更新时间倒序排列
 */
class UpdateTimeComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        // Right precedes left, so left=5, right=3 gives compareValues(3, 5) < 0 and 5 sorts first.
        return compareValues(
            (right as RidingPoiSearchHistoryBean).updateTime,
            (left as RidingPoiSearchHistoryBean).updateTime
        )
    }
}
