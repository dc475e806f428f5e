// Stand-in for an interface the merged CastMessageHandler implements (R8-renamed into this
// package); no member of it is called through it.
package org.java_websocket.client;

public interface a_2 {
}
