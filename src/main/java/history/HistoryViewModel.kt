package history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The history screen's text; the list itself comes from the database cursor. */
class HistoryViewModel : ViewModel() {
    val text: LiveData<String> = MutableLiveData("History")
}
