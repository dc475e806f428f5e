/*
 * A single callback object for many interfaces, with delegate holding the object it serves. Each
 * method casts delegate to the type it expects, so an instance only works through the methods
 * matching what its constructor received. The w1_2 constructor ties the handler to an output so
 * the write methods emit tagged fields and nested messages into it. Other methods forward player
 * updates, send a one-way binder request, act on drawer menu choices, run a swipe-dismiss action,
 * serialize a document and validate a QueueItem. The static helpers read little-endian integers
 * and pack a field element into bytes.
 */
package cast.media;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.y3_2;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.internal.ads.x9_2;
import com.google.android.gms.internal.cast.g3_2;
import com.google.android.gms.internal.cast.j2_2;
import com.google.android.gms.internal.cast.o1_2;
import com.google.android.gms.internal.cast.u1_2;
import com.google.android.gms.internal.cast.w1_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationView;
import com.tv.cast.fire.FolderDisplayActivity;
import com.tv.cast.fire.R;
import com.tv.cast.fire.WebCast;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for several APIs; each method treats {@link #delegate} as the object it serves.
 */
public final class CastMessageHandler implements tasks.SuccessListener, tasks.CompleteListener,
        channel.MediaChannelListener, remote.RemoteCall, tasks.FailureListener,
        accessibility.AccessibilityCommand, menu.MenuCallback, org.java_websocket.client.a_2 {
  /**
   * Set by a constructor and cast on every use; the no-argument constructor leaves it null, so
   * methods that dereference it then throw.
   */
  public Object delegate;

  public CastMessageHandler(Object urlProvider) {
    delegate = urlProvider;
  }

  /**
   * Builds the QueueItem straight from the JSON; a JSONException from that step propagates to the
   * caller.
   */
  public CastMessageHandler(JSONObject jsonObject) throws JSONException {
    delegate = new QueueItem(jsonObject);
  }

  /**
   * Starts a QueueItem for the media with fixed default values, which build() later checks.
   */
  public CastMessageHandler(MediaInfo mediaInfo) {
    delegate = new QueueItem(mediaInfo,
            0,
            true,
            Double.NaN,
            Double.POSITIVE_INFINITY,
            0,
            null,
            null);
  }

  public CastMessageHandler(w1_2 output) {
    Charset charset = j2_2.a;
    // Linking output.m back to this handler means writeGroup and writeMessage hand this same
    // handler to schema.f for the nested message's fields.
    delegate = output;
    output.m = this;
  }

  public CastMessageHandler() {
  }

  public final void writeSInt32(int fieldNumber, int value) {
    w1_2 output = (w1_2) delegate;
    // Zigzag mapping keeps small negatives small: -1 gives (-1) ^ (-2) = 1, 1 gives 0 ^ 2 = 2, and
    // -2 gives 3.
    int encoded = (value >> 31) ^ (value + value);
    // The tag is fieldNumber << 3 with zero low bits, so field 5 gives tag 40.
    output.h1(fieldNumber << 3);
    output.h1(encoded);
  }

  public final void writeUInt64(int fieldNumber, long value) {
    ((w1_2) delegate).i1(fieldNumber, value);
  }

  /**
   * Same zigzag mapping as writeSInt32 widened to 64 bits, with the sign taken from bit 63.
   */
  public final void writeSInt64(int fieldNumber, long value) {
    ((w1_2) delegate).i1(fieldNumber, (value >> 63) ^ (value + value));
  }

  public final void writeFixed32(int fieldNumber, int value) {
    ((w1_2) delegate).b1(fieldNumber, value);
  }

  public final void writeFixed64(int fieldNumber, long value) {
    ((w1_2) delegate).d1(fieldNumber, value);
  }

  public final void writeBool(int fieldNumber, boolean value) {
    w1_2 output = (w1_2) delegate;
    output.h1(fieldNumber << 3);
    // The value follows the tag as a single byte, 1 for true and 0 for false.
    output.Y0(value ? (byte) 1 : (byte) 0);
  }

  public final void writeEnum(int fieldNumber, int value) {
    w1_2 output = (w1_2) delegate;
    output.h1(fieldNumber << 3);
    // Negative values go to j1 instead of h1, as in writeInt32.
    if (value >= 0) {
      output.h1(value);
    } else {
      output.j1(value);
    }
  }

  /**
   * Raw bits are passed so a NaN keeps its exact bit pattern.
   */
  public final void writeFloat(int fieldNumber, float value) {
    ((w1_2) delegate).b1(fieldNumber, Float.floatToRawIntBits(value));
  }

  public final void writeDouble(int fieldNumber, double value) {
    ((w1_2) delegate).d1(fieldNumber, Double.doubleToRawLongBits(value));
  }

  public final void writeFixedField(int fieldNumber, int value) {
    ((w1_2) delegate).b1(fieldNumber, value);
  }

  public final void writeLongField(int fieldNumber, long value) {
    ((w1_2) delegate).d1(fieldNumber, value);
  }

  public final void writeInt32(int fieldNumber, int value) {
    w1_2 output = (w1_2) delegate;
    output.h1(fieldNumber << 3);
    if (value >= 0) {
      output.h1(value);
    } else {
      output.j1(value);
    }
  }

  public final void writeInt64(int fieldNumber, long value) {
    ((w1_2) delegate).i1(fieldNumber, value);
  }

  public final void writeUInt32(int fieldNumber, int value) {
    w1_2 output = (w1_2) delegate;
    output.h1(fieldNumber << 3);
    output.h1(value);
  }

  public final void writeBytes(int fieldNumber, u1_2 bytes) {
    ((w1_2) delegate).a1(fieldNumber, bytes);
  }

  public final void writeGroup(int fieldNumber, g3_2 schema, Object obj) {
    w1_2 output = (w1_2) delegate;
    o1_2 message = (o1_2) obj;
    // The calls with 3 and 4 bracket the group's fields under the same field number; no length is
    // written for a group.
    output.g1(fieldNumber, 3);
    schema.f(message, output.m);
    output.g1(fieldNumber, 4);
  }

  public final void writeMessage(int fieldNumber, g3_2 schema, Object obj) {
    w1_2 output = (w1_2) delegate;
    o1_2 message = (o1_2) obj;
    // Low bits 2 in the tag mark a length-prefixed field, so the size has to be known before the
    // body goes out.
    output.h1((fieldNumber << 3) | 2);
    int size = message.a();
    // A size of -1 from message.a() makes the handler compute it through schema.g and pass the
    // result to message.b before writing it as the prefix.
    if (size == -1) {
      size = schema.g(message);
      message.b(size);
    }
    output.h1(size);
    schema.f(message, output.m);
  }

  /**
   * The callbacks with empty bodies ignore their events; only the status and metadata updates
   * reach a listener.
   */
  @Override
  public final void onSendingRequest() {
  }

  @Override
  public final void onItemsRemoved(int[] data) {
  }

  @Override
  public final void onItemsReceived(QueueItem[] items) {
  }

  @Override
  public final void onItemsUpdated(int[] data) {
  }

  @Override
  public final void onItemsReordered(ArrayList itemId, ArrayList repeat, int shuffle) {
  }

  @Override
  public final void onFailure(Exception e) {
    // Logs the failure with its exception at warning level; getClass on storage only makes a null
    // delegate throw.
    com.google.android.gms.internal.cast.a_2 storage = (com.google.android.gms.internal.cast.a_2) delegate;
    Object[] args = new Object[0];
    y3_2 logger = com.google.android.gms.internal.cast.a_2.a;
    Log.w(logger.c, logger.j("Error storing session", args), e);
    storage.getClass();
  }

  @Override
  public final void onQueueReloaded() {
  }

  @Override
  public final void onItemsInserted(int[] data, int shuffle) {
  }

  @Override
  public final void onItemIdsReceived(int[] data) {
  }

  @Override
  public final void accept(remote.RemoteClient handle, Object obj) {
    // The request parcel is built by hand: the interface token, then a 1 followed by the request,
    // or a lone 0 when the request is null.
    try {
      Parcelable request = (apicall.RequestParcel) delegate;
      remote.ServiceClient client = (remote.ServiceClient) handle;
      tasks.CompletionSource source = (tasks.CompletionSource) obj;
      x9_2 connection = (castcommon.CastService) client.getService();
      Parcel obtain = Parcel.obtain();
      obtain.writeInterfaceToken(connection.m);
      int codecFlags = parcelutil.ParcelCodec.DEFAULT_FLAGS;
      if (request == null) {
        obtain.writeInt(0);
      } else {
        obtain.writeInt(1);
        request.writeToParcel(obtain, 0);
      }
      try {
        // Code 1 goes one-way with no reply parcel, so the call does not wait and nothing is read
        // back.
        connection.k.transact(1, obtain, null, IBinder.FLAG_ONEWAY);
      } finally {
        // Recycling in finally returns the parcel to the pool even when transact throws.
        obtain.recycle();
      }
      // The task completes with a null result as soon as the one-way call has been handed off.
      source.setResult(null);
    } catch (Throwable thrown) {
      // Any throwable, checked ones included, leaves unchanged through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final void onQueueStatusUpdated() {
    // Only makes sure delegate is a non-null RemotePlayer; nothing is notified.
    RemotePlayer sender = (RemotePlayer) delegate;
    int statusCode = RemotePlayer.STATUS_CODE;
    sender.getClass();
  }

  @Override
  public final void onComplete(tasks.AsyncResult task) {
      ((framework.LaunchHandler) delegate).getClass();
      // The task's outcome is recorded under the name launchApplication after the getClass call
      // above rejects a null delegate.
      tracking.CallTracker.track(null, "launchApplication", task);
  }

  @Override
  public final void onMenuModeChange(menu.MenuModel menuModel) {
  }

  @Override
  public final void onPreloadStatusUpdated() {
    // Like onQueueStatusUpdated, this only checks delegate and notifies no one.
    RemotePlayer sender = (RemotePlayer) delegate;
    int statusCode = RemotePlayer.STATUS_CODE;
    sender.getClass();
  }

  @Override
  public final void onAdBreakStatusUpdated() {
  }

  @Override
  public final void onStatusUpdated() {
    // A player with no status listener set simply drops the update.
    StatusListener listener = ((RemotePlayer) delegate).statusListener;
    if (listener != null) {
      listener.onStatusUpdated();
    }
  }

  @Override
  public final void onSuccess(Object result) {
    util.NullChecks.checkNotNull(delegate);
    Bundle bundle = (Bundle) result;
    throw null;
  }

  @Override
  public final void onMetadataUpdated() {
    // A player with no metadata listener set simply drops the update.
    MetadataListener listener = ((RemotePlayer) delegate).metadataListener;
    if (listener != null) {
      listener.onMetadataUpdated();
    }
  }

  /**
   * Little-endian with each byte masked to avoid sign extension: {0x01, 0x02, 0x03} gives
   * 0x030201.
   */
  public static int readUnsigned24(byte[] data, int offset) {
    return (data[offset++] & 0xFF)
        | ((data[offset++] & 0xFF) << 8)
        | ((data[offset] & 0xFF) << 16);
  }

  /**
   * Masking with 0xFFL keeps the result positive even when the top byte is 0x80 or more, so {0, 0,
   * 0, 0x80} gives 2147483648.
   */
  public static long readUnsigned32(byte[] data, int offset) {
    return (data[offset++] & 0xFFL)
        | ((data[offset++] & 0xFFL) << 8)
        | ((data[offset++] & 0xFFL) << 16)
        | ((data[offset] & 0xFFL) << 24);
  }

  /**
   * Encodes a field element of ten 26/25-bit limbs into 32 little-endian bytes,
   * fully reduced modulo 2^255 - 19.
   */
  public static byte[] encodeFieldElement(curve.FieldElement element) {
    // The limbs are copied into locals, so the element's array is never changed.
    int[] limbs = ((curveimpl.LimbFieldElement) element).limbs;

    int t0 = limbs[0];
    int t1 = limbs[1];
    int t2 = limbs[2];
    int t3 = limbs[3];
    int t4 = limbs[4];
    int t5 = limbs[5];
    int t6 = limbs[6];
    int t7 = limbs[7];
    int t8 = limbs[8];
    int t9 = limbs[9];

    // q is 1 when the value is at least 2^255 - 19, else 0
    int q = (19 * t9 + (1 << 24)) >> 25;
    // Each step adds the running carry to the next limb and shifts by that limb's width, 26 bits
    // for even indexes and 25 for odd, so only the carry out of t9 remains as q.
    q = (t0 + q) >> 26;
    q = (t1 + q) >> 25;
    q = (t2 + q) >> 26;
    q = (t3 + q) >> 25;
    q = (t4 + q) >> 26;
    q = (t5 + q) >> 25;
    q = (t6 + q) >> 26;
    q = (t7 + q) >> 25;
    q = (t8 + q) >> 26;
    q = (t9 + q) >> 25;

    // Adding 19q here and dropping the carry out of t9 below subtracts q times 2^255 - 19 in
    // total.
    t0 += 19 * q;

    // carry through the limbs
    int v = t0 >> 26;
    t1 += v;
    t0 -= (v << 26);
    v = t1 >> 25;
    t2 += v;
    t1 -= (v << 25);
    v = t2 >> 26;
    t3 += v;
    t2 -= (v << 26);
    v = t3 >> 25;
    t4 += v;
    t3 -= (v << 25);
    v = t4 >> 26;
    t5 += v;
    t4 -= (v << 26);
    v = t5 >> 25;
    t6 += v;
    t5 -= (v << 25);
    v = t6 >> 26;
    t7 += v;
    t6 -= (v << 26);
    v = t7 >> 25;
    t8 += v;
    t7 -= (v << 25);
    v = t8 >> 26;
    t9 += v;
    t8 -= (v << 26);
    // The carry out of t9 is removed and added nowhere, which takes off the 2^255 part of the
    // reduction.
    v = t9 >> 25;
    t9 -= (v << 25);

    // pack the limbs into 32 bytes

    byte[] output = new byte[32];
    // Limbs start at bit offsets 0, 26, 51, 77, 102, 128, 153, 179, 204 and 230, and each (byte)
    // cast keeps only the low eight bits, so shifted limbs can be combined without masks; t5
    // starts exactly at byte 16.
    output[0] = (byte) t0;
    output[1] = (byte) (t0 >> 8);
    output[2] = (byte) (t0 >> 16);
    // Byte 3 holds t0's bits 24 and 25 in its low two bits and t1's lowest six bits above them.
    output[3] = (byte) ((t0 >> 24) | (t1 << 2));
    output[4] = (byte) (t1 >> 6);
    output[5] = (byte) (t1 >> 14);
    output[6] = (byte) ((t1 >> 22) | (t2 << 3));
    output[7] = (byte) (t2 >> 5);
    output[8] = (byte) (t2 >> 13);
    output[9] = (byte) ((t2 >> 21) | (t3 << 5));
    output[10] = (byte) (t3 >> 3);
    output[11] = (byte) (t3 >> 11);
    output[12] = (byte) ((t3 >> 19) | (t4 << 6));
    output[13] = (byte) (t4 >> 2);
    output[14] = (byte) (t4 >> 10);
    output[15] = (byte) (t4 >> 18);
    output[16] = (byte) t5;
    output[17] = (byte) (t5 >> 8);
    output[18] = (byte) (t5 >> 16);
    output[19] = (byte) ((t5 >> 24) | (t6 << 1));
    output[20] = (byte) (t6 >> 7);
    output[21] = (byte) (t6 >> 15);
    output[22] = (byte) ((t6 >> 23) | (t7 << 3));
    output[23] = (byte) (t7 >> 5);
    output[24] = (byte) (t7 >> 13);
    output[25] = (byte) ((t7 >> 21) | (t8 << 4));
    output[26] = (byte) (t8 >> 4);
    output[27] = (byte) (t8 >> 12);
    output[28] = (byte) ((t8 >> 20) | (t9 << 6));
    output[29] = (byte) (t9 >> 2);
    output[30] = (byte) (t9 >> 10);
    output[31] = (byte) (t9 >> 18);

    return output;
  }

  @Override
  public boolean perform(View view) {
    // When the check on the view fails, the view is left untouched and false reports the action as
    // not handled.
    if (((SwipeDismissBehavior) delegate).s(view)) {
      WeakHashMap viewMap = insets.InsetsCompat.viewData;
      boolean isRtl = insets.ViewSupport.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
      int swipeDirection = ((SwipeDismissBehavior) delegate).c_2;
      int width;
      // The view slides one full width left when direction 0 meets right-to-left layout or
      // direction 1 meets left-to-right, and right otherwise; a 300-pixel view with direction 0 in
      // left-to-right moves by +300.
      if ((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)) {
        width = view.getWidth();
        width = -width;
      } else {
        width = view.getWidth();
        width = 0 + width;
      }
      view.offsetLeftAndRight(width);
      // Alpha 0 hides the view after it has been moved out of place.
      view.setAlpha(0.0f);
      ((SwipeDismissBehavior) delegate).getClass();
      return true;
    }

    return false;
  }

  @Override
  public final boolean onMenuItemSelected(menu.MenuModel menuModel, MenuItem item) {
    // Without a listener the selection is not handled; a listener is taken to be a
    // MediaQueueHandler, and any other type throws ClassCastException.
    handlers.EventHandler drawerItemClickListener = ((NavigationView) delegate).r;
    if (drawerItemClickListener != null) {
      MediaQueueHandler mediaQueueHandler = ((MediaQueueHandler) drawerItemClickListener);
      switch (item.getItemId()) {
        // The three media cases store Screen and CastMedia, set the title and close the drawer,
        // then break to the permission check after the switch; every other case returns right
        // away.
        case R.id.nav_video:
          ((FolderDisplayActivity) mediaQueueHandler.delegate).preferencesEditor.putString("Screen", "Folder");
          ((FolderDisplayActivity) mediaQueueHandler.delegate).preferencesEditor.putString("CastMedia", "Video");
          ((FolderDisplayActivity) mediaQueueHandler.delegate).preferencesEditor.commit();
          ((FolderDisplayActivity) mediaQueueHandler.delegate).actionBar.setTitle("Video");
          ((FolderDisplayActivity) mediaQueueHandler.delegate).drawerLayout.c();
          break;
        case R.id.nav_photo:
          ((FolderDisplayActivity) mediaQueueHandler.delegate).preferencesEditor.putString("Screen", "Folder");
          ((FolderDisplayActivity) mediaQueueHandler.delegate).preferencesEditor.putString("CastMedia", "Image");
          ((FolderDisplayActivity) mediaQueueHandler.delegate).preferencesEditor.commit();
          ((FolderDisplayActivity) mediaQueueHandler.delegate).actionBar.setTitle("Photo");
          ((FolderDisplayActivity) mediaQueueHandler.delegate).drawerLayout.c();
          break;
        case R.id.nav_music:
          ((FolderDisplayActivity) mediaQueueHandler.delegate).preferencesEditor.putString("Screen", "Folder");
          ((FolderDisplayActivity) mediaQueueHandler.delegate).preferencesEditor.putString("CastMedia", "Music");
          ((FolderDisplayActivity) mediaQueueHandler.delegate).drawerLayout.c();
          ((FolderDisplayActivity) mediaQueueHandler.delegate).preferencesEditor.commit();
          ((FolderDisplayActivity) mediaQueueHandler.delegate).actionBar.setTitle("Music");
          break;
        case R.id.nav_webcast:
          ((FolderDisplayActivity) mediaQueueHandler.delegate).drawerLayout.c();
          ((FolderDisplayActivity) mediaQueueHandler.delegate).startActivity(new Intent(((FolderDisplayActivity) mediaQueueHandler.delegate), WebCast.class));
          ((FolderDisplayActivity) mediaQueueHandler.delegate).appData.showInterstitialIfReady();
          return true;
        case R.id.nav_share:
          ((FolderDisplayActivity) mediaQueueHandler.delegate).drawerLayout.c();
          Intent shareIntent = new Intent(Intent.ACTION_SEND);
          shareIntent.setType("text/plain");
          shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Fire TV Cast");
          shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=jp.wasabeef.picasso.transformations\n\n");
          ((FolderDisplayActivity) mediaQueueHandler.delegate).startActivity(Intent.createChooser(shareIntent, "choose one"));
          return true;
        case R.id.nav_rateus:
          ((FolderDisplayActivity) mediaQueueHandler.delegate).drawerLayout.c();
          String appPackageName = ((FolderDisplayActivity) mediaQueueHandler.delegate).getApplicationContext().getPackageName();
          // The store page address is built from the running app's own package name.
          String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
          Intent browserIntent = new Intent(Intent.ACTION_VIEW);
          browserIntent.setData(Uri.parse(url));
          ((FolderDisplayActivity) mediaQueueHandler.delegate).startActivity(browserIntent);
          return true;
        case R.id.nav_privacy_policy:
          ((FolderDisplayActivity) mediaQueueHandler.delegate).drawerLayout.c();
          String urlPrivacy = ((FolderDisplayActivity) mediaQueueHandler.delegate).privacySetting;
          Intent browserIntentPrivacy = new Intent(Intent.ACTION_VIEW);
          browserIntentPrivacy.setData(Uri.parse(urlPrivacy));
          ((FolderDisplayActivity) mediaQueueHandler.delegate).startActivity(browserIntentPrivacy);
          return true;
        // Unknown item ids are still reported as handled.
        default:
          return true;
      }

      FolderDisplayActivity folderDisplayActivity = ((FolderDisplayActivity) mediaQueueHandler.delegate);
      // When read access is missing, the permission is requested with request code 1 and folders
      // are not loaded in that branch.
      if (a0.e_2.a(folderDisplayActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
        a0.e_2.b(folderDisplayActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
      } else {
        ((FolderDisplayActivity) mediaQueueHandler.delegate).loadFolders();
      }

      return true;
    }
    return false;
  }

  public final void serialize(document.DocumentNode node, BufferedWriter w) throws IOException {
    serialization.DocumentSerializer iSerializer = new serialization.DocumentSerializer(
            w,
            ((serialization.SerializerOptions) delegate).indent,
            ((serialization.SerializerOptions) delegate).lineSeparator,
            ((serialization.SerializerOptions) delegate).omitDeclaration,
            ((serialization.SerializerOptions) delegate).encoding);

    // end() runs before the writer is flushed so all buffered output reaches the destination; the
    // writer itself stays open.
    iSerializer.write(node);
    iSerializer.end();
    iSerializer.writer.flush();
  }

  public final QueueItem build() {
    // Checks run in order on the QueueItem itself, and on success that same object is returned,
    // not a copy.
    if (((QueueItem) delegate).media == null) {
      throw new IllegalArgumentException("media cannot be null.");
    }

    double startTime = ((QueueItem) delegate).startTime;
    // A NaN startTime passes but a negative one skips the other checks and ends at the last throw;
    // an infinite playbackDuration is allowed, while a NaN or negative preloadTime is not.
    if (Double.isNaN(startTime) || startTime >= 0) {
      if (Double.isNaN(((QueueItem) delegate).playbackDuration)) {
        throw new IllegalArgumentException("playbackDuration cannot be NaN.");
      }
      if (Double.isNaN(((QueueItem) delegate).preloadTime) || ((QueueItem) delegate).preloadTime < 0) {
        throw new IllegalArgumentException("preloadTime cannot be negative or Nan.");
      }
      return ((QueueItem) delegate);
    }

    throw new IllegalArgumentException("startTime cannot be negative or NaN.");
  }

  // rethrows checked exceptions such as the one from transact without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the throwable passes through unchanged; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
