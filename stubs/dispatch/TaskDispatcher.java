// Stand-in for WorkManager's Logger: tag prefixes a log tag with "WM-", keeping at most 23 chars.
package dispatch;

public class TaskDispatcher {
    public static String tag(String tag) {
        return "WM-" + (tag.length() > 20 ? tag.substring(0, 20) : tag);
    }
}
