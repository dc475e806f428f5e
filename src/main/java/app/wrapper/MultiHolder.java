/*
 * Holds two objects whose meaning depends on kind; each method casts primary and secondary to the
 * types it expects, so a method only works on a holder built for that use. Among the uses are a
 * bitmap pool (kind 20 forwarding to a kind-21 grouped ring of LruNode values), a digest-to-hex
 * string cache (kind 23), a reference-counted lock table (kind 22), a discovery filter registry
 * (kind 11), a bucketed type registry (kind 29), EditText and Activity helpers, load-fetch
 * callbacks, SQL argument binding and a remote removeStatusCallback call. Callers must pick the
 * constructor that builds the pair a method reads.
 */
package app.wrapper;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import app.audio.ThriftMessages;
import app.compat.JsonParser;
import app.device.ConnectionUtils;
import app.device.DeviceCallback;
import app.device.Preconditions;
import app.device.ResultBase;
import bitmap.ArrayHolder;
import bitmap.BitmapResource;
import bitmap.ImageSink;
import channel.ChannelHandler;
import client.StatusListenerRequest;
import collection.KeyedStore;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.internal.ads.gu0;
import constants.Constants;
import edit.EditTextHelper;
import engine.CachePolicy;
import engine.Diagnostics;
import engine.LoadRequest;
import engine.ResourceWrapper;
import filter.ServiceFilter;
import futures.EventDispatcher;
import input.InputHelper;
import load.ResourceEncodeOptions;
import load.ResourceKey;
import load.StreamEncoder;
import locks.DigestHolder;
import locks.DigestPool;
import locks.LockEntry;
import model.FetchHolder;
import model.LoadRequestHolder;
import model.ObjectPoolHolder;
import operation.LifecycleEvents;
import operation.TargetEvent;
import operation.ViewEvent;
import platform.PlatformManager;
import pools.ObjectPool;
import query.ErrorSink;
import recycle.ArrayBufferPool;
import recycle.BitmapKey;
import recycle.BitmapReleaser;
import recycle.CacheKey;
import recycle.KeyPool;
import recycle.LruNode;
import recycle.PoolStrategy;
import registry.ResourceTypeEntry;
import res.AppStyleable;
import router.ResultRouter;
import rpc.ClientCall;
import services.PlatformServices;
import session.SessionTokenWrapper;
import statement.StatementBinder;
import status.StatusEvent;
import status.StatusRunnable;
import tasks.DispatchRunnable;
import app.rpc.RemoteException;
import app.transport.Transport;
import util.ErrorHolder;
import util.HexUtils;
import util.LruCache;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiHolder implements BitmapPool, ErrorSink, LifecycleEvents, ClientCall, DataFetcher.DataCallback, PoolStrategy, StreamEncoder, ImageSink {
    /**
     * Set exactly once by every constructor; the cast applied depends on which method is called.
     */
    public final Object primary;
    /**
     * Not final and left null by the Activity constructor; allocateBytes and bindArguments treat
     * null as having no pool or no arguments.
     */
    public Object secondary;
    /**
     * Records which constructor branch ran; toString is the only method here that reads it.
     */
    public int kind;

    /**
     * Builds the primary/secondary pair for a numbered kind; unknown numbers fall to the default
     * branch.
     */
    public MultiHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                primary = new AtomicReference();
                secondary = new KeyedStore();
                return;
            case 29:
                primary = new ArrayList();
                secondary = new HashMap();
                return;
            case 20:
                primary = new KeyPool(0);
                // The nested kind-21 holder does the grouped storage; createBitmap, releaseBitmap
                // and takeBitmap forward to it, while primary supplies reusable BitmapKey objects.
                secondary = new MultiHolder(21);
                return;
            case 21:
                // The null-keyed node is the ring's head sentinel; the map finds each key's node
                // without walking the ring.
                primary = new LruNode(null);
                secondary = new HashMap();
                return;
            case 22:
                primary = new HashMap();
                // The map holds LockEntry objects by string key; releaseLock offers emptied
                // entries to the DigestPool queue for reuse.
                secondary = new DigestPool(0);
                return;
            case 23:
                // A cache sized 1000 for computeSafeKey, paired with a pool of size 10 whose
                // acquired objects computeSafeKey casts to DigestHolder.
                primary = new LruCache(1000L);
                secondary = ConnectionUtils.createPool(10, new PlatformServices(19, this));
                return;
            case 13:
                primary = Integer.toString(this.hashCode()) + " ";
                secondary = new LinkedList();
                return;
            case 12:
                primary = new HashSet();
                secondary = new HashSet();
                return;
            case 11:
                primary = new ConcurrentHashMap();
                secondary = new ConcurrentHashMap();
                return;
            default:
                // secondary must be assigned before registerObserver runs, because that call may
                // complete or fail the EventDispatcher right away.
                this.primary = new androidx.lifecycle.x_2();
                secondary = new EventDispatcher();
                registerObserver(LifecycleEvents.DEFAULT_EVENT);
                return;
        }
    }

    /**
     * Kind 0 for the action bar methods; secondary stays null.
     */
    public MultiHolder(Activity activity) {
        kind = 0;
        primary = activity;
    }

    public MultiHolder(Object primary, int moduleType, Object secondary) {
        this.kind = moduleType;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Same as the previous constructor with the two object parameters swapped; the different
     * parameter order lets both overloads exist.
     */
    public MultiHolder(Object secondary, Object primary, int moduleType) {
        this.kind = moduleType;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 8 with null arguments, so getStringValue returns the string and bindArguments binds
     * nothing until secondary is set.
     */
    public MultiHolder(String primary) {
        this(primary, 8, null);
    }

    public MultiHolder(EditText editText) {
        kind = 1;
        primary = editText;
        secondary = new EditTextHelper(editText);
    }

    public MultiHolder(TextView textView) {
        kind = 2;
        // getClass throws NullPointerException on a null view, so a null argument fails here
        // rather than later.
        textView.getClass();
        primary = textView;
    }

    public MultiHolder(ObjectPool objectPool) {
        this(new LoadRequestHolder(objectPool));
    }

    public MultiHolder(ResultRouter destination, ChannelHandler converter) {
        kind = 14;
        primary = destination;
        secondary = converter;
    }

    /**
     * Kind 24 pairs the request hooks with a fresh ObjectPoolHolder.
     */
    public MultiHolder(LoadRequestHolder _requestHooks) {
        kind = 24;
        secondary = new ObjectPoolHolder();
        primary = _requestHooks;
    }

    /**
     * Walks bucket names in primary's insertion order and collects each entry's toClass when
     * fromClass accepts resourceClass and transcodeClass accepts toClass. For an entry Bitmap to
     * BitmapDrawable, asking with Bitmap and Drawable matches and adds BitmapDrawable.
     * Synchronized with getOrAddBucket, so buckets cannot change mid-walk.
     */
    public final synchronized ArrayList findMatchingTypes(Class resourceClass, Class transcodeClass) {
        ArrayList list = new ArrayList();
        for (String key : (List<String>)primary) {
            List list2 = (List) ((Map<String, List<?>>)secondary).get(key);
            // A bucket name without a list contributes nothing.
            if (list2 == null) {
                continue;
            }
            Iterator iterator2 = list2.iterator();
            while (iterator2.hasNext()) {
                ResourceTypeEntry entry = (ResourceTypeEntry) iterator2.next();
                boolean matches = entry.fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.toClass);
                // Duplicate target classes from different buckets are dropped, keeping first-seen
                // order.
                if (matches && !list.contains(entry.toClass)) {
                    list.add(entry.toClass);
                }
            }
        }
        return list;
    }

    /**
     * Returns the cached string for the key; on a miss it feeds the key into a pooled digest and
     * turns each digest byte into two characters taken from HexUtils.hexDigits. For a byte 0xAB,
     * byteAsInt is 171, giving digit indexes 10 (high nibble) and 11 (low nibble) at positions 2i
     * and 2i+1.
     */
    public final String computeSafeKey(ResourceKey key) {
        String fromCache;
        // The cache is locked only for the get and the put; hashing runs outside that lock.
        synchronized (primary) {
            fromCache = (String) ((LruCache)primary).get(key);
        }
        if (fromCache == null) {
            Object pooled = ((ObjectPool)secondary).acquire();
            Preconditions.checkNotNull(pooled);
            DigestHolder digestHolder = (DigestHolder) pooled;
            try {
                key.updateDigest(digestHolder.digest);
                byte[] digest = digestHolder.digest.digest();
                char[] hexChars = HexUtils.hexBuffer;
                // hexBuffer is one shared static array, so it stays locked until its contents are
                // copied into the new String.
                synchronized (hexChars) {
                    for (int i = 0; i < digest.length; i++) {
                        int byteAsInt = digest[i] & 0xff;
                        int index = i * 2;
                        char[] digits = HexUtils.hexDigits;
                        hexChars[index] = digits[byteAsInt >>> 4];
                        hexChars[index + 1] = digits[byteAsInt & 0xf];
                    }
                    fromCache = new String(hexChars);
                }
            } finally {
                ((ObjectPool)secondary).release(digestHolder);
            }
        }
        // Runs on hits too, storing the same value again under the key.
        synchronized (primary) {
            ((LruCache)primary).put(key, fromCache);
        }
        return fromCache;
    }

    /**
     * Adds a wrapper for the token once, using the wrapper's equality to skip duplicates, then
     * writes a diagnostic line about a config lookup.
     */
    public final void registerCallback(android.support.v4.media.session.h_2 sessionToken) {
        SessionTokenWrapper sessionTokenWrapper;
        // A null token registers nothing, but the log line below is still written.
        if (sessionToken != null) {
            sessionTokenWrapper = new SessionTokenWrapper(sessionToken);
            List list = (List) secondary;
            synchronized (list) {
                if (!((List) secondary).contains(sessionTokenWrapper)) {
                    ((List) secondary).add(sessionTokenWrapper);
                }
            }
        }

        // The key and default JSON appear only in the log text built below.
        String str = "whisperplay.conn_policy_one_per_remote_device";
        String str2 = "{\"serviceIds\": [\"amzn.aiv.messaging\"]}";
        PlatformManager.getInstance().platformState.getClass();
        int i = Constants.DEFAULT_VALUE;
        StringBuilder sb = new StringBuilder("getValue(): ns=");
        sb.append(Diagnostics.namespaceName(1));
        sb.append(" key=");
        sb.append(str);
        sb.append(" def=");
        sb.append(str2);
        sb.append(" val=");
        try {
            // The value part of the message is the literal marker, and the final argument is null.
            com.bumptech.glide.e_2.t("b", sb.toString() + "<null config>", null);
        } catch (Exception e) {
            // If the first log call throws, a second call records the exception message instead.
            com.bumptech.glide.e_2.v("b", sb.toString() + "<exception> " + e.getMessage(), null);
        }
    }

    /**
     * Reads attribute index 14 of AppStyleable.ATTRS, defaulting to enabled when the attribute is
     * absent, and passes the result to the helper.
     */
    public final void applyAttributes(AttributeSet set, int defStyleAttr) {
        boolean enabled;
        TypedArray typedArray = ((EditText)primary).getContext().obtainStyledAttributes(set, AppStyleable.ATTRS, defStyleAttr, 0);
        enabled = true;
        try {
            if (typedArray.hasValue(14)) {
                enabled = typedArray.getBoolean(14, true);
            }
        } finally {
            // The TypedArray is recycled in finally so it is returned even if reading throws.
            typedArray.recycle();
        }
        ((InputHelper)((EditTextHelper)secondary).impl).setEnabled(enabled);
    }

    /**
     * Without a pool every call allocates; with one the pool decides whether an existing array of
     * the requested size is reused.
     */
    public final byte[] allocateBytes(int size) {
        if (secondary == null) {
            return new byte[size];
        }
        return (byte[]) ((ArrayBufferPool) secondary).get(size, byte[].class);
    }

    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EditTextHelper editTextHelper = (EditTextHelper) secondary;
        InputConnection wrapped;
        // A null connection is returned as null without involving the helper.
        if (inputConnection == null) {
            wrapped = null;
        } else {
            wrapped = ((InputHelper)editTextHelper.impl).onCreateInputConnection(inputConnection, editorInfo);
        }
        return wrapped;
    }

    /**
     * Status 0 posts a StatusRunnable carrying the result; any other status posts a
     * DispatchRunnable carrying that status code. Both run later on the Handler's thread, not the
     * caller's.
     */
    public final void postResult(StatusEvent statusEvent) {
        int status = statusEvent.status;
        if (status == 0) {
            ((Handler)secondary).post(new StatusRunnable(this, (PlatformServices)primary, statusEvent.result, 0));
        } else {
            ((Handler)secondary).post(new DispatchRunnable(this, (PlatformServices)primary, status, 5, 0));
        }
    }

    // Adds the value under its key; a new key's node is linked in just before the head.
    public final void putItem(CacheKey key, Object value) {
        // Key-to-node map lookup; the ring order is changed only when the key is new.
        LruNode orDefault = (LruNode) ((Map)secondary).get(key);
        if (orDefault == null) {
            // The new node is detached from whatever its own prev and next point to, then spliced
            // between head.prev and head, where pollEvictable's backward walk reaches it first.
            orDefault = new LruNode(key);
            LruNode prev = orDefault.prev;
            prev.next = orDefault.next;
            orDefault.next.prev = prev;
            LruNode _head = (LruNode) primary;
            orDefault.prev = _head.prev;
            orDefault.next = _head;
            _head.prev = orDefault;
            orDefault.prev.next = orDefault;
            ((Map)secondary).put(key, orDefault);
        } else {
            // The map already holds a node with an equal key, so the caller's key object goes to
            // offer and the node keeps its original key.
            key.offer();
        }
        // The value list is created lazily on the first value for a group.
        if (orDefault.values == null) {
            orDefault.values = new ArrayList();
        }
        orDefault.values.add(value);
    }

    /**
     * Decrements the entry's holder count; at zero it removes the entry and offers it for reuse,
     * then unlocks the entry's lock.
     */
    public final void releaseLock(String safeKey) {
        LockEntry lockEntry;
        synchronized (this) {
            lockEntry = (LockEntry) ((Map)primary).get(safeKey);
            Preconditions.checkNotNull(lockEntry);
            int interestedThreads = lockEntry.interestedThreads;
            // A count below 1 means more releases than acquisitions for this key, which is
            // rejected with an exception.
            if (interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lockEntry.interestedThreads);
            }
            lockEntry.interestedThreads = interestedThreads - 1;
            if (lockEntry.interestedThreads == 0) {
                LockEntry removed = (LockEntry) ((Map)primary).remove(safeKey);
                // Confirms the map still held this exact entry under the key before it is
                // recycled.
                if (!removed.equals(lockEntry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lockEntry + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                DigestPool digestPool = (DigestPool) secondary;
                synchronized (digestPool.queue) {
                    // At most 10 entries wait in the reuse queue; extra ones are dropped.
                    if (digestPool.queue.size() < 10) {
                        digestPool.queue.offer(removed);
                    }
                }
            }
        }
        // Unlocking happens after leaving this holder's monitor, so other keys' lock bookkeeping
        // is not held up by it.
        lockEntry.lock.unlock();
    }

    /**
     * Returns true when the filter has no callbacks left: either it had no list or this removal
     * emptied it. With callbacks A and B, removing A logs a size of 1 and returns false.
     */
    public final boolean removeCallback(ServiceFilter serviceFilter, DeviceCallback deviceCallback) {
        ConcurrentMap concurrentMap = (ConcurrentMap) primary;
        synchronized (concurrentMap) {
            List list = (List) concurrentMap.get(serviceFilter);
            if (list == null) {
                return true;
            }
            list.remove(deviceCallback);
            String c = "DiscoveryFilterRegistry";
            String str = "removeCallback: %s, removing %s, has %d";
            Object[] objArr = new Object[3];
            objArr[0] = serviceFilter;
            objArr[1] = ConnectionUtils.describe(deviceCallback);
            objArr[2] = list.size();
            com.bumptech.glide.e_2.t(c, String.format(str, objArr), null);
            // An emptied list is removed so getFilterList falls back to the empty list.
            if (list.isEmpty()) {
                concurrentMap.remove(serviceFilter);
                com.bumptech.glide.e_2.t("DiscoveryFilterRegistry", String.format("removeCallback, removed entry: %s", new Object[]{serviceFilter}), null);
                return true;
            }
            return false;
        }
    }

    /**
     * Logs, then removes the filter from the secondary map only when removeCallback reports no
     * callbacks remain.
     */
    public final void removeFilter(ServiceFilter serviceFilter, DeviceCallback deviceCallback) {
        String c = "DiscoveryFilterRegistry";
        String str = "removeFilter: %s, %s";
        Object[] objArr = new Object[2];
        objArr[0] = serviceFilter;
        objArr[1] = ConnectionUtils.describe(deviceCallback);
        com.bumptech.glide.e_2.x(c, String.format(str, objArr), null);
        ConcurrentMap concurrentMap = (ConcurrentMap) primary;
        // The same map monitor is taken again inside removeCallback; Java monitors are re-entrant,
        // so this does not block.
        synchronized (concurrentMap) {
            if (removeCallback(serviceFilter, deviceCallback)) {
                ((ConcurrentMap)secondary).remove(serviceFilter);
            }
        }
    }

    // Walks backwards from the head; empty nodes are unlinked and their keys released.
    public final Object pollEvictable() {
        LruNode lruNode = (LruNode) primary;
        LruNode originalHead = lruNode;
        do {
            lruNode = lruNode.prev;
            // Reaching the head again means every group was empty, and null is returned.
            boolean hasMore = !lruNode.equals(originalHead);
            Object evictable = null;

            if (hasMore) {
                // Takes the most recently added value of the group.
                if ((lruNode.values != null ? lruNode.values.size() : 0) > 0) {
                    evictable = lruNode.values.remove(lruNode.values.size() - 1);
                }
                // An empty group is unlinked and forgotten; its prev pointer is left intact, so
                // the next pass still steps to the node before it.
                if (evictable == null) {
                    LruNode prev = lruNode.prev;
                    prev.next = lruNode.next;
                    lruNode.next.prev = prev;
                    ((Map)secondary).remove(lruNode.key);
                    ((CacheKey) lruNode.key).offer();
                    continue;
                }
            }

            return evictable;
        } while (true);
    }

    /**
     * Forwards the event to the lifecycle object, then completes the dispatcher for a ViewEvent or
     * fails it with the cause for a TargetEvent; other events leave the dispatcher unchanged.
     */
    public final void registerObserver(Preconditions event) {
        ((androidx.lifecycle.x_2)primary).h(event);
        if (event instanceof ViewEvent) {
            ((EventDispatcher)secondary).complete((ViewEvent) event);
        } else if (event instanceof TargetEvent) {
            ((EventDispatcher)secondary).fail(((TargetEvent) event).cause);
        }
    }

    @Override
    public final Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        BitmapKey key = (BitmapKey) ((KeyPool) primary).obtainToken();
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((MultiHolder) secondary).getItem(key);
    }

    @Override
    public final void releaseBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        BitmapKey key = (BitmapKey) ((KeyPool) primary).obtainToken();
        key.width = width;
        key.height = height;
        key.config = config;
        ((MultiHolder) secondary).putItem(key, bitmap);
    }

    @Override
    public final Bitmap takeBitmap() {
        return (Bitmap) ((MultiHolder) secondary).pollEvictable();
    }

    @Override
    public final void putInto(Bitmap bitmap, BitmapReleaser releaser) {
        try {
            IOException ioException = ((ErrorHolder)secondary).exception;
            if (ioException != null) {
                if (bitmap != null) {
                    releaser.put(bitmap);
                }
                throw ioException;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        LoadRequest loadRequest = (LoadRequest) secondary;
        FetchHolder fetchHolder = (FetchHolder) primary;
        boolean eq = (loadRequest.activeFetch != null && loadRequest.activeFetch == fetchHolder);
        if (eq) {
            LoadRequest request = (LoadRequest) secondary;
            request.listener.onFetchFailed(request.sourceKey, exception, fetchHolder.fetcher, fetchHolder.fetcher.getDataSource());
        }
    }

    @Override
    public final void onDataReady(Object result) {
        LoadRequest loadRequest = (LoadRequest) secondary;
        FetchHolder fetchHolder = (FetchHolder) primary;
        boolean eq = (loadRequest.activeFetch != null && loadRequest.activeFetch == fetchHolder);
        if (eq) {
            LoadRequest request = (LoadRequest) secondary;
            CachePolicy cachePolicy = request.helper.cachePolicy;
            if (result != null && cachePolicy.isDataCacheable(fetchHolder.fetcher.getDataSource())) {
                request.cachedData = result;
                request.listener.reschedule();
            } else {
                request.listener.onFetchReady(fetchHolder.sourceKey, result, fetchHolder.fetcher, fetchHolder.fetcher.getDataSource(), request.sourceKey);
            }
        }
    }

    @Override
    public final void markFinished() {
        ArrayHolder arrayHolder = (ArrayHolder) primary;
        synchronized (arrayHolder) {
            arrayHolder.markLimit = arrayHolder.buffer.length;
        }
    }

    @Override
    public final boolean encodeResource(Object data, File file, ResourceEncodeOptions resourceEncodeOptions) {
        ResourceWrapper resourceWrapper = (ResourceWrapper) data;
        BitmapDrawable drawable = (BitmapDrawable) resourceWrapper.get();
        BitmapResource bitmapResource = new BitmapResource(drawable.getBitmap(), (BitmapReleaser) primary);
        return ((StreamEncoder) secondary).encodeResource(bitmapResource, file, resourceEncodeOptions);
    }

    @Override
    public final int getSize(ResourceEncodeOptions resourceEncodeOptions) {
        return ((StreamEncoder) secondary).getSize(resourceEncodeOptions);
    }

    /**
     * Creates a CopyOnWriteArrayList the first time a filter is added and never adds the same
     * callback twice, so adding callback A twice leaves a size of 1.
     */
    public final void addFilter(ServiceFilter serviceFilter, DeviceCallback deviceCallback) {
        String c = "DiscoveryFilterRegistry";
        String str = "addFilter: %s, %s";
        Object[] objArr = new Object[2];
        objArr[0] = serviceFilter;
        objArr[1] = ConnectionUtils.describe(deviceCallback);
        com.bumptech.glide.e_2.x(c, String.format(str, objArr), null);
        ConcurrentMap concurrentMap = (ConcurrentMap) primary;
        synchronized (concurrentMap) {
            List list = (List) ((ConcurrentMap) primary).get(serviceFilter);
            if (list == null) {
                com.bumptech.glide.e_2.t("DiscoveryFilterRegistry", String.format("addFilter: creating new list for %s", new Object[]{serviceFilter}), null);
                list = new CopyOnWriteArrayList();
                concurrentMap.put(serviceFilter, list);
            }
            if (!list.contains(deviceCallback)) {
                list.add(deviceCallback);
            }
            String c2 = "DiscoveryFilterRegistry";
            String str2 = "addFilter: %s, adding %s, has %d";
            Object[] objArr2 = new Object[3];
            objArr2[0] = serviceFilter;
            objArr2[1] = ConnectionUtils.describe(deviceCallback);
            objArr2[2] = list.size();
            com.bumptech.glide.e_2.t(c2, String.format(str2, objArr2), null);
        }
    }

    /**
     * Reads without the map lock and returns the live list or an immutable empty list; iterating a
     * CopyOnWriteArrayList sees a snapshot even while callbacks change.
     */
    public final List getFilterList(ServiceFilter filter) {
        List orDefault = (List) ((ConcurrentMap)primary).get(filter);
        if (orDefault == null) {
            return Collections.emptyList();
        }
        return orDefault;
    }

    @Override
    public final void setActionBarTitle(int resId) {
        ActionBar actionBar = ((Activity)primary).getActionBar();
        if (actionBar != null) {
            ActionBarCompat.setTitle(actionBar, resId);
        }
    }

    @Override
    public final void setActionBarIcon(Drawable icon, int resId) {
        ActionBar actionBar = ((Activity)primary).getActionBar();
        if (actionBar != null) {
            ActionBarCompat.setIcon(actionBar, icon);
            ActionBarCompat.setTitle(actionBar, resId);
        }
    }

    @Override
    public final boolean isActionBarShowing() {
        ActionBar actionBar = ((Activity)primary).getActionBar();
        return actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Override
    public final Context getContext2() {
        Activity activity = (Activity)primary;
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            return actionBar.getThemedContext();
        }
        return activity;
    }

    @Override
    public final Drawable getHomeIndicator() {
        // Resolves homeAsUpIndicator through the actionBarStyle default of that context; the array
        // is recycled after the drawable is read.
        TypedArray typedArray = getContext2().obtainStyledAttributes(null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
        Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        return drawable;
    }

    @Override
    public final String getBitmapKey(int width, int height, Bitmap.Config config) {
        return describeBitmap(width, height, config);
    }

    @Override
    public final String describeBitmapOf(Bitmap bitmap) {
        return describeBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public final int getBitmapSize(Bitmap bitmap) {
        return HexUtils.bitmapByteSize(bitmap);
    }

    /**
     * Formats dimensions and config, for example 100, 50 and ARGB_8888 give "[100x50], ARGB_8888".
     */
    public static String describeBitmap(int width, int height, Bitmap.Config config) {
        StringBuilder sb = new StringBuilder("[");
        sb.append(width);
        sb.append("x");
        sb.append(height);
        sb.append("], ");
        sb.append(config);
        return sb.toString();
    }

    @Override
    public final String getStringValue() {
        return (String)primary;
    }

    @Override
    public final void bindArguments(StatementBinder statementBinder) {
        Object[] objArr = (Object[])secondary;
        if (objArr != null) {
            int i = 0;
            for (Object obj : objArr) {
            // Binder positions start at 1, one ahead of the array index.
            int i2 = i + 1;
            if (obj == null) {
                statementBinder.bindNull(i2);
            } else if (obj instanceof byte[]) {
                statementBinder.bindBlob(i2, (byte[]) obj);
            } else if (obj instanceof Float) {
                statementBinder.bindDouble(i2, (double) ((Float) obj).floatValue());
            } else if (obj instanceof Double) {
                statementBinder.bindDouble(i2, ((Double) obj).doubleValue());
            } else if (obj instanceof Long) {
                statementBinder.bindLong(i2, ((Long) obj).longValue());
            } else {
                if (obj instanceof Integer) {
                    statementBinder.bindLong(i2, (long) ((Integer) obj).intValue());
                } else if (obj instanceof Short) {
                    statementBinder.bindLong(i2, (long) ((Short) obj).shortValue());
                } else if (obj instanceof Byte) {
                    statementBinder.bindLong(i2, (long) ((Byte) obj).byteValue());
                } else if (obj instanceof String) {
                    statementBinder.bindString(i2, (String) obj);
                } else if (obj instanceof Boolean) {
                    statementBinder.bindLong(i2, ((Boolean) obj).booleanValue() ? 1 : 0);
                } else {
                    throw new IllegalArgumentException("Cannot bind " + obj + " at index " + i2 + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
            }
            i = i2;
        }
        }
    }

    @Override
    public final Object removeStatusListener(StatusListenerRequest statusListenerRequest) {
        try {
            JsonParser jsonParser = statusListenerRequest.input;
            JsonParser jsonParser2 = statusListenerRequest.output;
            DeviceCallback deviceCallback = (DeviceCallback)primary;
            Log.d("PlayerDeviceImpl", "removeStatusListener - connected, calling client" + statusListenerRequest);
            int i = statusListenerRequest.sequenceId + 1;
            statusListenerRequest.sequenceId = i;
	        gu0 rpc = new gu0((byte) 1, i, "removeStatusCallback");
	        jsonParser2.writeMessageBegin(rpc);
	        jsonParser2.writeStructBegin();
	        if (deviceCallback != null) {
	            jsonParser2.writeFieldBegin(ResultBase.CALLBACK_FIELD);
	            deviceCallback.write(jsonParser2);
	            jsonParser2.writeFieldEnd();
	        }
	        ThriftMessages.finishMessage(jsonParser2);
	        ((Transport) jsonParser2.backing).flush();
	        gu0 rpc2 = jsonParser.readMessageBegin();
	        // When b equals 3, a RemoteException is read from the reply and thrown after the
	        // message end is consumed.
	        if (rpc2.b == 3) {
	            RemoteException rpcException = RemoteException.readFrom(jsonParser);
	            jsonParser.readMessageEnd();
	            throw rpcException;

	        } else if (rpc2.c != statusListenerRequest.sequenceId) {
	            throw new RemoteException(4, "removeStatusCallback failed: out of sequence response");
	        } else {
	            jsonParser.readStructBegin();
	            while (true) {
	                // Every field is passed to d_2.S and closed until a field type of 0 ends the
	                // struct; the method then returns null.
	                byte b = jsonParser.readFieldBegin().type;
	                if (b != 0) {
	                    com.bumptech.glide.d_2.S(jsonParser, b);
	                    jsonParser.readFieldEnd();
	                } else {
	                    jsonParser.readStructEnd();
	                    jsonParser.readMessageEnd();
	                    Log.d("PlayerDeviceImpl", "removeStatusListener - returning");
	                    return null;
	                }
	            }
	        }
        } catch (Throwable throwable) {
            // Any checked failure from the transport or parser escapes unwrapped through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 12:
                return "added=" + (Set) primary + ", removed sid(s)=" + (Set) secondary;
            case 20:
                return "AttributeStrategy:\n  " + (MultiHolder) secondary;
            // Walks forward from head.next and writes each group as {key:count}; two groups give
            // "GroupedLinkedMap( {k1:2}, {k2:0} )".
            case 21: {
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                LruNode head = (LruNode) primary;
                LruNode current = head.next;
                boolean hadEntries = false;
                while (!current.equals(head)) {
                    builder.append('{');
                    builder.append(current.key);
                    builder.append(':');
                    ArrayList values = current.values;
                    builder.append(values != null ? values.size() : 0);
                    builder.append("}, ");
                    current = current.next;
                    hadEntries = true;
                }
                if (hadEntries) {
                    // Removes the trailing ", " left after the last group.
                    builder.delete(builder.length() - 2, builder.length());
                }
                return builder.append(" )").toString();
            }
            default:
                return super.toString();
        }
    }

    // Looks up the key's node, moves it right after the head and takes its last value.
    public final Object getItem(CacheKey key) {
        LruNode node = (LruNode) ((Map) secondary).get(key);
        if (node == null) {
            // A miss still records the key with an empty group, so the key takes a place in the
            // ring order.
            node = new LruNode(key);
            ((Map) secondary).put(key, node);
        } else {
            key.offer();
        }
        // The node is unlinked and reinserted right after the head, marking it most recently
        // requested so pollEvictable reaches it last.
        LruNode prev = node.prev;
        prev.next = node.next;
        node.next.prev = prev;
        LruNode head = (LruNode) primary;
        node.prev = head;
        node.next = head.next;
        node.next.prev = node;
        node.prev.next = node;
        ArrayList values = node.values;
        int size = values != null ? values.size() : 0;
        Object value;
        // Returns the group's most recently added value, or null when the group is empty.
        if (size > 0) {
            value = node.values.remove(size - 1);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * NumberKeyListener instances are returned unchanged; any other listener goes through the
     * helper.
     */
    public final KeyListener wrapKeyListener(KeyListener listener) {
        return !(listener instanceof NumberKeyListener) ? ((InputHelper) ((EditTextHelper) secondary).impl).getKeyListener(listener) : listener;
    }

    /**
     * Ensures the bucket name appears once in the order list, creates its list on first use and
     * returns the live list; synchronized with findMatchingTypes.
     */
    public final synchronized List getOrAddBucket(String bucket) {
        if (!((List) primary).contains(bucket)) {
            ((List) primary).add(bucket);
        }
        List list = (List) ((Map) secondary).get(bucket);
        if (list == null) {
            list = new ArrayList();
            ((Map) secondary).put(bucket, list);
        }
        return list;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the original Throwable propagates as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
