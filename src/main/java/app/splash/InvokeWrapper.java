/*
 * Function0 that holds another Function0; its invoke calls the native invoke_2 and then returns
 * Unit.
 */
package app.splash;

import a.NativeUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvokeWrapper extends Lambda implements Function0 {
    public final Function0 callback;

    static {
        NativeUtil.classesInit0(0);
    }

    @Override
    public Object invoke() {
        // Does the work first, then returns Unit.INSTANCE, as a Unit-returning Kotlin function
        // must.
        invoke_2();
       return Unit.INSTANCE;
    }

    public final native void invoke_2();

    public InvokeWrapper(Function0 function) {
        super(0);
        this.callback = function;
    }
}
