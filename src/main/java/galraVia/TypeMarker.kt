/*
 * Class-only marker annotation; with SOURCE retention it is dropped after compilation.
 */
package galraVia

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeMarker{ }
