package app.rpc.client;

/** A client factory whose connections record no metrics. */
public interface ServiceClientFactory extends app.rpc.ClientFactory {
}
