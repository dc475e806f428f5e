/*
 * Shows a splash layout in full-screen immersive mode, then posts an a_2 built with code 6 and
 * this activity to run after 3000 ms.
 */
package com.tv.cast.fire;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import b6.a_2;

import app.wrapper.p_2;

public class SplashActivity extends p_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        DataHolder application = (DataHolder) getApplication();
        getWindow().getDecorView().setSystemUiVisibility((
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE));
        // Handler() binds to the calling thread's looper, here the main thread, so the task runs
        // there.
        new Handler().postDelayed(new a_2(6, this), 3000);
    }
}
