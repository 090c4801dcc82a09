package com.ralnodor.app.feature.prs.model

/**
 * Either side may be null independently of the other.
 */
data class PerformanceSides(val left: Double?, val right: Double?) {
    companion object
}
