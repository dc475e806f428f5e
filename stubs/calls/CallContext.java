// Stand-in for Google Cast's client behind joinApplication (R8-renamed); no member is used.
package calls;

public class CallContext {
}
