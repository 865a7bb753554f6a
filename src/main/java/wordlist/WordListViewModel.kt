/*
 * Exposes a fixed title as read-only LiveData, set once here and never changed.
 */
package wordlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The favourites screen's text; the list itself comes from the database cursor. */
class WordListViewModel : ViewModel() {
    val data: LiveData<String> = MutableLiveData("Favourite words")
}
