// Stand-in for the ad service's RequestConfiguration: -1 leaves a setting unspecified.
package b5;

public class p_2 {
    public int a = -1;
    public int b = -1;
}
