/*
 * One shared loading value that the view model's tab-row state starts from.
 */
package calendar.ui;

public final class ScrollableTabRowLoading implements ScrollableTabRowUiState {
    public static final ScrollableTabRowLoading INSTANCE = new ScrollableTabRowLoading();
}
