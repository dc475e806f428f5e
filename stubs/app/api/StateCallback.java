// Stand-in for Play services' state-manager callback: runs a() only while the manager is still in
// state a.
package app.api;

public abstract class StateCallback {
    public final Object a;

    public StateCallback(Object state) {
        a = state;
    }

    public abstract void a();
}
