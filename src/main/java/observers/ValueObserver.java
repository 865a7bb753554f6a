/*
 * Forwards each LiveData value to a ViewUpdater when kind is 2. Paired with a ViewUpdater of kind
 * 3, the value must be a CharSequence, such as the view models' Strings.
 */
package observers;

import androidx.lifecycle.Observer;

import fragment.ViewUpdater;

/** LiveData observer; kind 2 hands each new value to a ViewUpdater. */
public final class ValueObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ValueObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 2:
                ((ViewUpdater) target).update(value);
                break;
        }
    }
}
