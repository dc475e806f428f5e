/*
 * Binds FolderItem entries into a grid RecyclerView. e inflates grid_folder_item and stores the
 * parent, its context and the vibrator service in fields; d uses the context and parent, so e must
 * run first. On each bind, d reads the "Screen" and "CastMedia" preferences and uses them to pick
 * images through Glide requests with a spinning progress drawable. On the "FolderItem" screen the
 * grid image shows the file's own picture or cover art and the icon shows its media type; on any
 * other screen only a folder icon for the media type is set. Each row gets a FolderClickListener
 * that reports taps to the shared ItemClickListener.
 */
package app.folder;

import a4.h_2;
import a4.o_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.m_2;
import com.tv.cast.fire.R;

import h1.c1_2;
import h1.e0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import t3.q_2;

public final class FolderAdapter extends e0_2 {
    public final ItemClickListener listener;
    public final List items;
    /**
     * castMedia and screen are read again on every bind and default to "unknown" when unset.
     */
    public String castMedia;
    public String screen;
    public SharedPreferences prefs;
    public Context context;
    public ViewGroup parent;
    /**
     * Set in e and used by FolderClickListener on each tap.
     */
    public Vibrator vibrator;

    public FolderAdapter(ArrayList items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int a() {
        // Counts the list passed to the constructor, which is stored as given.
        return items.size();
    }

    @Override
    public final void d(c1_2 viewHolder, final int position) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        FolderItem folderItem = (FolderItem) items.get(position);
        // Preferences are read on every bind, so a changed value applies to rows bound after the
        // change.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        screen = prefs.getString("Screen", "unknown");
        castMedia = prefs.getString("CastMedia", "unknown");


        // A new spinner is built for each bind: a.h and the paint stroke width set to 5, a.q set
        // to 30, and colorAccent as its only color. It is passed through k to every request below.
        p1.d_2 circularProgressDrawable = new p1.d_2(context);
        circularProgressDrawable.a.h = 5.0f;
        circularProgressDrawable.a.b.setStrokeWidth(5.0f);
        circularProgressDrawable.invalidateSelf();
        p1.c ring = circularProgressDrawable.a;
        ring.q = 30.0f;
        circularProgressDrawable.invalidateSelf();
        circularProgressDrawable.a.i = new int[]{this.parent.getResources().getColor(R.color.colorAccent)};
        p1.c colorRing = circularProgressDrawable.a;
        // The color index starts at 0 and a.s takes that first color, the only one in the array.
        colorRing.j = 0;
        colorRing.s = colorRing.i[0];
        circularProgressDrawable.invalidateSelf();
        circularProgressDrawable.start();


        ImageView iconImg = holder.iconImage;
        ImageView gridImg = holder.gridImage;

        // Only "Image", "Music" and "Video" are handled; any other value, including the "unknown"
        // default, throws.
        switch (castMedia) {
            case "Image": {

                if (screen.equals("FolderItem")) {
                    m_2 gridRequests = b_2.e(gridImg.getContext());
                    ((l_2) ((l_2) new l_2(gridRequests.a, gridRequests, Drawable.class, gridRequests.k)
                            .A("file://" + folderItem.url)
                            .k(circularProgressDrawable))
                            .f())
                            .y(gridImg);
                    ((l_2) ((l_2) b_2.e(iconImg.getContext())
                            .l(R.drawable.image)
                            .k(circularProgressDrawable))
                            .f())
                            .y(iconImg);
                } else {
                    ((l_2) ((l_2) b_2.e(iconImg.getContext())
                            .l(R.drawable.folder_image)
                            .k(circularProgressDrawable))
                            .f())
                            .y(iconImg);
                }
                break;
            }
            case "Music": {
                if (screen.equals("FolderItem")) {
                    ((l_2) ((l_2) b_2.e(iconImg.getContext()).l(R.drawable.audio).k(circularProgressDrawable)).f()).y(iconImg);

                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        // Embedded cover art becomes the preview; without art the music drawable
                        // is used, and any failure here, such as a path setDataSource rejects,
                        // falls back to the same drawable. The retriever is released either way.
                        mediaMetadataRetriever.setDataSource(folderItem.url);
                        byte[] artBytes = mediaMetadataRetriever.getEmbeddedPicture();

                        l_2 b;

                        if (artBytes != null) {
                            Bitmap bm = BitmapFactory.decodeByteArray(artBytes, 0, artBytes.length);
                            m_2 gridRequests = b_2.e(gridImg.getContext());
                            // Cover-art and fallback requests in the music case also get extra
                            // options through v.
                            b = new l_2(gridRequests.a, gridRequests, Drawable.class, gridRequests.k).A(bm)
                                    .v(new h4.e_2().e(q_2.a)).v(new h4.e_2().q(o_2.c, new h_2()));
                        } else {
                            b = b_2.e(gridImg.getContext()).l(R.drawable.music).v(new h4.e_2().q(o_2.c, new h_2()));
                        }
                        ((l_2) ((l_2) b.k(circularProgressDrawable)).f()).y(gridImg);
                    } catch (Exception e) {
                        ((l_2) ((l_2) b_2.e(gridImg.getContext()).l(R.drawable.music).v(new h4.e_2().q(o_2.c, new h_2())).k(circularProgressDrawable)).f()).y(gridImg);
                    } finally {
                        // Release runs even after a failure; the IOException it may throw is
                        // ignored so binding goes on.
                        try {
                            mediaMetadataRetriever.release();
                        } catch (IOException ignored) {
                        }
                    }
                } else {
                    ((l_2) ((l_2) b_2.e(iconImg.getContext())
                            .l(R.drawable.folder_music)
                            .k(circularProgressDrawable))
                            .f())
                            .y(iconImg);
                }
                break;
            }
            case "Video":
                if (screen.equals("FolderItem")) {
                    m_2 gridRequests = b_2.e(gridImg.getContext());
                    ((l_2) ((l_2) new l_2(gridRequests.a, gridRequests, Drawable.class, gridRequests.k)
                            .A("file://" + folderItem.url)
                            .k(circularProgressDrawable))
                            .f())
                            .y(gridImg);
                    ((l_2) ((l_2) b_2.e(iconImg.getContext())
                            .l(R.drawable.video)
                            .k(circularProgressDrawable))
                            .f())
                            .y(iconImg);
                } else {
                    ((l_2) ((l_2) b_2.e(iconImg.getContext())
                            .l(R.drawable.folder_video)
                            .k(circularProgressDrawable))
                            .f())
                            .y(iconImg);
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + castMedia);
        }
        String name = folderItem.name;
        holder.nameText.setText(name);

        // squareView is hidden outside the "FolderItem" screen; nothing here makes it visible
        // again.
        if (!screen.equals("FolderItem")) {
            holder.squareView.setVisibility(View.GONE);
        }

        // A new listener is made on each bind so it holds this row's holder and item.
        FolderClickListener listener = new FolderClickListener(this, holder, folderItem);

        holder.a.setOnClickListener(listener);
    }

    @Override
    public final c1_2 e(RecyclerView parent, int viewType) {
        // parent, context and vibrator are shared by all rows and replaced each time a holder is
        // created.
        this.parent = parent;
        this.context = parent.getContext();
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        View view = LayoutInflater.from(this.context).inflate(R.layout.grid_folder_item, parent, false);
        return new FolderViewHolder(view);
    }
}
