package com.ralnodor.app.feature.social.data

/** The performance unit system preference. */
enum class UnitSystem {
    Imperial,
    Metric;

    /**
     * Changing KEY leaves values stored under the old key unread.
     */
    companion object {
        /** Key under which the unit system preference is stored. */
        const val KEY = "performanceUnitSystem"
    }
}
