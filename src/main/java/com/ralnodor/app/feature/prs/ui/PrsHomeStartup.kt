/*
 * Runs home-screen start-up in order: it activates the performance store, asks the session store
 * to flush if signed in, then loads the layout for the current athlete id.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.data.PerformanceLayoutStore
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore

@Suppress("MatchingDeclarationName")
internal suspend fun prsHomeStartup() {
    PerformanceStore.instance.activate()
    PerformanceSessionStore.flushIfSignedIn()
    // The id may be null here and is passed to the layout load as is.
    val me = PrsSessionStore.currentAthleteId()
    PerformanceLayoutStore.instance.load(me)
}
