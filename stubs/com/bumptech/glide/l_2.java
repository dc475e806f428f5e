// Stand-in for Glide's RequestBuilder (R8-renamed): loads a file, bitmap or resource into an ImageView; no network.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import h4.a_2;

public class l_2 extends a_2 {
    public Object model;

    public l_2(b_2 glide, m_2 requests, Class<?> type, Context context) {
    }

    /** load(model): a path or file:// URL, a Bitmap or a resource id */
    public l_2 A(Object model) {
        this.model = model;
        return this;
    }

    /** apply(options) */
    public l_2 v(a_2 options) {
        if (options.placeholder != null) {
            placeholder = options.placeholder;
        }
        centerCrop |= options.centerCrop;
        return this;
    }

    /** into(view): the placeholder stays where nothing could be decoded (e.g. an http URL). */
    public void y(ImageView view) {
        view.setImageDrawable(placeholder);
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
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            }
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
