/*
 * Lookup table from each FontSize constant's ordinal to a fixed case number, 1 for 大, 2 for 中 and
 * 3 for 小, so a switch can branch on that number; any slot not filled stays 0.
 */
package com.brimetro.cpnews.activity;

import com.brimetro.cpnews.application.FontSize;

// Switch table mapping FontSize ordinals to case indexes
class FontSizeSwitchMap {
    static final int[] caseIndexes = new int[FontSize.values().length];

    static {
        // Each slot is guarded on its own, so a constant missing from FontSize at runtime leaves
        // only that slot at 0.
        try {
            caseIndexes[FontSize.大.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndexes[FontSize.中.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseIndexes[FontSize.小.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
