package app.orm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Pair of columns that are joined between two tables.
 */
@Target({})
@Retention(RetentionPolicy.SOURCE)
public @interface JoinPair {
    /**
     * Column name in this table.
     */
    String name();

    /**
     * Column name in referencedJoin table.
     */
    String referencedName();
}
