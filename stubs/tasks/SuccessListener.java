// Stand-in for Play services' OnSuccessListener (R8-renamed).
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
