/*
 * Type-level annotation, kept at runtime so reflection can read it, that names a Processor class
 * for the annotated type.
 */
package app.processor.annotation;

import com.jeremyliao.liveeventbus.ipc.core.Processor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoRegister {
    Class<? extends Processor> processor();
}
