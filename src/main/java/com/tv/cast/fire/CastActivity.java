/*
 * Casts one entry of a JSON media list kept in default shared preferences to the already connected
 * ConnectableDevice, and shows a local preview of it. onCreate reads the list, the position and
 * the media type, finds the Wi-Fi IP address, optionally adds an adaptive banner, then calls
 * loadCurrentMedia. That method starts a MediaFileServer over /storage, turns the item's file path
 * into an http URL on port 8000 and calls displayCurrentMedia. Images are cast straight through
 * the device's media player, while music and video go into a MediaPlayerFragment. Thumbnails are
 * written under the app's external files dir, and their /storage prefix is swapped for the server
 * URL just like the media itself.
 */
package com.tv.cast.fire;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.cast.CastNavClickListener;
import app.folder.MediaFileServer;
import app.cast2.MediaPlayerFragment;

import b5.f_2;
import b5.g_2;
import b5.i_2;
import b5.k_2;

import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;

import h4.e_2;

import app.wrapper.p_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p1.c;

import t3.q_2;

public class CastActivity extends p_2 {

    public Vibrator vibrator;
    public SharedPreferences preferences;
    public MediaFileServer fileServer = null;
    public ConnectableDevice castDevice;
    /**
     * Parsed from the CastMediaData preference; castMediaPosition indexes into it.
     */
    public JSONArray mediaList;
    public JSONObject currentMedia;
    public int castMediaPosition;
    /**
     * The media fields are derived per item in loadCurrentMedia and reset to null before each
     * parse.
     */
    public String castMediaType,castMediaData, ipAddress, serverUrl, mediaPath, mediaName, mediaUrl, bannerAdUnitId;
    public String[] nameParts;
    public String adShowFlag;
    public ImageView castImageView;
    public LinearLayout mediaControls;
    public ActionBar actionBar;

    /**
     * Spinner used as the placeholder in every Glide request on this screen.
     */
    public p1.d_2 loadingDrawable;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        r(toolbar);

        if ((actionBar = q()) != null) {
            Drawable upArrow = getResources().getDrawable(R.drawable.back);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setTitle("Cast");
        }

        // The application must be a DataHolder, and castDevice is dereferenced at once, so a
        // device has to be connected before this screen opens.
        DataHolder dataHolder = (DataHolder)getApplication();
        castDevice = dataHolder.connectedDevice;
        System.out.print("yoyoyoyo"+castDevice.getCapabilities());

        // Loading spinner: stroke width, radius and accent colour.
        loadingDrawable = new p1.d_2(this);
        loadingDrawable.a.h = 5.0F;
        loadingDrawable.a.b.setStrokeWidth(5.0F);
        loadingDrawable.invalidateSelf();
        loadingDrawable.a.q = 30.0F;
        loadingDrawable.invalidateSelf();
        int[] colors = new int[]{getResources().getColor(R.color.colorAccent)};
        c ring = loadingDrawable.a;
        ring.i = colors;
        ring.j = 0;
        ring.s = colors[0];
        loadingDrawable.invalidateSelf();
        loadingDrawable.start();
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (wifiInfo.isConnected()) {
            ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String rip = preferences.getString("RIP", "unknown");
        adShowFlag =  preferences.getString("AdShow", "unknown");
        String nativeAdUnitId = preferences.getString("NativeAdvanceAd", "unknown");
        bannerAdUnitId = preferences.getString("BannerAd", "unknown");
        // CastMedia selects the branch in displayCurrentMedia; the default "unknown" reaches its
        // IllegalStateException.
        castMediaType = preferences.getString("CastMedia", "unknown");
        castMediaData = preferences.getString("CastMediaData", "unknown");
        castMediaPosition = preferences.getInt("CastMediaPosition",0);
        try {
            // A parse failure is swallowed and leaves mediaList unset.
            mediaList = new JSONArray(castMediaData);
        } catch (JSONException ignored) {
        }
        ImageView BtnPre = findViewById(R.id.BtnPre);
        BtnPre.setOnClickListener(new CastNavClickListener(this,0));
        ImageView BtnNext = findViewById(R.id.BtnNext);
        BtnNext.setOnClickListener(new CastNavClickListener(this,1));

        LinearLayout adView = findViewById(R.id.adViewCastBannerContainer);
        // Same "yes" substring test as AppOpenManager uses.
        if(adShowFlag.contains("yes")){
            k_2 mAdView=new i_2(this);
            mAdView.setAdUnitId(bannerAdUnitId);
            adView.addView(mAdView);
            f_2 adRequest = new f_2(new app.rpc.RpcDispatcher(25));
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // Banner width in dp is screen pixels over density: 1080 px at density 2.75 gives
            // 392.7, truncated to 392, which is passed to g_2.a.
            int adWidth = (int) (adWidthPixels / density);
            mAdView.setAdSize(g_2.a(this,adWidth));
            mAdView.a(adRequest);

        }else{adView.setVisibility(View.GONE);}

        castImageView = findViewById(R.id.CastImageView);
        mediaControls = findViewById(R.id.MediaControls);
        LinearLayout castFragmentMediaControls = findViewById(R.id.castFragmentMediaControls);

        // Runs last because its error path uses mediaControls, castImageView and loadingDrawable,
        // all set above.
        loadCurrentMedia();
    }

    /**
     * Depends on loadCurrentMedia having filled currentMedia, mediaPath, mediaUrl, mediaName,
     * nameParts and serverUrl; the part after the last dot of the name supplies the MIME subtype
     * or format.
     */
    public final void displayCurrentMedia() {
        switch (castMediaType) {
            case "Image" -> {
                try {
                    // A JSONException from get("url") skips only the local preview; casting
                    // continues below.
                    RequestManager requestManager = Glide.c(this).c(this);
                    String imageUrl = "file://" + currentMedia.get("url");
                    ((RequestBuilder) new RequestBuilder(requestManager.a, requestManager, Drawable.class, requestManager.k)
                            .A(imageUrl)
                            .v(new e_2().b())
                            .k(loadingDrawable))
                            .y(castImageView);
                } catch (JSONException ignored) {
                }
                File file = new File(mediaPath);
                File thumbFile = null;
                try {
                    //decode image size
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    // Bounds-only decoding fills outWidth and outHeight without allocating pixels,
                    // so the scale can be chosen before the real decode.
                    o.inJustDecodeBounds = true;
                    o.inSampleSize = 6;
                    FileInputStream fis = new FileInputStream(file);
                    BitmapFactory.decodeStream(fis, null, o);
                    fis.close();
                    int scale = 1;
                    // Doubles the power-of-two scale while halving again keeps both sides at least
                    // 75: a 4000×3000 image stops at 32, because 4000/32/2 = 62, giving a
                    // thumbnail of about 125×93.
                    while (o.outWidth / scale / 2 >= 75 && o.outHeight / scale / 2 >= 75) {
                        scale *= 2;
                    }
                    BitmapFactory.Options o2 = new BitmapFactory.Options();
                    o2.inSampleSize = scale;
                    fis = new FileInputStream(file);
                    File fileDir = new File(getExternalFilesDir(null) + "/Rcti");
                    // Existing files are deleted, so the directory holds only the newest
                    // thumbnail.
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    } else {
                        File clear;
                        File[] clearTemp = fileDir.listFiles();
                        for (File c : clearTemp) {
                            clear = c;
                            clear.delete();
                        }
                    }
                    // The timestamp makes every thumbnail name differ.
                    String thumbName = "tmp" + System.currentTimeMillis() + ".jpg";
                    Bitmap thumbBitmap = BitmapFactory.decodeStream(fis, null, o2);
                    fis.close();
                    thumbFile = new File(fileDir.getAbsolutePath(), thumbName);
                    FileOutputStream thumbStream = new FileOutputStream(thumbFile);
                    try {
                        thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, thumbStream);
                    } finally {
                        thumbStream.close();
                    }
                } catch (Exception e) {
                    // Any failure, such as an unreadable file or a null decoded bitmap hitting
                    // compress, falls back to the full image URL as the icon.
                    thumbFile = null;
                }
                // The photo itself is cast; the small copy is its icon.
                String iconUrl = mediaUrl;
                if (thumbFile != null) {
                    iconUrl = thumbFile.toString().replace("/storage", serverUrl);
                }
                // Only spaces are percent-encoded; the MIME type comes from the name's last dot
                // part, so photo.jpg gives image/jpg.
                MediaInfo mediaInfo = new MediaInfo.Builder(mediaUrl.replace(" ", "%20"), "image/" + nameParts[nameParts.length - 1])
                        .setTitle(mediaName)
                        .setDescription("Cast from SmartCast")
                        .setIcon(iconUrl.replace(" ", "%20"))
                        .build();
                // The listener is null, so the result of the cast is not observed.
                castDevice.getMediaPlayer().displayImage(mediaInfo, null);
            }
            case "Music" -> {
                try {
                    // Preview uses the embedded cover art when present; no art or any exception
                    // shows the music drawable instead.
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource("" + currentMedia.get("url"));
                    byte[] data = mmr.getEmbeddedPicture();
                    mmr.release();
                    if (data != null) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        RequestManager requestManager = Glide.c(this).c(this);
                        ((RequestBuilder) new RequestBuilder(requestManager.a, requestManager, Drawable.class, requestManager.k)
                                .A(bitmap)
                                .v(new e_2().e(q_2.a))
                                .v(new e_2().b())
                                .k(loadingDrawable))
                                .y(castImageView);
                    } else {
                        ((RequestBuilder) Glide.c(this)
                                .c(this)
                                .l(R.drawable.music)
                                .v(new e_2().b())
                                .k(loadingDrawable))
                                .y(castImageView);
                    }
                }catch (Exception e){
                    ((RequestBuilder) Glide.c(this)
                            .c(this)
                            .l(R.drawable.music)
                            .v(new e_2().b())
                            .k(loadingDrawable))
                            .y(castImageView);
                }
                // Icon sent when no cover art thumbnail gets written.
                String thumbUrl =  "https://cdn.example/music.png";
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(mediaPath);
                    byte[] data = mmr.getEmbeddedPicture();
                    mmr.release();
                    if (data != null) {
                        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                        // The directory is emptied before each write, so only one music thumbnail
                        // exists at a time.
                        File fileDir = new File(getExternalFilesDir(null) + "/music/");
                        if (!fileDir.exists()) {
                            fileDir.mkdirs();
                        }
                        if (fileDir.exists()) {
                            File clear;
                            File[] clearTemp = fileDir.listFiles();
                            for (File c : clearTemp) {
                                clear = c;
                                clear.delete();
                            }
                            File file = new File(getExternalFilesDir(null) + "/music/thumb" + UUID.randomUUID().toString() + ".jpeg");
                            Log.d("filesDir", String.valueOf(file));
                            // The thumbnail URL is used only once the file is written.
                            try {
                                OutputStream fOutputStream = new FileOutputStream(file);
                                try {
                                    bmp.compress(Bitmap.CompressFormat.JPEG, 85, fOutputStream);
                                } finally {
                                    fOutputStream.close();
                                }
                                thumbUrl = String.valueOf(file).replace("/storage", serverUrl);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }catch (IllegalArgumentException | IOException ignored){}
                Log.d("MusicThumbnail",thumbUrl);
                // These keys, spelled exactly as here including "formate", make up the argument
                // bundle for MediaPlayerFragment; the URL has spaces encoded as %20.
                Bundle bundle = new Bundle();
                bundle.putString("url", mediaUrl.replace(" ", "%20"));
                bundle.putString("icon", thumbUrl);
                bundle.putString("name", mediaName);
                bundle.putString("type", "audio");
                bundle.putString("formate", nameParts[nameParts.length - 1]);
                MediaPlayerFragment mediaFragment = new MediaPlayerFragment();
                mediaFragment.J(bundle);
                FragmentManager fragmentManager = n();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.i(mediaFragment);
                fragmentTransaction.d(false);
            }
            case "Video" -> {
                try {
                    RequestManager requestManager = Glide.c(this).c(this);
                    String videoUrl = "file://" + currentMedia.get("url");
                    ((RequestBuilder) new RequestBuilder(requestManager.a, requestManager, Drawable.class, requestManager.k)
                            .A(videoUrl)
                            .v(new e_2().b())
                            .k(loadingDrawable))
                            .y(castImageView);
                } catch (JSONException ignored) {
                }
                // createVideoThumbnail can return null, in which case compress throws, the
                // exception is caught below and the default icon stays.
                Bitmap bmp = ThumbnailUtils.createVideoThumbnail(mediaPath, MediaStore.Images.Thumbnails.MINI_KIND);
                String thumbUrl = "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/images/BigBuckBunny.jpg";
                // Same one-file-at-a-time scheme as the music thumbnails, in its own video
                // directory.
                File fileDir = new File(getExternalFilesDir(null) + "/video/");
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                File thumbFile = null;
                if(fileDir.exists()) {
                    File clear;
                    File[] clearTemp = fileDir.listFiles();
                    for (File c : clearTemp) {
                        clear = c;
                        clear.delete();
                    }
                    thumbFile =new File(getExternalFilesDir(null) + "/video/thumb" + UUID.randomUUID().toString() + ".jpeg");
                    Log.d("filesDir", String.valueOf(thumbFile));
                    // Without a thumbnail the default icon stays.
                    try {
                        OutputStream fOutputStream = new FileOutputStream(thumbFile);
                        try {
                            bmp.compress(Bitmap.CompressFormat.JPEG, 85, fOutputStream);
                        } finally {
                            fOutputStream.close();
                        }
                        thumbUrl = String.valueOf(thumbFile).replace("/storage", serverUrl);
                    } catch (Exception ignored) {
                    }
                }
                Log.d("VideoThumbnail",thumbUrl);
                // Same bundle layout as the music branch, with type "video".
                Bundle bundle = new Bundle();
                bundle.putString("url", mediaUrl.replace(" ", "%20"));
                bundle.putString("icon", thumbUrl);
                bundle.putString("name", mediaName);
                bundle.putString("type", "video");
                bundle.putString("formate", nameParts[nameParts.length - 1]);
                MediaPlayerFragment mediaFragment = new MediaPlayerFragment();
                mediaFragment.J(bundle);
                FragmentManager fragmentManager = n();
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.i(mediaFragment);
                fragmentTransaction.d(false);
            }
            // Any other CastMedia value, including the default "unknown", ends here.
            default ->  throw new IllegalStateException("Unexpected value: " + castMediaType);
        }
    }
    /**
     * Loads the item at castMediaPosition and sends it to displayCurrentMedia, or shows an error
     * image when the item can't be read.
     */
    public final void loadCurrentMedia(){
        // The server is started once and reused for later items; it is rooted at /storage so that
        // swapping that prefix turns a file path into its URL.
        if (fileServer == null) {
            File path = new File("/storage");
            try {
                Log.d("MainActivity", String.valueOf(path));
                fileServer = new MediaFileServer(ipAddress, path);
                fileServer.start();
            } catch (IOException ignored) {
                // Not started: the next media tries again.
                fileServer = null;
            }
        }
        // Clearing first keeps a failed parse from leaving the previous item's values behind.
        mediaPath = null;
        mediaName = null;
        mediaUrl = null;
        nameParts = null;
        serverUrl = null;
        try {
            // An index outside the array makes get throw JSONException, which lands in the error
            // branch.
            currentMedia = new JSONObject(String.valueOf(mediaList.get(castMediaPosition)));
            mediaPath = (String) currentMedia.get("url");
            mediaName = (String) currentMedia.get("name");
            // Splits on a literal dot: "song.final.mp3" gives last part "mp3", and a name without
            // a dot yields itself as the only part.
            nameParts = mediaName.split("\\.");
            serverUrl = "http://" + ipAddress + ":8000";
            mediaUrl = mediaPath.replace("/storage", serverUrl);
            System.out.println(mediaUrl);
            if(actionBar!=null) {
                q().setTitle(mediaName);
            }

            displayCurrentMedia();

        } catch (JSONException ignored) {
            // Unreadable items hide the media controls and show the media_error drawable.
            mediaControls.setVisibility(View.GONE);
            ((RequestBuilder) Glide.c(this)
                    .c(this)
                    .l(R.drawable.media_error)
                    .k(loadingDrawable))
                    .y(castImageView);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back button, and the method returns true to
            // mark the item as handled.
            case android.R.id.home -> onBackPressed();
            default -> {return super.onOptionsItemSelected(item);}
        }
        return true;
    }
}
