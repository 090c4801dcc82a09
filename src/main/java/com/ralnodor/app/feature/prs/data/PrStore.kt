package com.ralnodor.app.feature.prs.data

/** The PR results store, under the name the workout screens read its version by. */
typealias PrStore = PerformanceStore
