/*
 * Boots the platform singleton under Robolectric and calls getFullDeviceInfo over loopback, once
 * directly and once through the router on the inet route, checking that the answer describes the
 * local device. The other tests start a one-call Thrift server on a free loopback port. It reads
 * the request and writes a crafted reply: a wrong sequence id, an empty result, or an application
 * exception. Each test then checks that the client turns the reply into a RemoteException of the
 * matching TApplicationException type. boot must run before a DeviceConnection is built, and
 * shutDown must clear the singleton so that the next test builds a new platform.
 */
package com.tv.cast.fire;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import app.device.ConnectionUtils;
import app.device.DeviceInfo;
import app.device.DeviceServiceClient;
import app.rpc.RemoteException;
import app.rpc.protocol.DefaultRequestHandler;
import app.rpc.client.ServiceClientFactory;

import device.connection.DeviceConnection;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

import device.connection.ExecutorHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.AppContextHolder;
import platform.PlatformManager;
import platform.PluginRegistry;

import transport.Message2;

/** Issue 3: the DeviceManager service hosted by a WPServer, called through DeviceConnection on loopback. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeRpcTest {
    /**
     * Initializes the platform only when no instance exists, but calls start every time. Because
     * shutDown nulls the instance, each test gets a freshly built platform.
     */
    static void boot() throws Exception {
        if (PlatformManager.getInstance() == null) {
            PlatformManager.initialize(new PluginRegistry(new AppContextHolder(RuntimeEnvironment.getApplication())));
        }
        PlatformManager.getInstance().start();
    }

    @After
    public void shutDown() throws Exception {
        if (PlatformManager.getInstance() != null) {
            PlatformManager.getInstance().stop();
            // The platform's queued steps finish before the next test boots a new one.
            ExecutorHolder.serial.submit(() -> { }).get();
            // Clearing the static field is what makes the next boot call initialize again instead
            // of restarting a stopped platform.
            PlatformManager.instance = null;
        }
    }

    @Test
    public void deviceManagerReturnsTheDeviceDescription() throws Exception {
        boot();
        // The cast sets the lambda's target type, which picks this DeviceConnection constructor
        // overload. The factory passes the one protocol object as both constructor arguments of
        // the client.
        DeviceConnection connection = new DeviceConnection(ConnectionUtils.getSupportedService(), (ServiceClientFactory) p -> new DeviceServiceClient(p, p));
        try {
            DeviceInfo device = ((DeviceServiceClient) connection.connectDefault()).getFullDeviceInfo();
            // The reply must carry the local uuid and the model this Robolectric build reports.
            assertEquals(ConnectionUtils.getLocalUuid(), device.uuid);
            assertEquals(Build.MODEL, device.exInfo.model);
        } finally {
            connection.close();
        }
    }

    @Test
    public void callThroughTheRouterReachesTheDeviceManager() throws Exception {
        boot();
        // The local device seen as another device: the call goes out on its inet route to the
        // platform's router, which hands it to the hosted DeviceManager.
        DeviceInfo peer = new DeviceInfo(ConnectionUtils.getLocalDevice());
        // Only the uuid differs from the local description. The reply must still carry the real
        // local uuid, showing that the call was answered by this process's DeviceManager.
        peer.uuid = "PEER-VIEW";
        // This overload takes the peer's DeviceInfo and a factory of the other type,
        // app.rpc.ClientFactory.
        DeviceConnection connection = new DeviceConnection(peer, ConnectionUtils.getSupportedService(), (app.rpc.ClientFactory) p -> new DeviceServiceClient(p, p));
        try {
            DeviceInfo device = ((DeviceServiceClient) connection.connectDefault()).getFullDeviceInfo();
            assertEquals(ConnectionUtils.getLocalUuid(), device.uuid);
            // transportId records which route the connection used.
            assertEquals("inet", connection.transportId);
        } finally {
            connection.close();
        }
    }

    /** A one-call server on loopback that reads the request and answers with what reply writes. */
    private static DeviceServiceClient clientAnsweredBy(ThriftReply reply) throws Exception {
        // Port 0 lets the system pick a free port, which is read back on the next line for the
        // client.
        TServerSocket server = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        int port = server.getServerSocket().getLocalPort();
        // Serves exactly one connection and one call, then closes the server socket in any case.
        Thread thread = new Thread(() -> {
            try {
                TTransport socket = server.accept();
                TBinaryProtocol protocol = new TBinaryProtocol(socket);
                TMessage call = protocol.readMessageBegin();
                // The argument struct is skipped without being decoded, because every reply here
                // ignores the request's contents.
                TProtocolUtil.skip(protocol, TType.STRUCT);
                protocol.readMessageEnd();
                // The reply gets the incoming message so that it can reuse its method name and
                // seqid.
                reply.write(protocol, call);
                // TSocket buffers its output, so without this flush the client would keep waiting
                // for a reply that never leaves.
                protocol.getTransport().flush();
            } catch (TException e) {
                throw new IllegalStateException(e);
            } finally {
                server.close();
            }
        });
        // A daemon thread left blocked in accept does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        // The server socket is already bound and listening, so connecting succeeds even before the
        // thread reaches accept.
        Message2 transport = new Message2(new TSocket("127.0.0.1", port));
        transport.open();
        // As in the tests above, one protocol object serves as both the client's input and its
        // output.
        DefaultRequestHandler protocol = new DefaultRequestHandler(transport);
        return new DeviceServiceClient(protocol, protocol);
    }

    /** The error getFullDeviceInfo ends with (the client throws it unchecked). */
    private static RemoteException failureOf(DeviceServiceClient client) {
        try {
            client.getFullDeviceInfo();
        } catch (Exception e) {
            // Any exception other than RemoteException fails the test with a ClassCastException,
            // not with an assertion message.
            return (RemoteException) e;
        }
        // Reached only when the call returned normally.
        throw new AssertionError("the call succeeded");
    }

    private interface ThriftReply {
        void write(TBinaryProtocol out, TMessage call) throws TException;
    }

    /**
     * Writes a REPLY whose result struct holds no fields, only the stop marker. The seqid
     * parameter lets a caller write a reply that does not match the call.
     */
    private static void emptyReply(TBinaryProtocol out, TMessage call, int seqid) throws TException {
        out.writeMessageBegin(new TMessage(call.name, TMessageType.REPLY, seqid));
        out.writeStructBegin(new TStruct(""));
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeMessageEnd();
    }

    @Test
    public void outOfSequenceReplyIsRefused() throws Exception {
        // With a call seqid of 1 the reply carries 2, so the client refuses it as out of sequence.
        DeviceServiceClient client = clientAnsweredBy((out, call) -> emptyReply(out, call, call.seqid + 1));
        RemoteException e = failureOf(client);
        assertEquals(TApplicationException.BAD_SEQUENCE_ID, e.type);
    }

    @Test
    public void replyWithoutResultIsUnknownResult() throws Exception {
        // The seqid matches, but the struct has no success field, so the client reports a missing
        // result.
        DeviceServiceClient client = clientAnsweredBy((out, call) -> emptyReply(out, call, call.seqid));
        RemoteException e = failureOf(client);
        assertEquals(TApplicationException.MISSING_RESULT, e.type);
    }

    @Test
    public void remoteExceptionIsRethrown() throws Exception {
        DeviceServiceClient client = clientAnsweredBy((out, call) -> {
            // An EXCEPTION message body is a serialized TApplicationException. The client is
            // expected to surface its type and message unchanged.
            out.writeMessageBegin(new TMessage(call.name, TMessageType.EXCEPTION, call.seqid));
            new TApplicationException(TApplicationException.INTERNAL_ERROR, "device manager failed").write(out);
            out.writeMessageEnd();
        });
        RemoteException e = failureOf(client);
        assertEquals(TApplicationException.INTERNAL_ERROR, e.type);
        assertEquals("device manager failed", e.getMessage());
    }
}
