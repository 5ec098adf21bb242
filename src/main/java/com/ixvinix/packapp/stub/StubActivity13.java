package com.ixvinix.packapp.stub;

import android.app.Activity;
import android.os.Bundle;

import com.meimanyuan.app.R;

/**
 * The layout shown is fixed for this class and never chosen at runtime.
 */
public class StubActivity13 extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The super call must come before setContentView so the window exists.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.o7);
	}
}
