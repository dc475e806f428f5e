// Stand-in for Play services' OnCompleteListener (R8-renamed).
package tasks;

public interface CompleteListener {
    void onComplete(AsyncResult result);
}
