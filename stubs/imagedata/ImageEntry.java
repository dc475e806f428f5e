// Stand-in for Play services' WebImage (R8-renamed): an image url and its size.
package imagedata;

import android.net.Uri;

import org.json.JSONObject;

public class ImageEntry {
    public final Uri url;
    public final int width;
    public final int height;

    public ImageEntry(JSONObject json) {
        String url = json.optString("url", null);
        if (url == null) {
            throw new IllegalArgumentException("url cannot be null");
        }
        this.url = Uri.parse(url);
        width = json.optInt("width", 0);
        height = json.optInt("height", 0);
    }
}
