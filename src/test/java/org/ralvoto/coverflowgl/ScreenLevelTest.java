package org.ralvoto.coverflowgl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The cover flow's tab markers: one per tab up to eight, fewer when many tabs share one. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLevelTest {

    @Test
    public void aSmallCountAfterALargeOneShowsOneMarkerPerTab() {
        ScreenLevel level = new ScreenLevel(RuntimeEnvironment.getApplication(), null);
        level.setLevel(5, 20);
        assertEquals(8, (int) ReflectionHelpers.getField(level, "levelCount"));
        // A smaller count after a capped one must not keep the cap of eight: five tabs give five
        // markers, and the third is highlighted.
        level.setLevel(3, 5);
        assertEquals(5, (int) ReflectionHelpers.getField(level, "levelCount"));
        assertEquals(3, (int) ReflectionHelpers.getField(level, "hilight"));
    }
}
