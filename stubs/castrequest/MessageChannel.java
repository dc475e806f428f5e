// Stand-in for Google Cast's message sink of the media channel (R8-renamed): request ids and the
// sending of one message.
package castrequest;

public interface MessageChannel {
    long nextRequestId();

    void sendMessage(String namespace, String message, long id);
}
