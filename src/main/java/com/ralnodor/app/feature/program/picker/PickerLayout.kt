package com.ralnodor.app.feature.program.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.LocalAppColors

/**
 * The picker screen's frame, top to bottom: the top bar, the optional draft tab, the search
 * field, an optional banner, then the scrolling content filling the rest.
 */
@Composable
fun PickerLayout(
    topBar: @Composable () -> Unit,
    draftTab: (@Composable () -> Unit)?,
    searchField: @Composable () -> Unit,
    banner: (@Composable () -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
        topBar()
        draftTab?.invoke()
        searchField()
        banner?.invoke()
        Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()), content = content)
    }
}

/** The picker's search text, kept across recompositions; the field starts empty and inactive. */
@Composable
fun rememberSearchQuery(): PickerSearchState = androidx.compose.runtime.remember { PickerSearchState("", false) }
