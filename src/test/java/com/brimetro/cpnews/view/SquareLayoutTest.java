/*
 * Measures SquareLayout and FixedScaleLayout directly with chosen MeasureSpecs and checks the
 * resulting sizes. FixedScaleLayout takes its ratio and fixed side from its tag, so changing the
 * tag and measuring again gives a new size.
 */
package com.brimetro.cpnews.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SquareLayoutTest {

    @Test
    public void measuresAsASquareOfItsWidth() {
        SquareLayout layout = new SquareLayout(RuntimeEnvironment.getApplication());
        // The width is exactly 300 and the height is only capped at 120, yet the height comes out
        // as 300: the square follows the width even past the cap.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.AT_MOST));
        assertEquals(300, layout.getMeasuredWidth());
        assertEquals(300, layout.getMeasuredHeight());
    }

    @Test
    public void fixedScaleLayoutMeasuresTheRatioOfItsTag() {
        FixedScaleLayout layout = new FixedScaleLayout(RuntimeEnvironment.getApplication());
        layout.setTag("16x9|w");
        // 16x9 with w keeps the exact width of 320 and derives the height: 320 × 9 / 16 = 180.
        layout.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        assertEquals(320, layout.getMeasuredWidth());
        assertEquals(180, layout.getMeasuredHeight());
        layout.setTag("4x3|h");
        // 4x3 with h keeps the exact height of 240 and derives the width: 240 × 4 / 3 = 320,
        // within the 600 cap.
        layout.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        assertEquals(320, layout.getMeasuredWidth());
        assertEquals(240, layout.getMeasuredHeight());
    }
}
