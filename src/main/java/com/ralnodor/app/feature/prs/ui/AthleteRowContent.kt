/*
 * Renders one selectable athlete row and decides whether to highlight it by comparing its name
 * with the selected name: an exact match first, then a shared catalog variant, then, only when
 * fuzzy matching is allowed, a shared fuzzy key. The result and a remembered click action go to
 * AthleteRow.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.remember
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceMetric

/** One selectable row. */
class AthleteRowContent(
  val athlete: PerformanceMetric,
  val isSelected: Boolean,
  val allowFuzzy: Boolean,
  val haptic: HapticHelper,
  val onSelect: (PerformanceMetric) -> Unit,
  val selectedName: String?,
) : (Composer?, Int) -> Unit {
  override fun invoke(context: Composer?, count: Int) = drawComposable(context!!, count) {
    // Example: the two names differ, but both resolve through variantOf to variants whose first
    // component has the same id, so the row highlights. A null selectedName yields no variant and
    // no fuzzy key, so only exact equality could match.
    val isOrWasAthlete =
      athlete.name == selectedName ||
        run {
          val current = PerformanceCatalogRepository.variantOf(athlete.name)
          val selected = selectedName?.let { PerformanceCatalogRepository.variantOf(it) }
          when {
            current != null && selected != null && current.first.id == selected.first.id -> true
            !allowFuzzy -> false
            PerformanceCatalogRepository.fuzzyMatchOf(athlete.name) == null -> false
            else -> {
              val first = PerformanceCatalogRepository.fuzzyKeyOf(athlete.name)?.first
              first != null &&
                first == selectedName?.let { PerformanceCatalogRepository.fuzzyKeyOf(it)?.first }
            }
          }
        }
    // The computed match is passed as isSelected, while the constructor's isSelected flag is
    // passed as isWasAthlete. The click action is remembered per haptic, callback and athlete.
    AthleteRow(
      item = athlete,
      isSelected = isOrWasAthlete,
      isWasAthlete = isSelected,
      allowFuzzy = allowFuzzy,
      onClick = remember(haptic, onSelect, athlete) { ItemSelectAction(haptic, onSelect, athlete, 10) },
    )
  }
}
