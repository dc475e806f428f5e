// Stand-in for a Glide loader (R8-merged, kind picks the model) that hands its work to a source.
package app.loader;

public class DelegatingLoader implements Loader {
    public final int kind;
    public final LoaderSource source;

    public DelegatingLoader(int kind, LoaderSource source) {
        this.kind = kind;
        this.source = source;
    }
}
