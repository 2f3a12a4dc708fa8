package com.vallaren.cloud.modules.ride.util

import com.vallaren.cloud.bean.TrackPointOfCurveBean

/**
 * 点的比较
 */
internal class CurvePointIndexComparator internal constructor() :
    (TrackPointOfCurveBean, TrackPointOfCurveBean) -> Int {

    /**
     * Orders curve points by ascending index, so sorting with it restores their recorded sequence.
     */
    override fun invoke(bean: TrackPointOfCurveBean, bean1: TrackPointOfCurveBean): Int =
        bean.index.compareTo(bean1.index)

    companion object {
        // One shared instance suffices because the comparator holds no state.
        @JvmField
        val INSTANCE = CurvePointIndexComparator()
    }
}
