package parcel.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Binary-retained marker for types.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
annotation class TypeUseMarker
