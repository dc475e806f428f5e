// Stand-in for the ad service's AdRequest, built from its request builder.
package b5;

public class f_2 {
    public final Object builder;

    public f_2(Object builder) {
        this.builder = builder;
    }
}
