/*
 * Routes cast media, task, connection and window-inset callbacks to one delegate object whose
 * class depends on how the handler was built. Each callback casts the delegate to the type it
 * needs, so only callbacks that match the delegate may be invoked. The queue callbacks walk every
 * QueueCallback registered on a MediaClient delegate and patch that callback's MediaQueue. They
 * keep the ordered itemIds list, the indexById map and the item cache consistent, wrap each change
 * in beginUpdate and endUpdate, and fall back to reload when an ID is unknown. loadQueue fills a
 * QueueState delegate from JSON, and onApplyInsets uses the type field to pick a view.
 */
package cast.media;

import android.graphics.Rect;
import android.os.Parcel;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.y3_2;

import api.StatusException;

import appset.AppSetIdClient;

import calls.CallContext;

import castcommon.CastClientImpl;
import castcommon.CastService;
import castcommon.CastUtils;
import castcommon.MessageCallback;

import com.google.android.gms.internal.ads.x9_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;

import connection.ConnectionFailedListener;
import connection.ConnectionForwarder;

import continuation.TaskContinuation;

import graphics.InsetValues;

import handlers.EventHandler;

import imagecache.ImageLoader;

import imagedata.ImageEntry;

import insets.InsetsCompat;
import insets.InsetsImpl;
import insets.InsetsListener;
import insets.InsetsWrapper;
import insets.ViewSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import mediaqueue.ClientListener;
import mediaqueue.MediaClient;
import mediaqueue.MediaQueue;
import mediaqueue.QueueCallback;

import mediastate.RepeatModes;

import mediaui.UiController;

import navigation.InsetFrameLayout;
import navigation.MenuPresenter;

import objects.ObjectUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import remote.RemoteCall;
import remote.RemoteClient;
import remote.ServiceClient;

import results.ConnectionFailure;

import support.Casts;

import tasks.AsyncResult;
import tasks.AsyncResults;
import tasks.CompleteListener;
import tasks.CompletionSource;
import tasks.UpdateListener;

import tracking.CallTracker;

public final class MediaQueueHandler implements MessageCallback, UpdateListener, ConnectionFailedListener, RemoteCall, CompleteListener, InsetsListener, EventHandler, TaskContinuation {
    /**
     * Selects the onApplyInsets branch: 9 means an app bar delegate, and any other value a
     * navigation frame. The SwipeDismissBehavior constructor sets 12 and the toggle-group
     * constructor sets 10.
     */
    public int type;
    /**
     * Target of every callback; the cast in each method is unchecked, so a delegate of the wrong
     * class throws ClassCastException.
     */
    public Object delegate;

    /**
     * Type 0 paired with a fresh QueueState, the delegate loadQueue casts to.
     */
    public MediaQueueHandler() {
        this.type = 0;
        this.delegate = new QueueState();
    }

    /**
     * For each queue, drops every removed ID from the cache and the index and collects the
     * position it had. If any ID is not indexed, the queue reloads instead and no partial removal
     * is applied. Example: itemIds [5,7,9] with [7] removed records index 1, leaves [5,9], and
     * rebuilds the index to 5→0, 9→1.
     */
    @Override
    public final void onQueueItemsRemoved(int[] itemIds) {
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaClient) this.delegate).queueCallbacks) {
            callback.getClass();
            ArrayList removedIndexes = new ArrayList<>();
            int length = itemIds.length;
            int i = 0;
            while (true) {
                MediaQueue queue = callback.queue;
                if (i < length) {
                    int itemId = itemIds[i];
                    queue.itemCache.remove(itemId);
                    SparseIntArray indexById = queue.indexById;
                    int index = indexById.get(itemId, -1);
                    // An ID missing from the index means local state no longer matches the
                    // receiver, so a full reload replaces the incremental patch for this queue.
                    if (index == -1) {
                        queue.reload();
                        break;
                    }
                    indexById.delete(itemId);
                    removedIndexes.add(Integer.valueOf(index));
                    i++;
                    continue;
                }
                // An empty itemIds array reaches here with no positions, so no update bracket is
                // opened.
                if (removedIndexes.isEmpty()) {
                    break;
                }
                // Sorted so positions are ascending, whatever order the IDs arrived in.
                Collections.sort(removedIndexes);
                queue.beginUpdate();
                queue.itemIds.removeAll(CastUtils.toList(itemIds));
                // Removal shifts every later position, so the ID-to-index map must be rebuilt
                // before endUpdate.
                MediaQueue.rebuildIndex(queue);
                CastUtils.toIntArray(removedIndexes);
                Iterator iterator = queue.listeners.iterator();
                if (iterator.hasNext()) {
                    Casts.check(iterator.next());
                    throw null;
                }
                queue.endUpdate();
                break;
            }
        }
    }

    /**
     * getClass only null-checks each callback; a status update changes no queue state here.
     */
    @Override
    public final void onQueueStatusUpdated() {
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaClient) this.delegate).queueCallbacks) {
            callback.getClass();
        }
    }

    /**
     * Inserts the new IDs before insertBeforeId, or appends them when it is 0. If insertBeforeId
     * is not indexed, that queue reloads and the loop moves to the next callback. Example: itemIds
     * [5,9] with [7] inserted before 9 gives insertIndex 1 and the list [5,7,9].
     */
    @Override
    public final void onQueueItemsInserted(int[] itemIds, int insertBeforeId) {
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaClient) this.delegate).queueCallbacks) {
            callback.getClass();
            MediaQueue queue = callback.queue;
            int insertIndex;
            if (insertBeforeId == 0) {
                insertIndex = queue.itemIds.size();
            } else {
                insertIndex = queue.indexById.get(insertBeforeId, -1);
                if (insertIndex == -1) {
                    queue.reload();
                    continue;
                }
            }
            queue.beginUpdate();
            // Every position from insertIndex onward moves, so the index is rebuilt right after.
            queue.itemIds.addAll(insertIndex, CastUtils.toList(itemIds));
            MediaQueue.rebuildIndex(queue);
            Iterator iterator = queue.listeners.iterator();
            if (iterator.hasNext()) {
                Casts.check(iterator.next());
                throw null;
            }
            queue.endUpdate();
        }
    }

    /**
     * Refreshes every client listener. Each one is cast to UiController, so a listener of any
     * other type fails here.
     */
    @Override
    public final void onMetadataUpdated() {
        MediaClient mediaClient = (MediaClient) this.delegate;
        for (ClientListener listener : (CopyOnWriteArrayList<ClientListener>) mediaClient.listeners) {
            ((UiController) listener).refresh();
        }
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) mediaClient.queueCallbacks) {
            callback.getClass();
        }
    }

    /**
     * Replaces the whole ID list only when it differs, in content or order, from the current one.
     * A changed list also empties the item cache and the pending IDs, because cached entries are
     * keyed by IDs the new list may not contain.
     */
    @Override
    public final void onQueueItemIdsReceived(int[] itemIds) {
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaClient) this.delegate).queueCallbacks) {
            callback.getClass();
            ArrayList newItemIds = CastUtils.toList(itemIds);
            MediaQueue queue = callback.queue;
            if (queue.itemIds.equals(newItemIds)) {
                continue;
            }
            queue.beginUpdate();
            queue.itemCache.evictAll();
            queue.pendingItemIds.clear();
            queue.itemIds = newItemIds;
            MediaQueue.rebuildIndex(queue);
            Iterator iterator = queue.listeners.iterator();
            if (iterator.hasNext()) {
                Casts.check(iterator.next());
                throw null;
            }
            queue.endUpdate();
        }
    }

    /**
     * Resets every listed QueueState field to its default before parsing. A null jsonObject or a
     * missing key therefore leaves a cleared value, not one left over from an earlier load.
     */
    public final void loadQueue(JSONObject jsonObject) {
        QueueState queueState = (QueueState) this.delegate;
        queueState.id = null;
        queueState.entity = null;
        queueState.queueType = 0;
        queueState.name = null;
        queueState.repeatMode = 0;
        queueState.items = null;
        queueState.startIndex = 0;
        // -1 marks no start time and stays unless the JSON has a startTime key.
        queueState.startTime = -1L;
        if (jsonObject != null) {
            queueState.id = CastUtils.optStringOrNull("id", jsonObject);
            queueState.entity = CastUtils.optStringOrNull("entity", jsonObject);
            // optString returns an empty string for a missing key, so the switch never sees null;
            // any unlisted string keeps queueType 0.
            String optString = jsonObject.optString("queueType");
            optString.getClass();
            switch (optString) {
                case "PODCAST_SERIES":
                    queueState.queueType = 5;
                    break;
                case "RADIO_STATION":
                    queueState.queueType = 4;
                    break;
                case "PLAYLIST":
                    queueState.queueType = 2;
                    break;
                case "AUDIOBOOK":
                    queueState.queueType = 3;
                    break;
                case "TV_SERIES":
                    queueState.queueType = 6;
                    break;
                case "ALBUM":
                    queueState.queueType = 1;
                    break;
                case "MOVIE":
                    queueState.queueType = 9;
                    break;
                case "VIDEO_PLAYLIST":
                    queueState.queueType = 7;
                    break;
                case "LIVE_TV":
                    queueState.queueType = 8;
                    break;
                default:
                    break;
            }
            queueState.name = CastUtils.optStringOrNull("name", jsonObject);
            // containerMetadata that is present but not an object yields null here, and no
            // container is built.
            JSONObject optJSONObject = jsonObject.has("containerMetadata") ? jsonObject.optJSONObject("containerMetadata") : null;
            if (optJSONObject != null) {
                QueueContainer queueContainer = new QueueContainer();
                queueContainer.containerType = 0;
                queueContainer.title = null;
                queueContainer.sections = null;
                queueContainer.containerImages = null;
                queueContainer.containerDuration = 0.0d;
                String optString2 = optJSONObject.optString("containerType", "");
                optString2.getClass();
                // GENERIC_CONTAINER maps to 0 and AUDIOBOOK_CONTAINER to 1; any other value keeps
                // the default 0.
                if (!optString2.equals("GENERIC_CONTAINER")) {
                    if (optString2.equals("AUDIOBOOK_CONTAINER")) {
                        queueContainer.containerType = 1;
                    }
                } else {
                    queueContainer.containerType = 0;
                }
                queueContainer.title = CastUtils.optStringOrNull("title", optJSONObject);
                JSONArray optJSONArray = optJSONObject.optJSONArray("sections");
                if (optJSONArray != null) {
                    ArrayList arrayList = new ArrayList();
                    queueContainer.sections = arrayList;
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        // Entries that are not objects come back as null and are skipped without
                        // error.
                        JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
                        if (optJSONObject2 != null) {
                            QueueSection queueSection = new QueueSection(0);
                            queueSection.parseJson(optJSONObject2);
                            arrayList.add(queueSection);
                        }
                    }
                }
                JSONArray optJSONArray2 = optJSONObject.optJSONArray("containerImages");
                if (optJSONArray2 != null) {
                    ArrayList arrayList2 = new ArrayList();
                    queueContainer.containerImages = arrayList2;
                    y3_2 sharedHelper = ImageLoader.sharedHelper;
                    try {
                        // An IllegalArgumentException skips only the one image entry. A
                        // JSONException from a non-object entry ends the loop but keeps the images
                        // parsed before it.
                        arrayList2.clear();
                        for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                            JSONObject jSONObject = optJSONArray2.getJSONObject(i2);
                            try {
                                arrayList2.add(new ImageEntry(jSONObject));
                            } catch (IllegalArgumentException unused) {
                            }
                        }
                    } catch (JSONException unused2) {
                    }
                }
                // A missing or non-numeric containerDuration keeps 0.0.
                queueContainer.containerDuration = optJSONObject.optDouble("containerDuration", queueContainer.containerDuration);
                // A copy built from the parsed container is stored, not the working instance.
                queueState.container = new QueueContainer(queueContainer);
            }
            // An unrecognised or missing repeatMode string gives null, leaving repeatMode at 0.
            Integer repeatModeValue = RepeatModes.fromString(jsonObject.optString("repeatMode"));
            if (repeatModeValue != null) {
                queueState.repeatMode = repeatModeValue.intValue();
            }
            JSONArray optJSONArray3 = jsonObject.optJSONArray("items");
            if (optJSONArray3 != null) {
                ArrayList arrayList3 = new ArrayList();
                queueState.items = arrayList3;
                for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
                    JSONObject optJSONObject3 = optJSONArray3.optJSONObject(i3);
                    if (optJSONObject3 != null) {
                        try {
                            // Items whose JSON fails to parse are dropped; the rest keep their
                            // relative order.
                            arrayList3.add(new QueueItem(optJSONObject3));
                        } catch (JSONException unused3) {
                        }
                    }
                }
            }
            // A missing startIndex keeps 0.
            queueState.startIndex = jsonObject.optInt("startIndex", queueState.startIndex);
            if (jsonObject.has("startTime")) {
                // Converted through CastUtils.toMillis only when the key exists, so an absent key
                // keeps -1.
                queueState.startTime = CastUtils.toMillis(jsonObject.optDouble("startTime", queueState.startTime));
            }
        }
    }

    /**
     * Stores each received item in the cache and records its position. An item whose ID is not
     * indexed reloads the queue instead. Positions are gathered in a HashSet, so an ID sent twice
     * counts once, then sorted ascending before the update bracket.
     */
    @Override
    public final void onQueueItemsUpdated(QueueItem[] queueItems) {
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaClient) this.delegate).queueCallbacks) {
            callback.getClass();
            HashSet changedIndexes = new HashSet<>();
            MediaQueue queue = callback.queue;
            queue.pendingItemIds.clear();
            int length = queueItems.length;
            int i = 0;
            while (true) {
                SparseIntArray indexById = queue.indexById;
                if (i < length) {
                    QueueItem queueItem = queueItems[i];
                    int itemId = queueItem.itemId;
                    queue.itemCache.put(itemId, queueItem);
                    int index = indexById.get(itemId, -1);
                    if (index == -1) {
                        queue.reload();
                        break;
                    }
                    changedIndexes.add(index);
                    i++;
                    continue;
                }
                // Positions of pending IDs that are still indexed are added to the changed set;
                // pending IDs no longer indexed are ignored.
                ArrayList pendingItemIds = queue.pendingItemIds;
                for (Integer pendingItemId : (ArrayList<Integer>) pendingItemIds) {
                    int index = indexById.get(pendingItemId.intValue(), -1);
                    if (index != -1) {
                        changedIndexes.add(index);
                    }
                }
                pendingItemIds.clear();
                ArrayList sortedIndexes = new ArrayList<>(changedIndexes);
                Collections.sort(sortedIndexes);
                queue.beginUpdate();
                CastUtils.toIntArray(sortedIndexes);
                Iterator iterator = queue.listeners.iterator();
                if (iterator.hasNext()) {
                    Casts.check(iterator.next());
                    throw null;
                }
                queue.endUpdate();
                break;
            }
        }
    }

    /**
     * Evicts the cached copies of the changed items and records their sorted positions. Order and
     * index stay unchanged. An unindexed ID reloads the queue instead.
     */
    @Override
    public final void onQueueItemsChanged(int[] itemIds) {
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaClient) this.delegate).queueCallbacks) {
            callback.getClass();
            ArrayList changedIndexes = new ArrayList<>();
            int length = itemIds.length;
            int i = 0;
            while (true) {
                MediaQueue queue = callback.queue;
                if (i < length) {
                    int itemId = itemIds[i];
                    queue.itemCache.remove(itemId);
                    int index = queue.indexById.get(itemId, -1);
                    if (index == -1) {
                        queue.reload();
                        break;
                    }
                    changedIndexes.add(Integer.valueOf(index));
                    i++;
                    continue;
                }
                Collections.sort(changedIndexes);
                queue.beginUpdate();
                CastUtils.toIntArray(changedIndexes);
                Iterator iterator = queue.listeners.iterator();
                if (iterator.hasNext()) {
                    Casts.check(iterator.next());
                    throw null;
                }
                queue.endUpdate();
                break;
            }
        }
    }

    /**
     * Sends two transactions to the cast service, code 18 with a parcel carrying a null value and
     * then code 17 with an empty parcel. It then completes the task with a null result.
     */
    @Override
    public final void accept(RemoteClient remoteClient, Object source) {
        CommandSender commandSender = (CommandSender) this.delegate;
        ServiceClient serviceClient = (CastClientImpl) remoteClient;
        CompletionSource completionSource = (CompletionSource) source;
        x9_2 service = (CastService) serviceClient.getService();
        commandSender.getClass();
        Parcel parcel = service.Z0();
        com.google.android.gms.internal.cast.b_2.c(parcel, null);
        service.E3(parcel, 18);
        x9_2 service2 = (CastService) serviceClient.getService();
        service2.E3(service2.Z0(), 17);
        completionSource.setResult(null);
    }

    /**
     * Checks that every reordered ID is indexed; any unknown one reloads that queue and moves on
     * to the next callback. Otherwise the new ID list replaces the old one wholesale and the index
     * is rebuilt, so the new order comes entirely from newItemIds.
     */
    @Override
    public final void onQueueItemsReordered(ArrayList newItemIds, ArrayList reorderedItemIds, int insertBeforeId) {
        callbacks:
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaClient) this.delegate).queueCallbacks) {
            callback.getClass();
            ArrayList reorderedIndexes = new ArrayList<>();
            MediaQueue queue = callback.queue;
            if (insertBeforeId == 0) {
                queue.itemIds.size();
            } else if (reorderedItemIds.isEmpty()) {
                // The empty-list case is only logged. The loop below then adds nothing, and the
                // new order is still applied.
                queue.logger.i("Received a Queue Reordered message with an empty reordered items IDs list.");
            } else if (queue.indexById.get(insertBeforeId, -1) == -1) {
                queue.indexById.get(((Integer) reorderedItemIds.get(0)).intValue(), -1);
            }
            for (Integer reorderedItemId : (ArrayList<Integer>) reorderedItemIds) {
                int itemId = reorderedItemId;
                int index = queue.indexById.get(itemId, -1);
                if (index == -1) {
                    queue.reload();
                    continue callbacks;
                }
                reorderedIndexes.add(Integer.valueOf(index));
            }
            queue.beginUpdate();
            queue.itemIds = newItemIds;
            MediaQueue.rebuildIndex(queue);
            Iterator iterator = queue.listeners.iterator();
            if (iterator.hasNext()) {
                Casts.check(iterator.next());
                throw null;
            }
            queue.endUpdate();
        }
    }

    /**
     * Same refresh-all-listeners path as a metadata update; queue callbacks are only null-checked.
     */
    @Override
    public final void onPreloadStatusUpdated() {
        MediaClient mediaClient = (MediaClient) this.delegate;
        for (ClientListener listener : (CopyOnWriteArrayList<ClientListener>) mediaClient.listeners) {
            ((UiController) listener).refresh();
        }
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) mediaClient.queueCallbacks) {
            callback.getClass();
        }
    }

    /**
     * Records the outcome of a joinApplication task through CallTracker; the delegate is only
     * null-checked.
     */
    @Override
    public final void onComplete(AsyncResult result) {
        ((CallContext) this.delegate).getClass();
        CallTracker.track(null, "joinApplication", result);
    }

    /**
     * Same refresh path as metadata and preload updates.
     */
    @Override
    public final void onAdBreakStatusUpdated() {
        MediaClient mediaClient = (MediaClient) this.delegate;
        for (ClientListener listener : (CopyOnWriteArrayList<ClientListener>) mediaClient.listeners) {
            ((UiController) listener).refresh();
        }
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) mediaClient.queueCallbacks) {
            callback.getClass();
        }
    }

    /**
     * An invalidation makes every queue reload in full instead of being patched.
     */
    @Override
    public final void onQueueInvalidated() {
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) ((MediaClient) this.delegate).queueCallbacks) {
            callback.queue.reload();
        }
    }

    @Override
    public final void onStatusUpdated() {
        MediaClient mediaClient = (MediaClient) this.delegate;
        int requestCount = MediaClient.requestCount;
        mediaClient.getClass();
        Iterator iterator = mediaClient.pendingRequests.values().iterator();
        if (iterator.hasNext()) {
            Casts.check(iterator.next());
            if (!mediaClient.hasSession()) {
                mediaClient.hasSession();
                throw null;
            }
            throw null;
        }
        for (ClientListener listener : (CopyOnWriteArrayList<ClientListener>) mediaClient.listeners) {
            ((UiController) listener).refresh();
        }
        // For each queue, compares the receiver's current item ID with the cached one. On a change
        // it resets the queue and reloads only when the new ID is nonzero, so an ID of 0 leaves
        // the queue reset with no reload.
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) mediaClient.queueCallbacks) {
            MediaQueue queue = callback.queue;
            long currentItemId = queue.fetchCurrentItemId();
            if (currentItemId != queue.currentItemId) {
                queue.currentItemId = currentItemId;
                queue.reset();
                if (queue.currentItemId != 0L) {
                    queue.reload();
                }
            }
        }
    }

    /**
     * Maps failures of the app set ID task by status code. 43001, 43002, 43003 and 17 retry
     * through the fallback client, while 43000 and 15 become plain exceptions with readable
     * messages. Success, cancellation, non-status exceptions and any other code pass through
     * unchanged. Example: code 15 yields a failed result with the timeout message.
     */
    @Override
    public final Object then(AsyncResult result) {
        AppSetIdClient appSetIdClient = (AppSetIdClient) this.delegate;
        if (!result.isSuccessful() && !result.canceled) {
            Exception e = result.getException();
            if (e instanceof StatusException) {
                int statusCode = ((StatusException) e).status.k;
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    Exception failure;
                    if (statusCode == 43000) {
                        failure = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                    } else {
                        if (statusCode != 15) {
                            return result;
                        }
                        failure = new Exception("The operation to get app set ID timed out. Please try again later.");
                    }
                    result = AsyncResults.forFailure(failure);
                } else {
                    result = appSetIdClient.fallback.getAppSetId();
                }
            }
        }
        return result;
    }

    /**
     * Passes connection failures straight to the ConnectionForwarder delegate.
     */
    @Override
    public final void onConnectionFailed(ConnectionFailure connectionFailure) {
        ((ConnectionForwarder) this.delegate).onConnectionFailed(connectionFailure);
    }

    /**
     * Refreshes every UI listener before a remote media request goes out.
     */
    @Override
    public final void onSendingRemoteMediaRequest() {
        MediaClient mediaClient = (MediaClient) this.delegate;
        int requestCount = MediaClient.requestCount;
        mediaClient.getClass();
        for (ClientListener listener : (CopyOnWriteArrayList<ClientListener>) mediaClient.listeners) {
            ((UiController) listener).refresh();
        }
        for (QueueCallback callback : (CopyOnWriteArrayList<QueueCallback>) mediaClient.queueCallbacks) {
            callback.getClass();
        }
    }

    // Type 9 applies insets to an AppBarLayout; any other type to a navigation view.
    @Override
    public final InsetsWrapper onApplyInsets(View view, InsetsWrapper insets) {
        switch (this.type) {
            case 9: {
                AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
                appBarLayout.getClass();
                WeakHashMap viewData = InsetsCompat.viewData;
                InsetsWrapper newInsets;
                // Insets are kept only when the app bar fits system windows; otherwise the stored
                // insets become null.
                if (ViewSupport.getFitsSystemWindows(appBarLayout)) {
                    newInsets = insets;
                } else {
                    newInsets = null;
                }
                // Layout is requested only when the stored insets actually change. Drawing stays
                // on only when field y is non-null and the top inset is positive.
                if (!ObjectUtils.areEqual(appBarLayout.q, newInsets)) {
                    appBarLayout.q = newInsets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.y != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            }
            default: {
                InsetFrameLayout frameLayout = (InsetFrameLayout) this.delegate;
                // The Rect is allocated on the first insets and reused after that.
                if (frameLayout.insets == null) {
                    frameLayout.insets = new Rect();
                }
                frameLayout.insets.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                MenuPresenter presenter = ((NavigationView) frameLayout).q;
                presenter.getClass();
                int topInset = insets.getTop();
                // Menu top padding changes only when the top inset changes, and it takes the inset
                // only when the header has no children and applyTopPadding is set. Example: top
                // inset 24 with an empty header gives 24; with a header child it gives 0.
                if (presenter.topPadding != topInset) {
                    presenter.topPadding = topInset;
                    int paddingTop = presenter.headerLayout.getChildCount() == 0 && presenter.applyTopPadding ? presenter.topPadding : 0;
                    View menuView = presenter.menuView;
                    menuView.setPadding(0, paddingTop, 0, menuView.getPaddingBottom());
                }
                View menuView = presenter.menuView;
                // Bottom padding always follows the bottom inset, whether or not the top changed.
                menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getBottom());
                InsetsCompat.dispatch(presenter.headerLayout, insets);
                InsetsImpl impl = insets.impl;
                // Drawing is skipped when every inset is zero or no foreground is set.
                frameLayout.setWillNotDraw(impl.getInsets().equals(InsetValues.NONE) || frameLayout.insetForeground == null);
                ViewSupport.postInvalidateOnAnimation(frameLayout);
                // Unlike the app bar branch, this returns what impl.consume yields rather than the
                // incoming insets.
                return impl.consume();
            }
        }
    }

    /**
     * Same effect as the (Object, int) constructor; only the argument order differs.
     */
    public MediaQueueHandler(int i, Object obj) {
        this.type = i;
        this.delegate = obj;
    }

    /**
     * Sets type 12 but leaves delegate null. The two values are clamped into 0 to 1, which leaves
     * 0.1 and 0.6 unchanged, before being stored on the behavior.
     */
    public MediaQueueHandler(SwipeDismissBehavior swipeDismissBehavior) {
        this.type = 12;
        swipeDismissBehavior.getClass();
        swipeDismissBehavior.e = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.f = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.c_2 = 0;
    }

    /**
     * Toggle-group delegates get type 10.
     */
    public MediaQueueHandler(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(10, materialButtonToggleGroup);
    }

    public MediaQueueHandler(Object obj, int i) {
        this.type = i;
        this.delegate = obj;
    }
}
