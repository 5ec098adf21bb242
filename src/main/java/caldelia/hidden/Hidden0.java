package caldelia.hidden;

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
	 * Calling any method before its native library is loaded throws UnsatisfiedLinkError.
	 */
	@Hidden
	@LambdaForm$Hidden
	public static native void special_clinit_1_20(Class<?> targetClass);
	/**
	 * Renaming a method or moving the class breaks its native binding.
	 */
	@Hidden
	@LambdaForm$Hidden
	public static native void special_clinit_2_20(Class<?> targetClass);
	@Hidden
	@LambdaForm$Hidden
	public static native void special_clinit_3_20(Class<?> targetClass);
	@Hidden
	@LambdaForm$Hidden
	public static native void special_clinit_4_20(Class<?> targetClass);
	@Hidden
	@LambdaForm$Hidden
	public static native void special_clinit_5_80(Class<?> targetClass);
	@Hidden
	@LambdaForm$Hidden
	public static native void special_clinit_6_00(Class<?> targetClass);
}
