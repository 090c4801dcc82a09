package com.ralnodor.app.feature.prs.model

/** A logged result, under the name the log form's callbacks read it by. */
typealias PerformanceRecord = PerformanceEntry
