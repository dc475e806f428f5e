// Stand-in for the LG Cast key id counter (R8-renamed): the next id.
package sequence;

public class SequenceCounter {
    public int next;

    public SequenceCounter(int next) {
        this.next = next;
    }
}
