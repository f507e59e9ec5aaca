/*
 * Stand-in for EnvironmentSwitcher (not served by any registry): marks a group of server
 * environments.
 */
package com.xiaomai.environmentswitcher.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Module {
    String alias() default "";
}
