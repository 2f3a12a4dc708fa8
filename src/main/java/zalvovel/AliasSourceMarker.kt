/*
 * Class annotation carrying an alias string, kept only in source and absent from compiled classes.
 */
package zalvovel

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class AliasSourceMarker(val alias: String)
