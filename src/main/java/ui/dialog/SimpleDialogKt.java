/*
 * Builds a SimpleAlertDialog through AlertDialogBuilder from plain arguments, wrapping each caller
 * callback in a local Function1 that forwards the dialog to it. The first button and cancel
 * callbacks are required, while the second button is added only when its text is non-null, and its
 * callback may be null. createSimpleDialogForTopActivity looks up the current top activity and
 * returns null when there is none.
 */
package ui.dialog;

import android.app.Activity;

import app.common.base.ContextExt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SimpleDialogKt {

    public static final SimpleAlertDialog createSimpleDialog(Activity activity, String title, String content, String button1, String button2, Function1<? super SimpleAlertDialog, Unit> callBack1, Function1<? super SimpleAlertDialog, Unit> callBack2, Function1<? super SimpleAlertDialog, Unit> cancel) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(button1, "button1");
        Intrinsics.checkNotNullParameter(callBack1, "callBack1");
        Intrinsics.checkNotNullParameter(cancel, "cancel");
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(title);
        builder.setMessage(content);
        // Forwards cancellation to the caller's cancel function with the same dialog, captured
        // from the enclosing call.
        final class CancelLambda extends Lambda implements Function1 {
            public CancelLambda() {
                super(1);
            }

            public final void invoke(SimpleAlertDialog it) {
                Intrinsics.checkNotNullParameter(it, "it");
                cancel.invoke(it);
            }

            @Override
            public Object invoke(Object o) {
                invoke((SimpleAlertDialog) o);
                return Unit.INSTANCE;
            }
        }
        builder.setCancelListener(new CancelLambda());
        final class Button1Lambda extends Lambda implements Function1 {
            public Button1Lambda() {
                super(1);
            }

            public final void invoke(SimpleAlertDialog it) {
                Intrinsics.checkNotNullParameter(it, "it");
                callBack1.invoke(it);
            }

            @Override
            public Object invoke(Object o) {
                invoke((SimpleAlertDialog) o);
                return Unit.INSTANCE;
            }
        }
        builder.setButton1(button1, new Button1Lambda());
        // With no second text the second button is never set and callBack2 is ignored.
        if (button2 != null) {
            final class Button2Lambda extends Lambda implements Function1 {
                public Button2Lambda() {
                    super(1);
                }

                public final void invoke(SimpleAlertDialog it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // callBack2 may be null, in which case clicking the second button runs
                    // nothing.
                    Function1 callback = callBack2;
                    if (callback != null) {
                        callback.invoke(it);
                    }
                }

                @Override
                public Object invoke(Object o) {
                    invoke((SimpleAlertDialog) o);
                    return Unit.INSTANCE;
                }
            }
            builder.setButton2(button2, new Button2Lambda());
        }
        return builder.build(activity);
    }

    /**
     * The required arguments are checked before the activity lookup, so a null one throws even
     * when no activity is open.
     */
    public static final SimpleAlertDialog createSimpleDialogForTopActivity(String title, String content, String button1, String button2, Function1<? super SimpleAlertDialog, Unit> callBack1, Function1<? super SimpleAlertDialog, Unit> callBack2, Function1<? super SimpleAlertDialog, Unit> cancel) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(button1, "button1");
        Intrinsics.checkNotNullParameter(callBack1, "callBack1");
        Intrinsics.checkNotNullParameter(cancel, "cancel");
        Activity activity = ContextExt.getApp().c();
        // No activity means no dialog is built and null is returned, so callers must check the
        // result.
        return activity != null ? createSimpleDialog(activity, title, content, button1, button2, callBack1, callBack2, cancel) : null;
    }
}
