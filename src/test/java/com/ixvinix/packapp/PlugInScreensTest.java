/*
 * Boots the app under Robolectric and, for every activity the package manifest declares under
 * com.ixvinix.packapp, builds and starts that screen. It checks that the screen shows exactly one
 * root view, that the root view's tag names a real layout resource, and that no two screens share
 * a layout. A shared set of layout names carries state across loop turns and catches duplicates.
 */
package com.ixvinix.packapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlugInScreensTest {

    @Test
    public void eachPlugInScreenShowsItsOwnLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES is required here; without it PackageInfo.activities would be null and the
        // loop below would throw.
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        Set<String> layouts = new HashSet<>();
        for (ActivityInfo info : activities) {
            // Skips manifest activities from libraries, so only this package's own screens are
            // counted.
            if (!info.name.startsWith("com.ixvinix.packapp.")) {
                continue;
            }
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            // setup() drives the activity through create, start and resume, so its content view is
            // inflated before it is inspected.
            Activity activity = Robolectric.buildActivity(type).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertEquals(info.name, 1, content.getChildCount());
            // Each layout's root is expected to carry its own resource name as a String tag. A
            // missing tag makes getIdentifier fail the next assertion, and a non-String tag throws
            // ClassCastException.
            String layout = (String) content.getChildAt(0).getTag();
            // getIdentifier returns 0 when no layout of that name exists in the package.
            assertNotEquals(info.name, 0, context.getResources().getIdentifier(layout, "layout", context.getPackageName()));
            // Set.add returns false for a name already seen, so the second screen reusing a layout
            // fails with a message naming both the screen and the layout.
            assertTrue(info.name + " shares " + layout, layouts.add(layout));
        }
        // Pins the number of distinct screens at 45, so adding or removing a screen means updating
        // this count.
        assertEquals(45, layouts.size());
    }
}
