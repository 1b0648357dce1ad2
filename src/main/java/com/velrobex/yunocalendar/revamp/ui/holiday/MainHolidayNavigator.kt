package com.velrobex.yunocalendar.revamp.ui.holiday

import discovery.PageLoader

/** The screen of [MainHolidayViewModel]: it loads a page of holidays when its delay has passed. */
interface MainHolidayNavigator : PageLoader
