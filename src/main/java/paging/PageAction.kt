package paging

/** A step of a pager's previous/next controls. */
enum class PageAction {
    Previous,
    Next
}
