package ui.cache

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlinx.android.extensions.CacheImplementation

/**
 * Selects the view cache implementation, [CacheImplementation.HASH_MAP] by default.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewCache(val cache: CacheImplementation = CacheImplementation.HASH_MAP)
