// Stand-in for AndroidX core's TypefaceCompat style extractor (R8-renamed): l gives the weight, n whether italic.
package d0;

public interface m_2 {
    int l(Object font);

    boolean n(Object font);
}
