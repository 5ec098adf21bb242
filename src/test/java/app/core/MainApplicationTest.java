package app.core;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import com.ixvinix.packapp.pages.PageOneActivity;
import com.ixvinix.packapp.stub.StubActivity0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void companionHoldsTheAppAndTheTopActivityFollowsTheStack() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MainApplication.companion.a());
        assertSame(app, MainApplication.companion.c());
        // the stack is the process's: activities of earlier tests may still be on it
        Activity before = app.c();

        ActivityController<PageOneActivity> first = Robolectric.buildActivity(PageOneActivity.class).setup();
        ActivityController<StubActivity0> second = Robolectric.buildActivity(StubActivity0.class).setup();
        assertSame(second.get(), app.c());

        second.pause().stop().destroy();
        assertSame(first.get(), app.c());
        first.pause().stop().destroy();
        assertSame(before, app.c());
    }
}
