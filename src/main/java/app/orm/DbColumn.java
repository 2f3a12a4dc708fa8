package app.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义数据库字段的dbname
 * 不加这个默认就是按对象里字段定义的名称
 * 加了之后，按自己定义的名称
 */

@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface DbColumn {

    /**
     * 自定义数据库的名字
     */
    String nameInDb() default "";
}
