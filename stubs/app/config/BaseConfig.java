// Thrift's TServer.Args under the name the code imports; the server's own settings live in ServerConfig.
package app.config;

/**
 * Empty here; Thrift's TServer.Args carries the server transport and factories.
 */
public class BaseConfig {
}
