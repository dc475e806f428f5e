// Stand-in for Glide's Resource: what a load produced.
package engine;

public interface ResourceWrapper {
    Object get();
}
