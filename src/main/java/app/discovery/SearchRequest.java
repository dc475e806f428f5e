/*
 * Pairs a filter and its callback with the explorer ids still searching for them; onSearchComplete
 * removes ids and completes the request once none remain.
 */
package app.discovery;

import app.device.DeviceCallback;

import filter.ServiceFilter;

import java.util.ArrayList;
import java.util.List;

public final class SearchRequest {

    public final ServiceFilter filter;
    public final DeviceCallback callback;
    public final ArrayList activeExplorerIds;

    public SearchRequest(ServiceFilter serviceFilter, DeviceCallback deviceCallback, List<String> list) {
        activeExplorerIds = new ArrayList();
        this.filter = serviceFilter;
        this.callback = deviceCallback;
        // The ids go into this request's own list, so onSearchComplete removing them never changes
        // the caller's list.
        activeExplorerIds.addAll(list);
    }
}
