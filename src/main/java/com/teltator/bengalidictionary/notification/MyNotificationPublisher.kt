/*
 * Picks one random dictionary entry when the broadcast arrives and publishes it as a
 * word-of-the-day notification. onReceive makes sure the shared AppGlobals helper exists, reads
 * one row into the AppConstants fields and default shared preferences, then appends word, meaning
 * and date to the notification_store table through NotificationStore. Those same AppConstants
 * values become the notification's title and text, and tapping it opens WordOfTheDayActivity.
 */
package com.teltator.bengalidictionary.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.preference.PreferenceManager
import android.util.Log
import app.util.AppConstants
import app.cipher.TextCipher
import data.AppContextHolder
import data.NotificationStore
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.teltator.bengalidictionary.R
import com.teltator.bengalidictionary.ui.wordoftheday.WordOfTheDayActivity
import core.AppGlobals
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class MyNotificationPublisher : BroadcastReceiver() {





    override fun onReceive(context: Context, intent: Intent) {
        Log.d("robin=>3", "onReceive")
        Log.d("robin=>4", context.toString())
        // AppGlobals is constructed with this context before AppGlobals.myContext is read to build
        // the helper below.
        AppGlobals(context)
        if (AppGlobals.dbHelper == null) {
            AppGlobals.dbHelper = AppContextHolder(AppGlobals.myContext)
        }



        if (AppGlobals.dbHelper == null) {
            AppGlobals.dbHelper = AppContextHolder(AppGlobals.myContext)
        }
        val appContextHolder = AppGlobals.dbHelper!!




        Log.d("nepali  random; ", "enterr");
        // These are cleared before the query so that a failed read leaves empty strings, not the
        // previous run's word, for the history row and notification.
        AppConstants.dailyWord ="";
        AppConstants.dailyMeaning = "";
        val db = SQLiteDatabase.openDatabase(
            "/data/data/com.teltator.bengalidictionary/databases/dict_bengali.sqlite",
            null,
            SQLiteDatabase.OPEN_READWRITE
        )
        var c: Cursor? = null
        try {
            // ORDER BY RANDOM() LIMIT 1 returns at most one row, so the cursor holds zero or one
            // entries.
            c = db.rawQuery("SELECT * FROM dict_bengali ORDER BY RANDOM() LIMIT 1", null)
            c.moveToFirst()

            var wordId: String = c.getString(c.getColumnIndex("id"))
            AppConstants.dailyWordId = wordId
            val englishWord = c.getString(c.getColumnIndex("beng_word"))
            AppConstants.dailyWord = englishWord
            // The meaning column is stored encrypted and is decrypted here before it is kept or
            // shown.
            val bnWord = TextCipher.decrypt(
                c.getString(c.getColumnIndex("beng_meaning")),
                "DECRYPTION_KEY_PLACEHOLDER"
            )
            AppConstants.dailyMeaning = bnWord

            val preferences = PreferenceManager.getDefaultSharedPreferences(appContextHolder.appContext)
            val editor = preferences.edit()
            // The ID, WORD and MEAN keys store the latest pick in preferences, beyond the
            // in-memory AppConstants fields.
            editor.putString("ID", AppConstants.dailyWordId)
            editor.putString("WORD", AppConstants.dailyWord)
            editor.putString("MEAN", AppConstants.dailyMeaning)
            editor.apply()
            Log.d("nepali : data1 ", c.toString())
            if (c.count==0){
                Log.d("nepali : ","Data Not Avalable Please Add the data")
            }
        } catch (e: IndexOutOfBoundsException) {
            // On an empty table, reading a column throws CursorIndexOutOfBoundsException, a
            // subclass of IndexOutOfBoundsException. Execution lands here with the AppConstants
            // fields still empty.
            Log.d("nepali : ","Data Not Avalable Please Add the data")
        } finally {
            // c stays null if rawQuery itself threw, hence the safe call; the database is closed
            // on every path.
            c?.close()
            db.close()
        }
        val databaseHelper = NotificationStore(context)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val now = LocalDateTime.now()
        // The yyyy-MM-dd pattern keeps only the day, so several runs on one day store the same
        // datetime value.
        val currentDate: String = now.format(formatter)
        Log.d("robin=>6 date", currentDate)

        // Record the word in the notification history
        val word = AppConstants.dailyWord
        val meaning= AppConstants.dailyMeaning

        val values = ContentValues().apply {
            put("word", word)
            put("meaning", meaning)
            put("datetime", currentDate)
        }
        val storeDb = databaseHelper.writableDatabase
        // insert returns the new row id, or -1 on failure; the result is only logged.
        val result = storeDb.insert("notification_store", null, values)
        Log.d("nepali: innsert", result.toString())
        storeDb.close()

        databaseHelper.closeDatabase()

        //NOTIFICATION
        val CHANNEL_ID = "CHANNEL_ID"
        val CHANNEL_NAME = "CHANNEL_NAME"
        val CHANNEL_DESC = "CHANNEL_DESP"


        var notificationChannel: NotificationChannel
        var notificationManager: NotificationManager

        val resultIntent = Intent(context, WordOfTheDayActivity::class.java)

        // NEW_TASK lets the activity start from a receiver context, and CLEAR_TASK discards the
        // existing task so the activity opens fresh.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val resultPendingIntent = PendingIntent.getActivity(context,0,resultIntent,PendingIntent.FLAG_IMMUTABLE)

        // Creating a channel whose ID already exists updates only its name and description, so
        // repeating this on each broadcast is allowed.
        notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.description = CHANNEL_DESC
        notificationManager = context.getSystemService("notification") as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ic_launcher_rgb_light)
        builder.setContentTitle(word)
        builder.setContentText(meaning)
        builder.setPriority(0)
        builder.setContentIntent(resultPendingIntent)
        builder.setAutoCancel(true)
        val notificationManagerHelper = NotificationManagerCompat.from(context)
        // A time-based id gives each broadcast its own notification instead of replacing the last
        // one. toInt keeps only the low 32 bits of the millisecond count.
        val notificationId = System.currentTimeMillis().toInt()
        val notificationToPost = builder.build()
        notificationManagerHelper.notify(notificationId, notificationToPost)

    }
}
