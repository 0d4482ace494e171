/*
 * Marker type; ColumnSelector checks a callback against its two sub-interfaces.
 */
package com.brimetro.cpnews.adapter;

public interface ColumnCallback {
}
