// Stand-in for Google Cast's client (R8-renamed), a service client of the cast device controller.
package castcommon;

import remote.ServiceClient;

public class CastClientImpl extends ServiceClient {
}
