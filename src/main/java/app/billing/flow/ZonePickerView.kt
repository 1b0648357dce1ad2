package app.billing.flow

/** The zone picker as its view model sees it. */
interface ZonePickerView {
    /** The zone at [position] of the list was picked. */
    fun onZoneSelected(position: Int)
}
