/*
 * Delegates straight to PerformanceFeature.start(), with no arguments or conditions.
 */
package com.ralnodor.app.feature.prs

import com.ralnodor.app.feature.prs.ui.PerformanceFeature

internal fun startPrsDestinationsEighth() {
    PerformanceFeature.start()
}
