/*
 * Holds the views of the home layout in typed fields, so each is looked up once. The constructor
 * only stores what it is given and checks nothing, so a null argument stays null in its field.
 */
package binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

/** The views of fragment_home, found by HomeFragment and held together. */
public final class FragmentHomeBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final AdView adView;
    public final EditText searchEditText;
    public final ImageView micButton;
    public final ImageView clearButton;
    public final ImageView searchIcon;
    public final ListView resultList;
    public final TextView textHome;

    /**
     * Arguments follow the field order, so swapping two views of the same type, such as micButton
     * and clearButton, compiles but binds the wrong views.
     */
    public FragmentHomeBinding(ConstraintLayout root, TextView title, AdView adView,
            EditText searchEditText, ImageView micButton, ImageView clearButton,
            ImageView searchIcon, ListView resultList, TextView textHome) {
        this.root = root;
        this.title = title;
        this.adView = adView;
        this.searchEditText = searchEditText;
        this.micButton = micButton;
        this.clearButton = clearButton;
        this.searchIcon = searchIcon;
        this.resultList = resultList;
        this.textHome = textHome;
    }
}
