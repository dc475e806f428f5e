// Stand-in for Play services' OnFailureListener (R8-renamed).
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
