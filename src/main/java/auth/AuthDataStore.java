/*
 * Opens the SQLite database that records which apps may reach which service, as one table of
 * service id and app pairs, and keeps the writable handle in a static field.
 */
package auth;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The platform's authorization database: the apps allowed to reach each service. */
public class AuthDataStore extends SQLiteOpenHelper {
    public static SQLiteDatabase database;
    public static boolean initialized;

    public AuthDataStore(Context context) {
        super(context, "whisperplay_auth.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key allows each service and app pair once, so inserting a duplicate fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS access (sid TEXT NOT NULL, app TEXT NOT NULL, PRIMARY KEY (sid, app))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so stored access rows are lost and the table comes
        // back empty.
        db.execSQL("DROP TABLE IF EXISTS access");
        onCreate(db);
    }

    public synchronized void initialize() {
        // getWritableDatabase creates or upgrades the file first when needed; the static handle is
        // shared by every instance.
        database = getWritableDatabase();
        initialized = true;
    }
}
