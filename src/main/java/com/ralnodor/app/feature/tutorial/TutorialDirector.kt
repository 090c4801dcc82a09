/*
 * Runs the scripted tour as a sequence of suspending moves. point moves the pointer onto a target
 * id. tap points and then animates a press, running the caller's action mid-press. type and count
 * feed values to setters one step at a time. All visible progress lives in Compose state that the
 * UI observes. Every wait goes through pause, which only yields when useYield is set, so the
 * script then runs to its end without real delays.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

class TutorialDirector {
    val tutorialStep = mutableStateOf<TutorialScreen>(CategoryScreen)
    val highlight = mutableStateOf<TutorialStep?>(null)
    val activeTarget = mutableStateOf<String?>(null)
    val lastTarget = mutableStateOf<String?>(null)

    val tapping = mutableStateOf(false)
    val tapCount = mutableIntStateOf(0)
    val lastTapped = mutableStateOf<String?>(null)
    val active = mutableStateOf(false)

    var useYield = false
    var onPointChanged: (suspend (String) -> Unit)? = null

    suspend fun pause(seconds: Double) {
        // In yield mode the tour runs without real waiting.
        if (useYield) {
            yield()
        } else {
            delay((seconds * 1_000).toLong())
        }
    }

    fun clear() {
        lastTapped.value = null
        activeTarget.value = null
        tapping.value = false
    }

    fun setHighlight(step: TutorialStep?) {
        highlight.value = step
    }

    fun setTutorialStep(step: TutorialScreen) {
        tutorialStep.value = step
    }

    suspend fun point(targetId: String, seconds: Double) {
        lastTapped.value = null
        // The reveal callback and the 0.25 s settle only happen when the target changes, and in
        // yield mode the callback is skipped. Pointing at the same id again only waits.
        if (lastTarget.value != targetId) {
            lastTarget.value = targetId
            if (!useYield) {
                onPointChanged?.invoke(targetId)
            }
            pause(0.25)
        }
        activeTarget.value = targetId
        pause(seconds)
    }

    /**
     * arrivesAt runs 0.12 s into the press, so its change appears while the tap is shown. The
     * whole press adds 0.54 s after the point.
     */
    suspend fun tap(targetId: String, pause: Double, arrivesAt: () -> Unit) {
        point(targetId, pause)
        tapping.value = true
        lastTapped.value = targetId
        tapCount.intValue++
        pause(0.12)
        arrivesAt()
        pause(0.12)
        tapping.value = false
        pause(0.3)
    }

    suspend fun type(text: String, setter: (String) -> Unit) {
        var current = ""
        // Each growing prefix goes to setter, so for "Push" it receives P, Pu, Pus, Push, 0.03 s
        // apart.
        text.forEach { char ->
            current += char
            setter(current)
            pause(0.03)
        }
    }

    suspend fun count(extraSets: Int, pause: Double, updater: (Int) -> Unit) {
        // updater receives 1 through extraSets in order. A zero or negative count calls it
        // nothing.
        repeat(extraSets) {
            updater(it + 1)
            pause(pause)
        }
    }

    /**
     * Lets the director scroll each new target into view on the stage, reading the latest demo
     * data through store.
     */
    fun attach(locator: TutorialLocator, store: () -> TutorialDemoData) {
        onPointChanged = { locator.reveal(it, store()) }
    }

    fun detach(locator: TutorialLocator) {
        onPointChanged = null
    }
}
