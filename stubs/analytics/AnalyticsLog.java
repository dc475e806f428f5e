// Stand-in for Google Cast's analytics helper (R8-renamed): its logger.
package analytics;

import androidx.appcompat.widget.y3_2;

public class AnalyticsLog {
    public static final y3_2 logger = new y3_2("CastAnalytics");
}
