package app.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Enhances configuration for specific persisted entity properties.
 * 可配置字段是否有唯一的值或配置值
 */
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface Property {
    /**
     * Non-default name for the column this property is mapped to.
     */
    String name() default "";

    /**
     * True if this property may only have unique values.
     */
    boolean unique() default false;

    // Free-form value with an empty default. The annotation is source-retained, so nothing reads
    // it at runtime.
    String value() default "";
}
