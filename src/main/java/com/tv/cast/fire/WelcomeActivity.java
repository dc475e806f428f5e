/*
 * Shows the welcome screen with a next button, and a banner when the stored ad flag contains
 * "yes". The exit dialog is built once in onCreate and reused. Its cancel and disconnect buttons,
 * like the next button, use WelcomeClickListener with indexes 0, 1 and 2. Back shows this dialog
 * instead of leaving the screen.
 */
package com.tv.cast.fire;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import b5.f_2;
import b5.g_2;
import b5.k_2;

import app.wrapper.p_2;

import app.cast.WelcomeClickListener;

public class WelcomeActivity extends p_2 {
    public DataHolder dataHolder;
    public String adShow, bannerAdId;
    public SharedPreferences prefs;
    /**
     * Created in onCreate, so onBackPressed depends on onCreate having run first.
     */
    public Dialog exitDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        dataHolder = (DataHolder) this.getApplication();


        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        adShow = prefs.getString("AdShow", "unknown");
        bannerAdId = prefs.getString("BannerAd", "unknown");

        ImageView next  = findViewById(R.id.btnWelcome);
        next.setOnClickListener(new WelcomeClickListener(this,0));

        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_dialog);
        // The dialog window's background is made transparent, so only the exit_dialog layout's own
        // drawing shows.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView cancel = exitDialog.findViewById(R.id.dialog_cancel);
        ImageView disconnect = exitDialog.findViewById(R.id.dialog_disconnect);
        cancel.setOnClickListener(new WelcomeClickListener(this,1));
        disconnect.setOnClickListener(new WelcomeClickListener(this,2));

        LinearLayout adViewFragmentLayout = findViewById(R.id.bannerContainer);
        // With no stored value, "unknown" fails the check and the banner container is hidden.
        if (adShow.contains("yes")) {
            k_2 mAdView = new b5.i_2(this);
            mAdView.setAdUnitId(bannerAdId);
            adViewFragmentLayout.addView(mAdView);
            app.rpc.RpcDispatcher requestConfiguration = new app.rpc.RpcDispatcher(25);
            f_2 adRequest = new f_2(requestConfiguration);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);
            mAdView.setAdSize(g_2.a(this, adWidth));
            mAdView.a(adRequest);

        } else {
            adViewFragmentLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // Back never finishes this activity directly; leaving depends on the dialog's buttons.
        exitDialog.show();
    }
}
