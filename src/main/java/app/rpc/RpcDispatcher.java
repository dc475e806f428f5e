/*
 * Routes many unrelated callback interfaces through one object whose type code and target decide
 * what each call does. The largest path decodes an incoming remote call from a j0.h_2 stream,
 * reads its argument fields by id and wire type, invokes the matching method on the target, and
 * encodes a reply or an error onto the output stream. Other paths forward menu events to a toolbar
 * or action menu view, schedule delayed follow-ups on a popup's handler, purge old rows from an
 * events table, and build data fetchers over byte arrays, assets or content URIs. Thread-pool
 * paths keep a pool's task set and in-use count together under the pool's lock. Both target and
 * type are set by the constructor, and each method expects the target class of its own role.
 */
package app.rpc;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.e4_2;
import androidx.appcompat.widget.p2_2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.internal.ads.es;
import com.google.android.gms.internal.ads.g01;
import com.google.android.gms.internal.ads.gu0;
import com.google.android.gms.internal.ads.nz0;
import com.google.android.gms.internal.ads.p5_2;
import com.google.android.gms.internal.ads.r5_2;

import app.device.UserInfo;

import app.wrapper.u0_2;

import i5.b2_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import x3.a0_2;
import x3.f0_2;
import x3.g0_2;
import x3.t_2;
import x3.u_2;

/**
 * One object serves many roles. type picks the branch in process, q, dispatchCall, f, k and toString,
 * and each method that uses target casts it to the class it needs. Calling a method meant for
 * another role fails with ClassCastException.
 */
public class RpcDispatcher
    implements p2_2,
    m.m_2, d0.m_2, rpc.RequestHandler, u_2, x3.a_2, x3.c, f0_2, e4.k_2,
    y4.b_2, p5_2, nz0 {
    /**
     * Object that each role-specific method casts and acts on: a device manager or listener for
     * remote calls, a Toolbar or ActionMenuView for menu callbacks, a k3.l_2 pool, a
     * ContentResolver, an AssetManager and so on. It is final, so it is set once by a constructor.
     */
    public final Object target;
    /**
     * Role code read by process, q, dispatchCall, f, k and toString. It is public and not final,
     * so changing it after construction switches branches without changing target, which then may
     * no longer match the new role.
     */
    public int type;

    /**
     * Builds the role-0 dispatcher around g.k. Role 0 falls to the default branch wherever type is
     * tested.
     */
    public RpcDispatcher(x4.g_2 g) {
        this.type = 0;
        this.target = g.k;
    }

    /**
     * General constructor. The caller must pair type with a target of the class that role's
     * methods cast to, since nothing here checks the match.
     */
    public RpcDispatcher(int type, Object target) {
        this.target = target;
        this.type = type;
    }

    /**
     * Role 11 wraps the TextView in a v0.i_2. The null check runs before that wrapper is built, so
     * a null argument throws NullPointerException with its own message.
     */
    public RpcDispatcher(TextView a) {
        type = 11;
        if (a == null) {
            throw new NullPointerException("textView cannot be null");
        }
        target = new v0.i_2(a);
    }

    /**
     * Role 29 keeps the sign-in activity itself as target.
     */
    public RpcDispatcher(SignInHubActivity target) {
        this.target = target;
        type = 29;
    }

    /**
     * Role 17 delegates to the general constructor; addTask and removeTask expect this pool as
     * target.
     */
    public RpcDispatcher(k3.l_2 pool) {
        this(17, pool);
    }

    /**
     * Picks target by role. Role 9 gets an m0 object built with this dispatcher, role 25 gets a
     * b2_2 builder seeded with one entry in its d collection, and any other value gets an empty
     * ArrayDeque.
     */
    public RpcDispatcher(int type) {
        this.type = type;
        if (type != 9) {
            if (type != 25) {
                target = new ArrayDeque();
                return;
            }
            // The entry added next is the one addAdMobExtrasBundle may later remove from the same
            // d collection.
            target = new b2_2();
            ((b2_2)target).d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        } else {
            // Example: on a device reporting SDK 30 the m0.g_2 branch runs, and on SDK 23 the
            // m0.f_2 branch runs; both receive this dispatcher.
            if (Build.VERSION.SDK_INT >= 26) {
                target = new m0.g_2(this);
            } else {
                target = new m0.f_2(this);
            }
        }
    }

    /**
     * Wraps the array in a stream without copying it, so the stream reads the caller's bytes
     * directly. The stream type matches the class that b() reports.
     */
    @Override
    public final Object d(byte[] input) {
        return new ByteArrayInputStream(input);
    }

    /**
     * Returns a glide k_2 fetcher for path in the given AssetManager; target is not used here.
     */
    @Override
    public final com.bumptech.glide.load.data.k_2 m(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 0);
    }

    /**
     * Casts target to ContentResolver, so only a dispatcher built with a resolver as target can
     * serve URIs here.
     */
    @Override
    public final com.bumptech.glide.load.data.e_2 h(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) target, uri, 1);
    }

    /**
     * Deletes event rows older than a retention window and returns how many were removed, boxed as
     * an Integer.
     */
    @Override
    public final Object j() {
        x4.j_2 store = (x4.j_2) target;
        // cutoff is the clock reading from store.k minus the window store.n.d. With a reading of
        // 10000 and a window of 3000, rows with timestamp_ms below 7000 are removed, and a row at
        // exactly 7000 stays.
        long cutoff = ((z4.b_2) store.k).a() - store.n.d;
        SQLiteDatabase database = store.a();
        // The delete runs in a transaction. If it throws, setTransactionSuccessful is skipped and
        // endTransaction in the finally block rolls the work back; the exception then propagates
        // before deleted is read.
        database.beginTransaction();
        Integer deleted;
        try {
            // The cutoff is passed as a bound string argument rather than spliced into the where
            // clause.
            deleted = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return deleted.intValue();
    }

    /**
     * Asks the loader held in target for a BANNER load, passing its field m and nulls for the
     * other arguments. It returns the c.d() result of that load, cast to g01.
     */
    @Override
    public final g01 a_8() {
        b_2 loader = (b_2) target;
        return (g01) loader.F3(loader.m, null, "BANNER", null, null).c.d();
    }

    /**
     * Stores bundle under the AdMobAdapter class name in the builder's b bundle; putBundle
     * replaces any earlier bundle under that key.
     */
    public final void addAdMobExtrasBundle(Bundle bundle) {
        b2_2 builder = (b2_2) target;
        String name = AdMobAdapter.class.getName();
        builder.b.putBundle(name, bundle);
        // When the bundle's _emulatorLiveAds flag is true, the entry seeded by the role-25
        // constructor is removed from the builder's d collection. A missing flag reads as false,
        // so an empty bundle leaves the entry in place.
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            builder.d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    /**
     * Schedules the follow-up for a menu item held in popup.s. It finds the entry whose b is item,
     * then posts an m.g_2 carrying the next entry, runnable and item, to run 200 ms later.
     */
    @Override
    public final void e(m.o_2 item, m.q_2 runnable) {
        m.i_2 popup = (m.i_2) target;
        Handler handler = popup.q;
        // Clears every pending callback and message on the popup's handler first, so at most one
        // such post is pending after this call. The clearing happens even when item is not found.
        handler.removeCallbacksAndMessages(null);
        int size = popup.s.size();
        int index = 0;
        // Linear search by reference, not equals; index becomes -1 when no entry holds item, and
        // the method then returns without posting.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (item == ((m.h_2) popup.s.get(index)).b) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        // Steps to the following entry. With three entries and item at index 1, next is entry 2;
        // with item at index 2 the index reaches size and next is null.
        index++;
        m.h_2 next = index < popup.s.size() ? (m.h_2) popup.s.get(index) : null;
        m.g_2 g = new m.g_2(this, next, runnable, item, 0);
        // The post uses item as its token, which is the token o() passes to
        // removeCallbacksAndMessages to cancel it.
        long time = SystemClock.uptimeMillis() + 200L;
        popup.q.postAtTime(g, item, time);
    }

    /**
     * Hands the event straight to the es held in target.
     */
    @Override
    public final void g(r5_2 event) {
        ((es) target).b(event);
    }

    /**
     * Reports InputStream as the data class, matching the stream that d() builds.
     */
    @Override
    public final Class b() {
        return InputStream.class;
    }

    /**
     * Reads field c of the i0.h_2 value; target is not used.
     */
    @Override
    public final int l(Object value) {
        return ((i0.h_2) value).c;
    }

    /**
     * Both branches call dispatchCall, which makes its own choice on type, so any role other than
     * 14 is decoded as the listener protocol.
     */
    @Override
    public final boolean process(j0.h_2 input, j0.h_2 output) throws IOException, rpc.ThriftException {
        switch (type) {
            case 14:
                return dispatchCall(input, output);
            default:
                return dispatchCall(input, output);
        }
    }

    /**
     * Reads field d of the i0.h_2 value; target is not used.
     */
    @Override
    public final boolean n(Object value) {
        return ((i0.h_2) value).d;
    }

    /**
     * Returns null for every id.
     */
    public m0.d_2 resolveLoader(int id) {
        return null;
    }

    /**
     * Returns null for every id.
     */
    public m0.d_2 resolveLoaderFor(int id) {
        return null;
    }

    /**
     * Cancels the delayed post that e() made for this item, using item as the token; other pending
     * posts on the handler stay.
     */
    @Override
    public final void o(m.o_2 item, MenuItem menuItem) {
        ((m.i_2) target).q.removeCallbacksAndMessages(item);
    }

    /**
     * Always returns false, whatever the code, flags or data.
     */
    public boolean onTransact(int code, int flags, Bundle data) {
        return false;
    }

    /**
     * Role 18 returns an x3.b_2 built from the AssetManager target and this dispatcher. Every
     * other role returns a g0_2 around this dispatcher. The multiFactory argument is not used.
     */
    @Override
    public final t_2 q(a0_2 multiFactory) {
        switch (type) {
            case 18:
                return new x3.b_2((AssetManager) target, this);
            default:
                return new g0_2(this);
        }
    }

    /** Reads one call from {@code input}, runs it on the target and writes the reply to {@code output}. */
    public final boolean dispatchCall(j0.h_2 input, j0.h_2 output) throws IOException, rpc.ThriftException {
        // Role 14 serves the device manager calls, each of which is read, run on target and
        // answered. Any other role treats target as a listener.
        switch (type) {
            case 14: {
                // u() reads the message header: message.a is the method name, and message.c is the
                // sequence id that is echoed in the reply.
                gu0 message = input.u();
                int seqid = message.c;
                boolean handled;
                try {
                    // Method names are compared by exact string equality in sequence. The first
                    // match wins, and an unknown name falls to the final else.
                    if (message.a.equals("getFullDeviceInfo")) {
                        // getFullDeviceInfo takes no arguments, so reading ServiceCallArgs(2)
                        // consumes the empty argument struct before v() ends the message.
                        new app.device.ServiceCallArgs(2).read(input);
                        input.v();
                        app.device.DeviceInfo device = ((app.device.DeviceManagerIface) target).getFullDeviceInfo();
                        // Replies use message kind 2 with the same name and sequence id; the error
                        // replies further down use kind 3.
                        output.M(new gu0((byte) 2, seqid, "getFullDeviceInfo"));
                        output.P();
                        // A null result omits the field, so the reply struct is empty rather than
                        // holding a null value.
                        if (device != null) {
                            output.C(app.device.DeviceFields.structField0A);
                            device.write(output);
                            output.D();
                        }
                        output.E();
                        output.Q();
                        output.N();
                    } else if (message.a.equals("registerUserListener")) {
                        // Argument struct decoding: k() reads each field header, field.a is its
                        // wire type and field.b its id, and wire type 0 ends the struct.
                        input.z();
                        boolean flag = false;
                        app.device.DeviceCallback callback = null;

                        while (true) {
                            t9.c field = input.k();
                            byte ttype = field.a;
                            if (ttype == 0) {
                                break;
                            }

                            short id = field.b;
                            if (id != 1) {
                                // Field 2 is kept only when its wire type is 2, the type read with
                                // h() as a boolean. Any other id, or a mismatched type, is skipped
                                // by d_2.S so that later fields stay aligned.
                                if (id == 2 && ttype == 2) {
                                    flag = input.h();
                                } else {
                                    com.bumptech.glide.d_2.S(input, ttype);
                                }
                            } else if (ttype == 12) {
                                callback = new app.device.DeviceCallback();
                                callback.read(input);
                            } else {
                                com.bumptech.glide.d_2.S(input, ttype);
                            }

                            // l() closes each field, whether it was read or skipped.
                            input.l();
                        }

                        // A() closes the argument struct and v() closes the message. Both come
                        // before the target is called, so the whole request is consumed before any
                        // target code runs.
                        input.A();
                        input.v();
                        // ServiceCallArgs(3) is the empty result struct written after the call;
                        // void methods reply with just this struct.
                        app.device.ServiceCallArgs result = new app.device.ServiceCallArgs(3);
                        ((app.device.DeviceManagerIface) target).registerUserListener(callback, flag);
                        output.M(new gu0((byte) 2, seqid, "registerUserListener"));
                        result.write(output);
                        output.N();
                    } else if (message.a.equals("deregisterUserListener")) {
                        input.z();
                        app.device.DeviceCallback callback = null;

                        while (true) {
                            t9.c field = input.k();
                            byte ttype = field.a;
                            if (ttype == 0) {
                                break;
                            }

                            // Only field 1 with the struct wire type is kept; anything else is
                            // skipped and callback stays null.
                            if (field.b != 1 || ttype != 12) {
                                com.bumptech.glide.d_2.S(input, ttype);
                            } else {
                                callback = new app.device.DeviceCallback();
                                callback.read(input);
                            }

                            input.l();
                        }

                        input.A();
                        input.v();
                        app.device.ServiceCallArgs result = new app.device.ServiceCallArgs(0);
                        ((app.device.DeviceManagerIface) target).deregisterUserListener(callback);
                        output.M(new gu0((byte) 2, seqid, "deregisterUserListener"));
                        result.write(output);
                        output.N();
                    } else if (message.a.equals("getCurrentUserInfo")) {
                        input.z();
                        boolean flag = false;

                        while (true) {
                            t9.c field = input.k();
                            byte ttype = field.a;
                            if (ttype == 0) {
                                break;
                            }

                            // The boolean flag comes from field 1 with wire type 2; when that
                            // field is absent, flag stays false.
                            if (field.b != 1 || ttype != 2) {
                                com.bumptech.glide.d_2.S(input, ttype);
                            } else {
                                flag = input.h();
                            }

                            input.l();
                        }

                        input.A();
                        input.v();
                        UserInfo userInfo = ((app.device.DeviceManagerIface) target).getCurrentUserInfo(flag);
                        output.M(new gu0((byte) 2, seqid, "getCurrentUserInfo"));
                        output.P();
                        // UserInfo is written inline as a struct field holding a nested struct,
                        // and each string member is written only when it is non-null. Example:
                        // with userId set and userName and userData null, the nested struct holds
                        // only the userId field.
                        if (userInfo != null) {
                            output.C(app.device.DeviceFields.structField0B);
                            output.P();
                            if (userInfo.userId != null) {
                                output.C(UserInfo.userIdField);
                                output.O(userInfo.userId);
                                output.D();
                            }
                            if (userInfo.userName != null) {
                                output.C(UserInfo.userNameField);
                                output.O(userInfo.userName);
                                output.D();
                            }
                            if (userInfo.userData != null) {
                                output.C(UserInfo.userDataField);
                                output.O(userInfo.userData);
                                output.D();
                            }
                            output.E();
                            output.Q();
                            output.D();
                        }
                        output.E();
                        output.Q();
                        output.N();
                    } else if (message.a.equals("getLocalService")) {
                        input.z();
                        String s = null;

                        while (true) {
                            t9.c field = input.k();
                            byte ttype = field.a;
                            if (ttype == 0) {
                                break;
                            }

                            // Field 1 with wire type 11 is read as a string by y(). When it is
                            // absent, s stays null and is passed to the target as null.
                            if (field.b != 1 || ttype != 11) {
                                com.bumptech.glide.d_2.S(input, ttype);
                            } else {
                                s = input.y();
                            }

                            input.l();
                        }

                        input.A();
                        input.v();
                        app.device.ServiceInfo service = ((app.device.DeviceManagerIface) target).getLocalService(s);
                        output.M(new gu0((byte) 2, seqid, "getLocalService"));
                        output.P();
                        if (service != null) {
                            output.C(app.device.DeviceFields.structField0C);
                            service.write(output);
                            output.D();
                        }
                        output.E();
                        output.Q();
                        output.N();
                    } else if (message.a.equals("getDeviceServices")) {
                        // Reads the empty argument struct through ServiceCallArgs(1), since
                        // getDeviceServices takes no parameters.
                        new app.device.ServiceCallArgs(1).read(input);
                        input.v();
                        app.device.DeviceServices services = ((app.device.DeviceManagerIface) target).getDeviceServices();
                        output.M(new gu0((byte) 2, seqid, "getDeviceServices"));
                        output.P();
                        if (services != null) {
                            output.C(app.device.DeviceFields.structField0D);
                            services.write(output);
                            output.D();
                        }
                        output.E();
                        output.Q();
                        output.N();
                    } else if (message.a.equals("exchangeDeviceServices")) {
                        input.z();
                        String s = null;
                        app.device.DeviceServices services = null;

                        while (true) {
                            t9.c field = input.k();
                            byte ttype = field.a;
                            if (ttype == 0) {
                                break;
                            }

                            // Field 1 is a DeviceServices struct and field 2 is the string. They
                            // are passed to the target in that order, whatever order they arrive
                            // in.
                            short id = field.b;
                            if (id != 1) {
                                if (id == 2 && ttype == 11) {
                                    s = input.y();
                                } else {
                                    com.bumptech.glide.d_2.S(input, ttype);
                                }
                            } else if (ttype == 12) {
                                services = new app.device.DeviceServices();
                                services.read(input);
                            } else {
                                com.bumptech.glide.d_2.S(input, ttype);
                            }

                            input.l();
                        }

                        input.A();
                        input.v();
                        app.device.DeviceServices exchanged = ((app.device.DeviceManagerIface) target).exchangeDeviceServices(services, s);
                        output.M(new gu0((byte) 2, seqid, "exchangeDeviceServices"));
                        output.P();
                        if (exchanged != null) {
                            output.C(app.device.DeviceFields.structField0E);
                            exchanged.write(output);
                            output.D();
                        }
                        output.E();
                        output.Q();
                        output.N();
                    } else if (message.a.equals("getDeviceServicesBySid")) {
                        input.z();
                        String s = null;

                        while (true) {
                            t9.c field = input.k();
                            byte ttype = field.a;
                            if (ttype == 0) {
                                break;
                            }

                            // getDeviceServicesBySid reads its sid the same way as
                            // getLocalService, with field 1 and wire type 11.
                            if (field.b != 1 || ttype != 11) {
                                com.bumptech.glide.d_2.S(input, ttype);
                            } else {
                                s = input.y();
                            }

                            input.l();
                        }

                        input.A();
                        input.v();
                        app.device.DeviceServices services = ((app.device.DeviceManagerIface) target).getDeviceServicesBySid(s);
                        output.M(new gu0((byte) 2, seqid, "getDeviceServicesBySid"));
                        output.P();
                        if (services != null) {
                            output.C(app.device.DeviceFields.structField0F);
                            services.write(output);
                            output.D();
                        }
                        output.E();
                        output.Q();
                        output.N();
                    } else if (message.a.equals("remoteServicesFound")) {
                        // remoteServicesFound and remoteServicesLost read their three arguments
                        // through ServiceListArgs and pass its device, services and sid to the
                        // target.
                        app.device.ServiceListArgs args = new app.device.ServiceListArgs();
                        args.read(input);
                        input.v();
                        app.device.ServiceCallArgs result = new app.device.ServiceCallArgs(4);
                        ((app.device.DeviceManagerIface) target).remoteServicesFound(args.device, args.services, args.sid);
                        output.M(new gu0((byte) 2, seqid, "remoteServicesFound"));
                        result.write(output);
                        output.N();
                    } else if (message.a.equals("remoteServicesLost")) {
                        app.device.ServiceListArgs args = new app.device.ServiceListArgs();
                        args.read(input);
                        input.v();
                        app.device.ServiceCallArgs result = new app.device.ServiceCallArgs(5);
                        ((app.device.DeviceManagerIface) target).remoteServicesLost(args.device, args.services, args.sid);
                        output.M(new gu0((byte) 2, seqid, "remoteServicesLost"));
                        result.write(output);
                        output.N();
                    } else if (message.a.equals("getDataExporterFor")) {
                        input.z();
                        String s = null;

                        while (true) {
                            t9.c field = input.k();
                            byte ttype = field.a;
                            if (ttype == 0) {
                                break;
                            }

                            // getDataExporterFor takes its string from field 1 and skips every
                            // other field.
                            if (field.b != 1 || ttype != 11) {
                                com.bumptech.glide.d_2.S(input, ttype);
                            } else {
                                s = input.y();
                            }

                            input.l();
                        }

                        input.A();
                        input.v();
                        app.device.DeviceCallback exporter = ((app.device.DeviceManagerIface) target).getDataExporterFor(s);
                        output.M(new gu0((byte) 2, seqid, "getDataExporterFor"));
                        output.P();
                        // A null exporter leaves the result struct empty, as with the other
                        // getters.
                        if (exporter != null) {
                            output.C(app.device.DeviceFields.structField0G);
                            exporter.write(output);
                            output.D();
                        }
                        output.E();
                        output.Q();
                        output.N();
                    } else {
                        // An unknown method's arguments are skipped as one struct. Then an error
                        // reply of kind 3, carrying code 1 and the bad name, is sent, and this
                        // branch still returns true.
                        com.bumptech.glide.d_2.S(input, (byte) 12);
                        input.v();
                        String errorMessage = "Invalid method name: '" + message.a + "'";
                        RemoteException failure = new RemoteException(1, errorMessage);
                        output.M(new gu0((byte) 3, message.c, message.a));
                        failure.write(output);
                        output.N();
                    }

                    ((v9.d_2) output.a).c();
                    // Every normal path in role 14, including the error reply for an unknown name,
                    // ends with c() on output.a before handled is set.
                    handled = true;
                } catch (t9.j_2 e) {
                    input.v();
                    RemoteException failure = new RemoteException(7, e.getMessage());
                    output.M(new gu0((byte) 3, seqid, message.a));
                    failure.write(output);
                    output.N();
                    ((v9.d_2) output.a).c();
                    handled = false;
                }
                return handled;
            }
            default: {
                // Listener role: the header is handled as in role 14, and method names are again
                // compared in sequence.
                gu0 message = input.u();
                int seqid = message.c;
                boolean handled;
                try {
                    // serviceAdded, serviceRemoved and searchComplete are one-way calls and send no reply
                    if (message.a.equals("serviceAdded")) {
                        input.z();
                        app.device.DeviceInfo device = null;
                        app.device.ServiceInfo service = null;
                        String s = null;

                        while (true) {
                            t9.c field = input.k();
                            byte ttype = field.a;
                            if (ttype == 0) {
                                break;
                            }

                            // Field ids map to device (1, struct), service (2, struct) and the sid
                            // string (3, wire type 11). A correct id with the wrong wire type is
                            // skipped, and its variable stays null.
                            short id = field.b;
                            if (id != 1) {
                                if (id != 2) {
                                    if (id == 3 && ttype == 11) {
                                        s = input.y();
                                    } else {
                                        com.bumptech.glide.d_2.S(input, ttype);
                                    }
                                } else if (ttype == 12) {
                                    service = new app.device.ServiceInfo();
                                    service.read(input);
                                } else {
                                    com.bumptech.glide.d_2.S(input, ttype);
                                }
                            } else if (ttype == 12) {
                                device = new app.device.DeviceInfo();
                                device.read(input);
                            } else {
                                com.bumptech.glide.d_2.S(input, ttype);
                            }

                            input.l();
                        }

                        input.A();
                        input.v();
                        ((app.device.DeviceListener) target).serviceAdded(device, service, s);
                        // handled becomes true once the listener returns; no reply is written and
                        // c() is not called.
                        handled = true;
                    } else if (message.a.equals("serviceRemoved")) {
                        input.z();
                        app.device.DeviceInfo device = null;
                        app.device.ServiceInfo service = null;
                        String s = null;

                        while (true) {
                            t9.c field = input.k();
                            byte ttype = field.a;
                            if (ttype == 0) {
                                break;
                            }

                            // Same field layout and type checks as serviceAdded.
                            short id = field.b;
                            if (id != 1) {
                                if (id != 2) {
                                    if (id == 3 && ttype == 11) {
                                        s = input.y();
                                    } else {
                                        com.bumptech.glide.d_2.S(input, ttype);
                                    }
                                } else if (ttype == 12) {
                                    service = new app.device.ServiceInfo();
                                    service.read(input);
                                } else {
                                    com.bumptech.glide.d_2.S(input, ttype);
                                }
                            } else if (ttype == 12) {
                                device = new app.device.DeviceInfo();
                                device.read(input);
                            } else {
                                com.bumptech.glide.d_2.S(input, ttype);
                            }

                            input.l();
                        }

                        input.A();
                        input.v();
                        ((app.device.DeviceListener) target).serviceRemoved(device, service, s);
                        handled = true;
                    } else if (message.a.equals("searchComplete")) {
                        input.z();
                        String s = null;

                        while (true) {
                            t9.c field = input.k();
                            byte ttype = field.a;
                            if (ttype == 0) {
                                break;
                            }

                            // searchComplete takes its string from field 1 with wire type 11 and
                            // skips everything else.
                            if (field.b != 1 || ttype != 11) {
                                com.bumptech.glide.d_2.S(input, ttype);
                            } else {
                                s = input.y();
                            }

                            input.l();
                        }

                        input.A();
                        input.v();
                        ((app.device.DeviceListener) target).searchComplete(s);
                        handled = true;
                    } else if (message.a.equals("discoveryComplete")) {
                        input.z();
                        String s = null;

                        while (true) {
                            t9.c field = input.k();
                            byte ttype = field.a;
                            if (ttype == 0) {
                                break;
                            }

                            if (field.b != 1 || ttype != 11) {
                                com.bumptech.glide.d_2.S(input, ttype);
                            } else {
                                s = input.y();
                            }

                            input.l();
                        }

                        input.A();
                        input.v();
                        app.device.ServiceCallArgs result = new app.device.ServiceCallArgs(26);
                        ((app.device.DeviceListener) target).discoveryComplete(s);
                        output.M(new gu0((byte) 2, seqid, "discoveryComplete"));
                        result.write(output);
                        output.N();
                        ((v9.d_2) output.a).c();
                        handled = true;
                    } else {
                        // Unknown names get the same skip and code-1 error reply as in role 14,
                        // and this branch returns true.
                        com.bumptech.glide.d_2.S(input, (byte) 12);
                        input.v();
                        String errorMessage = "Invalid method name: '" + message.a + "'";
                        handled = true;
                        RemoteException failure = new RemoteException(1, errorMessage);
                        output.M(new gu0((byte) 3, message.c, message.a));
                        failure.write(output);
                        output.N();
                        ((v9.d_2) output.a).c();
                    }
                } catch (t9.j_2 e) {
                    // A t9.j_2 produces a code-7 error reply here too, including for the calls
                    // that write nothing on success, and the method returns false.
                    input.v();
                    RemoteException failure = new RemoteException(7, e.getMessage());
                    output.M(new gu0((byte) 3, seqid, message.a));
                    failure.write(output);
                    output.N();
                    ((v9.d_2) output.a).c();
                    handled = false;
                }
                return handled;
            }
        }
    }

    @Override
    public final boolean f(m.o_2 menu, MenuItem menuItem) {
        // Role 5 treats target as an ActionMenuView and routes the selected item to its toolbar's
        // listener. Other roles treat target as a Toolbar and forward to its b0 callback.
        switch (type) {
            case 5: {
                // A null K listener means the item is not handled, and false is returned.
                androidx.appcompat.widget.q_2 listener = ((ActionMenuView) target).K;
                if (listener != null) {
                    Toolbar toolbar = (Toolbar) ((e2.f_2) listener).k;
                    Iterator iterator = ((CopyOnWriteArrayList) toolbar.Q.m).iterator();
                    if (iterator.hasNext()) {
                        a.i_2.B(iterator.next());
                        throw null;
                    }
                    // The toolbar's S listener passes the item to onMenuItemSelected with 0 as the
                    // first argument, through the u0_2 it holds. That answer decides whether true
                    // is returned, and a null S counts as not handled.
                    e4_2 itemListener = toolbar.S;
                    if (itemListener != null
                            ? ((u0_2) ((android.support.v4.media.session.h_2) itemListener).k).r.onMenuItemSelected(0, menuItem)
                            : false) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                m.m_2 callback = ((Toolbar) target).b0;
                // Returns false when b0 is null, and otherwise whatever b0 answers.
                return callback != null && callback.f(menu, menuItem);
            }
        }
    }

    @Override
    public final void k(m.o_2 menu) {
        // Role 5 passes the menu to the ActionMenuView's F callback when one is set; other roles
        // go through the Toolbar.
        switch (type) {
            case 5: {
                m.m_2 callback = ((ActionMenuView) target).F;
                if (callback != null) {
                    callback.k(menu);
                }
                return;
            }
            default: {
                Toolbar toolbar = (Toolbar) target;
                // The toolbar's Q listeners are visited only when the a_3.D presenter is null or
                // its g() returns false.
                androidx.appcompat.widget.n_2 presenter = toolbar.a_3.D;
                if (!(presenter != null && presenter.g())) {
                    Iterator iterator = ((CopyOnWriteArrayList) toolbar.Q.m).iterator();
                    if (iterator.hasNext()) {
                        a.i_2.B(iterator.next());
                        throw null;
                    }
                }

                // b0 is called in both cases, whether or not the listeners were visited.
                m.m_2 callback = toolbar.b0;
                if (callback != null) {
                    callback.k(menu);
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Role 21 appends the e4.i_2 target, labelled as fragment, to the default object text,
        // giving for example app.rpc.RpcDispatcher@1a2b{fragment=…}. Other roles return only the
        // default text.
        switch (type) {
            case 21:
                StringBuilder s = new StringBuilder();
                s.append(super.toString());
                s.append("{fragment=");
                s.append((e4.i_2) target);
                s.append("}");
                return s.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Removes task from the pool's n collection and lowers the in-use count r. Both changes happen
     * under lock o, so the count and the collection change together.
     */
    public final void removeTask(k3.k_2 task) {
        k3.l_2 pool = (k3.l_2) target;
        synchronized (pool.o) {
            // A null n marks the pool as shut down. In that case the call only logs, with the
            // task's a and the r and s counters, and changes nothing.
            if (pool.n == null) {
                com.bumptech.glide.e_2.t(pool.a_3, "Executor shutdown already. Not removing task : "
                        + task.a + ". #Threads in use :" + pool.r + ". #Total threads :" + pool.s, null);
            } else {
                pool.r.decrementAndGet();
                pool.n.remove(task);
            }
        }
    }

    /**
     * Counterpart of removeTask: under lock o it raises r and adds task to n, or, when n is null,
     * it only logs.
     */
    public final void addTask(k3.k_2 task) {
        k3.l_2 pool = (k3.l_2) target;
        synchronized (pool.o) {
            if (pool.n == null) {
                com.bumptech.glide.e_2.t(pool.a_3, "Executor shutdown already. Could not execute task: "
                        + task.a + ". #Threads in use :" + pool.r + ". #Total threads :" + pool.s, null);
            } else {
                // The counter and the collection are updated in the same locked block, so a reader
                // holding o sees them in step.
                pool.r.incrementAndGet();
                pool.n.add(task);
            }
        }
    }
}
