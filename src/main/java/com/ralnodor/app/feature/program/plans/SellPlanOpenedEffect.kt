/*
 * Sends the SellPlanOpened analytics event each time run is called.
 */
package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent

internal object SellPlanOpenedEffect {
    fun run() = Analytics.track(AnalyticsEvent.SellPlanOpened)
}
