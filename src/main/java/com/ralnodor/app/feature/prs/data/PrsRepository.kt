package com.ralnodor.app.feature.prs.data

/** The performance session store, under the name the session actions read it by. */
typealias PrsRepository = PerformanceSessionStore
