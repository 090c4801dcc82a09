package com.ralnodor.app.feature.tools.lifting

/** The pair counts a plate's count picker offers: 0 (no limit), then 1 to 10 pairs. */
val PlateSettings.Companion.plateCountOptions: List<Int>
    get() = (0..10).toList()
