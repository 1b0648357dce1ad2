package moreinfostate

/** The more-info screen's state. */
sealed class MoreInfoItem {
    object Initial : MoreInfoItem()
}

/** The more-info screen as its view model sees it. */
interface MoreInfoView
