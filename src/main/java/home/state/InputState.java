/*
 * Holds observable state for one input form: field text that starts empty, a loading flag that
 * starts false, an error list, a nullable title, subtitle and picker, and a LiveData event stream.
 */
package home.state;

import observables.MutableString;
import observables.MutableStringList;

import listeners.ItemClickListener;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

public final class InputState {
    public final MutableString textField = new MutableString("");
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final MutableStringList errors = new MutableStringList();
    public String title;
    public String subtitle;
    public ItemClickListener picker;
    public final MutableLiveData events = new MutableLiveData();
}
