package com.ixvinix.packapp.screens;

import android.app.Activity;
import android.os.Bundle;

import com.meimanyuan.app.R;

public class ScreenTwelveActivity extends Activity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; this screen only shows its static layout.
        setContentView(R.layout.j9);
    }
}
