/*
 * Lists the folders that hold the chosen kind of media (images, videos or music), read from the
 * media store, and opens the contents screen for a tapped folder. onCreate reads the shared
 * preferences, ties the drawer and the title to the CastMedia key, and adds a banner when AdShow
 * contains "yes". It then loads the folders at once, or first asks for storage read permission and
 * leaves the load to onRequestPermissionsResult. loadFolders turns each media row into its parent
 * folder, keeps one entry per folder along with a sample file url, and feeds the entries to a
 * grid. onItemClick hands the chosen folder to FolderItemDisplayActivity through preferences. The
 * back button and the cast menu item open dialogs whose icons go to FolderClickListener.
 */
package com.tv.cast.fire;

import a0.e_2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b5.f_2;
import b5.i_2;
import b5.k_2;

import androidx.appcompat.app.ActionBar;

import com.connectsdk.device.ConnectableDevice;
import com.google.android.material.navigation.NavigationView;

import app.cast.FolderClickListener;

import app.folder.FolderAdapter;
import app.folder.FolderItem;
import app.folder.GridSpacingDecoration;
import app.folder.ItemClickListener;

import app.wrapper.c;
import app.wrapper.p_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cast.media.MediaQueueHandler;

public class FolderDisplayActivity extends p_2 implements ItemClickListener {

    public DrawerLayout drawerLayout;
    /**
     * Created only when the action bar exists. onOptionsItemSelected reads it for the home button.
     */
    public i.g_2 drawerToggle;
    public NavigationView navigationView;
    public DataHolder appData;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    public String adShowSetting;
    public LinearLayout bannerContainer;
    public Toolbar toolbar;
    /**
     * Set by loadFolders from the CastMedia preference each time it runs.
     */
    public String mediaType;

    public ActionBar actionBar;
    public Dialog castDialog;
    /**
     * The same Application object as appData; both are cast from getApplication() in onCreate.
     */
    public DataHolder appDataHolder;
    /**
     * A copy of the holder's device reference taken once in onCreate. A later reassignment of
     * connectedDevice in the holder does not change it.
     */
    public ConnectableDevice castDevice;
    public Dialog exitDialog;
    public String bannerAdSetting;

    public String privacySetting;

    /**
     * The folder name and path are committed before the next screen starts, because the Intent
     * carries no extras and FolderItemDisplayActivity gets nothing else. position is not used.
     */
    @Override
    public void onItemClick(String path, String name, int position) {

        preferencesEditor.putString("CastMediaFolderName", name);
        preferencesEditor.putString("CastMediaFolderPath", path);


        preferencesEditor.commit();
        FolderDisplayActivity.this.startActivity(new Intent(FolderDisplayActivity.this, FolderItemDisplayActivity.class));

        appData.showInterstitialIfReady();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        appDataHolder = (DataHolder) this.getApplication();

        castDevice = appDataHolder.connectedDevice;

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferencesEditor = preferences.edit();

        appData = (DataHolder) this.getApplication();

        // Screen is set to "Folder" on every creation of this activity. commit finishes the write
        // before onCreate goes on.
        preferencesEditor.putString("Screen", "Folder");
        preferencesEditor.commit();

        adShowSetting = preferences.getString("AdShow", "unknown");
        privacySetting = preferences.getString("Privacy", "unknown");
        bannerAdSetting = preferences.getString("BannerAd", "unknown");

        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.my_drawer_layout);

        r(toolbar);

        actionBar = q();

        // The drawer, the title and the navigation view are all set up only inside this block.
        // When q() returns null, none of them are set up and drawerToggle stays null.
        if (actionBar != null) {

            Drawable drawable = getResources().getDrawable(R.drawable.menu);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(drawable);

            drawerToggle = new i.g_2(FolderDisplayActivity.this, drawerLayout, toolbar);

            // hide the drawer indicator
            if (drawerToggle.e) {
                c toggleDelegate = drawerToggle.a;
                if (!drawerToggle.i && !toggleDelegate.i()) {
                    Log.w("ActionBarDrawerToggle",
                            "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                    drawerToggle.i = true;
                }
                toggleDelegate.d(drawerToggle.d, 0);
                drawerToggle.e = false;
            }

            drawerToggle.h = new FolderClickListener(FolderDisplayActivity.this, 0);

            // register the toggle as a drawer listener
            if (drawerLayout.C == null) {
                drawerLayout.C = new ArrayList<>();
            }
            drawerLayout.C.add(drawerToggle);

            // sync the toggle with the state of the start drawer
            View drawerView = drawerToggle.b.e(Gravity.START);
            // 1.0 is passed when a start drawer exists and DrawerLayout.m is true for it,
            // otherwise 0.0; a missing start drawer counts as 0.0.
            drawerToggle.a((drawerView != null ? DrawerLayout.m(drawerView) : false) ? 1.0F : 0.0F);
            if (drawerToggle.e) {
                View startDrawer = drawerToggle.b.e(Gravity.START);
                // The same open test picks field g when the start drawer is open and f otherwise.
                // The result is passed to d together with field c.
                int contentDescription = (startDrawer != null ? DrawerLayout.m(startDrawer) : false) ? drawerToggle.g : drawerToggle.f;
                c toggleDelegate = drawerToggle.a;
                if (!drawerToggle.i && !toggleDelegate.i()) {
                    Log.w("ActionBarDrawerToggle",
                            "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                    drawerToggle.i = true;
                }
                toggleDelegate.d(drawerToggle.c, contentDescription);
            }

            // The title and the checked drawer item follow the kind of media listed.
            String castMedia = preferences.getString("CastMedia", "Video");
            // "Image" gives the title "Photo" and "Music" gives "Music". Any other value,
            // including the "Video" default used when the key is missing, gives "Video". The
            // checked drawer item below follows the same three-way choice.
            actionBar.setTitle(castMedia.equals("Image") ? "Photo" : castMedia.equals("Music") ? "Music" : "Video");

            navigationView = findViewById(R.id.nv);
            navigationView.setItemIconTintList(null);
            navigationView.setCheckedItem(castMedia.equals("Image") ? R.id.nav_photo : castMedia.equals("Music") ? R.id.nav_music : R.id.nav_video);
            navigationView.setNavigationItemSelectedListener(new MediaQueueHandler(13, this));
        }

        bannerContainer = findViewById(R.id.adViewFolderBannerContainer);

        // Ads off hides the container; loadFolders shows it again when folders are found only while
        // ads are on.
        if (adShowSetting.contains("yes")) {

            k_2 adView = new i_2(this);
            adView.setAdUnitId(bannerAdSetting);

            bannerContainer.addView(adView);

            f_2 adRequest = new f_2(new app.rpc.RpcDispatcher(25));

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts the screen width from pixels to density-independent units for the adaptive
            // size. For example, 1080 px at density 2.75 gives 392.7, which the int cast cuts to
            // 392.
            int adWidth = (int) (widthPixels / density);

            b5.g_2 adSize = b5.g_2.a(this, adWidth);
            adView.setAdSize(adSize);
            // The size is set on the view before a(adRequest) is called, so it is already in place
            // for that call.
            adView.a(adRequest);

        } else bannerContainer.setVisibility(View.GONE);

        // Request code 1 must match case 1 in onRequestPermissionsResult. When permission is
        // missing at start, the folders load only there, and only after a grant.
        if ((e_2.a(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
            e_2.b(this, new
                    String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);

        } else {
            loadFolders();
        }
        String deviceinfo;

        // castDevice is null when nothing was connected. The NullPointerException from
        // getFriendlyName is caught, as is any other failure, and a single space becomes the
        // dialog's device name.
        try {
            deviceinfo = castDevice.getFriendlyName();
        } catch (Exception e) {
            deviceinfo = " ";
        }

        castDialog = new Dialog(this);
        castDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        castDialog.setContentView(R.layout.cast_dialog);
        castDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView deviceName = castDialog.findViewById(R.id.dialogtitle2);
        deviceName.setText(deviceinfo);
        ImageView dialogCancel = castDialog.findViewById(R.id.dialog_cancel);
        ImageView dialogDisconnect = castDialog.findViewById(R.id.dialog_disconnect);

        // Modes 1 and 2 serve the cast dialog's icons and modes 3 and 4 the exit dialog's. Mode 0
        // went to the drawer toggle, so each number belongs to one control.
        dialogCancel.setOnClickListener(new FolderClickListener(FolderDisplayActivity.this, 1));
        dialogDisconnect.setOnClickListener(new FolderClickListener(FolderDisplayActivity.this, 2));

        exitDialog = new Dialog(FolderDisplayActivity.this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView exitDialogCancel = exitDialog.findViewById(R.id.dialog_cancel);
        ImageView exitDialogDisconnect = exitDialog.findViewById(R.id.dialog_disconnect);

        exitDialogCancel.setOnClickListener(new FolderClickListener(this, 3));
        exitDialogDisconnect.setOnClickListener(new FolderClickListener(this, 4));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // the drawer toggle handles the home button
        if (item != null && item.getItemId() == android.R.id.home && drawerToggle.e) {
            drawerToggle.b();
            return true;
        } else if (item.getItemId() == R.id.castpop) {
            castDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the folder list for the media kind stored in CastMedia and gives the grid a new
     * adapter each time it runs. Any value other than Image, Video or Music, including the
     * "unknown" default when the key is missing, reaches the default branch and throws
     * IllegalStateException.
     */
    public void loadFolders() {

        mediaType = preferences.getString("CastMedia", "unknown");

        ArrayList<Map<String, Object>> folders = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.roFolders);

        switch (mediaType) {
            case "Image":

                // Folder paths already listed. The contains check keeps only the first row met for
                // each folder.
                final ArrayList path = new ArrayList<>();

                Uri Images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                final String[] imageprojection = new String[]{
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                };

                // Rows come newest first by DATE_TAKEN, so the url kept for each folder is the
                // first of its rows in that order.
                Cursor imagecursor = getContentResolver().query(Images,
                        imageprojection, null, null, MediaStore.Images.Media.DATE_TAKEN + " " + "DESC");

                // A null or empty cursor makes the first getString throw; the catch leaves the
                // list empty. An exception mid-scan keeps the folders found so far. The cursor is
                // closed either way.
                try {
                    if (imagecursor != null) {
                        imagecursor.moveToFirst();
                    }

                    do {
                        String name = imagecursor.getString(imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));

                        String folderName = imagecursor.getString(imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

                        String mediaURI = imagecursor.getString(imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                        // "/storage/emulated/0/DCIM/Camera/a.jpg" with bucket "Camera" gives
                        // "/storage/emulated/0/DCIM/" and then "/storage/emulated/0/DCIM/Camera/".
                        // A row whose bucket is missing from its path is skipped.
                        int bucketAt = mediaURI.lastIndexOf(folderName + "/");
                        // In a do-while, continue jumps to the moveToNext test, so a skipped row
                        // still advances the cursor instead of looping on the same row.
                        if (bucketAt < 0) {
                            continue;
                        }
                        String folder = mediaURI.substring(0, bucketAt);

                        folder = folder + folderName + "/";

                        if (!path.contains(folder)) {
                            path.add(folder);
                            // Each entry has three keys: url, a file inside the folder; path, the
                            // folder with a trailing slash; and name, the bucket name. These maps
                            // are what FolderItem.fromMaps receives at the end.
                            Map<String, Object> hashMap = new HashMap<>(3);
                            hashMap.put("url", mediaURI);
                            hashMap.put("path", folder);
                            hashMap.put("name", folderName);
                            folders.add(hashMap);
                        }

                    }
                    while (imagecursor.moveToNext());
                } catch (Exception e) {
                } finally {
                    if (imagecursor != null) {
                        imagecursor.close();
                    }
                }

                break;


            // Same scan as the image case, run over the video table with its own dedupe list. It
            // uses the same newest-first order and the same skip for rows whose bucket name is not
            // in the path.
            case "Video":

                final ArrayList videoPath = new ArrayList<>();

                final Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                final String[] videoProjection = {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                };
                @SuppressLint("Recycle") final Cursor videocursor = getContentResolver().query(videos, videoProjection, null, null, MediaStore.Video.Media.DATE_TAKEN + " " + "DESC");

                try {
                    if (videocursor != null) {
                        videocursor.moveToFirst();
                    }
                    do {

                        String name = videocursor.getString(videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));

                        String folderName = videocursor.getString(videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

                        String mediaURI = videocursor.getString(videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                        int bucketAt = mediaURI.lastIndexOf(folderName + "/");
                        if (bucketAt < 0) {
                            continue;
                        }
                        String folder = mediaURI.substring(0, bucketAt);
                        folder = folder + folderName + "/";

                        if (!videoPath.contains(folder)) {
                            videoPath.add(folder);
                            Map<String, Object> hashMap = new HashMap<>(3);
                            hashMap.put("url", mediaURI);
                            hashMap.put("path", folder);
                            hashMap.put("name", folderName);
                            folders.add(hashMap);
                        }

                    }
                    while (videocursor.moveToNext());
                } catch (Exception e) {
                } finally {
                    if (videocursor != null) {
                        videocursor.close();
                    }
                }
                break;

            // Only rows with IS_MUSIC not zero are read, and no sort order is given. The url kept
            // per folder is whichever of its rows the provider returns first.
            case "Music": {

                final Uri songUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                final String[] projection;

                ArrayList songPath = new ArrayList();

                // The bucket name column is asked for and used only on API level 29 exactly. Every
                // other level finds the folder from the display name inside the path, so this
                // projection and the branch below must change together.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
                    projection = new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.BUCKET_DISPLAY_NAME};
                else
                    projection = new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME};

                final String selectAudio = MediaStore.Audio.Media.IS_MUSIC + " != 0";

                final Cursor mediaCursor = getContentResolver().query(songUri, projection, selectAudio, null, null);

                try {
                    if (mediaCursor != null) {

                        mediaCursor.moveToFirst();

                    }

                    do {
                        String folder;
                        String name;
                        // DATA is in both projections, so it is read before the branch splits.
                        String mediaURI = mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                            name = mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME));
                            int bucketAt = mediaURI.lastIndexOf(name + "/");
                            if (bucketAt < 0) {
                                continue;
                            }
                            folder = mediaURI.substring(0, bucketAt);
                            // No slash follows the name yet; the shared step below adds it. For
                            // example, "/sdcard/Music/Album/song.mp3" with bucket "Album" gives
                            // "/sdcard/Music/" here, then "/sdcard/Music/Album", then
                            // "/sdcard/Music/Album/".
                            folder = folder + name;
                        } else {
                            String Title = mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                            // "/sdcard/Music/Album/song.mp3" with "song.mp3" gives folder
                            // "/sdcard/Music/Album" and name "Album", from the last '/' up to the
                            // one before the file name. A row whose file name is missing from
                            // its path is skipped.
                            int titleAt = mediaURI.lastIndexOf("/" + Title);
                            if (titleAt < 0) {
                                continue;
                            }
                            folder = mediaURI.substring(0, titleAt);
                            name = mediaURI.substring(folder.lastIndexOf("/") + 1, mediaURI.lastIndexOf(Title) - 1);
                        }
                        // Both branches end with a trailing slash, so the dedupe compares folders
                        // in one form.
                        folder = folder + "/";
                        if (!songPath.contains(folder)) {
                            songPath.add(folder);
                            Map<String, Object> hashMap = new HashMap<>(3);
                            hashMap.put("url", mediaURI);
                            hashMap.put("path", folder);
                            hashMap.put("name", name);
                            folders.add(hashMap);
                        }

                    } while (mediaCursor.moveToNext());
                } catch (Exception e) {
                } finally {
                    if (mediaCursor != null) {
                        mediaCursor.close();
                    }
                }

            }
            break;

            default:
                throw new IllegalStateException("Unexpected value: " + mediaType);
        }

        TextView adWarning = findViewById(R.id.IGwarning);
        // With at least one folder, the warning text is hidden and, when ads are on, the banner is
        // shown. With none, the warning shows and the banner keeps its current visibility.
        if (folders.size() > 0) {
            if (adShowSetting.contains("yes")) {
                bannerContainer.setVisibility(View.VISIBLE);
            }

            adWarning.setVisibility(View.GONE);
        } else {
            adWarning.setVisibility(View.VISIBLE);
        }


        // The grid shows entries in the order they were added, which for images and videos is the
        // order of each folder's newest row.
        ArrayList<FolderItem> mediaItems = FolderItem.fromMaps(folders);

        FolderAdapter folderAdapter = new FolderAdapter(mediaItems, this);

        recyclerView.g(new GridSpacingDecoration());

        recyclerView.setLayoutManager(new GridLayoutManager());

        recyclerView.setAdapter(folderAdapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.cast_menu, menu);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 1, the one sent from onCreate, is handled, and only the first result
        // is checked. An empty result array, as when the request is interrupted, counts as a
        // denial, and the list then stays unloaded.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadFolders();
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // super is not called, so back never leaves this screen directly. It only shows the exit
        // dialog, whose icons carry FolderClickListener modes 3 and 4.
        exitDialog.show();

    }
}
