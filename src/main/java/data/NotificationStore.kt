/*
 * Keeps the words of the day already posted in its own notification_store.db, apart from the
 * dictionary file. The table is created on first open, and fetchAll lists rows oldest first by
 * their autoincrement id.
 */
package data

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The words of the day already posted, in notification_store. */
class NotificationStore(context: Context) : SQLiteOpenHelper(context, "notification_store.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE notification_store(id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, meaning TEXT, datetime TEXT)")
    }

    /**
     * At schema version 1 there is nothing to migrate.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Every stored word: an _id for CursorAdapter, then id, word, meaning, datetime. */
    fun fetchAll(): Cursor =
        readableDatabase.rawQuery("SELECT id AS _id, id, word, meaning, datetime FROM notification_store ORDER BY id", null)

    fun closeDatabase() {
        close()
    }
}
