package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.Composer

/** Restarts [CalendarRoute] with its navigation and the model it resolved; bit 0 of [changed] forces it. */
class CalendarRouteRecompose(
    private val nav: androidx.navigation.NavHostController,
    private val model: CalendarViewModel2?,
    private val changed: Int,
    @Suppress("unused") private val defaults: Int,
) : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, ignored: Int): Any? {
        CalendarRoute(nav, model, composer, androidx.compose.runtime.c_2.U(changed or 1))
        return Unit
    }
}
