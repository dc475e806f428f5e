// Stand-in for Google Cast's MediaQueueContainerMetadata (R8-renamed into cast.media).
package cast.media;

import java.util.List;

public class QueueContainer {
    public int containerType;
    public String title;
    public List sections;
    public List containerImages;
    public double containerDuration;

    public QueueContainer() {
    }

    public QueueContainer(QueueContainer other) {
        containerType = other.containerType;
        title = other.title;
        sections = other.sections;
        containerImages = other.containerImages;
        containerDuration = other.containerDuration;
    }
}
