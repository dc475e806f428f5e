/*
 * Plain value for one folder entry; fromMaps builds one FolderItem per map in the list, keeping
 * order, from the "url", "path" and "name" keys.
 */
package app.folder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FolderItem {
    public final String url;
    public final String path;
    public final String name;

    public FolderItem(String url, String path, String name) {
        this.url = url;
        this.path = path;
        this.name = name;
    }

    public static ArrayList fromMaps(List list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // A missing key gives a null field; a value that is not a String throws
            // ClassCastException.
            arrayList.add(new FolderItem((String) ((Map) list.get(i)).get("url"), (String) ((Map) list.get(i)).get("path"), (String) ((Map) list.get(i)).get("name")));
        }
        return arrayList;
    }

}
