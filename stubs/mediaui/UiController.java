// Stand-in for Google Cast's UIMediaController (R8-renamed): refresh updates its bound views.
package mediaui;

import java.util.ArrayList;
import java.util.List;

import mediaqueue.ClientListener;

public class UiController implements ClientListener {
    public final List<Runnable> bindings = new ArrayList<>();

    public void refresh() {
        for (Runnable binding : bindings) {
            binding.run();
        }
    }
}
