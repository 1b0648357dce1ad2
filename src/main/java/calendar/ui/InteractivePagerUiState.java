package calendar.ui;

/** The pager of the interactive screen: loading, its pages, or an error. */
public interface InteractivePagerUiState {}
