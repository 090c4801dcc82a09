/*
 * Holds a performance entry together with two integers, position and total.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceEntry

class PrsEntryItem(
    val entry: PerformanceEntry,
    val position: Int,
    val total: Int,
)
