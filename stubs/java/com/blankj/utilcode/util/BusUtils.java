/*
 * Stand-in for AndroidUtilCode (com.blankj:utilcode, which needs androidx at run time): the
 * BusUtils.Subscribe annotation the app puts on its handlers (nothing in the app registers or
 * posts through BusUtils).
 */
package com.blankj.utilcode.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class BusUtils {
    private BusUtils() {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Subscribe {
        int priority() default 0;
    }
}
