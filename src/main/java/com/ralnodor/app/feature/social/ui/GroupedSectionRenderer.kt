package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.gym.screens.GymScreenLambda2
import app.theme.AppColors

/**
 * Content of a grouped section: lays out [entries] as rows, each drawn by
 * [GymScreenLambda2] with the captured header, footer and callbacks.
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
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // columnScope is not used. Every entry gets a new GymScreenLambda2 holding the same
        // captured header, footer and callbacks, and that instance is rebuilt on each
        // recomposition. Entries are untyped, so each item is passed on as it is.
        forEachRowWithSpacing(
            entries,
            itemContent = GymScreenLambda2(onItemClick, header, title, expanded, enabled, subtitle, onHeaderClick, onExpandToggle, footer, onFooterClick),
        )
    }
}
