/*
 * Default cancel listener for AlertSheetParams: the shared INSTANCE only checks that the
 * SimpleAlertDialog is non-null and does nothing else, and its generic invoke returns Unit.
 */
package ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpCancelListener extends Lambda implements Function1 {

    public static final NoOpCancelListener INSTANCE = new NoOpCancelListener();

    public NoOpCancelListener() {
        super(1);
    }

    public final void invoke(SimpleAlertDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object o) {
        invoke((SimpleAlertDialog) o);
        return Unit.INSTANCE;
    }
}
