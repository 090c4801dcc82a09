package com.ralnodor.app.feature.tools

import androidx.compose.runtime.MutableState
import androidx.navigation.p_2
import com.ralnodor.app.feature.tools.timer.GymTimerEngine
import com.ralnodor.app.feature.tools.timer.TimerSession
import com.ralnodor.app.feature.tools.timer.TimerWod
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.LogPerformance
import com.ralnodor.app.nav.TabNavigator
import io.ktor.client.plugins.HttpRetryDelayContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Mode 0: logs a finished timer WOD. Mode 1: retry delay. Mode 2: context fold step.
 */
class TimerSessionAction : (Any?, Any?) -> Any? {
    val mode: Int
    val target: Any?
    val flag: Boolean

    /**
     * Used only for mode 2. The other constructor takes mode explicitly.
     */
    constructor(contextRef: Ref.ObjectRef<CoroutineContext>, flag: Boolean) {
        mode = 2
        target = contextRef
        this.flag = flag
    }

    constructor(flag: Boolean, target: Any?, mode: Int) {
        this.mode = mode
        this.flag = flag
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val timer = p1 as GymTimerEngine
                val wod = p2 as TimerWod
                // The score depends on wod.score. "time" uses elapsed seconds. Rounds-and-reps
                // multiplies, e.g. 5 marked rounds × 12 reps gives 60.0. Any other kind gives
                // null.
                val score = when (wod.score) {
                    "time" -> timer.forTimeSeconds
                    // Completed rounds times reps per round; nothing when zero.
                    "roundsAndReps" -> (timer.roundMarks.value.size * wod.repsPerRound)
                        .takeIf { it > 0 }?.toDouble()
                    else -> null
                }
                // With flag set, the score is stored for the caller and no navigation happens.
                if (flag) {
                    (target as MutableState<ScoreToLog?>).value = ScoreToLog(wod.metricKey, score)
                } else {
                    // The timer overlay is collapsed before the log screen opens.
                    if (TimerSession.getActiveTimer() != null) {
                        TimerSession.isExpanded.value = false
                    }
                    // Open the log screen on the current tab's navigator, if it has one.
                    runCatching {
                        // runCatching swallows a failed cast, lookup or navigation, so the call
                        // then does nothing.
                        val controller = TabNavigator.findTabController(TabNavigator.currentTabFlow.value as AppTab)
                        if (controller != null) {
                            // A null score is passed as -1.0.
                            p_2.m(controller, LogPerformance(wod.metricKey, score ?: -1.0), null, 6)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val context = p1 as HttpRetryDelayContext
                val attempt = p2 as Int
                val baseDelay = target as (HttpRetryDelayContext, Int) -> Long
                // Base delay, raised to the server's Retry-After (seconds) when enabled.
                return if (flag) {
                    // Only a whole number of seconds parses. For example, "3" gives 3000 ms, which
                    // beats a 1000 ms base. A date form, or a missing header, gives 0 and the base
                    // delay stands.
                    val retryAfterMillis = context.response?.headers?.get("Retry-After")?.toLongOrNull()?.times(1000)
                    max((baseDelay.invoke(context, attempt) as Number).toLong(), retryAfterMillis ?: 0L)
                } else {
                    (baseDelay.invoke(context, attempt) as Number).toLong()
                }
            }
            else -> {
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                return foldCopyStep(target as Ref.ObjectRef<CoroutineContext>, flag, context, element)
            }
        }
    }
}

/**
 * One step of folding a child coroutine's context over the parent's (kotlinx.coroutines'
 * foldCopies): a copyable element is copied for a new coroutine ([isNewCoroutine]) or merged with
 * the same key's element still left in [leftover], which then loses that key.
 */
@OptIn(ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
private fun foldCopyStep(
    leftover: Ref.ObjectRef<CoroutineContext>,
    isNewCoroutine: Boolean,
    result: CoroutineContext,
    element: CoroutineContext.Element,
): CoroutineContext {
    if (element !is CopyableThreadContextElement<*>) return result + element
    val newElement = leftover.element[element.key]
        ?: return result + if (isNewCoroutine) element.copyForChild() else element
    leftover.element = leftover.element.minusKey(element.key)
    return result + (element as CopyableThreadContextElement<Any?>).mergeForChild(newElement)
}
