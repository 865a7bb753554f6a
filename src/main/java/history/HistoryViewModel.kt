package history

import androidx.lifecycle.ViewModel

/** The history screen's view model; the list itself comes from the database cursor. */
class HistoryViewModel : ViewModel()
