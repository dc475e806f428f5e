// Stand-in for protobuf's Writer interface (R8-renamed into this package); no member of it is
// called through it.
package org.java_websocket.client;

public interface a_2 {
}
