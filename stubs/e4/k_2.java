// Stand-in for a fragment-side callback interface (R8-renamed) that the type 21 RpcDispatcher carries.
package e4;

public interface k_2 {
}
