package com.vallaren.cloud.modules.riding.util

/**
 * <p>Description  : 创建 LinkRidingDataHandler 的 mKalmanFilter。</p>
 *
 *
 * <p>see:LinkRidingDataHandler</p>
 */
internal object LinkRidingKalmanFilterFactory : () -> PointKalmanFilter {
    /**
     * Each invoke returns a new PointKalmanFilter, so no filter state is shared.
     */
    override fun invoke(): PointKalmanFilter {
        return PointKalmanFilter()
    }
}
