/*
 * A single Function1 class whose behaviour is chosen by the kind given to its constructor, so one
 * type serves many callers. Its kinds extract payments row ids and group keys, capitalise a word,
 * hand fixed texts to a semantics receiver and build the onboarding step transition. The argument
 * is untyped and cast inside each branch, so an instance must only receive the type its kind
 * expects, or a ClassCastException is thrown. Many kinds do nothing and return Unit.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.d_2
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.x
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2
import com.ralnodor.app.feature.gym.SlideOffsetLambda
import com.ralnodor.app.feature.onboarding.OnboardingStep
import java.util.Locale

/**
 * kind never changes after construction. Values outside 0..28, including negative ones, reach the
 * else branch.
 */
class ReportSemanticsLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return Unit
            1 -> return Unit
            2 -> return Unit
            3 -> return Unit
            // Kinds 4, 5 and 7 all return a payments row's id, and kind 6 returns a group's key.
            4 -> return (p1 as PaymentsReport.Row).id
            5 -> return (p1 as PaymentsReport.Row).id
            6 -> return (p1 as PaymentsReport.Group).key
            7 -> return (p1 as PaymentsReport.Row).id
            8 -> {
                var word = p1 as String
                // An empty string is returned unchanged. Otherwise only the first character is
                // uppercased, using Locale.ROOT so the result does not depend on the device
                // language; for example "monthly" becomes "Monthly".
                if (word.length > 0) {
                    val first = word[0].toString()
                    word = first.uppercase(Locale.ROOT) + word.substring(1)
                }
                return word
            }
            9 -> return Unit
            10 -> return Unit
            11 -> return Unit
            12 -> return Unit
            13 -> return Unit
            14 -> return Unit
            15 -> return Unit
            16 -> return Unit
            17 -> return Unit
            18 -> return Unit
            19 -> return Unit
            20 -> return Unit
            21 -> return Unit
            22 -> {
                // Kinds 22, 24 and 27 differ only in the fixed text passed to s_2.g along with the
                // receiver.
                s_2.g(p1 as SemanticsPropertyReceiver, "Your password needs")
                return Unit
            }
            23 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                // True when moving to a later onboarding step.
                val forward = (scope.targetState as OnboardingStep).ordinal > (scope.initialState as OnboardingStep).ordinal
                // Going from step ordinal 1 to 2 makes forward true, while going back from 2 to 1
                // or staying put makes it false. Both slides take 300 ms. The new step fades in
                // over 300 ms, but the old step fades out in 200 ms, so it is gone before the new
                // one fully arrives.
                return d_2.l(
                    x.l(tween<androidx.compose.ui.unit.IntOffset>(durationMillis = 300), SlideOffsetLambda(forward, 10)) + fadeIn(tween(durationMillis = 300)),
                    x.p(tween<androidx.compose.ui.unit.IntOffset>(durationMillis = 300), SlideOffsetLambda(forward, 11)) + fadeOut(tween(durationMillis = 200))
                )
            }
            24 -> {
                s_2.g(p1 as SemanticsPropertyReceiver, "Back")
                return Unit
            }
            25 -> return Unit
            26 -> return Unit
            27 -> {
                s_2.g(p1 as SemanticsPropertyReceiver, "Example notification: Today's workout is up. Your coach just posted it.")
                return Unit
            }
            28 -> return Unit
            else -> {
                // Every kind without its own branch passes the receiver to s_2.e.
                s_2.e(p1 as SemanticsPropertyReceiver)
                return Unit
            }
        }
    }
}
