/*
 * Makes the bundled dictionary usable. The constructor copies the dict_bengali.sqlite asset to
 * PATH when no file is there yet, then opens it read-write into the static database. Every query
 * method here uses that database and returns an open cursor the caller must close. The update
 * methods write beng_fav or beng_history back to the same file. An instance must be constructed
 * before any static call, or database is null.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The shipped dict_bengali.sqlite. The first helper copies the asset to the fixed path that the
 * screens and the notification receiver open, and opens it into the shared static database.
 */
public final class AppContextHolder {
    public static final String PATH = "/data/data/com.teltator.bengalidictionary/databases/dict_bengali.sqlite";
    public static SQLiteDatabase database;
    public final Context appContext;

    public AppContextHolder(Context context) {
        this.appContext = context;
        File file = new File(PATH);
        // An existing file is never copied again, so favourites and history written earlier
        // survive restarts.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open("dict_bengali.sqlite");
                 OutputStream out = new FileOutputStream(file)) {
                // Streams the asset in 8 KB chunks instead of reading it whole into memory.
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                throw new RuntimeException("Cannot copy the dictionary to " + PATH, e);
            }
        }
        // Later instances reuse the open connection; it is opened again only if it was never
        // opened or has been closed.
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openDatabase(PATH, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /** Every word for the search list: a CursorAdapter's _id, then id, word and meaning. */
    public static Cursor loadWords() {
        return loadWords("");
    }

    /** The search list's words that start with prefix, by word. */
    public static Cursor loadWords(String prefix) {
        // LIKE matches prefix% case-insensitively for ASCII letters, and a % or _ in prefix acts
        // as a wildcard. The empty prefix from loadWords() matches every non-null word.
        return database.rawQuery("SELECT id AS _id, id, beng_word, beng_meaning FROM dict_bengali WHERE beng_word LIKE ? ORDER BY beng_word",
                new String[]{prefix + "%"});
    }

    /** One word by id: id, word, meaning, history count and favourite flag. */
    public static Cursor queryWord(String id) {
        return database.rawQuery("SELECT id, beng_word, beng_meaning, beng_history, beng_fav FROM dict_bengali WHERE id = ?", new String[]{String.valueOf(id)});
    }

    public static Cursor getFavorites() {
        // Any value other than 0 marks a favourite; a NULL beng_fav is not listed, since comparing
        // NULL yields NULL.
        return database.rawQuery("SELECT id, beng_word, beng_meaning FROM dict_bengali WHERE beng_fav != ? ORDER BY beng_word", new String[]{"0"});
    }

    public static Cursor getHistory() {
        // The cast lets a text count compare as a number: a stored 3 is listed and 0 is not.
        return database.rawQuery("SELECT id, beng_word, beng_meaning FROM dict_bengali WHERE CAST(beng_history AS INTEGER) > ? ORDER BY beng_word", new String[]{"0"});
    }

    public static void removeFavorite(String id) {
        ContentValues values = new ContentValues();
        values.put("beng_fav", "0");
        database.update("dict_bengali", values, "id = ?", new String[]{id});
    }

    public static void clearFavorites() {
        ContentValues values = new ContentValues();
        values.put("beng_fav", "0");
        database.update("dict_bengali", values, null, null);
    }

    public static void clearHistory() {
        ContentValues values = new ContentValues();
        values.put("beng_history", "0");
        database.update("dict_bengali", values, null, null);
    }
}
