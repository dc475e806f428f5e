// Stand-in for AppCompat's R.styleable.AppCompatTextView (22 slots, 14 is emojiCompatEnabled); this app declares
// none of AppCompat's attributes, so every slot reads as absent.
package res;

public final class AppStyleable {
    public static final int[] ATTRS = new int[22];
}
