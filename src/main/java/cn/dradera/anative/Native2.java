package cn.dradera.anative;

import android.util.Log;

import androidx.annotation.Keep;

import core.auth.signature.SignatureProvider;

public class Native2 {

    static {
        // The native library loads once, when the class is first initialized; if it is missing,
        // class initialization fails.
        System.loadLibrary("auth_v2");
    }

    public Native2() {
        // The native setup runs in every constructor, so it always precedes this instance's authV2
        // calls.
        prepare();
    }

    public native String authV2(String v);

    public native void prepare();

    /**
     * Kept through shrinking. Both overloads return the same signature, and the string overload
     * only logs its argument first.
     */
    @Keep
    public String getParameter() {
        return SignatureProvider.INSTANCE.getSignature();
    }

    @Keep
    public String getParameter(String s) {
        Log.d("zed authV2 Java", "" + s);
        return SignatureProvider.INSTANCE.getSignature();
    }
}
