// Stand-in for CircularProgressDrawable's Ring (R8-renamed): the arc's paint, stroke, radius and colours.
package p1;

import android.graphics.Color;
import android.graphics.Paint;

public class c {
    public final Paint b = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** stroke width */
    public float h;
    /** centre radius */
    public float q;
    public int[] i = {Color.BLACK};
    /** colour index */
    public int j;
    /** current colour */
    public int s = Color.BLACK;

    public c() {
        b.setStyle(Paint.Style.STROKE);
    }
}
