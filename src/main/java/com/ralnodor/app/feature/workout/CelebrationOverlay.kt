/*
 * Builds and draws a full-screen celebration: a particle layout chosen by the style, and a tilted
 * pill-shaped stamp text in the middle. An instance is passed as the content function of a
 * BoxWithConstraints, so invoke gets the box scope and hands it to Content. Content converts the
 * pixel constraints to dp, generates a list of ParticleConfig once per style and size, and draws
 * it on a Canvas through TutorialOverlayNode unless reduceMotion is set. The stamp's fade and
 * slide come from two Animatables that this code only reads.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import com.ralnodor.app.feature.tutorial.TutorialOverlayNode
import theme.DisplayFontFamily
import theme.LocalAppColors
import theme.displayTextStyle

/**
 * Implements the three-argument composable function form, so an instance can stand in for a
 * BoxWithConstraints content lambda; targets and tutorialState are passed untouched to
 * TutorialOverlayNode.
 */
class CelebrationOverlay(
    val style: CelebrationStyle,
    val reduceMotion: Boolean,
    val density: Float,
    val targets: List<TextLayoutResult>,
    val tutorialState: MutableFloatState,
    val alphaAnimation: Animatable<Float, AnimationVector1D>,
    val offsetAnimation: Animatable<Float, AnimationVector1D>,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    // The composer form BoxWithConstraints calls; it draws [Content].
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content(scope) }

    /**
     * Particles are regenerated only when the style or the box's pixel size changes, so
     * recompositions reuse one random layout instead of reshuffling it.
     */
    @Composable
    fun Content(scope: BoxWithConstraintsScope) {
        val maxWidthPx = scope.constraints.maxWidth.toDouble()
        val maxHeightPx = scope.constraints.maxHeight.toDouble()
        val particleConfigs = remember(style, maxWidthPx, maxHeightPx) {
            // Dividing by density gives dp, e.g. 1080 px at density 2.75 is about 392.7 dp; the
            // floor of 1.0 keeps the ranges below from collapsing on a zero-size box.
            val widthDp = (maxWidthPx / density).coerceAtLeast(1.0)
            val heightDp = (maxHeightPx / density).coerceAtLeast(1.0)
            when (style) {
                CelebrationStyle.Confetti ->
                    ParticleConfig.createParticles(
                        width = widthDp,
                        count = 170,
                        upwardBias = 1.0,
                        horizontalSpread = 0.0,
                    )
                // Each launch time yields 112 configs: one rocket, one flash and 110 sparks, all
                // at one random burst point in the middle 64% of the width and 16–42% down the
                // height.
                CelebrationStyle.Fireworks ->
                    CelebrationStyle.fireworkLaunches.flatMap { launchTime ->
                        val targetX = Random.nextDouble(0.18, 0.82) * widthDp
                        val targetY = Random.nextDouble(0.16, 0.42) * heightDp
                        val startX = targetX + Random.nextDouble(-30.0, 30.0)
                        val startY = heightDp + 10
                        // Two palette picks per launch feed the sparks; when both picks match, the
                        // burst is one colour.
                        val hue = ParticleConfig.palette.random()
                        val burstHue = ParticleConfig.palette.random()
                        buildList {
                            // Worked example with y = y0 + vy·t + gravity·t²/2: heightDp 800,
                            // targetY 240 and startY 810 give vy = (240 − 810 − 108.375) / 0.85 ≈
                            // −798.1, and at t = 0.85, y = 810 − 678.375 + 108.375 = 240.
                            add(
                                ParticleConfig(
                                    shape = ParticleShape.Rocket,
                                    x = startX,
                                    y = startY,
                                    vx = (targetX - startX) / 0.85,
                                    // 108.375 = gravity * 0.85² / 2, so the rocket reaches the burst point after 0.85 s
                                    vy = (targetY - startY - 108.375) / 0.85,
                                    gravity = 300.0,
                                    drag = 0.0,
                                    delaySeconds = launchTime,
                                    lifetimeSeconds = 0.85,
                                    color = Color.White,
                                    size = 4.0,
                                )
                            )
                            // The flash and sparks start at launchTime + 0.85, when the rocket's
                            // 0.85 s lifetime ends, so the burst takes over where the rocket
                            // vanishes.
                            add(
                                ParticleConfig(
                                    shape = ParticleShape.Flash,
                                    x = targetX,
                                    y = targetY,
                                    vx = 0.0,
                                    vy = 0.0,
                                    gravity = 0.0,
                                    drag = 0.0,
                                    delaySeconds = launchTime + 0.85,
                                    lifetimeSeconds = 0.22,
                                    color = hue.copy(alpha = 0.55f),
                                    size = 120.0,
                                )
                            )
                            // Indices 0–69 get fast speeds (260–340) forming the outer shell,
                            // 70–109 slower ones (60–260) filling it; every third index, 37 of
                            // 110, takes burstHue.
                            repeat(110) { index ->
                                val angle = Random.nextDouble(0.0, Math.PI * 2)
                                val speed = if (index < 70) Random.nextDouble(260.0, 340.0) else Random.nextDouble(60.0, 260.0)
                                add(
                                    ParticleConfig(
                                        shape = ParticleShape.Spark,
                                        x = targetX,
                                        y = targetY,
                                        vx = cos(angle) * speed,
                                        vy = sin(angle) * speed,
                                        gravity = 220.0,
                                        drag = 1.5,
                                        delaySeconds = launchTime + 0.85,
                                        lifetimeSeconds = Random.nextDouble(1.3, 2.0),
                                        color = if (index % 3 == 0) burstHue else hue,
                                        size = Random.nextDouble(4.5, 7.0),
                                    )
                                )
                            }
                        }
                    }
                // Both styles give 42 emoji falling from 50 dp above the top plus 60 generator
                // particles; Drumroll only adds a 1.35 s lead to the emoji and widens the
                // horizontal spread from 0.2 to 1.4.
                CelebrationStyle.PrBell, CelebrationStyle.Drumroll -> {
                    val drumroll = style == CelebrationStyle.Drumroll
                    val lead = if (drumroll) 1.35 else 0.0
                    buildList {
                        // emojiIndex cycles 0–3, so each emoji appears 10 or 11 times. The
                        // coerceAtLeast(11.0) keeps nextDouble's upper bound above 10, since it
                        // throws on an empty range; at widthDp 15 the range becomes 10–11.
                        repeat(42) { index ->
                            add(
                                ParticleConfig(
                                    shape = ParticleShape.Emoji,
                                    emojiIndex = index % 4,
                                    x = Random.nextDouble(10.0, (widthDp - 10).coerceAtLeast(11.0)),
                                    y = -50.0,
                                    vx = Random.nextDouble(-40.0, 40.0),
                                    vy = Random.nextDouble(80.0, 240.0),
                                    gravity = 520.0,
                                    drag = 1.1,
                                    delaySeconds = lead + Random.nextDouble(0.0, 1.6),
                                    lifetimeSeconds = Random.nextDouble(2.6, 3.4),
                                    size = Random.nextDouble(30.0, 54.0),
                                    rotation = Random.nextDouble(-0.4, 0.4),
                                    angularVelocity = Random.nextDouble(-1.6, 1.6),
                                    xAmplitude = Random.nextDouble(4.0, 14.0),
                                    swaySpeed = Random.nextDouble(2.0, 4.0),
                                    phase = Random.nextDouble(0.0, Math.PI * 2),
                                )
                            )
                        }
                        addAll(
                            ParticleConfig.createParticles(
                                width = widthDp,
                                count = 60,
                                upwardBias = 0.6,
                                horizontalSpread = if (drumroll) 1.4 else 0.2,
                            )
                        )
                    }
                }
                // Two waves fire from both bottom corners 10 dp outside the box: 95 per side, then
                // 40 per side, 270 in all.
                CelebrationStyle.AirHorn ->
                    buildList {
                        // Side −1 is the left corner and +1 the right; −side·sin(angle) points
                        // inward and −cos(angle) up, angle measured from vertical. For angle 0.4
                        // and speed 2000, vx ≈ ±779 and vy ≈ −1842.
                        listOf(-1.0, 1.0).forEach { side ->
                            val originX = if (side < 0) -10.0 else widthDp + 10
                            repeat(95) {
                                val angle = Random.nextDouble(0.14, 0.66)
                                // Speed scales with box height, so at heightDp 800 it spans
                                // 1600–2320.
                                val speed = Random.nextDouble(2.0, 2.9) * heightDp
                                // The right side starts 0.08 s after the left, and each particle
                                // adds up to 0.3 s of stagger.
                                val jitter = (if (side > 0) 0.08 else 0.0) + Random.nextDouble(0.0, 0.3)
                                add(
                                    ParticleConfig.createParticle(
                                        x = originX,
                                        y = heightDp + 10,
                                        vx = -side * sin(angle) * speed,
                                        vy = -cos(angle) * speed,
                                        delaySeconds = jitter,
                                    )
                                )
                            }
                        }
                        // The second wave starts 0.55–0.75 s in, slower (1.6–2.4 times the height)
                        // and with a narrower angle range.
                        listOf(-1.0, 1.0).forEach { side ->
                            val originX = if (side < 0) -10.0 else widthDp + 10
                            repeat(40) {
                                val angle = Random.nextDouble(0.2, 0.6)
                                val speed = Random.nextDouble(1.6, 2.4) * heightDp
                                add(
                                    ParticleConfig.createParticle(
                                        x = originX,
                                        y = heightDp + 10,
                                        vx = -side * sin(angle) * speed,
                                        vy = -cos(angle) * speed,
                                        delaySeconds = 0.55 + Random.nextDouble(0.0, 0.2),
                                    )
                                )
                            }
                        }
                    }
                // 28 balloons (emoji 0) start 60 dp below the bottom with an upward vy of 30–50%
                // of heightDp, and the negative gravity keeps speeding them up.
                CelebrationStyle.Balloons ->
                    buildList {
                        repeat(28) {
                            add(
                                ParticleConfig(
                                    shape = ParticleShape.Emoji,
                                    emojiIndex = 0,
                                    x = Random.nextDouble(10.0, (widthDp - 10).coerceAtLeast(11.0)),
                                    y = heightDp + 60,
                                    vx = 0.0,
                                    vy = -heightDp * Random.nextDouble(0.3, 0.5),
                                    gravity = -60.0,
                                    drag = 0.0,
                                    delaySeconds = Random.nextDouble(0.0, 1.8),
                                    lifetimeSeconds = 4.2,
                                    size = Random.nextDouble(46.0, 78.0),
                                    rotation = Random.nextDouble(-0.2, 0.2),
                                    angularVelocity = Random.nextDouble(-0.15, 0.15),
                                    xAmplitude = Random.nextDouble(12.0, 30.0),
                                    swaySpeed = Random.nextDouble(1.0, 2.2),
                                    phase = Random.nextDouble(0.0, Math.PI * 2),
                                )
                            )
                        }
                        addAll(
                            ParticleConfig.createParticles(
                                width = widthDp,
                                count = 70,
                                upwardBias = 0.5,
                                horizontalSpread = 0.15,
                            )
                        )
                    }
            }
        }

        // With reduceMotion only the particle Canvas is skipped; the stamp and its animations
        // still show.
        if (!reduceMotion) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // A new TutorialOverlayNode is built from the remembered configs on every draw
                // pass and applied to this DrawScope.
                TutorialOverlayNode(
                    density,
                    particleConfigs,
                    targets,
                    tutorialState,
                )(this)
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Modifier order matters: outer padding keeps the pill off the edges, layer and −7°
            // rotation move the whole pill, clip precedes background so the fill takes the
            // CircleShape, and inner padding sits inside the fill.
            Text(
                text = style.stamp,
                style = displayTextStyle(44, FontWeight.Black).copy(
                    fontSize = 44.sp,
                    fontStyle = FontStyle.Italic,
                    fontFamily = DisplayFontFamily,
                ),
                color = LocalAppColors.current.onSecondary,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .graphicsLayer {
                        // Reading the Animatables inside graphicsLayer updates only the layer as
                        // they animate, without recomposing the Text.
                        alpha = alphaAnimation.value
                        translationX = offsetAnimation.value
                    }
                    .rotate(-7f)
                    .shadow(
                        elevation = 12.dp,
                        shape = CircleShape,
                        ambientColor = Color.Black.copy(alpha = 0.25f),
                        spotColor = Color.Black.copy(alpha = 0.25f),
                    )
                    .clip(CircleShape)
                    .background(LocalAppColors.current.secondary)
                    .padding(horizontal = 22.dp, vertical = 10.dp),
                maxLines = 1,
            )
        }
    }
}
