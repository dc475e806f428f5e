package app.rpc;

/** A client of a remote service, built on an input and an output protocol. */
public interface ServiceIface {
}
