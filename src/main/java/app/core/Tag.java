/*
 * Annotation with one string value, kept at runtime for reflection.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
   String value() default "";
}
