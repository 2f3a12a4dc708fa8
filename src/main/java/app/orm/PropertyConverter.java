package app.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dbconverter.ValueConverter;

/**
 * Marks a given field to be converted with a custom converter.
 */
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface PropertyConverter {
    /**
     * Converter class to use.
     */
    Class<? extends ValueConverter> converter();

    /**
     * Type of the database column the converted value is stored in.
     */
    Class columnType();
}
