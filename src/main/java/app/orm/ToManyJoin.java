package app.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks this property to be a to-many relation established by joining properties.
 */
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface ToManyJoin {

    /**
     * Target property in the referencedJoin table.
     */
    String referencedJoinProperty() default "";

    /**
     * Pairs of columns to join with the referenced entity.
     */
    JoinPair[] joinProperties() default {};
}
