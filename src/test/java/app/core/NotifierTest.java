package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.a.lib.view.use.UseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotifierTest {

    private final List<String> received = new ArrayList<>();

    private static void send(int code, String key, Object value) {
        Intent letter = new Intent(Notifier.TAG).putExtra("code", code);
        if (value instanceof Bundle) {
            letter.putExtra(key, (Bundle) value);
        } else {
            letter.putExtra(key, (String) value);
        }
        MainApplication.companion.a().e().b().sendBroadcast(letter);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lettersAndFailuresReachARegisteredDestinationUntilItUnregisters() {
        Notifier notifier = MainApplication.companion.a().e();
        assertSame(notifier, Notifier.companion.a());
        BroadcastReceiver receiver = notifier.c(new NotifyDestination() {
            @Override
            public void onEvent(int code, Bundle letter) {
                received.add("event " + code + " " + letter.getString("book"));
            }

            @Override
            public void onFailed(int code, String message) {
                received.add("failed " + code + " " + message);
            }
        });
        Bundle letter = new Bundle();
        letter.putString("book", "b1");
        send(1, "letter", letter);
        send(2, "message", "no network");
        notifier.d(receiver);
        send(3, "letter", letter);
        assertEquals(List.of("event 1 b1", "failed 2 no network"), received);
    }

    @Test
    public void useActivityToastsEachFailureWhileItLives() {
        ActivityController<UseActivity> screen = Robolectric.buildActivity(UseActivity.class).setup();
        send(500, "message", "server down");
        assertEquals("error: 500 server down", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy();
        send(501, "message", "later");
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
