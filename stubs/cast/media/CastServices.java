// Stand-in for Google Cast's Cast class (R8-renamed into cast.media): the Cast API entry.
package cast.media;

public class CastServices {
    public static final Object messageApi = new Object();
}
