/*
 * Checks that the saved city is 贵阳 while nothing is stored, and is the stored value once one is
 * written under KEY_LOACTION_CITY.
 */
package com.brimetro.cpnews.application;

import static org.junit.Assert.assertEquals;

import com.brimetro.cpnews.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void savedCityFallsBackToGuiyang() {
        assertEquals("贵阳", LocationManager.getSavedCity());

        // The cast to Object makes Java pick the overload that takes an Object instead of one
        // typed for strings.
        LocationManager.getPrefs().a("KEY_LOACTION_CITY", (Object) "遵义");
        assertEquals("遵义", LocationManager.getSavedCity());
    }
}
