package com.teltator.bengalidictionary.ui.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltator.bengalidictionary.MainActivity;
import com.teltator.bengalidictionary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import data.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private MainActivity main;

    @Before
    public void startApp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quizOffersTheMeaningAndMarksRightAndWrong() {
        openQuiz();
        TextView result = main.findViewById(R.id.quizResult);
        choice(meaningOf(word()), true).performClick();
        assertEquals("Right!", result.getText().toString());
        String meaning = meaningOf(word());
        choice(meaning, false).performClick();
        assertTrue(result.getText().toString().startsWith("Wrong!"));
        assertTrue(result.getText().toString().endsWith(meaning));
    }

    @Test
    public void emptyDictionaryShowsToastAndNoQuiz() {
        SQLiteDatabase db = AppContextHolder.database;
        db.beginTransaction();
        try {
            db.delete("dict_bengali", null, null);
            openQuiz();
            assertEquals("No Data in Database", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((LinearLayout) main.findViewById(R.id.quizChoices)).getChildCount());
        } finally {
            db.endTransaction();
        }
    }

    private void openQuiz() {
        main.findViewById(R.id.btnQuiz).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String word() {
        return ((TextView) main.findViewById(R.id.quizWord)).getText().toString();
    }

    private Button choice(String meaning, boolean same) {
        LinearLayout choices = main.findViewById(R.id.quizChoices);
        assertEquals(4, choices.getChildCount());
        Button found = null;
        for (int i = 0; i < choices.getChildCount(); i++) {
            Button b = (Button) choices.getChildAt(i);
            if (b.getText().toString().equals(meaning) == same) found = b;
        }
        assertNotNull(found);
        return found;
    }

    private static String meaningOf(String word) {
        try (Cursor c = AppContextHolder.database.rawQuery("SELECT beng_meaning FROM dict_bengali WHERE beng_word = ?", new String[]{word})) {
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
