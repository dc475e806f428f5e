// Stand-in for Play services' Continuation (R8-renamed): maps a finished task to a result.
package continuation;

import tasks.AsyncResult;

public interface TaskContinuation {
    Object then(AsyncResult result);
}
