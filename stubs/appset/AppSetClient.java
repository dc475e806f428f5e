// Stand-in for Play services' AppSet client (R8-renamed), a service client of IAppSetService.
package appset;

import remote.ServiceClient;

public class AppSetClient extends ServiceClient {
}
