/*
 * Draws HeroWODContent inside drawComposable, for a caller that supplies the composer and changed
 * bits itself. The hero, access and action callbacks pass straight through; only the extra-actions
 * lambda is converted first.
 */
@file:JvmName("HeroWODScreenKt")
package com.ralnodor.app.feature.program.hero

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** [HeroWODContent] called with the composer by hand, as the hero WOD screen's restart calls it. */
fun HeroWODScreen(
    hero: HeroWOD,
    access: HeroScoreAccess,
    onAddToWorkout: () -> Unit,
    onStartTimer: () -> Unit,
    onLogScore: () -> Unit,
    onSignUp: () -> Unit,
    extraActions: ComposableLambda?,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) = drawComposable(composer, changed) {
    // extraActions arrives as a ComposableLambda and is cast with composableAs to a plain
    // composable lambda; a null stays null.
    HeroWODContent(
        hero, access, onAddToWorkout, onStartTimer, onLogScore, onSignUp,
        extraActions?.let { composableAs<@Composable () -> Unit>(it) }, modifier,
    )
}
