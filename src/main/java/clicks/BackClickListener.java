/*
 * The view's context is cast to Activity, so this works only when the view was inflated with the
 * activity itself as its context.
 */
package clicks;

import android.app.Activity;
import android.view.View;

/** The meaning screen's back button: does what the system back does. */
public final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ((Activity) view.getContext()).onBackPressed();
    }
}
