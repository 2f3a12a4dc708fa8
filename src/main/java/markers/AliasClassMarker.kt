/*
 * Class annotation holding an alias string. SOURCE retention drops it at compile time, so
 * reflection cannot see it.
 */
package markers

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class AliasClassMarker(val alias: String)
