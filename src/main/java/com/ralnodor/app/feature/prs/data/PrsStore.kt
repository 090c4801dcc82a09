package com.ralnodor.app.feature.prs.data

/** The PR results store, under the name the plan views read its revision by. */
typealias PrsStore = PerformanceStore
