/*
 * Stand-in for EnvironmentSwitcher (not served by any registry): one server environment of a
 * module.
 */
package com.xiaomai.environmentswitcher.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Environment {
    String alias() default "";

    String url();

    boolean isRelease() default false;
}
