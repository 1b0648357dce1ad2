package observables

import androidx.databinding.ObservableArrayList

/** An observable list of texts (data binding). */
class MutableStringList : ObservableArrayList<String>()
