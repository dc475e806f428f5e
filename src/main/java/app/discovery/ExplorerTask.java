/*
 * Lets a JmdnsExplorer call be queued as a Runnable. run calls explorer.disconnect whatever value
 * kind holds.
 */
package app.discovery;

import app.jmdns.JmdnsExplorer;

/** Kind 0 starts the explorer's mDNS search (JmdnsExplorer.disconnect queues the browse). */
public final class ExplorerTask implements Runnable {
    public final JmdnsExplorer explorer;
    public final int kind;

    public ExplorerTask(JmdnsExplorer explorer, int kind) {
        this.explorer = explorer;
        this.kind = kind;
    }

    @Override
    public void run() {
        explorer.disconnect();
    }
}
