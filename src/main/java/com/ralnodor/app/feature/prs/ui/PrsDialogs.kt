/*
 * Shows a self-contained dialog that lets the signed-in athlete pick one of their stored results
 * and open it in the result form. Its visibility and the entry being edited live in remembered
 * state, while the athlete, the results and the unit system come from shared store flows. One
 * Dialog switches between the list and the form depending on whether an entry is being edited. No
 * arguments are passed in, so every input comes from those stores.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem

/** PR dialogs that take no arguments, as the restart lambdas call them. */
object PrsDialogs {
    /**
     * Edits one of the signed-in athlete's results: the results newest first, then the result
     * form for the one tapped. Saving or cancelling the form goes back to the list; Close (or a
     * tap outside) closes the dialog.
     */
    @JvmStatic
    @Composable
    fun EditExerciseEntryDialog() {
        // The dialog owns its visibility. Once Close or a tap outside sets this to false, every
        // later recomposition returns early, and nothing in this function sets it back to true.
        var open by remember { mutableStateOf(true) }
        // Null shows the list; a tapped entry turns the same dialog into the form for that entry.
        var editing by remember { mutableStateOf<PerformanceEntry?>(null) }
        val athlete = PrsSessionStore.state.collectAsState().value.myAthlete
        // With no signed-in athlete the dialog shows nothing, even while open is still true, and
        // the results and unit flows below are not collected.
        if (!open || athlete == null) return
        val all by PerformanceStore.entries.collectAsState()
        // The stored unit setting is mapped to a unit system so every row below is formatted in
        // the user's chosen units.
        val system = PerformanceUnitSystem.from(PerformancePrefs.observeUnitSystem().collectAsState().value)
        val colors = ColorSchemes.LocalAppColors.current
        // Dismissing only clears open; editing keeps its value, but the early return above hides
        // the dialog anyway.
        Dialog(onDismissRequest = { open = false }) {
            Column(Modifier.fillMaxWidth().background(colors.surface).padding(Dimens.screenPadding)) {
                // Copied into a local val so the smart cast to non-null holds inside the branch,
                // which a delegated var does not allow.
                val entry = editing
                if (entry != null) {
                    // The entry's own metric, value and date seed the form. Both the save and
                    // cancel callbacks only set editing back to null, which returns to the list
                    // rather than closing.
                    PrsComposables.ResultEntryForm(athlete, entry.metric, entry, entry.value, entry.recordedOn, { editing = null }, { editing = null })
                } else {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Edit a Result", style = TypeScale.titleMedium, color = colors.textPrimary, modifier = Modifier.weight(1f))
                        TextButton(onClick = { open = false }) { Text("Close") }
                    }
                    // Results are looked up by the lowercased athlete id; a missing key gives an
                    // empty list through orEmpty, then the newestFirst comparator orders them.
                    val results = all[athlete.athleteId.lowercase()].orEmpty().sortedWith(PerformanceEntry.newestFirst)
                    // The empty message is drawn above the scrolling column, which then simply has
                    // no rows.
                    if (results.isEmpty()) {
                        Text("No results yet", style = TypeScale.bodyMedium, color = colors.textSecondary)
                    }
                    // Scrolls so a long result list stays inside the dialog's bounds.
                    Column(Modifier.verticalScroll(rememberScrollState())) {
                        results.forEach { e ->
                            Row(Modifier.fillMaxWidth().clickable { editing = e }.padding(vertical = Dimens.spacingSmall)) {
                                // Takes the remaining width so the formatted value stays pinned to
                                // the right edge.
                                Column(Modifier.weight(1f)) {
                                    Text(e.metric.name, style = TypeScale.bodyLarge, color = colors.textPrimary)
                                    Text(PrsComposables.formatDate(e.recordedOn), style = TypeScale.bodySmall, color = colors.textSecondary)
                                }
                                // The value is formatted for its metric in the current unit system
                                // and drawn in the monospaced data style.
                                Text(PerformanceFormatter.formatMetric(e.value, e.metric, system), style = dataMono(TypeScale.bodyLarge), color = colors.textPrimary)
                            }
                        }
                    }
                }
            }
        }
    }
}
