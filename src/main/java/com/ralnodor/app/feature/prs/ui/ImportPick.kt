package com.ralnodor.app.feature.prs.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.ImportPlan
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.model.WeightUnit
import com.ralnodor.app.feature.prs.model.WorkoutCsvImporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the picked results file [uri] and parses it into an import plan against the signed-in
 * athlete's results, weights without a unit read in the chosen unit system's. While it runs
 * [progressState] says so; the plan then goes to [resultState] and the file to [fileState]. A file
 * that can't be read leaves its message in [progressState] and no plan.
 */
internal suspend fun importPick(
    context: Context,
    uri: Uri,
    fileState: MutableState<Uri?>,
    progressState: MutableState<String?>,
    resultState: MutableState<ImportPlan?>,
) {
    progressState.value = "Reading file…"
    val text = runCatching {
        withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
        }
    }.getOrNull()
    if (text == null) {
        progressState.value = "The file couldn't be read."
        return
    }
    val me = PrsSessionStore.state.value.myId
    val existing = me?.let { PerformanceStore.entriesForAthlete(it) }.orEmpty()
    val system = PerformanceUnitSystem.from(PerformancePrefs.observeUnitSystem().value)
    val fallbackUnit = if (system == PerformanceUnitSystem.Metric) WeightUnit.Kg else WeightUnit.Lb
    resultState.value = WorkoutCsvImporter.importCsv(text, existing, fallbackUnit)
    fileState.value = uri
    progressState.value = null
}
