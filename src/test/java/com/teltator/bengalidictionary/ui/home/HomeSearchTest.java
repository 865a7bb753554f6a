/*
 * Tests the Home search field, the result list, the clear button and voice input on MainActivity.
 * Setting the field's text filters the list right away; the list's items are cursors, read by the
 * words helper. Tapping a result starts MeaningWordActivity and records the chosen id in
 * AppConstants.selectedWord. The mic button starts a speech recognizer for a result, and the first
 * recognized phrase becomes the search text.
 */
package com.teltator.bengalidictionary.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltator.bengalidictionary.MainActivity;
import com.teltator.bengalidictionary.R;
import com.teltator.bengalidictionary.ui.meaningoftheword.MeaningWordActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.util.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    @Test
    public void typingNarrowsTheListAndARowOpensTheWord() {
        // Makes AsyncTask loading finish inline, so the list is ready once the looper is idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = activity.findViewById(R.id.searchEditText);
        ListView list = activity.findViewById(R.id.resultList);
        assertEquals("Type a word to find its meaning",
                ((TextView) activity.findViewById(R.id.textHome)).getText().toString());

        field.setText("an");
        // "an" gives exactly these two words, in this order.
        assertEquals(Arrays.asList("animal", "answer"), words(list));
        // A string matching no word leaves the list empty.
        field.setText("zzq");
        assertEquals(0, list.getAdapter().getCount());

        field.setText("ca");
        list.getAdapter().getView(0, null, list).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeaningWordActivity.class.getName(), started.getComponent().getClassName());
        // The first row for "ca" has id 11, and tapping it stores that id as the selected word.
        assertEquals("11", AppConstants.selectedWord);

        activity.findViewById(R.id.clearButton).performClick();
        assertEquals("", field.getText().toString());

        activity.findViewById(R.id.micButton).performClick();
        Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("bird"))));
        assertEquals("bird", field.getText().toString());
    }

    /**
     * Reads column 2 of each cursor the adapter returns, which holds the word shown in each row.
     */
    private static List<String> words(ListView list) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add(((Cursor) list.getAdapter().getItem(i)).getString(2));
        }
        return words;
    }
}
