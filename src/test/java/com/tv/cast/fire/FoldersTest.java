/*
 * Checks the folder, file and cast screens against a phone storage built in a temporary folder and
 * served by a MediaProvider that the media.root system property points at. Each test starts from
 * four one-byte files, one folder for each media kind, with CastMedia set to Video. The screens
 * pass the chosen kind, folder, file list and position to each other through default shared
 * preferences, and each next screen is read back from the intents that the shadowed application
 * records.
 */
package com.tv.cast.fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.connectsdk.device.ConnectableDevice;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 and 5: the phone's media folders by kind, a folder's files, and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
    /**
     * A fresh folder for each test, deleted after it.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private SharedPreferences prefs;

    @Before
    public void phone() throws Exception {
        // One byte is enough for most tests, since only each file's presence and kind matter; the
        // last test overwrites two of them with real images.
        for (String file : new String[]{"DCIM/Camera/a.jpg", "DCIM/Camera/b.png", "Movies/Trip/clip.mp4", "Music/Album/song.mp3"}) {
            File made = new File(storage.getRoot(), file);
            made.getParentFile().mkdirs();
            Files.write(made.toPath(), new byte[]{1});
        }
        // Must be set before the provider is registered. Each test points it at its own temporary
        // root.
        System.setProperty("media.root", storage.getRoot().getPath());
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // With read permission granted the folder screen loads at once;
        // aDeniedPermissionLoadsNothing revokes it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Written synchronously so the activity sees Video when it is created.
        prefs.edit().putString("CastMedia", "Video").commit();
    }

    private static FolderDisplayActivity folders() {
        return Robolectric.buildActivity(FolderDisplayActivity.class).setup().get();
    }

    private static RecyclerView grid(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Each call takes the next recorded intent, so consecutive calls return the screens in the
     * order they were started, or null when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void videoFoldersShowFirstAndTheDrawerSwitchesKind() {
        FolderDisplayActivity screen = folders();
        assertEquals("Video", screen.getActionBar().getTitle());
        assertEquals(1, grid(screen, R.id.roFolders).getAdapter().a());

        // The drawer's Photo entry stores "Image" as the kind, not its own label.
        screen.findViewById(R.id.nav_photo).performClick();
        assertEquals("Photo", screen.getActionBar().getTitle());
        assertEquals("Image", prefs.getString("CastMedia", null));
        assertEquals(1, grid(screen, R.id.roFolders).getAdapter().a());

        screen.findViewById(R.id.nav_music).performClick();
        assertEquals("Music", screen.getActionBar().getTitle());
        assertEquals(1, grid(screen, R.id.roFolders).getAdapter().a());
    }

    @Test
    public void aKindWithNoFilesShowsTheWarning() throws Exception {
        // Removing the only video leaves the Video kind, the one shown first, empty.
        new File(storage.getRoot(), "Movies/Trip/clip.mp4").delete();
        FolderDisplayActivity screen = folders();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.IGwarning).getVisibility());
    }

    @Test
    public void theDrawerOpensWebCastShareRateAndPrivacy() {
        FolderDisplayActivity screen = folders();
        // Each tap records one intent, which is read back in the same order.
        screen.findViewById(R.id.nav_webcast).performClick();
        assertEquals(WebCast.class.getName(), nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.nav_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        screen.findViewById(R.id.nav_rateus).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.tv.cast.fire", nextStarted().getDataString());
        screen.findViewById(R.id.nav_privacy_policy).performClick();
        // The privacy entry opens whatever URL is stored under Privacy.
        assertEquals(prefs.getString("Privacy", null), nextStarted().getDataString());
    }

    @Test
    public void aFolderTapOpensItsFilesAndAFileTapOpensTheCastScreen() throws Exception {
        prefs.edit().putString("CastMedia", "Image").commit();
        // A folder inside the one tapped (its photo older) is a folder of its own.
        File inner = new File(storage.getRoot(), "DCIM/Camera/Old/c.jpg");
        inner.getParentFile().mkdirs();
        Files.write(inner.toPath(), new byte[]{1});
        // The test below relies on the first folder being Camera and on Camera's grid holding only
        // its own two files, not c.jpg.
        inner.setLastModified(0);
        FolderDisplayActivity screen = folders();
        RecyclerView folderGrid = grid(screen, R.id.roFolders);
        folderClick(folderGrid);
        assertEquals("Camera", prefs.getString("CastMediaFolderName", null));
        // The stored folder path ends with a slash.
        assertEquals(storage.getRoot().getPath() + "/DCIM/Camera/", prefs.getString("CastMediaFolderPath", null));
        Intent items = nextStarted();
        assertEquals(FolderItemDisplayActivity.class.getName(), items.getComponent().getClassName());

        // The captured intent is passed on, so the file screen starts as the folder tap asked.
        FolderItemDisplayActivity files = Robolectric.buildActivity(FolderItemDisplayActivity.class, items).setup().get();
        assertEquals("Camera", files.getActionBar().getTitle());
        RecyclerView fileGrid = grid(files, R.id.roFolderItem);
        assertEquals(2, fileGrid.getAdapter().a());
        folderClick(fileGrid);
        assertEquals(CastActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Tapping the first file stores both files of the folder and position 0.
        assertEquals(2, new JSONArray(prefs.getString("CastMediaData", null)).length());
        assertEquals(0, prefs.getInt("CastMediaPosition", -1));
    }

    /** Taps the first item of a grid. */
    private static void folderClick(RecyclerView grid) {
        // Takes the first child of the grid, then the first child twice more, so it depends on the
        // nesting of the item layout. Idling afterwards runs work the click posted.
        View item = ((android.view.ViewGroup) ((android.view.ViewGroup) grid.getChildAt(0)).getChildAt(0)).getChildAt(0);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCastDialogNamesTheDeviceAndDisconnectForgetsIt() {
        // The application object holds the connected device shared by all screens.
        DataHolder app = (DataHolder) RuntimeEnvironment.getApplication();
        app.connectedDevice = new ConnectableDevice("Living room", null);
        FolderDisplayActivity screen = folders();
        shadowOf(screen).clickMenuItem(R.id.castpop);
        assertTrue(screen.castDialog.isShowing());
        assertEquals("Living room", ((TextView) screen.castDialog.findViewById(R.id.dialogtitle2)).getText().toString());
        // Disconnect must clear that device and close the screen.
        screen.castDialog.findViewById(R.id.dialog_disconnect).performClick();
        assertNull(app.connectedDevice);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOpensTheExitDialogWhichCancels() {
        FolderDisplayActivity screen = folders();
        screen.onBackPressed();
        assertTrue(screen.exitDialog.isShowing());
        screen.exitDialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(screen.exitDialog.isShowing());
    }

    @Test
    public void aDeniedPermissionLoadsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FolderDisplayActivity screen = folders();
        // The result is delivered by hand; -1 is the value of PERMISSION_DENIED. A null adapter
        // shows no loading was attempted.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(grid(screen, R.id.roFolders).getAdapter());
    }

    /** Issue 9: the drawer takes the window's insets through its listener (MediaQueueHandler). */
    @Test
    public void theDrawersMenuStaysClearOfTheSystemBars() {
        com.google.android.material.navigation.NavigationView drawer = folders().findViewById(R.id.nv);
        // A top inset of 24 and a bottom inset of 48 must end up both in the drawer's insets field
        // and as the top and bottom padding of menuView under drawer.q.
        drawer.dispatchApplyWindowInsets(new android.view.WindowInsets.Builder().setSystemWindowInsets(android.graphics.Insets.of(0, 24, 0, 48)).build());
        assertEquals(new android.graphics.Rect(0, 24, 0, 48), drawer.insets);
        assertEquals(24, drawer.q.menuView.getPaddingTop());
        assertEquals(48, drawer.q.menuView.getPaddingBottom());
    }

    /**
     * Issue 9: a folder's pictures load through Glide's safe keys and bitmap pool; a file the view
     * already shows is not decoded again, and the bitmap a view lets go of waits in the pool for a
     * decode of its size.
     */
    @Test
    public void aViewKeepsItsFilesThumbnailAndPoolsTheOneItLetsGo() throws Exception {
        // Real pictures replace the one-byte files so thumbnails can decode; a.jpg gets the blue
        // picture and b.png the green one.
        Files.copy(new File("samples/DCIM/Camera/blue.png").toPath(), new File(storage.getRoot(), "DCIM/Camera/a.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(new File("samples/DCIM/Camera/green.png").toPath(), new File(storage.getRoot(), "DCIM/Camera/b.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        prefs.edit().putString("CastMedia", "Image").commit();
        folderClick(grid(folders(), R.id.roFolders));
        RecyclerView fileGrid = grid(Robolectric.buildActivity(FolderItemDisplayActivity.class, nextStarted()).setup().get(), R.id.roFolderItem);
        // The first thumbnail of the grid; the loop climbs to its row as ConnectTest's row helper
        // does.
        ImageView thumbnail = fileGrid.findViewById(R.id.gridFolderImage);
        View row = thumbnail;
        while (RecyclerView.J(row) == null) {
            row = (View) row.getParent();
        }
        Bitmap first = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();

        // After the call with position 0 the thumbnail must still hold the very same Bitmap
        // instance, so the file it already shows was not decoded again.
        fileGrid.getAdapter().d(RecyclerView.J(row), 0);
        assertSame(first, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
        fileGrid.getAdapter().d(RecyclerView.J(row), 1);
        Bitmap second = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        assertEquals(first.getWidth(), second.getHeight()); // the other picture, turned a quarter
        // Asking bitmapPool for a bitmap of first's width, height and config must return first
        // itself, so the bitmap the view gave up went back to the pool.
        assertSame(first, com.bumptech.glide.b_2.bitmapPool.createBitmap(first.getWidth(), first.getHeight(), first.getConfig()));
    }
}
