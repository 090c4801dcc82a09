/*
 * Renders the celebration overlay under Robolectric and checks that its style's stamp text is on
 * screen, in two forms. In one, a CelebrationOverlay object is built with an elapsed-time state
 * and two Animatables, and its Content is drawn in a fixed-size BoxWithConstraints. In the other,
 * a composable is called with a fixed elapsed time in seconds. The activity rule runs before the
 * compose rule and registers ComponentActivity with Robolectric's package manager.
 */
package com.ralnodor.app.feature.workout

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CelebrationOverlayTest {
    private val compose = createComposeRule()
    /**
     * Adds ComponentActivity to the shadow package manager if it is missing, so the compose rule's
     * host activity can be started.
     */
    private val activity = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    /**
     * outerRule(activity).around(compose) makes the registration run before the compose rule
     * starts its activity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(activity).around(compose)

    @Test
    fun fireworksOverlayLaysOutItsParticlesAndShowsTheStamp() {
        // Half a second in: the first rocket is in flight while the stamp shows.
        val elapsed = mutableFloatStateOf(0.5f)
        compose.setContent {
            // The elapsed state is created outside setContent so the test can move it forward
            // after the first frame is drawn.
            val overlay = CelebrationOverlay(
                CelebrationStyle.Fireworks, false, 1f, emptyList(), elapsed, Animatable(1f), Animatable(0f),
            )
            // BoxWithConstraints gives Content a scope with a fixed 320 by 480 dp size to lay the
            // particles out in.
            BoxWithConstraints(Modifier.size(320.dp, 480.dp)) { overlay.Content(this) }
        }
        compose.onNodeWithText(CelebrationStyle.Fireworks.stamp).assertExists()
        // A later frame draws the bursts from the same layout.
        elapsed.floatValue = 2f
        // At 2 s the stamp is still shown over the bursts, drawn from the layout made at 0.5 s.
        compose.onNodeWithText(CelebrationStyle.Fireworks.stamp).assertExists()
    }

    @Test
    fun frozenCelebrationShowsItsStampOverTheParticles() {
        // The restart case's form: a celebration frozen 2 s in shows its stamp still.
        compose.setContent { CelebrationOverlay(CelebrationStyle.AirHorn, Modifier.size(320.dp, 480.dp), false, 2.0) }
        // The AirHorn stamp is found with 2.0 s passed as the elapsed time.
        compose.onNodeWithText(CelebrationStyle.AirHorn.stamp).assertExists()
    }
}
