// Stand-in for Play services' AppSet id callback binder (R8-renamed): completes its task source.
package appset;

import android.os.Binder;

import tasks.CompletionSource;

public class AppSetCallback extends Binder {
    public final CompletionSource source;

    public AppSetCallback(CompletionSource source) {
        this.source = source;
    }
}
