package com.vallaren.cloud

import android.content.Context
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

/**
 * The loading and pull-to-refresh animations, loaded once from the assets and shared by the
 * loading views. Loading is asynchronous: until it has finished the getters answer null.
 */
object LottieLoadingCache {
    private var loadingAnimation: LottieComposition? = null
    private var pullRefreshAnimation: LottieComposition? = null

    fun preload(context: Context) {
        if (loadingAnimation == null) {
            LottieCompositionFactory.fromAsset(context, "data_loading.json").addListener { loadingAnimation = it }
        }
        if (pullRefreshAnimation == null) {
            LottieCompositionFactory.fromAsset(context, "data_pullrefresh_loading.json").addListener { pullRefreshAnimation = it }
        }
    }

    fun getLoadingAnimation(): LottieComposition? = loadingAnimation

    fun getPullRefreshAnimation(): LottieComposition? = pullRefreshAnimation
}
