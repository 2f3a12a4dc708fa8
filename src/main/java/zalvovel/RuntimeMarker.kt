/*
 * Parameterless annotation retained at runtime, so reflection can read it.
 */
package zalvovel

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeMarker
