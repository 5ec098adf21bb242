package com.lanlatra.novel.ui;

import android.app.Activity;
import android.os.Bundle;

import com.meimanyuan.app.R;

/**
 * The launcher screen; its layout holds the container that the splash ad goes into.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }
}
