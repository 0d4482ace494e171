/*
 * Checks that the font size and push switch set through one AppSettings are read back by a new
 * instance on the same context, so the values outlive the object. Before anything is written, the
 * getters return the defaults the constructor registers: FontSize.中 and push on.
 */
package com.brimetro.cpnews.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppSettingsTest {

    @Test
    public void fontSizeAndPushSwitchKeepTheirValuesAcrossInstances() {
        Context context = RuntimeEnvironment.getApplication();
        // The plain android Application in the test config means only these instances touch the
        // settings.
        AppSettings settings = new AppSettings(context);
        // 没有保存过时为构造时登记的默认值
        assertEquals(FontSize.中, settings.getFontSize());
        assertTrue(settings.isJPushEnabled());

        settings.setFontSize(FontSize.小);
        settings.setJPushEnabled(false);

        AppSettings again = new AppSettings(context);
        assertEquals(FontSize.小, again.getFontSize());
        assertFalse(again.isJPushEnabled());
    }
}
