package app.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives further hints on how to create the index.
 * Applies to fields, constructors and methods.
 */
@Target(value = {ElementType.FIELD, ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface Index {

    /**
     * Hash value of the index, -1 when not set.
     */
    int hash() default -1;
}
