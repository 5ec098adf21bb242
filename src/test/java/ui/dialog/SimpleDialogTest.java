/*
 * Robolectric tests of createSimpleDialog and createSimpleDialogForTopActivity. They take a title,
 * content, two button labels and three callbacks: button one, button two and cancel. record makes
 * callbacks that append a name to the shared calls list, so each test checks which callbacks fired
 * and in what order.
 */
package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import ad.sdk.common.util.ContextUtils;
import app.core.MainApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleDialogTest {

    private final List<String> calls = new ArrayList<>();

    private Function1<SimpleAlertDialog, Unit> record(String name) {
        return dialog -> {
            calls.add(name);
            // A Java lambda standing for a Kotlin function that returns Unit must return
            // Unit.INSTANCE itself.
            return Unit.INSTANCE;
        };
    }

    @Test
    public void dialogShowsItsTextsAndButtonsAndCancelsOnlyFromTheBackView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleAlertDialog dialog = SimpleDialogKt.createSimpleDialog(activity, "Title", "Content", "No", "Yes",
                record("button1"), record("button2"), record("cancel"));
        dialog.show();
        assertEquals("Title", dialog.getTitleView().getText().toString());
        assertEquals("Content", dialog.getContentView().getText().toString());
        assertEquals("No", dialog.getButton1View().getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton2View().getVisibility());
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The expected width divides before multiplying, as the dialog must: 1003 px gives 200 * 4
        // = 800, not 802.
        assertEquals(screenWidth / 5 * 4, dialog.getWindow().getAttributes().width);

        dialog.getButton1View().performClick();
        dialog.getButton2View().performClick();
        assertEquals(List.of("button1", "button2"), calls);
        // Still showing after both button clicks and a back press, so neither dismisses it, and
        // touches outside are off as well.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.getBackImageView().performClick();
        // Dialog delivers its cancel and dismiss listeners as messages, so the main looper runs
        // before the state and the recorded cancel are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("button1", "button2", "cancel"), calls);
    }

    @Test
    public void withoutASecondButtonItIsHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null second label with a null callback hides the second button.
        SimpleAlertDialog dialog = SimpleDialogKt.createSimpleDialog(activity, "Title", "Content", "OK", null,
                record("button1"), null, record("cancel"));
        dialog.show();
        assertEquals(View.VISIBLE, dialog.getButton1View().getVisibility());
        assertEquals(View.GONE, dialog.getButton2View().getVisibility());
    }

    @Test
    public void topActivityDialogIsOnTheTopActivityOrNull() {
        // With b() cleared the factory is expected to give null; once an activity is set up it
        // must build the dialog on that activity.
        MainApplication.companion.b().clear();
        assertNull(SimpleDialogKt.createSimpleDialogForTopActivity("T", "C", "OK", null, record("b"), null, record("c")));

        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleAlertDialog dialog = SimpleDialogKt.createSimpleDialogForTopActivity("T", "C", "OK", null,
                record("button1"), null, record("cancel"));
        // A dialog's context may wrap the activity, so ContextUtils.getActivity unwraps it before
        // the comparison.
        assertSame(top, ContextUtils.getActivity(dialog.getContext()));
        dialog.show();
        dialog.getButton1View().performClick();
        assertEquals(List.of("button1"), calls);
    }
}
