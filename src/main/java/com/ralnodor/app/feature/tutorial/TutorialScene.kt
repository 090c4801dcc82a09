package com.ralnodor.app.feature.tutorial

/**
 * One step of the tour: its card text, the demo screen it opens on (null keeps the current one)
 * and the script the director plays on the stage.
 */
class TutorialScene(
    val id: String,
    val title: String,
    val subtitle: String,
    val step: ((TutorialDemoData) -> TutorialScreen)?,
    private val script: suspend (TutorialDirector, TutorialDemoData) -> Unit,
) {
    suspend fun play(director: TutorialDirector, demo: TutorialDemoData) = script(director, demo)
}
