package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import theme.WslSpacing

/**
 * Lays [items] out two to a row, rows spaced apart; each row is drawn by [itemContent] with the
 * row's pair (the second is null when an odd item closes the list).
 */
@Composable
@JvmName("forEachRowWithSpacingContent")
fun forEachRowWithSpacing(items: List<*>, itemContent: @Composable (Pair<Any?, Any?>) -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(WslSpacing.two)) {
        items.chunked(2).forEach { row -> itemContent(row[0] to row.getOrNull(1)) }
    }
}

/** The same rows with the composer passed by hand. */
fun forEachRowWithSpacing(items: List<*>, itemContent: Function3<*, *, *, *>, composer: Composer?, changed: Int) =
    drawComposable(composer!!, changed) {
        forEachRowWithSpacing(items, composableAs<@Composable (Pair<Any?, Any?>) -> Unit>(itemContent))
    }
