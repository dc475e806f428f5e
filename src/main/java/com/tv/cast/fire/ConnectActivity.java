/*
 * Shows a list of discovered cast devices and keeps device discovery running for as long as this
 * screen exists. onCreate starts the shared DiscoveryManager with discoveryListener attached,
 * binds the devices list to a DeviceAdapter in the recycler view, and builds the exit dialog.
 * onDestroy detaches that same listener and stops discovery. Clicks on the list and on both dialog
 * icons go to ConnectClickListener, and a back press only opens the exit dialog.
 */
package com.tv.cast.fire;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.discovery.DiscoveryManager;

import app.cast.ConnectClickListener;
import app.cast.DeviceAdapter;
import app.cast.DiscoveryListener;

import app.wrapper.p_2;

import java.util.LinkedList;

public class ConnectActivity extends p_2 {

    public DataHolder dataHolder;
    public ConnectActivity activity;
    public DeviceAdapter adapter;
    public LinearLayout adContainer;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public String adShowSetting;
    public String bannerAdSetting;
    public final int folderRequestCode = 1;

    /**
     * Built together with the activity object, so the instance that onCreate registers is the same
     * one that onDestroy removes. A fresh listener at either point would leave the first one
     * attached to the manager.
     */
    public final DiscoveryListener discoveryListener = new DiscoveryListener(this);


    public Dialog exitDialog;

    /**
     * Starts empty, and nothing in this class adds to it. The adapter is built over this same list
     * reference in onCreate.
     */
    public final LinkedList devices = new LinkedList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        Toolbar toolbar = findViewById(R.id.toolbar);
        r(toolbar);
        if (q() != null) {
            q().setDisplayShowTitleEnabled(false);
        }

        System.out.print("yoyoyoyo ca called");

        // The listener is added before start is called, so it is attached from the first discovery
        // event on.
        DiscoveryManager.init(getApplicationContext(), null);
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().addListener(discoveryListener);

        DiscoveryManager.getInstance().start();

        dataHolder = (DataHolder) this.getApplication();


        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();

        adShowSetting = preferences.getString("AdShow", "unknown");
        String nativeAdSetting = preferences.getString("NativeAdvanceAd", "unknown");
        bannerAdSetting = preferences.getString("BannerAd", "unknown");


        ProgressBar progressBar = findViewById(R.id.progressBar);
        adContainer = findViewById(R.id.connectAdContainer);

        if (q() != null) {
            q().setDisplayHomeAsUpEnabled(false);
            q().setDisplayShowHomeEnabled(true);
        }

        findViewById(R.id.recyclerViewConnect).setOnClickListener(new ConnectClickListener(this, 0));

        activity = this;
        RecyclerView recyclerView = findViewById(R.id.recyclerViewConnect);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        adapter = new DeviceAdapter(activity, devices);
        recyclerView.setAdapter(adapter);

        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView exitDialogCancel = exitDialog.findViewById(R.id.dialog_cancel);
        ImageView exitDialogDisconnect = exitDialog.findViewById(R.id.dialog_disconnect);

        // The mode numbers are all that tells the three ConnectClickListener instances apart: 0
        // goes on the list view, 1 on the cancel icon and 2 on the disconnect icon.
        exitDialogCancel.setOnClickListener(new ConnectClickListener(this, 1));
        exitDialogDisconnect.setOnClickListener(new ConnectClickListener(this, 2));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling never runs and the press only shows
        // the exit dialog.
        exitDialog.show();

    }

    @Override
    public void onDestroy() {
        // The manager lets go of this screen, and the discovery onCreate started ends with it.
        DiscoveryManager.getInstance().removeListener(discoveryListener);
        DiscoveryManager.getInstance().stop();
        super.onDestroy();
    }
}
