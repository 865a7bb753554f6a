/*
 * Follows the daily-word feature from end to end. The test checks the empty Word of the Day
 * screen, then turns the switch on in MainActivity and inspects the repeating alarm it schedules.
 * It sends that alarm's broadcast twice and checks the stored rows, the posted notifications and
 * the screen the notification opens. Open dictionary handles at AppContextHolder.PATH are counted
 * before and after the broadcasts, so a handle left open shows up as a different count. Each step
 * depends on the state left by the step before, so the order matters.
 */
package com.teltator.bengalidictionary.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.teltator.bengalidictionary.MainActivity;
import com.teltator.bengalidictionary.R;
import com.teltator.bengalidictionary.ui.wordoftheday.WordOfTheDayActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import data.AppContextHolder;
import data.NotificationStore;

@RunWith(RobolectricTestRunner.class)
public class DailyWordTest {
    @Test
    public void switchSchedulesBroadcastStoresNotifiesAndScreenShowsWords() throws Exception {
        // Makes AsyncTask work run inline, so idling the looper is enough to finish every load.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        WordOfTheDayActivity empty = Robolectric.buildActivity(WordOfTheDayActivity.class).setup().get();
        idle();
        // Nothing has been stored yet, so the word list starts with zero rows.
        assertEquals(0, empty.getWordList().getAdapter().getCount());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.dailyWordSwitch).performClick();
        // The switch click must have scheduled an alarm; its PendingIntent is what the broadcasts
        // below replay.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The alarm must go off at 08:00 local time, repeating every day.
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        long now = System.currentTimeMillis();
        // The first trigger is the next 08:00: later than now and no more than one day ahead.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        // The intent saved in the alarm's PendingIntent, replayed below as if the alarm had gone
        // off.
        Intent fire = shadowOf(alarm.operation).getSavedIntent();

        // Taken before the broadcasts so the count afterwards can be compared with it.
        int handles = openDictionaries();
        app.sendBroadcast(fire);
        idle();
        // Runs work delayed by up to one second and moves the looper clock forward, so the two
        // broadcasts happen at different times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.sendBroadcast(fire);
        idle();

        // Each broadcast closes the dictionary handle it opened.
        assertEquals(handles, openDictionaries());
        // Holds the word and meaning of the last stored row, reused to query the dictionary and to
        // match a notification.
        String[] newest = new String[2];
        try (Cursor c = new NotificationStore(app).fetchAll()) {
            // Two broadcasts must leave exactly two stored rows.
            assertEquals(2, c.getCount());
            c.moveToLast();
            // Columns 2 and 3 of the last row are the word and its meaning; both are checked
            // against the dictionary below.
            newest[0] = c.getString(2);
            newest[1] = c.getString(3);
        }
        try (Cursor c = AppContextHolder.database.rawQuery(
                "SELECT COUNT(*) FROM dict_bengali WHERE beng_word = ? AND beng_meaning = ?", newest)) {
            c.moveToFirst();
            // The stored pair must match exactly one row in dict_bengali.
            assertEquals(1, c.getInt(0));
        }
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, posted.size());
        // Posted notifications come back in no set order: take the one showing the newest word.
        Notification last = null;
        for (Notification n : posted) {
            if (newest[0].equals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())) last = n;
        }
        assertEquals(newest[1], last.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(last.contentIntent).getSavedIntent();
        // Tapping the notification must open WordOfTheDayActivity.
        assertEquals(WordOfTheDayActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<WordOfTheDayActivity> opened = Robolectric.buildActivity(WordOfTheDayActivity.class, open).setup();
        WordOfTheDayActivity screen = opened.get();
        idle();
        assertEquals(newest[0], screen.getWordText().getText().toString());
        assertEquals(newest[1], screen.getMeaningText().getText().toString());
        // The opened screen shows the newest word at the top and both stored words in its list.
        assertEquals(2, screen.getWordList().getAdapter().getCount());

        // Leaving the screen shuts its speech engine down.
        opened.destroy();
        assertTrue(shadowOf(screen.getTextToSpeech()).isShutdown());
    }

    /**
     * Counts open SQLiteDatabase objects whose path is AppContextHolder.PATH.
     */
    @SuppressWarnings("unchecked")
    private static int openDictionaries() throws Exception {
        // getActiveDatabases is not public, so it is read by reflection and made accessible first.
        // invoke(null) works because the method is static.
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        int open = 0;
        for (SQLiteDatabase db : (List<SQLiteDatabase>) active.invoke(null)) {
            if (db.isOpen() && AppContextHolder.PATH.equals(db.getPath())) open++;
        }
        return open;
    }

    /**
     * Runs everything queued on the main looper, including AsyncTask results posted back to it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
