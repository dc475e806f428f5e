// Stand-in for a Play services listener interface (R8-renamed); no member of it is left.
package tasks;

public interface UpdateListener {
}
