/*
 * Source-only annotation type holding two int mode values, 0 and 1.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LevelConstants {
    int MODE_DEFAULT = 0;
    int MODE_ALTERNATE = 1;
}
