/*
 * Shows a thank-you layout whose exit button uses AppClickListener with code 9; back calls
 * finishAffinity, closing this and the activities below it that share its affinity.
 */
package com.tv.cast.fire;

import android.os.Bundle;
import android.widget.ImageView;

import app.wrapper.AppClickListener;
import app.wrapper.p_2;

public class ThankYouActivity extends p_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitythankyou_main);
        ImageView exitBtn = findViewById(R.id.exit_btn);
        exitBtn.setOnClickListener(new AppClickListener(9, this));
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
