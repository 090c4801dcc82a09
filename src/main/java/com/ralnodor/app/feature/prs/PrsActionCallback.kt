/*
 * Acts as a single-argument callback whose behaviour is fixed by the kind passed at construction,
 * so one type can serve as a navigation-options block or as a tool opener.
 */
package com.ralnodor.app.feature.prs

import androidx.navigation.NavOptionsBuilder
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

/** Sdílený callback: 0 = volby navigace, jinak otevření nástroje v jednotkách dle nastavení. */
internal class PrsActionCallback(private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // Callers using kind 0 must pass a NavOptionsBuilder, because any other argument
                // type throws ClassCastException here.
                val helper = p1 as NavOptionsBuilder
                helper.launchSingleTop = true
            }
            else -> {
                val tool = p1 as String
                PrsNav.openTool(tool, if (PerformancePrefs.getUnitSystem() == PerformanceUnitSystem.Metric) "kg" else "lb")
            }
        }
    }
}
