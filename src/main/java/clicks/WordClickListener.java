/*
 * Reads and writes MeaningWordActivity's state directly. The favourite case flips the beng_fav
 * flag of the selected word's row in dict_bengali, then flips the activity's isFavorite and swaps
 * the button image. The speak case passes the word shown on screen to the activity's speech
 * method.
 */
package clicks;

import android.content.ContentValues;
import android.view.View;

import com.teltator.bengalidictionary.R;
import com.teltator.bengalidictionary.ui.meaningoftheword.MeaningWordActivity;

import app.util.AppConstants;
import data.AppContextHolder;

/** Meaning screen clicks: kinds 0 and 3 toggle the word as favourite, kinds 1 and 2 speak it. */
public final class WordClickListener implements View.OnClickListener {
    public final MeaningWordActivity activity;
    public final int kind;

    public WordClickListener(MeaningWordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            case 3: {
                // beng_fav is stored as text, "1" for a favourite and "0" otherwise.
                ContentValues values = new ContentValues();
                // The written value is the opposite of the current state: isFavorite true writes
                // "0", false writes "1".
                values.put("beng_fav", activity.isFavorite ? "0" : "1");
                AppContextHolder.database.update("dict_bengali", values, "id = ?",
                        new String[]{String.valueOf(AppConstants.selectedWord)});
                // The flag flips whatever number of rows the update changed, so it always matches
                // the value just written.
                activity.isFavorite = !activity.isFavorite;
                activity.favoriteButton.setBackgroundResource(activity.isFavorite
                        ? R.drawable.ic_favourite_on : R.drawable.ic_favourite_off);
                break;
            }
            case 1:
            case 2:
                activity.speakText(activity.wordView.getText().toString());
                break;
        }
    }
}
