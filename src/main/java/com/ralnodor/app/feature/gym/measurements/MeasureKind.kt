package com.ralnodor.app.feature.gym.measurements

/** What a field measures. The unit flows from its kind; only weight and length
 *  have a metric/imperial pair. */
enum class MeasureKind { Weight, Length, Percent, Count }
