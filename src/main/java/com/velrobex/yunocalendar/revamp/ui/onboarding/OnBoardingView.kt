package com.velrobex.yunocalendar.revamp.ui.onboarding

/** The onboarding screen as its view model sees it. */
interface OnBoardingView {
    fun onFieldsCleared()
}
