package dynamic;

import binder.BinderStub;

/** Wraps an object so that it can be written to a Parcel as a binder. */
public final class ObjectWrapper extends BinderStub {
    public final Object value;

    public ObjectWrapper(Object value) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        this.value = value;
    }
}
