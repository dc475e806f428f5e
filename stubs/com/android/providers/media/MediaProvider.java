// Stand-in for Android's media provider (authority "media"): MediaStore's images, video and audio
// tables, answered from the files found under the folder that the system property media.root names.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaProvider extends ContentProvider {
    private static final List<String> COLUMNS = Arrays.asList("_id", "_data", "_display_name", "title",
            "bucket_display_name", "datetaken", "is_music");
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO = Arrays.asList("mp4", "m4v", "3gp", "mkv", "webm", "avi", "mov");
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "flac");
    private static final Pattern WHERE = Pattern.compile("(\\w+)\\s*(like|!=|=)\\s*(\\?|-?\\d+|'[^']*')", Pattern.CASE_INSENSITIVE);
    private static final Pattern ORDER = Pattern.compile("(\\w+)(?:\\s+(asc|desc))?", Pattern.CASE_INSENSITIVE);

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Uris of the form content://media/external/{images,video,audio}/media. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        String table = segments.size() > 1 ? segments.get(1) : "";
        List<String> extensions = table.equals("images") ? IMAGES : table.equals("video") ? VIDEO : table.equals("audio") ? AUDIO : null;
        if (extensions == null) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        List<Object[]> rows = new ArrayList<>();
        String root = System.getProperty("media.root");
        if (root != null) {
            scan(new File(root), extensions, extensions == AUDIO, rows);
        }
        // Accepts a single condition of the form column, operator, value, with ? bound to the
        // first argument only, whereas the real provider hands any SQLite WHERE clause to its
        // database.
        if (selection != null) {
            Matcher where = WHERE.matcher(selection.trim());
            if (!where.matches()) {
                throw new IllegalArgumentException("Unsupported selection: " + selection);
            }
            int column = column(where.group(1));
            String value = where.group(3).equals("?") ? selectionArgs[0] : where.group(3).replace("'", "");
            boolean like = where.group(2).equalsIgnoreCase("like");
            Pattern pattern = like ? likePattern(value) : null;
            boolean equal = where.group(2).equals("=");
            rows.removeIf(row -> like ? !pattern.matcher(String.valueOf(row[column])).matches()
                    : String.valueOf(row[column]).equals(value) != equal);
        }
        if (sortOrder != null) {
            Matcher order = ORDER.matcher(sortOrder.trim());
            if (!order.matches()) {
                throw new IllegalArgumentException("Unsupported sort order: " + sortOrder);
            }
            int column = column(order.group(1));
            Comparator<Object[]> comparator = Comparator.comparing(row -> (Comparable) row[column]);
            rows.sort("desc".equalsIgnoreCase(order.group(2)) ? comparator.reversed() : comparator);
        }
        String[] names = projection != null ? projection : COLUMNS.toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(names);
        for (Object[] row : rows) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                values[i] = row[column(names[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static int column(String name) {
        int index = COLUMNS.indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("No such column: " + name);
        }
        return index;
    }

    /** SQL LIKE: % any run, _ any one character, ASCII case ignored. */
    private static Pattern likePattern(String like) {
        StringBuilder regex = new StringBuilder();
        for (char ch : like.toCharArray()) {
            regex.append(ch == '%' ? ".*" : ch == '_' ? "." : Pattern.quote(String.valueOf(ch)));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    }

    private static void scan(File dir, List<String> extensions, boolean music, List<Object[]> rows) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (file.isDirectory()) {
                if (!name.equals("Android")) { // apps' own folders (Android/data/...) are not media
                    scan(file, extensions, music, rows);
                }
            } else if (dot > 0 && extensions.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                // Ids are positions in this scan, so they shift as files come and go, unlike the
                // stable database ids of the real provider.
                rows.add(new Object[]{(long) rows.size() + 1, file.getAbsolutePath(), name, name.substring(0, dot),
                        dir.getName(), file.lastModified(), music ? 1L : 0L});
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri, whereas the real provider gives the MIME type of the table or
        // item.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are refused here, whereas the real provider inserts, deletes and updates rows.
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
