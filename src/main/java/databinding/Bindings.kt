package databinding

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

// What the layouts' binding expressions did: a view shows an observable's value and follows its
// changes (on the main thread, where a change from another thread is posted).

internal fun follow(view: View, observable: Observable, show: () -> Unit) {
    show()
    observable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if (Looper.myLooper() == Looper.getMainLooper()) show() else view.post(show)
        }
    })
}

fun TextView.showText(field: ObservableField<String>) = follow(this, field) { text = field.get() }

fun TextView.showColor(color: ObservableInt) = follow(this, color) { setTextColor(color.get()) }

fun View.showWhen(visible: ObservableBoolean) = follow(this, visible) { visibility = if (visible.get()) View.VISIBLE else View.GONE }

fun View.enableWhen(enabled: ObservableBoolean) = follow(this, enabled) { isEnabled = enabled.get() }

/** An edit text also writes what the user types into [field]. */
fun TextView.editText(field: ObservableField<String>) {
    showText(field)
    addTextChangedListener(object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: android.text.Editable?) {
            if (field.get() != s.toString()) field.set(s.toString())
        }
    })
}
