// Stands in for the ads SDK's flag-change event (R8-renamed) that DispatchRunnable queues.
package event;

public final class FlagEvent {
    public final boolean flag;
    public final int kind;

    public FlagEvent(boolean flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }
}
