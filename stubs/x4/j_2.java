// Stand-in for the transport runtime's SQLiteEventStore (R8-renamed): k the wall clock, n.d how long events are kept, a() the database.
package x4;

import android.database.sqlite.SQLiteDatabase;

public class j_2 {
    public Object k;
    public final Config n = new Config();
    public SQLiteDatabase database;

    public SQLiteDatabase a() {
        return database;
    }

    public static final class Config {
        public long d;
    }
}
