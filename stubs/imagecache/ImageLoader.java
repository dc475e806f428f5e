// Stand-in for Google Cast's image helper (R8-renamed); sharedHelper is its logger.
package imagecache;

import androidx.appcompat.widget.y3_2;

public class ImageLoader {
    public static final y3_2 sharedHelper = new y3_2("ImageLoader");
}
