// Stand-in for the ad service's request-configuration parcel.
package i5;

public class t2_2 {
    public final b5.p_2 configuration;

    public t2_2(b5.p_2 configuration) {
        this.configuration = configuration;
    }
}
