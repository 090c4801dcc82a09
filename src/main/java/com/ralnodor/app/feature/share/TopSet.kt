/*
 * Plain value of a named lift's weight, optional reps and unit.
 */
package com.ralnodor.app.feature.share

data class TopSet(val name: String, val weight: Double, val reps: Int?, val unit: String)
