/*
 * An empty package-private class that declares no fields or methods.
 */
package com.brimetro.cpnews.application;

class ColumnPlaceholder {
}
