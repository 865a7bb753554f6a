/*
 * Narrows Home's word list as the user types. Only onTextChanged acts: for kind 2 it queries the
 * words starting with the trimmed text and swaps the result into Home's adapter.
 */
package watchers;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;

import com.teltator.bengalidictionary.ui.home.HomeFragment;

import data.AppContextHolder;

/** Text watcher; kind 2 narrows Home's list to the words that start with the typed text. */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final HomeFragment fragment;

    public SearchTextWatcher(int kind, HomeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 2: {
                // The adapter exists once the loading task has finished.
                if (fragment.adapter == null || AppContextHolder.database == null) {
                    return;
                }
                // Trimming means a typed " ab " queries the prefix ab, and spaces alone list every
                // word.
                Cursor cursor = AppContextHolder.loadWords(s.toString().trim());
                fragment.cursor = cursor;
                // changeCursor closes the previous cursor, so fragment.cursor is always the one
                // now shown.
                fragment.adapter.changeCursor(cursor);
                break;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
