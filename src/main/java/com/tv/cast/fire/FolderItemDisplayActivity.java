/*
 * Shows the media files of one storage folder in a grid and starts the cast screen for a tapped
 * item. onCreate reads the folder name, folder path, media kind and ad settings from the default
 * shared preferences. It then loads the items once read-external-storage permission is held,
 * either at once or from onRequestPermissionsResult after the request with code 1. loadMediaItems
 * picks the MediaStore query by mediaType. Each query returns maps for the adapter and also
 * appends the same url/path/name entries to castMediaArray. onItemClick writes that array and the
 * tapped position to preferences before starting CastActivity.
 */
package com.tv.cast.fire;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b5.f_2;
import b5.k_2;

import androidx.appcompat.app.ActionBar;

import app.folder.FolderAdapter;
import app.folder.FolderItem;
import app.folder.GridSpacingDecoration;
import app.folder.ItemClickListener;

import app.wrapper.p_2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FolderItemDisplayActivity extends p_2 implements ItemClickListener {

    /**
     * List of maps from the last media query, holding "url", "path" and "name" keys; assigned only
     * in loadMediaItems.
     */
    public ArrayList mediaList;

    /**
     * Each value is read from preferences in onCreate and is "unknown" when its key is absent.
     * mediaType must be "Image", "Video" or "Music", or loadMediaItems throws.
     */
    public String folderPath, mediaType, folderName, adShow, bannerAdId;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ActionBar actionBar;
    /**
     * Only ever appended to, by the get* queries, in the same order as their returned maps, so a
     * grid position lines up with the entry at that index.
     */
    public final JSONArray castMediaArray = new JSONArray();

    /**
     * Ignores path and name; only position identifies the tapped item, as an index into the saved
     * array.
     */
    @Override
    public void onItemClick(String path, String name, int position) {

        prefsEditor.putString("CastMediaData", castMediaArray.toString());
        prefsEditor.putInt("CastMediaPosition", position);
        // commit writes synchronously, so both values are stored before CastActivity is started on
        // the next line.
        prefsEditor.commit();
        Intent castActivity = new Intent(FolderItemDisplayActivity.this, CastActivity.class);
        startActivity(castActivity);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Requires onCreate to have set mediaType, folderPath, adShow and bannerAdId, and storage read
     * permission to be held. It fills the grid first and then sets up or hides the banner.
     */
    public void loadMediaItems() {

        RecyclerView itemsView = findViewById(R.id.roFolderItem);
        JSONArray mediaArray = castMediaArray;

            // With no stored media kind the value is "unknown", which falls to the default branch
            // and throws, so the grid is never built.
            switch (mediaType) {
                case "Image" -> {
                    mediaList = getImages(mediaArray);

                }
                case "Video" -> {
                    mediaList = getVideos(mediaArray);
                }
                case "Music" -> {
                    mediaList = getAudio(mediaArray);

                }
                default -> throw new IllegalStateException("Unexpected value: " + mediaType);
            }

            // The adapter gets this activity as its click listener, so taps come back to
            // onItemClick.
            ArrayList folderItems = FolderItem.fromMaps(mediaList);
            FolderAdapter itemAdapter = new FolderAdapter(folderItems, this);
            itemsView.g(new GridSpacingDecoration());
            itemsView.setLayoutManager(new GridLayoutManager());
            itemsView.setAdapter(itemAdapter);

            LinearLayout adViewFolderFragmentLayout = findViewById(R.id.adViewFolderItemBannerContainer);
            // Any stored value containing "yes", such as "yes", shows the banner; the default
            // "unknown" hides the container instead.
            if (adShow.contains("yes")) {
                k_2 mAdView = new b5.i_2(this);
                mAdView.setAdUnitId(bannerAdId);
                adViewFolderFragmentLayout.addView(mAdView);
                app.rpc.RpcDispatcher requestConfiguration = new app.rpc.RpcDispatcher(25);
                f_2 adRequest = new f_2(requestConfiguration);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Converts screen width to density-independent units, e.g. 1080 px at density 2.75
                // gives 392.7, cast to 392.
                int adWidth = (int) (widthPixels / density);
                mAdView.setAdSize(b5.g_2.a(this, adWidth));
                mAdView.a(adRequest);

            } else adViewFolderFragmentLayout.setVisibility(View.GONE);
    }


    /**
     * Sets up the toolbar, records this screen in preferences, reads the folder and ad settings,
     * then loads items or asks for permission.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folderitem);

        Toolbar toolbar = findViewById(R.id.toolbar);
        r(toolbar);
        actionBar = q();
        if (actionBar != null) {
            Drawable navigationIcon = getResources().getDrawable(R.drawable.back);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(navigationIcon);
        }

        DataHolder dataHolder = (DataHolder) this.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        // Stores "FolderItem" under "Screen" and commits at once, before anything else runs.
        prefsEditor.putString("Screen", "FolderItem");
        prefsEditor.commit();

        // "unknown" also becomes the toolbar title when no folder name is stored.
        folderName = prefs.getString("CastMediaFolderName", "unknown");

        if (actionBar != null) {
            q().setDisplayHomeAsUpEnabled(true);
            q().setTitle(folderName);
        }

        folderPath = prefs.getString("CastMediaFolderPath", "unknown");
        mediaType = prefs.getString("CastMedia", "unknown");

        adShow = prefs.getString("AdShow", "unknown");
        prefs.getString("NativeAdvanceAd", "unknown");
        bannerAdId = prefs.getString("BannerAd", "unknown");

        // When permission is missing, loading waits for the request with code 1 to be answered in
        // onRequestPermissionsResult.
        if (a0.e_2.a(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            a0.e_2.b(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            loadMediaItems();
        }
    }


    /**
     * Returns maps for images whose folder is exactly folderPath, and appends one JSON object per
     * kept row to mediaArray with the same three keys.
     */
    private ArrayList getImages(JSONArray mediaArray) {

        String selectedFolderPath = folderPath;

        ArrayList<HashMap<String, String>> mediaMaps = new ArrayList<>();

        Uri u = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // The folder path wrapped in % matches anywhere in the file path, so subfolders and other
        // paths containing the same text match too; the scan keeps only the rows whose folder is
        // this one. A % or _ inside the folder path acts as a wildcard.
        String selection = MediaStore.Images.Media.DATA + " like ? ";

        // Sorts by date taken, newest first, so the grid and the saved array begin with the latest
        // photo.
        String order = MediaStore.Images.Media.DATE_TAKEN + " DESC";

        // e.g. folderPath "/storage/emulated/0/DCIM/Camera/" becomes the pattern
        // "%/storage/emulated/0/DCIM/Camera/%".
        Cursor c = getContentResolver().query(u, projection, selection, new String[]{"%" + selectedFolderPath + "%"}, order);
        try {
            if (c != null) {

                c.moveToFirst();
            }
            // With a null or empty cursor the first access throws, and the catch below leaves an
            // empty list. A row that fails mid-scan ends the scan, keeping the rows already added.
            // The cursor is closed either way.
            do {

                String name = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                String bucket_name = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String url = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                // Cuts after the last occurrence of the bucket folder, e.g.
                // "/storage/emulated/0/DCIM/Camera/a.jpg" with bucket "Camera" gives
                // "/storage/emulated/0/DCIM/Camera/". A row whose bucket is not in its path, or
                // whose folder is another one, is skipped.
                int bucketAt = url.lastIndexOf(bucket_name + "/");
                if (bucketAt < 0) {
                    // continue in a do-while jumps to the loop test, so moveToNext still runs and
                    // the scan goes on to the next row.
                    continue;
                }
                String path = url.substring(0, bucketAt) + bucket_name + "/";
                // The built path always ends in "/", so a stored folderPath without a trailing
                // slash matches no row.
                if (!path.equals(selectedFolderPath)) {
                    continue;
                }

                // The map and the JSON object carry the same keys and values, keeping the returned
                // list and mediaArray parallel.
                HashMap<String, String> mapImage = new HashMap<>(3);
                mapImage.put("url", url);
                mapImage.put("path", path);
                mapImage.put("name", name);

                mediaMaps.add(mapImage);

                JSONObject mediaJSONObject = new JSONObject();


                mediaJSONObject.put("url", url);
                mediaJSONObject.put("path", path);
                mediaJSONObject.put("name", name);

                mediaArray.put(mediaJSONObject);


            } while (c.moveToNext());
        } catch (Exception e) {

        } finally {
            if (c != null) {
                c.close();
            }
        }
        System.out.println("yoyo" + mediaMaps);
        return mediaMaps;
    }

    /**
     * Same as getImages over the video store: the same LIKE filter, newest-first order and exact
     * folder match, filling both the returned list and mediaArray.
     */
    private ArrayList getVideos(JSONArray mediaArray) {


        String selectedFolderPath = folderPath;

        ArrayList<HashMap<String, String>> mediaMaps = new ArrayList<>();

        Uri u = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        String selection = MediaStore.Video.Media.DATA + " like ? ";

        String order = MediaStore.Images.Media.DATE_TAKEN + " DESC";

        Cursor c = getContentResolver().query(u, projection, selection, new String[]{"%" + selectedFolderPath + "%"}, order);
        try {
            if (c != null) {

                c.moveToFirst();
            }
            // A null or empty cursor throws on first access and yields an empty list; the cursor
            // is closed in the finally block.
            do {

                String name = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                String bucket_name = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                String url = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));


                // e.g. "/storage/emulated/0/Movies/Trip/v.mp4" with bucket "Trip" gives
                // "/storage/emulated/0/Movies/Trip/"; a row without its bucket in the path is
                // skipped.
                int bucketAt = url.lastIndexOf(bucket_name + "/");
                if (bucketAt < 0) {
                    continue;
                }
                String path = url.substring(0, bucketAt) + bucket_name + "/";
                // Only an exact match with folderPath is kept, so a subfolder caught by the LIKE
                // pattern is dropped here.
                if (!path.equals(selectedFolderPath)) {
                    continue;
                }
                HashMap<String, String> mapImage = new HashMap<>(3);
                mapImage.put("url", url);
                mapImage.put("path", path);
                mapImage.put("name", name);

                mediaMaps.add(mapImage);

                JSONObject mediaJSONObject = new JSONObject();

                mediaJSONObject.put("url", url);
                mediaJSONObject.put("path", path);
                mediaJSONObject.put("name", name);


                mediaArray.put(mediaJSONObject);


            } while (c.moveToNext());
        } catch (Exception e) {

        } finally {
            if (c != null) {
                c.close();
            }
        }
        System.out.println("yoyo" + mediaMaps);
        return mediaMaps;
    }


    /**
     * Builds the audio list in one of two ways depending on the platform level, with no sort
     * order, so rows come in the provider's default order. Kept rows also go into mediaArray as
     * JSON objects.
     */
    private ArrayList getAudio(JSONArray mediaArray) {

        String selectedFolderPath = folderPath;

        ArrayList<HashMap<String, String>> mediaMaps = new ArrayList<>();

        Uri u = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String path, name, url;

        String[] projection;
        Cursor c;

        // Only API level 29 takes this branch; every other level, older or newer, uses the
        // display-name branch below.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            String selection = MediaStore.Audio.Media.DATA + " like ? ";

            projection = new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.BUCKET_DISPLAY_NAME};

            c = getContentResolver().query(u, projection, selection, new String[]{"%" + selectedFolderPath + "%"}, null);
            try {
                if (c != null) {

                    c.moveToFirst();
                }
                // Same failure handling as the image scan: a null or empty cursor, or a row that
                // throws, ends the loop inside the try.
                do {

                    url = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    String bucket_name = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME));

                    // e.g. "/storage/emulated/0/Music/Album/song.mp3" with bucket "Album" gives
                    // "/storage/emulated/0/Music/", then "/storage/emulated/0/Music/Album/"
                    // below. A row whose bucket is not in its path, or whose folder is another
                    // one, is skipped.
                    int bucketAt = url.lastIndexOf(bucket_name + "/");
                    if (bucketAt < 0) {
                        continue;
                    }
                    path = url.substring(0, bucketAt);
                    // Logs the part of the path before the bucket name, before the bucket and
                    // slash are added back.
                    Log.d("musicname", path);
                    path = path + bucket_name + "/";
                    if (!path.equals(selectedFolderPath)) {
                        continue;
                    }
                    String[] pathParts = url.split(bucket_name + "/");
                    // The name is the text after the last bucket segment, e.g.
                    // ".../Music/Album/song.mp3" split on "Album/" gives ".../Music/" and
                    // "song.mp3", so the name is "song.mp3".
                    name = pathParts[pathParts.length - 1];

                    HashMap<String, String> mapImage = new HashMap<>(3);
                    mapImage.put("url", url);
                    mapImage.put("path", path);
                    mapImage.put("name", name);

                    mediaMaps.add(mapImage);

                    JSONObject mediaJSONObject = new JSONObject();

                    mediaJSONObject.put("url", url);
                    mediaJSONObject.put("path", path);
                    mediaJSONObject.put("name", name);

                    mediaArray.put(mediaJSONObject);

                } while (c.moveToNext());
            } catch (Exception e) {

            } finally {
                if (c != null) {
                    c.close();
                }
            }

        } else {
            String selection = MediaStore.Audio.Media.DATA + " like ? ";
            // This projection has no bucket column, so the folder is found from the display name
            // instead.
            projection = new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME};
            c = getContentResolver().query(u, projection, selection, new String[]{"%" + selectedFolderPath + "%"}, null);
            try {
                if (c != null) {

                    c.moveToFirst();
                }
                do {

                    url = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    name = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    // Gives the file's directory, e.g. "/storage/emulated/0/Music/Album" for
                    // "/storage/emulated/0/Music/Album/song.mp3". A row whose path does not hold
                    // "/" plus the name is skipped.
                    int nameAt = url.lastIndexOf("/" + name);
                    if (nameAt < 0) {
                        continue;
                    }
                    path = url.substring(0, nameAt);
                    Log.d("musicname", path);
                    // The path becomes "/storage/emulated/0/Music/Album/". A file of another
                    // folder is skipped.
                    path = path + "/";
                    if (!path.equals(selectedFolderPath)) {
                        continue;
                    }

                    HashMap<String, String> mapImage = new HashMap<>(3);
                    mapImage.put("url", url);
                    mapImage.put("path", path);
                    mapImage.put("name", name);

                    mediaMaps.add(mapImage);

                    JSONObject mediaJSONObject = new JSONObject();
                    mediaJSONObject.put("url", url);
                    mediaJSONObject.put("path", path);
                    mediaJSONObject.put("name", name);

                    mediaArray.put(mediaJSONObject);

                } while (c.moveToNext());
            } catch (Exception e) {
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }

        return mediaMaps;
    }

    /**
     * The toolbar up arrow (android.R.id.home) runs the same back handling; other items go to the
     * superclass.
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


    /**
     * Answers the request made in onCreate. Only code 1 is handled, and the items load only when
     * the first result is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty result array counts as denied and shows the toast, so the grid stays
                // empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadMediaItems();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

}
