/*
 * Lets the user enter a media URL, choose its kind, and hand it to a MediaPlayerFragment. onCreate
 * sets up the toolbar and takes the connected device from the application object. It also reads
 * the ad settings and wires the three kind selectors and the submit button to listeners that
 * receive this activity. showMediaFragment packs url, name, type and the last element of formats
 * into a Bundle for the fragment. This file never assigns url or formats, so the caller must set
 * them before showMediaFragment runs.
 */
package com.tv.cast.fire;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m0_2;

import b5.f_2;
import b5.g_2;
import b5.k_2;

import androidx.appcompat.app.ActionBar;

import com.connectsdk.device.ConnectableDevice;
import com.google.android.material.textfield.TextInputLayout;

import app.cast.WebCastSubmitListener;
import app.cast.WebCastTypeClickListener;

import app.cast2.MediaPlayerFragment;

import app.wrapper.p_2;

public class WebCast extends p_2 {
    public SharedPreferences prefs;
    public LinearLayout mediaControls;
    public ActionBar actionBar;

    /**
     * type starts as "Video" and is passed as is under the "type" key.
     */
    public String url, type = "Video", adShow, bannerAdId;
    public final String name = "WebCast";

    /**
     * Only the last element is used; for a three-element array showMediaFragment sends formats[2].
     */
    public String[] formats;
    public TextInputLayout urlInput;
    public TextView videoTypeView, audioTypeView, imageTypeView;
    public ConnectableDevice device;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webcast);

        Toolbar toolbar = findViewById(R.id.toolbar);
        r(toolbar);
        actionBar = q();

        if (actionBar != null) {
            Drawable navigationIcon = getResources().getDrawable(R.drawable.back);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(navigationIcon);
            actionBar.setTitle("Web Cast");
        }
        // Holds the connectedDevice value the application object has when this screen is created;
        // later changes there are not seen here.
        device = ((DataHolder) this.getApplication()).connectedDevice;
        mediaControls = findViewById(R.id.castFragmentMediaControls);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        adShow = prefs.getString("AdShow", "unknown");
        prefs.getString("NativeAdvanceAd", "unknown");
        bannerAdId = prefs.getString("BannerAd", "unknown");

        urlInput = findViewById(R.id.textInputLayout);

        videoTypeView = findViewById(R.id.TypeVideo);
        audioTypeView = findViewById(R.id.TypeAudio);
        imageTypeView = findViewById(R.id.TypeImage);

        // Each selector gets its own index, 0, 1 and 2, in video, audio, image order, and the same
        // activity.
        videoTypeView.setOnClickListener(new WebCastTypeClickListener(this, 0));
        audioTypeView.setOnClickListener(new WebCastTypeClickListener(this, 1));
        imageTypeView.setOnClickListener(new WebCastTypeClickListener(this, 2));

        ImageView button = findViewById(R.id.button);
        button.setOnClickListener(new WebCastSubmitListener(this));

        LinearLayout webAdContainer = findViewById(R.id.webAdContainer);
        // Same banner rule as the other screens: a stored value containing "yes" shows it, and
        // "unknown" hides the container.
        if (adShow.contains("yes")) {
            k_2 mAdView = new b5.i_2(this);
            mAdView.setAdUnitId(bannerAdId);
            webAdContainer.addView(mAdView);
            app.rpc.RpcDispatcher requestConfiguration = new app.rpc.RpcDispatcher(25);
            f_2 adRequest = new f_2(requestConfiguration);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // e.g. 1440 px at density 3.5 gives 411.4, cast to 411 units for the ad size.
            int adWidth = (int) (widthPixels / density);
            mAdView.setAdSize(g_2.a(this, adWidth));
            mAdView.a(adRequest);

        } else webAdContainer.setVisibility(View.GONE);
    }

    /**
     * Needs url, type and a non-empty formats array; a null formats throws NullPointerException
     * and an empty one throws ArrayIndexOutOfBoundsException.
     */
    public  void showMediaFragment() {
        Bundle mediaFragmentData = new Bundle();
        mediaFragmentData.putString("url", url);
        mediaFragmentData.putString("icon", "https://www.w3.org/People/mimasa/test/imgformat/img/w3c_home.jpg");
        mediaFragmentData.putString("name", name);
        mediaFragmentData.putString("type", type);
        // The key is spelled "formate", and the fragment's Bundle uses that exact key.
        mediaFragmentData.putString("formate", formats[formats.length - 1]);

        MediaPlayerFragment mediaFragment = new MediaPlayerFragment();
        mediaFragment.J(mediaFragmentData);


        m0_2 fragmentManager = this.n();
        a_2 fragmentTransaction = new a_2(fragmentManager);
        fragmentTransaction.i(mediaFragment);
        fragmentTransaction.d(false);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar up arrow (android.R.id.home) runs the same back handling as the system back
     * button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
