// Stand-in for the ad service's AdRequest, built from its request builder.
package b5;

import app.rpc.RpcDispatcher;

public class f_2 {
    public final RpcDispatcher builder;

    public f_2(RpcDispatcher builder) {
        this.builder = builder;
    }
}
