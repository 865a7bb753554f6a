/*
 * Opens the word "book" from a Home search and checks its meaning screen. The test checks the text
 * shown, that the visit counter in beng_history goes up by one, and that both favourite controls
 * flip beng_fav and the icon. It also checks that the speak control reads the word aloud and that
 * Back finishes the screen. The column helper reads row id 7, the row this search opens, so every
 * database check refers to the same word.
 */
package com.teltator.bengalidictionary.ui.meaningoftheword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltator.bengalidictionary.MainActivity;
import com.teltator.bengalidictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import data.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class MeaningWordTest {
    @Test
    public void showsWordCountsVisitTogglesFavouriteSpeaksAndGoesBack() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Starts the word as not a favourite, so the first click must turn it on.
        AppContextHolder.database.execSQL("UPDATE dict_bengali SET beng_fav = '0' WHERE id = 7");
        ((EditText) main.findViewById(R.id.searchEditText)).setText("book");
        ListView list = main.findViewById(R.id.resultList);
        list.getAdapter().getView(0, null, list).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Read before the screen opens; opening it must add exactly one.
        int visits = Integer.parseInt(column("beng_history"));

        MeaningWordActivity activity = Robolectric.buildActivity(MeaningWordActivity.class, intent).setup().get();
        assertEquals("book", ((TextView) activity.findViewById(R.id.wordTextView)).getText().toString());
        assertEquals("বই", ((TextView) activity.findViewById(R.id.meaningTextView)).getText().toString());
        assertEquals(visits + 1, Integer.parseInt(column("beng_history")));

        // Both the layout and the button inside it toggle the flag: '0' becomes '1' here and goes
        // back to '0' below.
        activity.findViewById(R.id.favouriteLayout).performClick();
        assertEquals("1", column("beng_fav"));
        // The background drawable must come from the matching on or off resource.
        assertEquals(R.drawable.ic_favourite_on, shadowOf(activity.favoriteButton.getBackground()).getCreatedFromResId());
        activity.findViewById(R.id.favouriteButton).performClick();
        assertEquals("0", column("beng_fav"));
        assertEquals(R.drawable.ic_favourite_off, shadowOf(activity.favoriteButton.getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.speakLayout).performClick();
        // Speaking uses the word shown on screen.
        assertEquals("book", shadowOf(activity.textToSpeech).getLastSpokenText());

        activity.findViewById(R.id.backButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns one column of row id 7; the column name is pasted into the query, so only fixed
     * names are passed.
     */
    private static String column(String name) {
        try (Cursor c = AppContextHolder.database.rawQuery("SELECT " + name + " FROM dict_bengali WHERE id = ?", new String[]{"7"})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
