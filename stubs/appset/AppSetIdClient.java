// Stand-in for Play services' AppSet ID client (R8-renamed): it answers with an id made for this
// process; fallback is the client asked when Play services fail.
package appset;

import java.util.UUID;

import tasks.AsyncResult;
import tasks.AsyncResults;

public class AppSetIdClient {
    public AppSetIdClient fallback;
    /**
     * Random per instance, unlike the persistent id from Play services.
     */
    private final String id = UUID.randomUUID().toString();

    public AsyncResult getAppSetId() {
        return AsyncResults.forResult(id);
    }
}
