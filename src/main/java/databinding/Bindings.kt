package databinding

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList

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

/**
 * Shows the items of the [list] set on it through [show], then again after each change while
 * [view] is attached to a window: the callback goes on detach, so a view model that outlives the
 * screen keeps none of its views.
 */
internal class ListFollower<T>(private val view: View, private val show: (List<T>) -> Unit) : View.OnAttachStateChangeListener {
    private val callback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) = show(sender)
        override fun onItemRangeChanged(sender: ObservableList<T>, start: Int, count: Int) = show(sender)
        override fun onItemRangeInserted(sender: ObservableList<T>, start: Int, count: Int) = show(sender)
        override fun onItemRangeMoved(sender: ObservableList<T>, from: Int, to: Int, count: Int) = show(sender)
        override fun onItemRangeRemoved(sender: ObservableList<T>, start: Int, count: Int) = show(sender)
    }

    var list: ObservableList<T>? = null
        set(value) {
            field?.removeOnListChangedCallback(callback)
            field = value
            if (value == null) return
            if (view.isAttachedToWindow) value.addOnListChangedCallback(callback)
            show(value)
        }

    init {
        view.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        list?.let {
            it.addOnListChangedCallback(callback)
            show(it)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        list?.removeOnListChangedCallback(callback)
    }
}
