package com.ralnodor.app.feature.gym.measurements

/** Display units for weight and length; stored values stay metric. */
enum class MeasureUnits(val id: String, val title: String) {
    /**
     * Only Weight and Length values change with these units; other kinds format the same.
     */
    Metric("metric", "kg and cm"),
    Imperial("imperial", "lb and in");
}
