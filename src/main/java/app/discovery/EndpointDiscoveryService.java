/*
 * Keeps callbacks registered under search filters informed of which discovered endpoints match
 * each filter. searchWithFilter records a filter/callback pair in filterListeners, may start an
 * any-account search and a timed search on background executors, and answers at once with services
 * the discovery manager already holds. updateActiveServices later turns merged discovery changes
 * into fresh per-filter lists, and notifyListeners both stores each list and runs every callback
 * through the cached callback connections. Timed searches are tracked by explorer id in
 * refreshingExplorerIds; onSearchComplete, or the timer set by scheduleSearchComplete, ends them
 * with REFRESH_COMPLETE notifications.
 */
package app.discovery;

import app.device.ConnectionUtils;
import app.device.DeviceCallback;
import app.device.DeviceInfo;
import app.device.DeviceServices;
import app.device.RemoteService;
import app.device.ServiceEndpoint;
import app.device.ServiceInfo;
import app.device.TransportFactory;

import app.wrapper.MultiHolder;

import device.connection.ExecutorHolder;

import discovery.DiscoveryManager2;

import explorer.ExplorerIds;

import filter.ServiceFilter;

import rpc.RequestHandler;
import rpc.ThriftException;

import runtime.BaseService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.RejectedExecutionException;

/** Exposes an endpoint discovery service which relates discovered devices to the services they offer. */
public final class EndpointDiscoveryService extends BaseService implements RemoteService {

    /**
     * Service description returned by getDefaultServiceInfo.
     */
    public static final ServiceInfo ENDPOINT_TYPE =
        new ServiceInfo("amzn.endpoint", 3, (short) 1);

    /**
     * Delay in milliseconds (60 seconds) before the timer set by scheduleSearchComplete runs a
     * SearchTimerTask.
     */
    public static final int SEARCH_TIMEOUT_MS = 60000;

    /**
     * Passed with each callback when addListener registers it in callbackCache.
     */
    public static final TransportFactory DEFAULT_RETRY =
        new TransportFactory(1);

    /** Used to communicate with the Registrar DeviceService to perform search requests. */
    public final RegistrarService registrar;
    /** The callback cache connection controller. */
    public final android.support.v4.media.session.e_2 callbackCache;
    /** The parallel map to maintain active services for filters. */
    public final MultiHolder filterListeners;
    /** The timer for search complete. */
    public Timer timer = null;
    /** Explorer ids that have not finished their refreshes. */
    public final ArrayList refreshingExplorerIds = new ArrayList();
    /** Search filters and the associated callback that are subject to scheduled refresh. */
    public final ArrayList searchRequests = new ArrayList();
    /** The local device, used for account checks when filtering. */
    public DeviceInfo device = null;

    public EndpointDiscoveryService(RegistrarService registrar, android.support.v4.media.session.e_2 cachedConnectionsContainer) {
        this.registrar = registrar;
        this.callbackCache = cachedConnectionsContainer;
        // filterListeners holds two concurrent maps used throughout: primary maps each
        // ServiceFilter to its registered callbacks, and secondary maps it to the endpoint list
        // last sent by notifyListeners.
        this.filterListeners = new MultiHolder(11);
    }

    @Override
    public final RequestHandler getRequestHandler() {
        return new android.support.v4.media.session.h_2(11, this);
    }

    @Override
    public final Class[] getServiceClasses() {
        return new Class[]{ConnectionUtils.class};
    }

    @Override
    public final ServiceInfo getDefaultServiceInfo() {
        return ENDPOINT_TYPE;
    }

    /**
     * Receives callbacks to invoke on connectivity change.
     */
    public final void addListener(DeviceCallback callback) {
        // A rejected callback is only logged; the caller is not told, and searchWithFilter still
        // records the filter/callback pair afterwards.
        try {
            callbackCache.s(callback, DEFAULT_RETRY, ConnectionUtils.class);
        } catch (IllegalArgumentException e) {
            com.bumptech.glide.e_2.T(
                    "EndpointDiscoveryService",
                    "Illegal add listener argument: "
                            + ConnectionUtils.describe(callback)
                            + " Reason:"
                            + e.getMessage(),
                    null);
        }
    }

    /**
     * This method initiates a long lived search with the provided filter and callback. The service
     * ensures that any device reappearing with the same service will result in a notification to
     * the caller.
     */
    public final void searchWithFilter(HashMap filterMap, DeviceCallback deviceCallback) {
        // Both argument checks run before any lock is taken, so invalid input leaves all state
        // unchanged.
        if (filterMap == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }

        if (deviceCallback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        // The discovery manager's owner lock is taken before filterListeners, as in refreshSearch;
        // keeping this order in both methods prevents the two from deadlocking each other.
        synchronized (((DiscoveryManager2) registrar.discoveryManager.state).owner) {
            synchronized (filterListeners) {
                ServiceFilter filter = new ServiceFilter(filterMap);
                // A callback already registered for an equal filter is not added again, but the
                // searches below restart and the callback is notified again on every call.
                if (!filterListeners.getFilterList(filter).contains(deviceCallback)) {
                    addListener(deviceCallback);
                    filterListeners.addFilter(filter,deviceCallback);
                }
                // Runs after addFilter, so the new filter is among the keys checked for a search
                // that is not limited to the same account.
                turnOnAnyAccountSearch(filter);

                turnOnTimedSearch(filter, deviceCallback);


                // Notify callback with existing discovered services, if any.
                notifyListeners(filter, getServicesForFilter(filter));
            }
        }
    }

    /**
     * Builds the endpoint list for a filter from records the discovery manager already holds. Only
     * devices that pass filterDeviceForSearch are kept, and the matching devices are then sent to
     * the registrar for verification.
     */
    public final List getServicesForFilter(ServiceFilter filter) {
        String serviceId = filter.getServiceIdentifier();
        if (com.bumptech.glide.d_2.J(serviceId)) {
            return Collections.emptyList();
        }

        ArrayList<DeviceServices> discoveredItems;
        DiscoveryManager2 discoveryManager = (DiscoveryManager2) registrar.discoveryManager.state;
        // Only the lookup runs under the manager's owner lock; the filtering below works on the
        // returned list.
        synchronized (discoveryManager.owner) {
            discoveredItems = ((android.support.v4.media.session.e_2) discoveryManager.holder).E(serviceId);
        }

        ArrayList<ServiceEndpoint> result = new ArrayList();
        ArrayList<DeviceInfo> devices = new ArrayList();
        for (DeviceServices record : discoveredItems) {
            DeviceInfo device = record.deviceInfo;
            // Each record contributes only its first service to the endpoint.
            ServiceInfo service = (ServiceInfo) record.services.get(0);
            // With no relevant routes and exists false, only the account check and the valid
            // channel list decide the result.
            CacheEditor editor = filterDeviceForSearch(filter, device, Collections.emptyList(), false);
            if (CacheEditor.passes(editor)) {
                com.bumptech.glide.e_2.t("EndpointDiscoveryService", String.format("getServicesForFilter: adding: Device: %s, Description: %s, channel: %s", ConnectionUtils.describeDevice(device), service, (List) editor.entry), null);
                // The endpoint's channel list is the filter's requested channels, in the order
                // filterDeviceForSearch chose.
                result.add(new ServiceEndpoint(device, service, (List) editor.entry));
                // Each device is passed to verifyDevices once, even when several records name it.
                if (!devices.contains(device)) {
                    devices.add(device);
                }
            } else {
                com.bumptech.glide.e_2.t("EndpointDiscoveryService", "getServicesForFilter: did not pass filter, uuid=" + device.uuid, null);
            }
        }
        // verifyDevices is called even when no device matched; a runtime failure there is logged,
        // and the endpoints are still returned.
        try {
            registrar.verifyDevices(devices);
        } catch (RuntimeException e) {
            com.bumptech.glide.e_2.v("EndpointDiscoveryService", "Exception in verifying connectivity with registrar", e);
        }
        return result;
    }

    public final void invokeCallback(DeviceCallback callback, ServiceFilter filter, ListenerEvent op, List servicesList) {
        // A new DeviceCallback is built from the given one, and its device is replaced by the
        // registrar's current record when that record exists.
        DeviceCallback refreshedCallback = new DeviceCallback(callback);
        DeviceInfo device = ConnectionUtils.findDevice(refreshedCallback.device.uuid);
        // When the registrar has no such device, the callback keeps the device it carried.
        if (device == null) {
            com.bumptech.glide.e_2.t("WhisperLinkUtil", "Cannot refresh device " + ConnectionUtils.describeDevice(refreshedCallback.device) + " as it is not present in Registrar.", null);
        } else {
            refreshedCallback.device = device;
        }

        // Both the refreshed and the original callback go into the invocation, which runs on the
        // executor cached for the refreshed callback.
        androidx.appcompat.widget.x_2 invocation = new androidx.appcompat.widget.x_2(this, op, refreshedCallback, filter, servicesList, callback);
        android.support.v4.media.session.e_2 cache = this.callbackCache;
        CallbackCache cachedData = cache.C(refreshedCallback);

        // 1: invoked, 2: rejected by the executor, 3: no cached callback data
        int outcome;
        if (cachedData != null) {
            try {
                cachedData.executor.execute(new DiscoveryTask(cache, refreshedCallback, invocation, cachedData, 0));
                outcome = 1;
            } catch (RejectedExecutionException e) {
                com.bumptech.glide.e_2.x(
                        "CallbackConnectionCache",
                        "couldn't invoke callback on executor. reason: " + e.getMessage(),
                        null);

                outcome = 2;
            }
        } else {
            com.bumptech.glide.e_2.x("CallbackConnectionCache", "No callback data found when trying to invoke callback: " + ConnectionUtils.describe(refreshedCallback), null);
            outcome = 3;
        }

        // With no cached data, the original callback is removed from this filter, and from
        // callbackCache if no other filter uses it, so it gets no further notifications; a
        // rejected execution is only logged and the registration stays.
        if (outcome == 3) {
            removeListener(filter, callback);
        } else if (outcome == 2) {
            com.bumptech.glide.e_2.T(
                    "EndpointDiscoveryService",
                    "RejectedExecutionException when invokeCachedCallbackForDevice for "
                            + ConnectionUtils.describe(callback),
                    null);
        }
    }

    /** Filters device info and channels. This method is used by both getServicesForFilter
     * and updateActiveServices.
     */
    public final CacheEditor filterDeviceForSearch(ServiceFilter filter, DeviceInfo deviceFound, List relevantRoutes, boolean exists) {
        // pass 0 means the device fails the account check. When sameHousehold is true, a device
        // without a cloud route fails if its account match is not 1337. Otherwise, with
        // sameAccount true, any device whose account match is not 1337 fails. A failing device
        // gets an empty result with matched false, which passes rejects.
        int pass;
        if (filter.sameHousehold) {
            pass = (filter.sameHousehold.booleanValue()
                            && !deviceFound.routes.containsKey("cloud")
                            && 1337 != ConnectionUtils.getAccountMatch(deviceFound, this.device))
                    ? 0
                    : 1;
        } else {
            pass = (filter.sameAccount.booleanValue() && 1337 != ConnectionUtils.getAccountMatch(deviceFound, this.device))
                    ? 0
                    : 1;
        }
        if (pass == 0) return new CacheEditor();

        // The requested channels come from the filter's Channels parameter. With none requested,
        // every route of the device counts as valid, and entry stays the empty request list.
        List channels = ServiceFilter.splitChannels((String) filter.params.get("Channels"));
        List validChannels;
        if (channels.isEmpty()) {
            validChannels = new ArrayList(deviceFound.routes.keySet());
        } else {
            validChannels = new ArrayList(channels);
            // Iterates backwards so removing an index does not shift the indexes still to check;
            // for example, requested [inet, cloud] with routes {cloud} gives valid [cloud].
            for (int i = validChannels.size() - 1; i >= 0; i--) {
                if (!deviceFound.routes.containsKey(validChannels.get(i))) {
                    validChannels.remove(i);
                }
            }
            // Move the first available channel to the front of the requested channels.
            if (channels.size() > 1 && !validChannels.isEmpty()) {
                // Continuing the example, the requested list becomes [cloud, inet]; a single
                // requested channel needs no reordering.
                channels.remove(validChannels.get(0));
                channels.add(0, validChannels.get(0));
            }
        }
        // On a match, entry is the requested channel list and writtenFlags the valid channels,
        // which passes checks for emptiness. cache is set only when exists is true.
        CacheEditor result = new CacheEditor();
        result.matched = true;
        result.entry = channels;
        result.writtenFlags = validChannels;
        if (exists) {
            List diff = new ArrayList((List) result.writtenFlags);
            result.cache = diff;
            // Keeps only valid channels absent from relevantRoutes; for example, valid [inet,
            // cloud] with relevantRoutes [cloud] leaves cache [inet], which updateActiveServices
            // uses to decide whether to defer an endpoint.
            for (int i = diff.size() - 1; i >= 0; i--) {
                if (relevantRoutes.contains(((List) result.cache).get(i))) {
                    ((List) result.cache).remove(i);
                }
            }
        }
        return result;
    }

    @Override
    public final Object asBinder() {
        return this;
    }

    /**
     * Re-runs a timed search for a known filter and callback, and notifies the callback with the
     * services discovered so far. Returns false if the search is not timed or the pair is unknown.
     */
    public final boolean refreshSearch(HashMap filterMap, DeviceCallback deviceCallback) {
        com.bumptech.glide.e_2.x("EndpointDiscoveryService", String.format("refresh: %s", filterMap), null);

        if (filterMap == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }

        if (deviceCallback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        ServiceFilter filter = new ServiceFilter(filterMap);
        // Only proximity (timed) filters can be refreshed; any other filter returns false without
        // touching listener or search state.
        if (!filter.isProximity()) {
            com.bumptech.glide.e_2.t("EndpointDiscoveryService", "Skip refresh. Not a timed search", null);
            return false;
        }
        synchronized (((DiscoveryManager2) registrar.discoveryManager.state).owner) {
            synchronized (filterListeners) {
                // The filter and this callback must both already be registered, so refreshSearch
                // never adds listeners.
                if (!filterListeners.getFilterList(filter).contains(deviceCallback)) {
                    com.bumptech.glide.e_2.t("EndpointDiscoveryService", "Skip refresh. Do not know the filter/callback", null);
                    return false;
                }
                ((ConcurrentMap) filterListeners.secondary).remove(filter);
                turnOnTimedSearch(filter, deviceCallback);

                // Notify callback with existing discovered services, if any.
                notifyListeners(filter, getServicesForFilter(filter));
                return true;
            }
        }
    }

    /**
     * Removes the provided ServiceFilter and callback from in progress search.
     *
     * <p>If there are no callbacks associated with this search, it also removes callback from
     * callbackCache.
     *
     * @param serviceFilter filter to be removed.
     * @param deviceCallback callback to be removed.
     */
    public final void removeListener(ServiceFilter serviceFilter, DeviceCallback deviceCallback) {
        // A null callback is rejected before any lock is taken, leaving all registrations
        // unchanged.
        if (deviceCallback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }

        synchronized (filterListeners) {
            filterListeners.removeFilter(serviceFilter, deviceCallback);

            /* Determine whether this particular callback is present as part of any ongoing search
             * request.
             */
            boolean found = false;
            // Scans the callback lists of every remaining filter; only when no filter still holds
            // the callback is it removed from callbackCache, so a callback shared by several
            // filters keeps receiving invocations.
            Iterator it = ((ConcurrentMap) filterListeners.primary).values().iterator();
            while (it.hasNext()) {
                if (((List) it.next()).contains(deviceCallback)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                try {
                    callbackCache.Q(deviceCallback);
                } catch (IllegalArgumentException e) {
                    com.bumptech.glide.e_2.T("EndpointDiscoveryService", "Illegal remove listener argument: " + ConnectionUtils.describe(deviceCallback) + " Reason:" + e.getMessage(), null);
                }
            }
        }

        // searchRequests is guarded by the refreshingExplorerIds lock, as in onSearchComplete;
        // every request with an equal filter and a deeply equal callback is removed, not just the
        // first.
        synchronized (refreshingExplorerIds) {
            Iterator iterator = searchRequests.iterator();
            while (iterator.hasNext()) {
                SearchRequest item = (SearchRequest) iterator.next();
                if (item.filter.equals(serviceFilter) && deviceCallback.deepEquals(item.callback)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Turns on "any account" search in the Registrar when some registered filter is not limited
     * to the same account. Filters whose listed channels are all passive are skipped.
     */
    public final void turnOnAnyAccountSearch(ServiceFilter filter) {
        Object[] os = new Object[1];
        List list = ServiceFilter.splitChannels((String) filter.params.get("Channels"));
        os[0] = list;
        com.bumptech.glide.e_2.t("FilterMatcher", String.format("isActiveSearchOnly gets channels: %s", os), null);
        boolean any = true;
        // removeAll returns true only when it removed something, so the search goes ahead when no
        // channels are listed or when at least one of ServiceFilter.IGNORED_CHANNELS is listed;
        // otherwise it is skipped and logged.
        if (list == null || list.isEmpty() || (list.removeAll(ServiceFilter.IGNORED_CHANNELS))) {
            MultiHolder multiHolder = filterListeners;
            synchronized (multiHolder) {
                // any stays true at the first registered filter whose sameAccount is false, and
                // becomes false when every filter is same-account or none is registered; for
                // example, filters with sameAccount true and false give true.
                Iterator iterator = ((ConcurrentMap) multiHolder.primary).keySet().iterator();
                while (true) {
                    if(iterator.hasNext()) {
                        ServiceFilter next = (ServiceFilter) iterator.next();
                        if (!next.sameAccount) break;
                    } else {
                        any = false;
                        break;
                    }
                }
            }
            com.bumptech.glide.e_2.t("EndpointDiscoveryService", String.format("turnOnAnyAccountSearch, any account: %b", Boolean.valueOf(any)), null);
            // When no filter needs it, nothing is submitted.
            if (any) {
                // Mode 0 inverts the flag, so searchAll receives false here.
                ExecutorHolder.execute("EndpointDiscoveryService_acctOn", new DispatchRunnable(this, any, 0));
                return;
            }
            return;
        }
        com.bumptech.glide.e_2.t("EndpointDiscoveryService", String.format("skip passive all account search: %s", filter), null);
    }

    /**
     * Starts a search on the explorers of the filter's active transports, if the filter is a timed
     * search or names active transports.
     *
     * @param filter the search filter
     * @param deviceCallback the callback that was associated with the search request.
     */
    public final void turnOnTimedSearch(ServiceFilter filter, DeviceCallback deviceCallback) {
        Object[] os = new Object[3];
        os[0] = filter;
        boolean isTimedSearch = filter.isProximity();
        List transports = filter.getActiveTransports();
        os[1] = isTimedSearch;
        os[2] = transports;
        com.bumptech.glide.e_2.t("EndpointDiscoveryService", String.format("turn on timed search, filter: %s, isTimedSearch %b, activeTransports %s", os), null);
        // Proceeds for a timed filter even without active transports; the explorer id list is then
        // empty, and nothing is added to refreshingExplorerIds.
        if(isTimedSearch || !transports.isEmpty()) {
            List explorerList;
            if (transports != null && !transports.isEmpty()) {
                List arrayList = new ArrayList(transports.size());
                explorerList = arrayList;
                Iterator iterator = transports.iterator();
                while (iterator.hasNext()) {
                    // Each transport name is mapped to one explorer id.
                    arrayList.add(ExplorerIds.fromTransport((String) iterator.next()));
                }
            } else {
                explorerList = Collections.emptyList();
            }
            ArrayList<String> explorerIds = new ArrayList(explorerList);
            synchronized (refreshingExplorerIds) {
                // Each id is added only once, so an explorer already refreshing for another search
                // is shared, and a single onSearchComplete for it clears it for all.
                for (String id : explorerIds) {
                    if (!refreshingExplorerIds.contains(id)) {
                        refreshingExplorerIds.add(id);
                    }
                }
            }
            // The task receives this service, the callback, the filter and the explorer ids, and
            // runs on a background executor.
            DiscoveryTask task = new DiscoveryTask(this, deviceCallback, filter, explorerIds);
            ExecutorHolder.execute("EndpointDiscoveryService_tmdOn", task);
        }
    }

    public final void updateActiveServices(ArrayList mergeResults) {
        // Holds filterListeners for the whole update. For each registered filter it starts from
        // the endpoint list last notified for it and applies every merge result: a lost service
        // removes the device's endpoint, a found service adds an endpoint that passes the filter,
        // and other device, route or service changes rebuild the device's endpoint. Listeners are
        // notified only when something changed.
        synchronized (filterListeners) {
            for (ServiceFilter serviceFilter : (Set<ServiceFilter>) ((ConcurrentMap) filterListeners.primary).keySet()) {
                ArrayList currentServices = new ArrayList();
                // Works on a copy, so the stored list stays as sent until notifyListeners replaces
                // it.
                currentServices.addAll((List) ((ConcurrentMap) filterListeners.secondary).get(serviceFilter));
                ArrayList deferredItems = new ArrayList();
                int changed = 0;
                Iterator iterator = mergeResults.iterator();
                while (iterator.hasNext()) {
                    MergeResult mergedRoutes = (MergeResult) iterator.next();
                    int exists = 1;
                    if ((mergedRoutes.servicesLost == null ? Collections.emptyMap() : mergedRoutes.servicesLost).containsKey(serviceFilter.getServiceIdentifier())) {
                        // exists becomes 0 when the device had no endpoint in the list, so a loss
                        // for a device that was never listed does not count as a change.
                        if (removeMatchingService(currentServices, mergedRoutes.device.deviceInfo.uuid) == null) exists = 0;
                        changed |= exists;
                    } else {
                        ServiceInfo serviceInfo = (ServiceInfo) (mergedRoutes.servicesFound == null ? Collections.emptyMap() : mergedRoutes.servicesFound).get(serviceFilter.getServiceIdentifier());
                        if (serviceInfo == null) {
                            // With the service neither found nor lost, the merge result is ignored
                            // unless the device changed, some route changed, or this service
                            // appears in servicesChanged.
                            if (!mergedRoutes.deviceChanged
                                    && (mergedRoutes.routesChanged == null ? Collections.emptyList() : mergedRoutes.routesChanged).isEmpty()
                                    && !(mergedRoutes.servicesChanged == null ? Collections.emptyMap() : mergedRoutes.servicesChanged).containsKey(serviceFilter.getServiceIdentifier())) {
                                continue;
                            }

                            // serviceInfo is null here; listedService stays null when the device's
                            // services lack the filter's service id, and the merge result is then
                            // skipped.
                            ServiceInfo listedService = serviceInfo;
                            Iterator serviceIterator = mergedRoutes.device.services.iterator();
                            while (serviceIterator.hasNext()) {
                                ServiceInfo candidate = (ServiceInfo) serviceIterator.next();
                                if ((candidate.sid).equals(serviceFilter.getServiceIdentifier())) {
                                    listedService = candidate;
                                    break;
                                }
                            }
                            if (listedService == null) continue;

                            // Removing the device's old endpoint counts as a change on its own, so
                            // a device that now fails the filter is dropped and listeners still
                            // hear about it.
                            ServiceEndpoint matching = removeMatchingService(currentServices, mergedRoutes.device.deviceInfo.uuid);
                            changed |= matching != null ? 1 : 0;
                            DeviceInfo deviceInfo = mergedRoutes.device.deviceInfo;
                            List routesChanged = mergedRoutes.routesChanged == null ? Collections.emptyList() : mergedRoutes.routesChanged;
                            // exists is true only for a device that was already listed, so cache
                            // then holds its valid channels outside the changed routes.
                            CacheEditor changeInfo = filterDeviceForSearch(serviceFilter, deviceInfo, routesChanged, matching != null);
                            if (!CacheEditor.passes(changeInfo)) continue;

                            ServiceEndpoint endpoint = new ServiceEndpoint(mergedRoutes.device.deviceInfo, listedService, (List) changeInfo.entry);
                            if (matching != null) {
                                // A listed device goes back in now when it still has a valid
                                // channel outside routesChanged and its service is not in
                                // servicesChanged; otherwise it is deferred. For example, valid
                                // [inet, cloud] with routesChanged [cloud] re-adds it at once,
                                // while routesChanged [inet, cloud] defers it.
                                if (!((List) changeInfo.cache).isEmpty() && !(mergedRoutes.servicesChanged == null ? Collections.emptyMap() : mergedRoutes.servicesChanged).containsKey(serviceFilter.getServiceIdentifier())) {
                                    currentServices.add(endpoint);
                                } else {
                                    deferredItems.add(endpoint);
                                }
                            } else {
                                currentServices.add(endpoint);
                            }
                        } else {
                            DeviceInfo deviceInfo = mergedRoutes.device.deviceInfo;
                            List routesChanged = mergedRoutes.routesChanged == null ? Collections.emptyList() : mergedRoutes.routesChanged;
                            CacheEditor changeInfo = filterDeviceForSearch(serviceFilter, deviceInfo, routesChanged, false);
                            if (!CacheEditor.passes(changeInfo)) continue;

                            ServiceEndpoint endpoint = new ServiceEndpoint(mergedRoutes.device.deviceInfo, serviceInfo, (List) changeInfo.entry);
                            currentServices.add(endpoint);
                        }
                        // Reached after adding or deferring an endpoint, but never after a
                        // continue.
                        changed = 1;
                    }
                }
                if (changed != 0) {
                    // Deferred endpoints produce two notifications: first the list without them,
                    // then the same list with them appended.
                    if (!deferredItems.isEmpty()) {
                        ArrayList copy = new ArrayList();
                        copy.addAll(currentServices);
                        notifyListeners(serviceFilter, copy);
                        currentServices.addAll(deferredItems);
                    }
                    notifyListeners(serviceFilter, currentServices);
                }
            }
        }
    }
    public final void notifyListeners(ServiceFilter filter, List devices) {
        ((ConcurrentMap) this.filterListeners.secondary).put(filter, devices);
        ListenerEvent op = ListenerEvent.SERVICE_UPDATE;
        List activeListeners = this.filterListeners.getFilterList(filter);
        if (activeListeners.isEmpty()) {
            com.bumptech.glide.e_2.T("EndpointDiscoveryService",
                    String.format("There is no callback for filter:%s", filter), null);
        } else {
            com.bumptech.glide.e_2.t("EndpointDiscoveryService",
                    String.format("Listener count for %s is %d", filter, Integer.valueOf(activeListeners.size())), null);
            Iterator it = activeListeners.iterator();
            while (it.hasNext()) {
                invokeCallback((DeviceCallback) it.next(), filter, op, devices);
            }
        }
    }

    /** Removes and returns the first service of the device with the given uuid, or null. */
    public static ServiceEndpoint removeMatchingService(ArrayList list, String uuid) {
        // Only the first endpoint of that device is removed; returning right after remove keeps
        // the cached size from going stale.
        for (int i = 0, size = list.size(); i < size; ++i) {
            if (uuid.equals(((ServiceEndpoint) list.get(i)).device.uuid)) {
                return (ServiceEndpoint) list.remove(i);
            }
        }
        return null;
    }

    public static void scheduleSearchComplete(EndpointDiscoveryService service) {
        // Cancelling the previous timer means only the latest scheduled completion fires; each
        // call starts a new Timer thread named ServiceDiscoveryTimer.
        if (service.timer != null) {
            service.timer.cancel();
        }
        service.timer = new Timer("ServiceDiscoveryTimer");
        Timer timer = service.timer;
        SearchTimerTask searchTimerTask = new SearchTimerTask(service);
        Object[] os = new Object[] {Integer.valueOf(EndpointDiscoveryService.SEARCH_TIMEOUT_MS)};
        timer.schedule(searchTimerTask, EndpointDiscoveryService.SEARCH_TIMEOUT_MS);
        com.bumptech.glide.e_2.t("EndpointDiscoveryService", String.format("scheduled search complete, %d", os), null);
    }

    /**
     * Marks the search of an explorer as complete and notifies search requests that have no
     * active explorers left.
     *
     * @param explorerId the explorer id that was refreshed, or null to indicate ALL explorers.
     */
    public final void onSearchComplete(String explorerId) {
        // Finished requests are collected under the lock, and their callbacks run only after this
        // method's own synchronized block ends.
        ArrayList completed = new ArrayList();
        synchronized(refreshingExplorerIds) {
            // An id that is not in refreshingExplorerIds changes nothing, while null clears the
            // active ids of every request. For example, a request waiting on [A, B] stays after A
            // completes and finishes after B.
            if(explorerId == null || refreshingExplorerIds.remove(explorerId)) {
                com.bumptech.glide.e_2.t("EndpointDiscoveryService", String.format("searchComplete with %s, refreshingExplorerIds is now: %s", explorerId, refreshingExplorerIds), null);
                Iterator it = searchRequests.iterator();
                while(it.hasNext()) {
                    SearchRequest request = (SearchRequest) it.next();
                    if(explorerId == null) {
                        request.activeExplorerIds.clear();
                    } else {
                        request.activeExplorerIds.remove(explorerId);
                    }
                    com.bumptech.glide.e_2.t("EndpointDiscoveryService", String.format("updated activeExplorerIds to %s for filter %s", request.activeExplorerIds, request.filter), null);
                    if(request.activeExplorerIds.isEmpty()) {
                        completed.add(request);
                        it.remove();
                    }
                }
            }
        }
        Iterator completedIterator = completed.iterator();
        while(completedIterator.hasNext()) {
            SearchRequest request = (SearchRequest) completedIterator.next();
            // REFRESH_COMPLETE carries no services list.
            invokeCallback(request.callback, request.filter, ListenerEvent.REFRESH_COMPLETE, null);
        }
    }
}
