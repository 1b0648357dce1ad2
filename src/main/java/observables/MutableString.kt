package observables

import androidx.databinding.ObservableField

/** An observable text (data binding) with its first value. */
class MutableString(value: String) : ObservableField<String>(value)
