@file:JvmName("WorkoutRowCalls")

package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

/** [SocialComposablesKt.WorkoutRow] as the decompiled item slots call it, with the composer by hand. */
fun WorkoutRow(entry: Pair<*, *>, onOpen: Function1<*, *>, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { SocialComposablesKt.WorkoutRow(entry, onOpen) }
