/*
 * Holds a boolean and notifies on change; unlike the library's class, this stub is not Parcelable.
 */
package androidx.databinding;

import java.io.Serializable;

/**
 * Stand-in for the data-binding runtime's ObservableBoolean (databinding-runtime, not served).
 */
public class ObservableBoolean extends BaseObservableField implements Serializable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public ObservableBoolean(Observable... dependencies) {
        super(dependencies);
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
