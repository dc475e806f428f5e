/*
 * An SQLite helper for a single table keyed by hash, which stores each services list as a blob.
 */
package hash;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Services lists of peers, stored by the hash their mDNS name carries. */
public class HashDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public HashDatabase(Context context) {
        // Database version 1; raising this number makes onUpgrade run.
        super(context, "whisperplay_hash.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The hash is the primary key, so each hash holds exactly one services row.
        db.execSQL("CREATE TABLE IF NOT EXISTS hashservices (hash TEXT PRIMARY KEY, services BLOB NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table with all stored lists and recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS hashservices");
        onCreate(db);
    }
}
