// Stand-in for AndroidX core's FontsContractCompat.FontInfo (R8-renamed): c the weight, d italic.
package i0;

public class h_2 {
    public int c;
    public boolean d;
}
