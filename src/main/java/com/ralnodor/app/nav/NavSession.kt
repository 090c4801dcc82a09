package com.ralnodor.app.nav

import com.ralnodor.app.feature.program.draft.WorkoutDraft

/** What the screens share through the navigation: the workout draft the builder registered. */
object NavSession {
    /** Null until the program screens register the draft with [WorkoutDraftBridge]. */
    val draftStore: WorkoutDraft?
        get() = WorkoutDraftBridge.handler
}
