/*
 * The hint is the initial value, so an observer receives it as soon as it starts observing.
 */
package search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Holds the hint text shown on the Home screen. */
public final class HomeViewModel extends ViewModel {
    public final MutableLiveData<String> text = new MutableLiveData<>("Type a word to find its meaning");
}
