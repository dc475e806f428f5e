// Stand-in for Google Cast's session store (R8-renamed); no member is used.
package castrequest;

public class SessionStorage {
}
