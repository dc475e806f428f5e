// Stand-in for the ad service's full-screen ad: a plain placeholder with the kind of ad and a
// close button; closing it tells the ad's full-screen callback that it was dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdActivity extends Activity {
    /** Runs once when the ad now showing is closed. */
    public static Runnable onDismissed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Ad");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.rgb(40, 40, 120));
        TextView label = new TextView(this);
        label.setText(getIntent().getStringExtra("kind") + " (placeholder)");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        page.addView(label);
        Button close = new Button(this);
        close.setText("Close");
        close.setId(android.R.id.closeButton);
        close.setOnClickListener(v -> finish());
        page.addView(close);
        setContentView(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is cleared before it runs, so it fires once per show even if another
        // AdActivity is destroyed later.
        Runnable dismissed = onDismissed;
        onDismissed = null;
        if (dismissed != null) {
            dismissed.run();
        }
    }
}
