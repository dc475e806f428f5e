// Stand-in for Google Cast's request reply payload (R8-renamed).
package castrequest;

public interface RequestPayload {
}
