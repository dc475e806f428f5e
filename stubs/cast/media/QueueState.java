// Stand-in for Google Cast's MediaQueueData (R8-renamed into cast.media): a queue's description.
package cast.media;

import java.util.List;

public class QueueState {
    public String id;
    public String entity;
    public int queueType;
    public String name;
    public QueueContainer container;
    public int repeatMode;
    public List items;
    public int startIndex;
    public long startTime;
}
