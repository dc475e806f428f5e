// Stand-in for Google Cast's MediaMetadata (R8-renamed into cast.media): a metadata type and the
// fields read from JSON.
package cast.media;

import org.json.JSONObject;

public class QueueSection {
    public int metadataType;
    public JSONObject fields = new JSONObject();

    public QueueSection(int metadataType) {
        this.metadataType = metadataType;
    }

    public void parseJson(JSONObject json) {
        metadataType = json.optInt("metadataType", metadataType);
        fields = json;
    }
}
