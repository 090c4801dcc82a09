package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.composableAs
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.SectionTitle
import theme.AppTypography
import theme.LocalAppColors

/** The card-style sections of the payments report. */
object ReportSections {

    /**
     * Adds one section to the list: [title] under [key], then [header] (when there is one) and a
     * row for each of [items] drawn by [row] and keyed by [keys], then [footer] (when there is one).
     * Bit 16 of [defaults] means no header was passed, bit 32 no footer.
     */
    fun section(
        scope: LazyListScope,
        key: String,
        title: String,
        items: List<*>,
        keys: (Int, Any?) -> Any,
        header: Any?,
        footer: String?,
        row: Any,
        defaults: Int,
    ) {
        val lead: (@Composable () -> Unit)? = if ((defaults and 16) != 0) null else header?.let { composableAs(it) }
        val note = if ((defaults and 32) != 0) null else footer
        scope.item(key) { SectionTitle(title) }
        if (lead != null) {
            scope.item(key + "-header") { lead() }
        }
        val content = LazySectionItem(items, lead, items, composableAs(row))
        scope.items(items.size, LazySectionKey(keys, items), LazySectionContentType(items)) { i -> content(this, i) }
        if (note != null) {
            scope.item(key + "-footer") {
                Text(
                    note,
                    Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                    color = LocalAppColors.current.textSecondary,
                    style = AppTypography.caption,
                )
            }
        }
    }
}
