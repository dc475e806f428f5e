/*
 * Runs a blocking accept loop over a server transport for one channel and hands each accepted
 * client to a ConnectionTask on a shared executor. serve listens once, then accepts until the
 * stopped flag is set, counting accept failures per error code and channel. stop sets the flag
 * once and closes the server socket. serve, stop and setServerTransport share the stopped flag and
 * serverTransport, so a transport can be swapped only while none is set or after stop.
 */
package app.discovery;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;

import connection.ConnectionConfig;
import device.connection.ExecutorHolder;
import device.connection.MetricType;
import app.device.ConnectionUtils;
import app.transport.DirectCallback;
import app.transport.DirectTransport;
import app.transport.TransportSocket;
import app.errors.ConnectionException;
import transport.Message2;
import transport.MessageException;
import worker.ConnectionTask;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ServiceRouter {
  public static final long ACCEPT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30L);

  public String tag = "TThreadPoolServiceRouter";

  public final AtomicBoolean stopped = new AtomicBoolean();

  public TransportSocket serverTransport;

  public final RegistrarService handler;

  public final boolean secure;

  public final String channel;

  public final ConnectionConfig config;

  /**
   * Returns null for a null client, and the bare class name with no prefix for a client that is
   * not a DirectCallback. Otherwise it formats the prefix, a device id and the service id: prefix
   * ROUTER_ACCEPT_, a non-composite uuid abc and sid s give ROUTER_ACCEPT_abc_s.
   */
  public static String describeConnection(final String prefix, final Message2 client) {
    if (client == null) return null;
    if (!(client instanceof DirectCallback)) return client.getClass().getSimpleName();
    String id = null;
    final DirectCallback callback = (DirectCallback) client;
    String name = callback.description.sid;
    String address = callback.device.uuid;
    if (!ConnectionUtils.isCompositeId(address)) {
      id = address;
    } else if (d_2.J(address) || !address.startsWith("cb_")) {
      int i = address.lastIndexOf("_");
      if (i > 0) id = address.substring(i + 1);
    }
    return String.format("%s%s_%s", prefix, id, name);
  }

  /**
   * Gives _ConnId= plus the connectionId, or _ConnId=? for other clients; appended to the router
   * tag, it labels the executor task.
   */
  public static String connectionIdTag(final Message2 client) {
    return client instanceof DirectCallback
        ? "_ConnId=" + ((DirectCallback) client).connectionId
        : "_ConnId=?";
  }

  public final void serve() {
    try {
      final MetricType metricLevel = MetricType.COUNTER;
      final boolean isSecure = this.secure;
      final String channel = this.channel;
      final String tag = this.tag;
      // serve refuses to run once stopped is set, and it closes any held socket before throwing.
      if (this.stopped.get() || this.serverTransport == null) {
        closeServerSocket();
        throw new IllegalStateException("Fail to serve the thread pool, stopped="
            + stopped.get() + ", serverTransport=" + serverTransport);
      }
      try {
        e_2.x(tag, "Starting to listen on :" + channel + ": isSecure :" + isSecure, null);
        // A listen failure closes the socket and is rethrown wrapped. Being checked, it leaves
        // through the Throwable catch and sneakyThrow.
        this.serverTransport.listen();
      } catch (MessageException ex) {
        closeServerSocket();
        throw new MessageException("Error occurred during listening", ex);
      }
      e_2.m();
      try {
        while (!stopped.get()) {
          Message2 client;
          try {
            client = serverTransport.accept();
            e_2.x(tag,
                "Accepted connection on :" + channel + ": isSecure :" + isSecure + ": client :"
                    + client, null);
          } catch (ConnectionException ex) {
            // Each accept failure bumps a counter keyed by prefix, code and channel, such as
            // ROUTER_WPTE_ERROR_CODE_699_inet. Either way the loop continues; code 699 only
            // changes the log.
            int code = ex.type;
            e_2.C(String.format("%s%s_%s", "ROUTER_WPTE_ERROR_CODE_", code, channel), metricLevel, 1.0);
            e_2.x(tag,
                "Incoming connection exception. Code: " + code + " in " + channel + ": is secure? "
                    + isSecure, null);
            if (code == 699) {
              e_2.t(tag, "Remote side closed prematurely. Ignoring exception.", null);
              continue;
            }
            e_2.T(tag, "Incoming connection failed: ", ex);
            continue;
          } catch (MessageException ex) {
            int code = ex.type;
            e_2.C(String.format("%s%s_%s", "ROUTER_TTE_ERROR_CODE_", code, channel), metricLevel, 1.0);
            e_2.x(tag, "Incoming connection failed during accept :" + code, ex);
            // Code 6 is the only accept failure that ends serve: it is rethrown, logged again by
            // the outer catch and propagated. Other codes loop.
            if (code == 6) {
              e_2.x(tag, "Server Socket exception. Exiting accept()", null);
              throw ex;
            }
            continue;
          }
          // stop may run while accept blocks. A client accepted after that is closed, and serve
          // returns.
          if (stopped.get()) {
            if (client.isOpen()) client.close();
            return;
          }
          String serverConnectionSetupKey = null;
          try {
            // The timer starts before the task is queued, so a rejected submit below removes it
            // with the same key.
            serverConnectionSetupKey = describeConnection("SERVER_CONNECTION_SETUP_TIME_", client);
            e_2.C(serverConnectionSetupKey, MetricType.START_TIMER, 0.0);
            e_2.C(describeConnection("ROUTER_ACCEPT_", client), metricLevel, 1.0);
            ConnectionTask worker = new ConnectionTask(this, client);
            worker.callback = null;
            String wrappedConnectionIdTag = tag + connectionIdTag(client);
            ExecutorHolder.execute(wrappedConnectionIdTag, worker);
          } catch (RejectedExecutionException ex) {
            // On rejection no worker owns this client, so it gets status 504 if it is a
            // DirectCallback and is closed here, and accepting goes on.
            e_2.C(serverConnectionSetupKey, MetricType.REMOVE_TIMER, 0.0);
            e_2.v(tag,
                "Execution Rejected, this should not be possible if shutdowns are called correctly",
                ex);
            if (client instanceof DirectCallback) {
              ((DirectCallback) client).statusCode = 504;
            }

            if (client.isOpen()) client.close();
          }
        }
      } catch (Exception ex) {
        e_2.T(tag, "Exception while Serving...", ex);
        throw ex;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public final void setServerTransport(final DirectTransport serverTransport) {
    // A replacement is allowed only when no transport is set or stopped is true; serve still
    // refuses while stopped holds.
    if (this.serverTransport != null && !this.stopped.get()) {
      throw new IllegalStateException("Cannot reset an active server transport for channel :"
          + this.channel + ". is secure? :" + this.secure);
    }
    this.serverTransport = serverTransport;
  }

  public ServiceRouter(final DirectTransport serverTransport,
      final RegistrarService processor, final boolean secure, final ConnectionConfig config,
      final String channel) {
    // For example, channel inet gives the tag "TThreadPoolServiceRouter: INET: ", and a null
    // channel puts null in its place.
    this.tag = String.format("%s: %s: ", this.tag, (channel == null) ? "null" : channel.toUpperCase());
    this.secure = secure;
    this.config = config;
    this.handler = processor;
    this.serverTransport = serverTransport;
    this.channel = channel;
  }

  public final void stop() {
    // compareAndSet lets only the first caller close the socket; later calls just log.
    if (this.stopped.compareAndSet(false, true)) {
      e_2.t(this.tag, "stop(), secure=" + this.secure, null);
      closeServerSocket();
    } else {
      e_2.t(this.tag, "stop(), server socket already closed, secure=" + this.secure, null);
    }
  }

  public final void closeServerSocket() {
    if (this.serverTransport != null) {
      e_2.t(this.tag,
          "Server socket stopping :" + this.channel + ": is secure? :" + this.secure, null);
      this.serverTransport.close();
    } else {
      e_2.t(this.tag,
          "Server socket null when stopping :" + this.channel + ": is secure? :" + this.secure,
          null);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the throwable is thrown unchanged; the RuntimeException return
    // type only allows throw sneakyThrow(...).
    throw (T) thrown;
  }
}
