package router;

/** The server transport of a direct connection, first of the pair WPServer keeps per channel. */
public interface ResultRouter {
}
