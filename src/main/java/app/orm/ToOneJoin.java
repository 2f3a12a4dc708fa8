package app.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Configures a relation to another entity with a joining property.
 * 配置与另一实体的关系
 */
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface ToOneJoin {
    /**
     * Entity to join with.
     */
    Class<?> entity();

    /**
     * Source property in this entity.
     */
    String sourceProperty();

    /**
     * Target property in the joined entity.
     */
    String targetProperty();
}
