/*
 * Field annotation for a custom column name. It is kept only in source, so reflection cannot see
 * it at run time.
 */
package app.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface ColumnName {

    /**
     * 自定义数据库字段的名字，默认空字符串
     */
    String value() default "";
}
