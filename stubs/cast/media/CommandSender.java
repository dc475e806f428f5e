// Stand-in for the Google Cast client part behind binder calls 18 and 17 (R8-renamed into
// cast.media); no member is used.
package cast.media;

public class CommandSender {
}
