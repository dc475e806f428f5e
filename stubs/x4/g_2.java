// Stand-in for a transport-runtime holder (R8-renamed) whose k a RpcDispatcher takes as its target.
package x4;

public class g_2 {
    public Object k;
}
