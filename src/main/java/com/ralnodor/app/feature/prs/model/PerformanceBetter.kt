/*
 * Says whether higher or lower values count as better, with raw keys.
 */
package com.ralnodor.app.feature.prs.model

enum class PerformanceBetter(val raw: String) {
    Higher("higher"),
    Lower("lower"),
}
