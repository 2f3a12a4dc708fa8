package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)//编译时注解
@Target({ElementType.METHOD})
public @interface NameSuffixed {

    // An empty default lets the annotation be used without naming a suffix.
    String ifNameSuffix() default "";

}
