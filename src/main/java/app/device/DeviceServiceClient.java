/*
 * Client side of a device-manager remote service. Each public method writes one request to
 * outputProtocol, flushes the StreamTransport behind it, and then blocks until it has read exactly
 * one reply from inputProtocol. Every method shares both protocols and the sequenceId counter, so
 * one call must finish reading its reply before another starts. A reply is matched to its request
 * only by comparing its c with the latest sequenceId. Failures surface as RemoteException, either
 * read from the stream or built locally. Checked exceptions escape through a declared
 * ThriftException or through sneakyThrow.
 */
package app.device;

import com.google.android.gms.internal.ads.gu0;

import app.audio.ThriftMessages;
import app.compat.JsonParser;
import wire.FieldHeader;
import wire.ListHeader;
import app.rpc.RemoteException;
import app.rpc.ServiceIface;
import rpc.ThriftException;
import app.transport.StreamTransport;

import java.util.List;

public final class DeviceServiceClient implements ServiceIface, DeviceManagerIface {
    /**
     * Replies are read only from this protocol; no method in the class writes to it.
     */
    public final JsonParser inputProtocol;
    /**
     * Requests are written here. Every call casts its backing to StreamTransport to flush it, so
     * that backing must be a StreamTransport.
     */
    public final JsonParser outputProtocol;

    /**
     * The last sequence number sent. Each call adds one before writing, so starting from 0 the
     * first request carries 1 and the second carries 2. A reply is accepted only when its c equals
     * this field at read time. Past Integer.MAX_VALUE it wraps to Integer.MIN_VALUE, and matching
     * still holds because the request and the check use the same wrapped value.
     */
    public int sequenceId = 0;

    /**
     * Stores both protocols as given. The counter starts at 0, so the first request from this
     * instance uses sequence 1.
     */
    public DeviceServiceClient(JsonParser inputProtocol, JsonParser outputProtocol) {
        this.inputProtocol = inputProtocol;
        this.outputProtocol = outputProtocol;
    }

    /**
     * Asks the remote side for the DeviceCallback held under serviceName. A null serviceName is
     * not rejected: it is sent as an args struct with no field. The result must arrive as field id
     * 0 of the reply. If it never does, the call throws RemoteException code 5 instead of
     * returning null.
     */
    @Override
    public DeviceCallback getDataExporterFor(String serviceName) {
        try {
            JsonParser iprot = this.inputProtocol;
            JsonParser oprot = this.outputProtocol;
            // The counter is raised before anything is written, so the later msg.c check compares
            // against this call's own number.
            int i = this.sequenceId + 1;
            this.sequenceId = i;
            // Opens the request with type byte 1, the new sequence number and the method name. All
            // requests in this class use the same type byte.
            oprot.writeMessageBegin(new gu0((byte) 1, i, "getDataExporterFor"));
            oprot.writeStructBegin();
            // An argument field is written only when non-null. Leaving it out is the only way a
            // null reaches the other side.
            if (serviceName != null) {
                oprot.writeFieldBegin(DeviceFields.stringField1A);
                oprot.writeString(serviceName);
                oprot.writeFieldEnd();
            }
            // finishMessage stands where registerUserListener and getCurrentUserInfo write
            // writeFieldStop, writeStructEnd and writeMessageEnd by hand.
            ThriftMessages.finishMessage(oprot);
            ((StreamTransport) oprot.backing).flush();
            // The read comes after the flush, so the whole request is pushed out before this call
            // blocks waiting for its reply.
            gu0 msg = iprot.readMessageBegin();
            // A reply whose b is 3 carries a RemoteException instead of a result. It is read off
            // the stream, and readMessageEnd runs before it is thrown.
            if (msg.b == 3) {
                RemoteException x = RemoteException.readFrom(iprot);
                iprot.readMessageEnd();
                throw x;
            } else if (msg.c != this.sequenceId) {
                throw new RemoteException(4, "getDataExporterFor failed: out of sequence response");
            } else {
                // On success the body is a struct whose field id 0 holds the result. Any other id
                // is handed to com.bumptech.glide.d_2.S with its type, and the loop goes on.
                iprot.readStructBegin();
                DeviceCallback deviceCallback = null;
                while (true) {
                    FieldHeader schemeField = iprot.readFieldBegin();
                    // Type 0 ends the field list. The struct and the message are closed before the
                    // null check, so code 5 is thrown only after the whole reply has been read.
                    if (schemeField.type == 0) {
                        iprot.readStructEnd();
                        iprot.readMessageEnd();
                        if (deviceCallback != null) {
                            return deviceCallback;
                        }
                        throw new RemoteException(5, "getDataExporterFor failed: unknown result");
                    }
                    switch (schemeField.id) {
                        case 0:
                            // Only type 12, the type ProtocolHolder writes before a struct field,
                            // is read into a DeviceCallback. An id-0 field of any other type
                            // leaves deviceCallback null, which then leads to code 5.
                            if (schemeField.type != 12) {
                                com.bumptech.glide.d_2.S(iprot, schemeField.type);
                                break;
                            }
                            // If id 0 appears twice, the later struct replaces the earlier one.
                            deviceCallback = new DeviceCallback();
                            deviceCallback.read(iprot);
                            break;
                        default:
                            com.bumptech.glide.d_2.S(iprot, schemeField.type);
                            break;
                    }
                    // Every field is closed here, whether it was read or handed on, before the
                    // next readFieldBegin.
                    iprot.readFieldEnd();
                }
            }
        } catch (Throwable e) {
            // Any Throwable caught here, checked or not, leaves the method unchanged. The throw
            // keyword is only there for the compiler, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends serviceName under DeviceFields.stringField1B and decodes field 0 of type 12 into a
     * ServiceInfo. It follows the same null, sequence and code-5 rules as getDataExporterFor.
     */
    @Override
    public ServiceInfo getLocalService(String serviceName) {
        try {
            JsonParser iprot = this.inputProtocol;
            JsonParser oprot = this.outputProtocol;
            int i = this.sequenceId + 1;
            this.sequenceId = i;
            oprot.writeMessageBegin(new gu0((byte) 1, i, "getLocalService"));
            oprot.writeStructBegin();
            if (serviceName != null) {
                oprot.writeFieldBegin(DeviceFields.stringField1B);
                oprot.writeString(serviceName);
                oprot.writeFieldEnd();
            }
            ThriftMessages.finishMessage(oprot);
            ((StreamTransport) oprot.backing).flush();
            gu0 msg = iprot.readMessageBegin();
            if (msg.b == 3) {
                RemoteException x = RemoteException.readFrom(iprot);
                iprot.readMessageEnd();
                throw x;
            } else if (msg.c != this.sequenceId) {
                throw new RemoteException(4, "getLocalService failed: out of sequence response");
            } else {
                iprot.readStructBegin();
                ServiceInfo serviceInfo = null;
                while (true) {
                    FieldHeader schemeField = iprot.readFieldBegin();
                    if (schemeField.type == 0) {
                        iprot.readStructEnd();
                        iprot.readMessageEnd();
                        if (serviceInfo != null) {
                            return serviceInfo;
                        }
                        throw new RemoteException(5, "getLocalService failed: unknown result");
                    }
                    switch (schemeField.id) {
                        case 0:
                            if (schemeField.type != 12) {
                                com.bumptech.glide.d_2.S(iprot, schemeField.type);
                                break;
                            }
                            serviceInfo = new ServiceInfo();
                            serviceInfo.read(iprot);
                            break;
                        default:
                            com.bumptech.glide.d_2.S(iprot, schemeField.type);
                            break;
                    }
                    iprot.readFieldEnd();
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Takes no arguments and returns the DeviceInfo from field 0. If the reply holds no field 0 of
     * type 12, it throws code 5.
     */
    @Override
    public DeviceInfo getFullDeviceInfo() {
        try {
            JsonParser iprot = this.inputProtocol;
            JsonParser oprot = this.outputProtocol;
            int i = this.sequenceId + 1;
            this.sequenceId = i;
            oprot.writeMessageBegin(new gu0((byte) 1, i, "getFullDeviceInfo"));
            // With no arguments, the args struct comes from ServiceCallArgs(2), and writeMessageEnd
            // follows directly instead of finishMessage.
            new ServiceCallArgs(2).write(oprot);
            oprot.writeMessageEnd();
            ((StreamTransport) oprot.backing).flush();
            gu0 msg = iprot.readMessageBegin();
            if (msg.b == 3) {
                RemoteException x = RemoteException.readFrom(iprot);
                iprot.readMessageEnd();
                throw x;
            } else if (msg.c != this.sequenceId) {
                throw new RemoteException(4, "getFullDeviceInfo failed: out of sequence response");
            } else {
                iprot.readStructBegin();
                DeviceInfo deviceInfo = null;
                while (true) {
                    FieldHeader schemeField = iprot.readFieldBegin();
                    if (schemeField.type == 0) {
                        iprot.readStructEnd();
                        iprot.readMessageEnd();
                        if (deviceInfo != null) {
                            return deviceInfo;
                        }
                        throw new RemoteException(5, "getFullDeviceInfo failed: unknown result");
                    }
                    switch (schemeField.id) {
                        case 0:
                            if (schemeField.type != 12) {
                                com.bumptech.glide.d_2.S(iprot, schemeField.type);
                                break;
                            }
                            deviceInfo = new DeviceInfo();
                            deviceInfo.read(iprot);
                            break;
                        default:
                            com.bumptech.glide.d_2.S(iprot, schemeField.type);
                            break;
                    }
                    iprot.readFieldEnd();
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends the callback and the flag. It returns nothing once a non-exception reply with the
     * matching sequence number has been read.
     */
    @Override
    public void registerUserListener(DeviceCallback deviceCallback, boolean flag) {
        try {
            JsonParser iprot = this.inputProtocol;
            JsonParser oprot = this.outputProtocol;
            int i = this.sequenceId + 1;
            this.sequenceId = i;
            oprot.writeMessageBegin(new gu0((byte) 1, i, "registerUserListener"));
            oprot.writeStructBegin();
            if (deviceCallback != null) {
                // The callback writes its own struct body inside this field, so its layout comes
                // from DeviceCallback.write.
                oprot.writeFieldBegin(DeviceFields.structField1A);
                deviceCallback.write(oprot);
                oprot.writeFieldEnd();
            }
            // The flag is a primitive, so unlike the callback it is always written. The message is
            // then closed by hand with writeFieldStop, writeStructEnd and writeMessageEnd.
            oprot.writeFieldBegin(DeviceFields.byteField2A);
            oprot.writeBoolean(flag);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeMessageEnd();
            ((StreamTransport) oprot.backing).flush();
            gu0 msg = iprot.readMessageBegin();
            if (msg.b == 3) {
                RemoteException x = RemoteException.readFrom(iprot);
                iprot.readMessageEnd();
                throw x;
            } else if (msg.c != this.sequenceId) {
                throw new RemoteException(4, "registerUserListener failed: out of sequence response");
            } else {
                // This call returns no value. The reply body is read through ServiceCallArgs(3),
                // and readMessageEnd still follows, as on every other success path.
                new ServiceCallArgs(3).read(iprot);
                iprot.readMessageEnd();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Counterpart of registerUserListener with only the callback argument, sent under
     * DeviceFields.structField1B. A null callback sends an empty args struct.
     */
    @Override
    public void deregisterUserListener(DeviceCallback deviceCallback) {
        try {
            JsonParser iprot = this.inputProtocol;
            JsonParser oprot = this.outputProtocol;
            int i = this.sequenceId + 1;
            this.sequenceId = i;
            oprot.writeMessageBegin(new gu0((byte) 1, i, "deregisterUserListener"));
            oprot.writeStructBegin();
            if (deviceCallback != null) {
                oprot.writeFieldBegin(DeviceFields.structField1B);
                deviceCallback.write(oprot);
                oprot.writeFieldEnd();
            }
            ThriftMessages.finishMessage(oprot);
            ((StreamTransport) oprot.backing).flush();
            gu0 msg = iprot.readMessageBegin();
            if (msg.b == 3) {
                RemoteException x = RemoteException.readFrom(iprot);
                iprot.readMessageEnd();
                throw x;
            } else if (msg.c != this.sequenceId) {
                throw new RemoteException(4, "deregisterUserListener failed: out of sequence response");
            } else {
                // The body is read into a ServiceCallArgs that is then dropped. Only an exception
                // reply or a sequence mismatch reaches the caller.
                new ServiceCallArgs(0).read(iprot);
                iprot.readMessageEnd();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reports services found on a device. There is no try block here, so exceptions from the
     * protocol calls propagate through the declared ThriftException without sneakyThrow.
     * RemoteException from the reply is thrown as is.
     */
    @Override
    public void remoteServicesFound(DeviceInfo deviceInfo, List<ServiceInfo> services, String sid) throws ThriftException {
        JsonParser iprot = this.inputProtocol;
        JsonParser oprot = this.outputProtocol;
        int i = this.sequenceId + 1;
        this.sequenceId = i;
        oprot.writeMessageBegin(new gu0((byte) 1, i, "remoteServicesFound"));
        oprot.writeStructBegin();
        // Each of the three arguments is an optional field. Any mix of nulls is sent, down to an
        // empty args struct.
        if (deviceInfo != null) {
            oprot.writeFieldBegin(ServiceListArgs.deviceField);
            deviceInfo.write(oprot);
            oprot.writeFieldEnd();
        }
        // A null list leaves the field out, while an empty list writes a header of size 0 and no
        // elements. The element type in the header is 12, the struct type.
        if (services != null) {
            oprot.writeFieldBegin(ServiceListArgs.servicesField);
            // The size in the header is taken once, before the loop. The number of elements
            // written afterwards has to equal it.
            oprot.writeListBegin(new ListHeader((byte) 12, services.size()));
            for (ServiceInfo service : services) {
                // A null element throws NullPointerException here, after the list header has
                // already been written.
                service.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (sid != null) {
            oprot.writeFieldBegin(ServiceListArgs.sidField);
            oprot.writeString(sid);
            oprot.writeFieldEnd();
        }
        ThriftMessages.finishMessage(oprot);
        ((StreamTransport) oprot.backing).flush();
        gu0 msg = iprot.readMessageBegin();
        if (msg.b == 3) {
            RemoteException x = RemoteException.readFrom(iprot);
            iprot.readMessageEnd();
            throw x;
        } else if (msg.c != this.sequenceId) {
            throw new RemoteException(4, "remoteServicesFound failed: out of sequence response");
        } else {
            // The reply body goes through ServiceCallArgs(4) and is dropped, so on success the
            // caller gets no data back.
            new ServiceCallArgs(4).read(iprot);
            iprot.readMessageEnd();
        }
    }

    /**
     * Decodes the UserInfo inline, field by field, instead of through a read method as the other
     * struct results are. Field 1 sets userId, field 2 sets userName and field 3 sets userData,
     * each only when its type is 11, the type ProtocolHolder writes before a string.
     */
    @Override
    public UserInfo getCurrentUserInfo(boolean flag) {
        try {
            JsonParser iprot = this.inputProtocol;
            JsonParser oprot = this.outputProtocol;
            int i = this.sequenceId + 1;
            this.sequenceId = i;
            oprot.writeMessageBegin(new gu0((byte) 1, i, "getCurrentUserInfo"));
            oprot.writeStructBegin();
            // The flag is a primitive, so it is always sent, under DeviceFields.byteField1A. As in
            // registerUserListener, the message is then closed by hand.
            oprot.writeFieldBegin(DeviceFields.byteField1A);
            oprot.writeBoolean(flag);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            oprot.writeMessageEnd();
            ((StreamTransport) oprot.backing).flush();
            gu0 msg = iprot.readMessageBegin();
            if (msg.b == 3) {
                RemoteException x = RemoteException.readFrom(iprot);
                iprot.readMessageEnd();
                throw x;
            } else if (msg.c != this.sequenceId) {
                throw new RemoteException(4, "getCurrentUserInfo failed: out of sequence response");
            } else {
                iprot.readStructBegin();
                UserInfo userInfo = null;
                while (true) {
                    FieldHeader schemeField = iprot.readFieldBegin();
                    if (schemeField.type == 0) {
                        iprot.readStructEnd();
                        iprot.readMessageEnd();
                        // A UserInfo is returned even when none of its members were set, as long
                        // as field 0 had type 12.
                        if (userInfo != null) {
                            return userInfo;
                        }
                        throw new RemoteException(5, "getCurrentUserInfo failed: unknown result");
                    }
                    switch (schemeField.id) {
                        case 0:
                            if (schemeField.type != 12) {
                                com.bumptech.glide.d_2.S(iprot, schemeField.type);
                                break;
                            }
                            userInfo = new UserInfo();
                            // This nested loop reads the UserInfo struct. It ends on type 0 with
                            // readStructEnd alone and leaves the outer loop to call readFieldEnd
                            // for the enclosing field 0.
                            iprot.readStructBegin();
                            while (true) {
                                FieldHeader schemeField2 = iprot.readFieldBegin();
                                if (schemeField2.type == 0) {
                                    iprot.readStructEnd();
                                    break;
                                } else {
                                    // An expected id with the wrong type leaves that member unset.
                                    // For example, a reply carrying only field 1 as type 11 gives
                                    // a UserInfo with userId set and userName and userData left at
                                    // their initial values.
                                    switch (schemeField2.id) {
                                        case 1:
                                            if (schemeField2.type != 11) {
                                                com.bumptech.glide.d_2.S(iprot, schemeField2.type);
                                                break;
                                            } else {
                                                userInfo.userId = iprot.readString();
                                                break;
                                            }
                                        case 2:
                                            if (schemeField2.type != 11) {
                                                com.bumptech.glide.d_2.S(iprot, schemeField2.type);
                                                break;
                                            } else {
                                                userInfo.userName = iprot.readString();
                                                break;
                                            }
                                        case 3:
                                            if (schemeField2.type != 11) {
                                                com.bumptech.glide.d_2.S(iprot, schemeField2.type);
                                                break;
                                            } else {
                                                userInfo.userData = iprot.readString();
                                                break;
                                            }
                                        default:
                                            com.bumptech.glide.d_2.S(iprot, schemeField2.type);
                                            break;
                                    }
                                    iprot.readFieldEnd();
                                }
                            }
                            // This break leaves the outer switch only. The outer while keeps
                            // reading until its own type-0 field.
                            break;
                        default:
                            com.bumptech.glide.d_2.S(iprot, schemeField.type);
                            break;
                    }
                    iprot.readFieldEnd();
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same wire layout as remoteServicesFound, with the same ServiceListArgs headers and the same
     * null and list rules. Only the method name and the reply reader, ServiceCallArgs(5), differ.
     */
    @Override
    public void remoteServicesLost(DeviceInfo deviceInfo, List<ServiceInfo> services, String sid) throws ThriftException {
        JsonParser iprot = this.inputProtocol;
        JsonParser oprot = this.outputProtocol;
        int i = this.sequenceId + 1;
        this.sequenceId = i;
        oprot.writeMessageBegin(new gu0((byte) 1, i, "remoteServicesLost"));
        oprot.writeStructBegin();
        if (deviceInfo != null) {
            oprot.writeFieldBegin(ServiceListArgs.deviceField);
            deviceInfo.write(oprot);
            oprot.writeFieldEnd();
        }
        if (services != null) {
            oprot.writeFieldBegin(ServiceListArgs.servicesField);
            oprot.writeListBegin(new ListHeader((byte) 12, services.size()));
            for (ServiceInfo service : services) {
                service.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (sid != null) {
            oprot.writeFieldBegin(ServiceListArgs.sidField);
            oprot.writeString(sid);
            oprot.writeFieldEnd();
        }
        ThriftMessages.finishMessage(oprot);
        ((StreamTransport) oprot.backing).flush();
        gu0 msg = iprot.readMessageBegin();
        if (msg.b == 3) {
            RemoteException x = RemoteException.readFrom(iprot);
            iprot.readMessageEnd();
            throw x;
        } else if (msg.c != this.sequenceId) {
            throw new RemoteException(4, "remoteServicesLost failed: out of sequence response");
        } else {
            // As in remoteServicesFound, success yields nothing to the caller. The body is only
            // read and dropped.
            new ServiceCallArgs(5).read(iprot);
            iprot.readMessageEnd();
        }
    }

    /**
     * Request with no arguments. It returns the DeviceServices from field 0 of the reply or throws
     * code 5.
     */
    @Override
    public DeviceServices getDeviceServices() {
        try {
            JsonParser iprot = this.inputProtocol;
            JsonParser oprot = this.outputProtocol;
            int i = this.sequenceId + 1;
            this.sequenceId = i;
            oprot.writeMessageBegin(new gu0((byte) 1, i, "getDeviceServices"));
            // With no arguments, the args struct comes from ServiceCallArgs(1), followed directly
            // by writeMessageEnd.
            new ServiceCallArgs(1).write(oprot);
            oprot.writeMessageEnd();
            ((StreamTransport) oprot.backing).flush();
            gu0 msg = iprot.readMessageBegin();
            if (msg.b == 3) {
                RemoteException x = RemoteException.readFrom(iprot);
                iprot.readMessageEnd();
                throw x;
            } else if (msg.c != this.sequenceId) {
                throw new RemoteException(4, "getDeviceServices failed: out of sequence response");
            } else {
                iprot.readStructBegin();
                DeviceServices deviceServices = null;
                while (true) {
                    FieldHeader schemeField = iprot.readFieldBegin();
                    if (schemeField.type == 0) {
                        iprot.readStructEnd();
                        iprot.readMessageEnd();
                        if (deviceServices != null) {
                            return deviceServices;
                        }
                        throw new RemoteException(5, "getDeviceServices failed: unknown result");
                    }
                    switch (schemeField.id) {
                        case 0:
                            if (schemeField.type != 12) {
                                com.bumptech.glide.d_2.S(iprot, schemeField.type);
                                break;
                            }
                            deviceServices = new DeviceServices();
                            deviceServices.read(iprot);
                            break;
                        default:
                            com.bumptech.glide.d_2.S(iprot, schemeField.type);
                            break;
                    }
                    iprot.readFieldEnd();
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends sid under DeviceFields.stringField1C, left out when null, and returns the
     * DeviceServices decoded from field 0.
     */
    @Override
    public DeviceServices getDeviceServicesBySid(String sid) {
        try {
            JsonParser iprot = this.inputProtocol;
            JsonParser oprot = this.outputProtocol;
            int i = this.sequenceId + 1;
            this.sequenceId = i;
            oprot.writeMessageBegin(new gu0((byte) 1, i, "getDeviceServicesBySid"));
            oprot.writeStructBegin();
            if (sid != null) {
                oprot.writeFieldBegin(DeviceFields.stringField1C);
                oprot.writeString(sid);
                oprot.writeFieldEnd();
            }
            ThriftMessages.finishMessage(oprot);
            ((StreamTransport) oprot.backing).flush();
            gu0 msg = iprot.readMessageBegin();
            if (msg.b == 3) {
                RemoteException x = RemoteException.readFrom(iprot);
                iprot.readMessageEnd();
                throw x;
            } else if (msg.c != this.sequenceId) {
                throw new RemoteException(4, "getDeviceServicesBySid failed: out of sequence response");
            } else {
                iprot.readStructBegin();
                DeviceServices deviceServices = null;
                while (true) {
                    FieldHeader schemeField = iprot.readFieldBegin();
                    if (schemeField.type == 0) {
                        iprot.readStructEnd();
                        iprot.readMessageEnd();
                        if (deviceServices != null) {
                            return deviceServices;
                        }
                        throw new RemoteException(5, "getDeviceServicesBySid failed: unknown result");
                    }
                    switch (schemeField.id) {
                        case 0:
                            if (schemeField.type != 12) {
                                com.bumptech.glide.d_2.S(iprot, schemeField.type);
                                break;
                            }
                            deviceServices = new DeviceServices();
                            deviceServices.read(iprot);
                            break;
                        default:
                            com.bumptech.glide.d_2.S(iprot, schemeField.type);
                            break;
                    }
                    iprot.readFieldEnd();
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends oldServices and sid and returns the DeviceServices carried in field 0 of the reply.
     * Like the two remoteServices methods it has no try block, so exceptions from the protocol
     * propagate through the declared ThriftException. A missing result still throws
     * RemoteException code 5.
     */
    @Override
    public DeviceServices exchangeDeviceServices(DeviceServices oldServices, String sid) throws ThriftException {
        JsonParser iprot = this.inputProtocol;
        JsonParser oprot = this.outputProtocol;
        int i = this.sequenceId + 1;
        this.sequenceId = i;
        oprot.writeMessageBegin(new gu0((byte) 1, i, "exchangeDeviceServices"));
        oprot.writeStructBegin();
        if (oldServices != null) {
            oprot.writeFieldBegin(DeviceFields.structField1C);
            oldServices.write(oprot);
            oprot.writeFieldEnd();
        }
        if (sid != null) {
            // The sid goes in a second field, after the optional struct. Either field may be left
            // out independently.
            oprot.writeFieldBegin(DeviceFields.stringField2A);
            oprot.writeString(sid);
            oprot.writeFieldEnd();
        }
        ThriftMessages.finishMessage(oprot);
        ((StreamTransport) oprot.backing).flush();
        gu0 msg = iprot.readMessageBegin();
        if (msg.b == 3) {
            RemoteException x = RemoteException.readFrom(iprot);
            iprot.readMessageEnd();
            throw x;
        } else if (msg.c != this.sequenceId) {
            throw new RemoteException(4, "exchangeDeviceServices failed: out of sequence response");
        } else {
            iprot.readStructBegin();
            DeviceServices deviceServices = null;
            while (true) {
                FieldHeader schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    iprot.readMessageEnd();
                    // Returning here happens only after readStructEnd and readMessageEnd, so the
                    // stream is at the end of this reply.
                    if (deviceServices != null) {
                        return deviceServices;
                    }
                    throw new RemoteException(5, "exchangeDeviceServices failed: unknown result");
                }
                switch (schemeField.id) {
                    case 0:
                        if (schemeField.type != 12) {
                            com.bumptech.glide.d_2.S(iprot, schemeField.type);
                            break;
                        }
                        deviceServices = new DeviceServices();
                        deviceServices.read(iprot);
                        break;
                    default:
                        com.bumptech.glide.d_2.S(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates untouched.
        // The RuntimeException return type lets callers write throw sneakyThrow(e), which tells
        // the compiler the method ends there.
        throw (T) thrown;
    }
}
