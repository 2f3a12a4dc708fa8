package com.vallaren.cloud.modules.riding

import com.vallaren.cloud.bean.FavoriteLocationBean

internal object RidingMapRouteFavoriteLocationFactory : () -> FavoriteLocationBean {
    /**
     * Each call returns a new, empty bean.
     */
    override fun invoke(): FavoriteLocationBean = FavoriteLocationBean()
}
