// Stand-in for the ad service's LoadAdError.
package b5;

public class l_2 {
    public final int code;
    public final String message;

    public l_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        // The library prints JSON here.
        return "LoadAdError " + code + ": " + message;
    }
}
