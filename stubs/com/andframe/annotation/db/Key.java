// Stands in for AndFrame's annotation com.andframe.annotation.db.Key (a table's key field), written from the app's calls.
package com.andframe.annotation.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Key {

    /** 是否主键 */
    boolean primary() default false;
}
