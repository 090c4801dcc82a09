package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import com.ralnodor.app.feature.gym.screens.GymScreenSections
import app.theme.AppColors

/**
 * Content of a grouped section: lays out [entries] as rows, each drawn by
 * [GymScreenSections] with the captured header, footer and callbacks.
 */
internal class GroupedSectionRenderer(
    private val entries: List<*>,
    private val onItemClick: (Any?, Any?) -> Unit,
    private val header: AppColors,
    private val title: String,
    private val expanded: Boolean,
    private val enabled: Boolean,
    private val subtitle: String,
    private val onHeaderClick: (Any?, Any?) -> Unit,
    private val onExpandToggle: (Any?) -> Unit,
    private val footer: String,
    private val onFooterClick: (Any?) -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {
    // Called as a plain three-argument function: the compose compiler gives a class that
    // implements a composable function type no such bridge.
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content(columnScope) }

    @Composable
    private fun Content(columnScope: ColumnScope) {
        // columnScope is not used. Every entry gets a new GymScreenSections holding the same
        // captured header, footer and callbacks, and that instance is rebuilt on each
        // recomposition. Entries are untyped, so each item is passed on as it is.
        forEachRowWithSpacing(
            entries,
            itemContent = composableAs(GymScreenSections(onItemClick, header, title, expanded, enabled, subtitle, onHeaderClick, onExpandToggle, footer, onFooterClick)),
        )
    }
}
