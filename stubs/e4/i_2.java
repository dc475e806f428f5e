// Stand-in for a Fragment (R8-renamed), printed by the type 21 RpcDispatcher.
package e4;

public class i_2 {
}
