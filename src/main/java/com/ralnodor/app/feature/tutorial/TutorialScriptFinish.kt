package com.ralnodor.app.feature.tutorial

/**
 * Script — tidy up: clear the highlight and start a draft.
 */
internal suspend fun TutorialDirector.finish(demo: TutorialDemoData) {
    // The highlight is cleared before a new draft is started.
    setHighlight(null)
    demo.startDraft()
    pause(0.2)
}
