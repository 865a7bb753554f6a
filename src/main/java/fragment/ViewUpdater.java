/*
 * Writes a value into a view fixed at construction; only kind 3 acts, so a value passed to any
 * other kind is ignored.
 */
package fragment;

import android.widget.TextView;

/** Puts a value into a view; kind 3 shows it as the text of a TextView. */
public final class ViewUpdater {
    public final int kind;
    public final Object view;

    public ViewUpdater(int kind, Object view) {
        this.kind = kind;
        this.view = view;
    }

    public final void update(Object value) {
        switch (kind) {
            case 3:
                ((TextView) view).setText((CharSequence) value);
                break;
        }
    }
}
