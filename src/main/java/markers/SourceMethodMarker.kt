/*
 * Function annotation with SOURCE retention, so compiled code and reflection never see it.
 */
package markers

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class SourceMethodMarker
