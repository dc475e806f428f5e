// Stand-in for Glide's RequestBuilder (R8-renamed): loads a file, bitmap or resource into an ImageView; no network.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.nio.charset.StandardCharsets;

import h4.a_2;

public class l_2 extends a_2 {
    public Object model;

    /**
     * Drops every argument, whereas Glide's RequestBuilder keeps its Glide, request manager,
     * resource class and context.
     */
    public l_2(b_2 glide, m_2 requests, Class<?> type, Context context) {
    }

    /** load(model): a path or file:// URL, a Bitmap or a resource id */
    public l_2 A(Object model) {
        this.model = model;
        return this;
    }

    /** apply(options) */
    public l_2 v(a_2 options) {
        // Takes over only the placeholder and centerCrop, whereas Glide's apply merges all of the
        // other options too.
        if (options.placeholder != null) {
            placeholder = options.placeholder;
        }
        centerCrop |= options.centerCrop;
        return this;
    }

    /**
     * into(view): the placeholder stays where nothing could be decoded (e.g. an http URL). A file
     * the view already shows is not decoded again; the bitmap decoded for the view's previous file
     * goes to the bitmap pool, and a later decode of the same size reuses it.
     */
    public void y(ImageView view) {
        // Decodes on the calling thread and never fetches http, whereas Glide loads off the main
        // thread and over the network.
        String key = model instanceof String ? b_2.safeKeys.computeSafeKey(digest -> digest.update(((String) model).getBytes(StandardCharsets.UTF_8))) : null;
        Object[] before = b_2.shown.remove(view);
        if (before != null && before[0].equals(key)) {
            b_2.shown.put(view, before);
            return;
        }
        view.setImageDrawable(placeholder);
        if (before != null) {
            b_2.bitmapPool.releaseBitmap((Bitmap) before[1]);
            if (++b_2.pooled > 20) {
                b_2.bitmapPool.takeBitmap();
                b_2.pooled--;
            }
        }
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        Bitmap bitmap = model instanceof Bitmap ? (Bitmap) model : null;
        if (model instanceof String && !((String) model).startsWith("http")) {
            String path = ((String) model).replaceFirst("^file://", "");
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Downsampled to about 1024 px at most, as Glide sizes to the view.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
            options.inJustDecodeBounds = false;
            options.inMutable = true;
            options.inBitmap = b_2.bitmapPool.createBitmap(options.outWidth / options.inSampleSize, options.outHeight / options.inSampleSize, Bitmap.Config.ARGB_8888);
            b_2.pooled -= options.inBitmap != null ? 1 : 0;
            try {
                bitmap = BitmapFactory.decodeFile(path, options);
            } catch (IllegalArgumentException e) { // decoded at another size than the pooled bitmap's
                options.inBitmap = null;
                bitmap = BitmapFactory.decodeFile(path, options);
            }
            if (bitmap == null) {
                bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            }
            if (bitmap != null) {
                b_2.shown.put(view, new Object[]{key, bitmap});
            }
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
