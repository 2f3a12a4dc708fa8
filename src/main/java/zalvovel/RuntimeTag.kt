/*
 * Runtime-retained parameterless annotation with no @Target, so Kotlin's default targets apply.
 */
package zalvovel

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeTag
