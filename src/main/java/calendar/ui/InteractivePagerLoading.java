package calendar.ui;

/** The pager's state until its pages are known (the starting value of pagerUiState). */
public final class InteractivePagerLoading implements InteractivePagerUiState {
    public static final InteractivePagerLoading INSTANCE = new InteractivePagerLoading();
}
