package com.ralnodor.app.feature.social.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.text.font.FontWeight

/**
 * A short bold title between grouped fields, such as the ":" between minutes and seconds or the
 * "+" between rounds and reps, as decompiled code calls it.
 */
fun groupTitle(text: String, composer: Composer, changed: Int) = drawComposable(composer, changed) {
    Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
}
