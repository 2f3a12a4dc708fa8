package app.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a property as a primary key.
 */
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface PrimaryKey2 {
}
