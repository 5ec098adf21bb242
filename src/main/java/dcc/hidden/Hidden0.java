package dcc.hidden;

import java.lang.invoke.LambdaForm$Hidden;

import jdk.internal.vm.annotation.Hidden;

// Static initializers implemented in native code.
public class Hidden0 {
	/**
	 * Both annotations keep these frames out of stack traces.
	 */
	@Hidden
	@LambdaForm$Hidden
	public static native void special_clinit_0_00(Class<?> targetClass);
	/**
	 * Renaming a method or moving the class breaks its native binding.
	 */
	@Hidden
	@LambdaForm$Hidden
	public static native void special_clinit_1_00(Class<?> targetClass);
}
