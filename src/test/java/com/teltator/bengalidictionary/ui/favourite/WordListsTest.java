/*
 * Covers the Favourites and History lists, which both read flags in dict_bengali through
 * AppContextHolder.database. All rows are reset first and three favourites are marked, so the
 * counts are known. The test opens a row, cancels and confirms a delete, and clears all
 * favourites. It then fills History by opening two words, deletes one, and checks that Back
 * returns to Favourites. Last, it goes Home and presses Back, checking that the interstitial on
 * the Favourites fragment is not shown and that the activity finishes.
 */
package com.teltator.bengalidictionary.ui.favourite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.teltator.bengalidictionary.MainActivity;
import com.teltator.bengalidictionary.R;
import com.teltator.bengalidictionary.ui.meaningoftheword.MeaningWordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppConstants;
import data.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class WordListsTest {
    @Test
    public void favouritesAndHistoryOpenDeleteAndClear() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Clears every favourite and history mark so rows from earlier use do not change the
        // counts.
        AppContextHolder.database.execSQL("UPDATE dict_bengali SET beng_fav = '0', beng_history = '0'");
        // Marks the three rows with the lowest ids as favourites.
        AppContextHolder.database.execSQL("UPDATE dict_bengali SET beng_fav = '1' WHERE id IN (SELECT id FROM dict_bengali ORDER BY id LIMIT 3)");

        main.findViewById(R.id.btnFavourite).performClick();
        idle();
        ListView list = main.findViewById(R.id.favouriteListView);
        View clearAll = main.findViewById(R.id.textClearAll);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, clearAll.getVisibility());

        View row = list.getAdapter().getView(0, null, list);
        // The delete icon's tag holds the word's id, used below to check that exactly that row
        // lost its mark.
        String id = row.findViewById(R.id.xuriIcon).getTag().toString();
        row.findViewById(R.id.bengaliparentrow).performClick();
        assertEquals(MeaningWordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening a row stores its id in AppConstants.selectedWord for the meaning screen.
        assertEquals(id, AppConstants.selectedWord);

        row.findViewById(R.id.xuriIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelText).performClick();
        assertEquals(3, list.getAdapter().getCount());
        row.findViewById(R.id.xuriIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTxt).performClick();
        // The confirmed delete updates the list and the table together: 3 becomes 2.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, count("beng_fav = '1'"));
        assertEquals(0, count("beng_fav = '1' AND id = ?", id));

        clearAll.performClick();
        assertEquals(0, list.getAdapter().getCount());
        // Clear all empties the list and hides its own button.
        assertEquals(View.GONE, clearAll.getVisibility());
        assertEquals(0, count("beng_fav = '1'"));

        // Two words opened appear in History; deleting one leaves one row and hides "Clear all".
        for (String word : new String[]{"1", "2"}) {
            AppConstants.selectedWord = word;
            // Building MeaningWordActivity for a selected id records a visit, which puts that word
            // in History.
            Robolectric.buildActivity(MeaningWordActivity.class).setup();
        }
        main.findViewById(R.id.btnHistory).performClick();
        idle();
        list = main.findViewById(R.id.historyListView);
        clearAll = main.findViewById(R.id.clearAllText);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, clearAll.getVisibility());
        list.getAdapter().getView(1, null, list).findViewById(R.id.xuriIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteTxt).performClick();
        assertEquals(1, list.getAdapter().getCount());
        // The returned view is thrown away; the visibility check that follows is made after the
        // adapter has built a row again.
        list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, clearAll.getVisibility());
        // Only one row still has a history value other than '0'.
        assertEquals(1, count("beng_history <> '0'"));

        // Back pops to Favourites rather than leaving the app.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // Back returns to the FavouriteFragment still held in the back stack, so the activity
        // stays open.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_host) instanceof FavouriteFragment);
        assertTrue(!main.isFinishing());

        // Home, then Back: the gone Favourites screen shows no ad and the app closes without a crash.
        boolean[] shown = {false};
        ((FavouriteFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host)).interstitialAd
                .setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set only if the ad is shown and then dismissed.
                        shown[0] = true;
                    }
                });
        main.findViewById(R.id.btnHome).performClick();
        idle();
        // Leaving the screen drops its back callback too.
        assertFalse(main.getOnBackPressedDispatcher().hasEnabledCallbacks());
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertFalse(shown[0]);
        // Back from Home finishes the activity without showing the ad.
        assertTrue(main.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts dict_bengali rows matching the given where clause; the clause is pasted into the
     * query and args fill its ? marks.
     */
    private static int count(String where, String... args) {
        try (Cursor c = AppContextHolder.database.rawQuery("SELECT COUNT(*) FROM dict_bengali WHERE " + where, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
