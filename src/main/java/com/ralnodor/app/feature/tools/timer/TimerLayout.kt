/*
 * Chooses between two layouts of the timer clock section from the BoxWithConstraints scope. The
 * turned layout applies only when rotate is set and width exceeds height. It animates turnDegrees,
 * applies a graphics layer block bound to the animated value to a box sized to the full width and
 * height, and places the clock section in a second box inside it. Otherwise a single box holds the
 * clock section upright. Every box sets its measure policy, locals, composite key and modifier in
 * that order before TimerClockSection is called with the same engine, display, options, style and
 * compact flag.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.m0_2
import com.ralnodor.app.feature.social.ui.GraphicsLayerBinder

/** Places the clock section inside BoxWithConstraints. When [rotate] is set and the space is
 *  wider than tall, the clock is laid out in a box of the available width and height that is
 *  animated to a rotation of [turnDegrees]; otherwise it is placed upright. */
class TimerLayout(
    private val rotate: Boolean,
    private val turnDegrees: Float,
    private val timer: GymTimerEngine,
    private val display: TimerWod,
    private val options: io.ktor.client.plugins.api.c_2,
    private val layoutStyle: ClockScheme,
    private val compact: Boolean,
) : Function3<androidx.compose.foundation.layout.BoxWithConstraintsScope, androidx.compose.runtime.i, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.layout.BoxWithConstraintsScope,
        composer: androidx.compose.runtime.i,
        changed: Int,
    ) {
        var dirty = changed
        // Bits 0x6 are derived from g(scope) only if the caller left them clear; with changed 0
        // the masked value never equals 0x12, so the layout runs.
        if ((dirty and 0x6) == 0) {
            dirty = dirty or if ((composer as androidx.compose.runtime.m_2).g(scope)) 0x4 else 0x2
        }
        if ((dirty and 0x13) == 0x12 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val height = scope.d()
            val width = scope.c()
            val composerImpl = composer as androidx.compose.runtime.m_2
            // Both conditions must hold: a wide box with rotate false, or a tall box with rotate
            // true, takes the upright branch.
            if (width.compareTo(height) > 0 && rotate) {
                composerImpl.W(978917827)

                // The layer follows the animated value turn, not turnDegrees directly, so a new
                // turnDegrees is reached through the animation.
                val turnSpec = androidx.compose.animation.core.b_2.k(350, 0, null, 6)
                val turn =
                    androidx.compose.animation.core.c_2.b(
                        turnDegrees,
                        turnSpec,
                        "turn",
                        composerImpl,
                        3120,
                        20,
                    )
                // Sized to the full width and height of the constraints before the rotation layer
                // is added.
                val sized =
                    m0_2.l(
                        androidx.compose.ui.m_2.a,
                        width,
                        height,
                    )

                // Remembered rotation layer block, renewed when the turn state changes
                composerImpl.W(724320898)
                // The block is rebuilt when turn differs from the stored one or when nothing is
                // stored yet (Composer.Empty); otherwise the stored block is reused, so a new
                // layer block is not made on every pass.
                val turnChanged = composerImpl.g(turn)
                var layerBlock = composerImpl.M()
                if (turnChanged || layerBlock === androidx.compose.runtime.Composer.Empty) {
                    layerBlock = GraphicsLayerBinder(turn, 1)
                    composerImpl.g0(layerBlock)
                }
                composerImpl.q(false)
                val rotated = androidx.compose.ui.graphics.G_2.x(sized, layerBlock as GraphicsLayerBinder)

                // Outer box holding the rotated content
                val outerPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center, false)
                // Key and locals are read before a0() is called and are handed to the setters
                // below.
                val outerKey = composerImpl.P
                val outerLocals = composerImpl.n()
                val outerModifier = androidx.compose.ui.a_2.d(composerImpl, rotated)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                // The setters run in a fixed order: measure policy, locals, composite key when
                // needed, then modifier. The inner box and the upright branch repeat this order
                // with the same setters.
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.c_2.O(composerImpl, outerPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.c_2.O(composerImpl, outerLocals, setLocals)
                val setCompositeKey = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.M() != outerKey) {
                    A5.c_2.y(outerKey, composerImpl, outerKey, setCompositeKey)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.c_2.O(composerImpl, outerModifier, setModifier)

                // Inner box holding the clock section
                val innerSize =
                    m0_2.h(
                        m0_2.f(androidx.compose.ui.m_2.a, 1f),
                        minOf(height, width / 2),
                    )
                val innerPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                val innerKey = composerImpl.P
                val innerLocals = composerImpl.n()
                val innerModifier = androidx.compose.ui.a_2.d(composerImpl, innerSize)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composerImpl, innerPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.O(composerImpl, innerLocals, setLocals)
                if (composerImpl.O || composerImpl.M() != innerKey) {
                    A5.c_2.y(innerKey, composerImpl, innerKey, setCompositeKey)
                }
                androidx.compose.runtime.c_2.O(composerImpl, innerModifier, setModifier)
                TimerComposables.TimerClockSection(
                    timer,
                    display,
                    options,
                    layoutStyle,
                    compact,
                    composerImpl,
                    0,
                )
                e0_2.x(composerImpl, true, true, false)
            } else {
                composerImpl.W(979379820)

                // Height is capped at half the height or at the width: width 360 and height 800
                // give min(360, 400) = 360, and width 800 and height 400 with rotate false give
                // 200.
                val modifier =
                    m0_2.h(
                        m0_2
                            .f(
                                androidx.compose.ui.m_2.a,
                                1f
                            ),
                        minOf(width, height / 2),
                    )
                val policy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                val compositeKey = composerImpl.P
                val locals = composerImpl.n()
                val boxModifier = androidx.compose.ui.a_2.d(composerImpl, modifier)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composerImpl, policy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.c_2.O(composerImpl, locals, androidx.compose.ui.node.g_2.e)
                val setCompositeKey = androidx.compose.ui.node.g_2.g
                if (composerImpl.O || composerImpl.M() != compositeKey) {
                    A5.c_2.y(compositeKey, composerImpl, compositeKey, setCompositeKey)
                }
                androidx.compose.runtime.c_2.O(composerImpl, boxModifier, androidx.compose.ui.node.g_2.d)
                // Same arguments as in the turned branch, so only the placement differs between
                // the two layouts.
                TimerComposables.TimerClockSection(
                    timer,
                    display,
                    options,
                    layoutStyle,
                    compact,
                    composerImpl,
                    0,
                )

                composerImpl.q(true)
                composerImpl.q(false)
            }
        }
    }
}
