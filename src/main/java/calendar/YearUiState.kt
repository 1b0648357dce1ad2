package calendar

import com.velrobex.yunocalendar.model.Region

/** The year heading of the interactive screen. */
interface YearUiState

/** Before the year is known. */
object YearUiStateLoading : YearUiState

/** The year shown, its title (the year and its Japanese era), the region and the zoom. */
data class YearUiStateSuccess(
    val year: Int,
    val title: String,
    val region: Region,
    val zoomState: ZoomState,
) : YearUiState
