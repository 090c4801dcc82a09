/*
 * Has no members of its own apart from the nested four-value Trend enum.
 */
package com.ralnodor.app.feature.prs.model

class PerformanceSessionReport {
    enum class Trend {
        First,
        Up,
        Down,
        Steady,
    }
}
