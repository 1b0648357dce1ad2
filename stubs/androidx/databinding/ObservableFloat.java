/*
 * Holds a float and notifies on change; unlike the library's class, this stub is not Parcelable.
 */
package androidx.databinding;

import java.io.Serializable;

/**
 * Stand-in for the data-binding runtime's ObservableFloat (databinding-runtime, not served).
 */
public class ObservableFloat extends BaseObservableField implements Serializable {
    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    public ObservableFloat() {
    }

    public ObservableFloat(Observable... dependencies) {
        super(dependencies);
    }

    public float get() {
        return mValue;
    }

    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
