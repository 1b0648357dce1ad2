/*
 * Fetches the Chinese zodiac list for the month of a main-screen item through the data API, giving
 * an empty list when there is no item or no month data.
 */
package app.calendar.ui

import app.calendar.data.CalendarApi
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import com.velrobex.yunocalendar.model.MainScreenActionItem

class ZodiacMonthLoader
    constructor(
        private val dataManager: CalendarApi,
    ) {
        suspend fun load(item: MainScreenActionItem?): List<ChineseZodiac> {
            val zodiacs =
                if (item == null) {
                    emptyList()
                } else {
                    // The month is shifted by one before the call, so an item month of 0 is
                    // requested as 1.
                    val zodiacMonth =
                        dataManager.getChineseZodiacMonth(
                            item.year,
                            item.month + 1,
                        )
                    // A null month result counts as no zodiacs, so callers never receive null.
                    zodiacMonth?.chineseZodiacs ?: emptyList()
                }
            return zodiacs
        }
    }
