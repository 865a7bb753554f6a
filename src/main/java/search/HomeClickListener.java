/*
 * Handles Home's two buttons by kind: kind 0 launches a speech recognizer whose result returns to
 * HomeFragment, and kind 1 empties the search field. Emptying the field fires any TextWatcher on
 * it, so a SearchTextWatcher of kind 2 there reloads the list with an empty prefix, which matches
 * every word.
 */
package search;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import com.teltator.bengalidictionary.ui.home.HomeFragment;

import java.util.Locale;

/** Home's buttons: kind 0 (mic) starts the speech recognizer, kind 1 clears the search field. */
public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public HomeClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak a word");
                try {
                    // The result comes back to HomeFragment.onActivityResult with this code.
                    fragment.startActivityForResult(intent, fragment.speechRequestCode);
                } catch (ActivityNotFoundException e) {
                    // Thrown when no app on the device handles ACTION_RECOGNIZE_SPEECH; the user
                    // gets a short toast instead of a crash.
                    Toast.makeText(fragment.requireActivity(), "Speech recognition is not available", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1:
                fragment.searchEditText.setText("");
                break;
        }
    }
}
