package app.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 是否使用自增索引
 * 默认false不使用自增索引
 */
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface AutoIncrement {
    /**
     * true 指定为自增索引
     */
    boolean autoincrement() default false;
}
