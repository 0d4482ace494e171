// Stands in for AndFrame's annotation com.andframe.annotation.db.Table (a class stored as a table), written from the app's calls.
package com.andframe.annotation.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
}
