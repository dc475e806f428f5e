// Stand-in for Play services' ResultCallback: told the result of a pending call.
package api;

public interface ResultHandler {
    void onResult(ApiResult result);
}
