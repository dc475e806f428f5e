// Stand-in for a Fire TV on this machine: runs the platform (its mDNS announcement, DeviceManager
// and router answer as a TV's do) and hosts the TV's media player, "amzn.thin.pl". The player
// fetches each media URL it is given and prints what it shows or plays, with position, duration,
// volume and state; played media advance in time.
package firetv;

import android.content.Context;

import app.compat.JsonParser;
import app.rpc.RemoteException;
import app.server.ServerConfig;
import app.server.ServiceConnection;
import app.server.WPServer;
import app.device.ServiceInfo;

import com.google.android.gms.internal.ads.gu0;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import platform.AppContextHolder;
import platform.PlatformManager;
import platform.PluginRegistry;
import rpc.RequestHandler;
import runtime.ServiceRuntime;
import wire.FieldHeader;

public class TvStandIn extends ServiceConnection implements RequestHandler {
    public final String name;
    private String url;
    private String state = "Idle";
    /** Position at since (ms), the time playing last started, and the media's length (-1 unknown). */
    private long base;
    private long since;
    private long duration = -1;
    private int volume = 50;

    public TvStandIn(String name) {
        this.name = name;
        status = new ServiceInfo("amzn.thin.pl", 0, (short) 1);
    }

    /** Boots the platform as this TV, named name, and hosts its player. */
    public static TvStandIn serve(Context context, String name) throws Exception {
        PlatformManager.initialize(new PluginRegistry(new AppContextHolder(context)));
        ServiceRuntime.getInstance().platformState.localDevice.friendlyName = name;
        PlatformManager.getInstance().start();
        TvStandIn tv = new TvStandIn(name);
        ArrayList processors = new ArrayList();
        processors.add(tv);
        new WPServer(new ServerConfig(processors)).start();
        ServiceRuntime.getInstance().getRegistrarService().searchAll(null, null, false);
        return tv;
    }

    @Override
    public Object getOwner() {
        return this;
    }

    @Override
    public RequestHandler getHandler() {
        return this;
    }

    /** Reads one call, runs it and writes its reply: the result as field 0, or the error. */
    @Override
    public boolean process(j0.h_2 in, j0.h_2 out) throws java.io.IOException, rpc.ThriftException {
        gu0 message = in.u();
        List<Object> args = new ArrayList<>();
        in.z();
        for (t9.c field = in.k(); field.a != 0; field = in.k()) {
            args.add(field.a == 11 ? in.y() : field.a == 10 ? ((JsonParser) in).readLong() : field.a == 8 ? (Object) in.n() : in.h());
            in.l();
        }
        in.A();
        in.v();
        Object result;
        try {
            result = call(message.a, args);
        } catch (Exception e) {
            out.M(new gu0((byte) 3, message.c, message.a));
            new RemoteException(6, e.toString()).write(out);
            out.N();
            ((v9.d_2) out.a).c();
            return true;
        }
        out.M(new gu0((byte) 2, message.c, message.a));
        out.P();
        if (result != null) {
            out.C(new FieldHeader(result instanceof String ? (byte) 11 : result instanceof Long ? (byte) 10 : (byte) 8, (short) 0));
            if (result instanceof String) {
                out.O((String) result);
            } else if (result instanceof Long) {
                ((JsonParser) out).writeLong((Long) result);
            } else {
                out.G((Integer) result);
            }
            out.D();
        }
        out.E();
        out.Q();
        out.N();
        ((v9.d_2) out.a).c();
        return true;
    }

    /**
     * Unlike a real TV, which reports where decoded playback is, the position here follows the
     * wall clock: while Playing it is base plus the time since since, clamped to duration, and the
     * state becomes Finished at that point. For example, base 2000, then 3000 ms playing with
     * duration 4000, gives 4000 and Finished.
     */
    private long position(long now) {
        long at = "Playing".equals(state) ? base + now - since : base;
        if (duration >= 0 && at >= duration) {
            state = "Finished";
            base = at = duration;
        }
        return at;
    }

    private synchronized Object call(String method, List<Object> args) throws Exception {
        long now = System.currentTimeMillis();
        long at = position(now);
        switch (method) {
            case "getPosition":
                return at;
            case "getDuration":
                return duration;
            case "getState":
                return state;
            case "getVolume":
                return volume;
            case "setMediaSource":
                url = (String) args.get(0);
                byte[] media = fetch(url);
                boolean image = ((String) args.get(1)).startsWith("image");
                // Nothing is decoded or loaded here, unlike a real player. A video turns Playing
                // at once even when it could not be fetched, and its duration is then -1.
                duration = image || media == null ? -1 : MediaLength.of(media);
                state = image ? "Idle" : "Playing";
                at = 0;
                System.out.println("[" + name + "] " + (image ? "shows image " : "plays ") + url + " \"" + args.get(2) + "\" ("
                        + (media == null ? "not fetched: not on this machine" : "fetched " + media.length + " bytes") + ")");
                break;
            case "play":
                state = "Playing";
                break;
            case "pause":
                state = "Paused";
                break;
            case "stop":
                state = "Idle";
                at = 0;
                break;
            case "seek":
                at = Math.max(0, (Boolean) args.get(1) ? at + (Long) args.get(0) : (Long) args.get(0));
                break;
            case "setVolume":
                volume = (Integer) args.get(0);
                break;
            default:
                throw new IllegalArgumentException("Invalid method name: '" + method + "'");
        }
        base = at;
        since = now;
        at = position(now);
        System.out.println("[" + name + "] " + method + ": state " + state + ", position " + at + " ms, duration " + duration
                + " ms, volume " + volume + ", media " + url);
        return null;
    }

    /** The media at url when it is on this machine (the only place this TV reaches), else null. */
    private static byte[] fetch(String url) throws Exception {
        String host = new URL(url).getHost();
        if (!host.equals("127.0.0.1") && !host.equals("localhost")) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
