/*
 * Draws one category section of a performance list as a callable that takes a column scope, a
 * composer and a changed flag. It always draws a header that toggles the section through
 * selectionState. When expanded, it may draw a rep-count picker that writes repsState. It then
 * draws a row for each of the category's metrics that pass a rep filter, and for Strength a MORE
 * LIFTS block. repsState is shared: the picker writes it, and both the row filter and the
 * extra-lift lookup read it in the same pass. The toggle and picker lambdas are stored through the
 * composer and reused across passes instead of being rebuilt each time.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.ui.text.a
import androidx.compose.runtime.*
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymActionLambda
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.ui.components.AppComponents
import helpers.ComposeHelpers
import app.theme.AppColors
import app.theme.Dimens
import app.theme.TypeScale
import app.util2.AppUtils

/**
 * Holds everything one section needs for a single draw. session is typed HapticHelper and is
 * handed to the toggle lambda, the picker lambda and every row. exclusions is used only by the
 * MORE LIFTS lookup.
 */
class PerformanceSectionContent(
    val category: PerformanceCategory,
    val isExpanded: Boolean,
    val session: HapticHelper,
    val isFiltered: Boolean,
    val palette: AppColors,
    val selectionState: MutableState<Int>,
    val repsState: MutableState<Int>,
    val showAll: Boolean,
    val entries: List<PerformanceMetric>,
    val onEntryClick: (PerformanceMetric) -> Unit,
    val title: String,
    val exclusions: List<String>
) : Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.i, Int, Unit> {
    override fun invoke(
        formSection: androidx.compose.foundation.layout.ColumnScope,
        composer: androidx.compose.runtime.i,
        changed: Int
    ) {
        // When the changed bits match and composer.D() returns true, the pass ends after
        // composer.Q(), so nothing in the section, header included, is emitted.
        if ((changed and 17) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
            return
        }
        composer as androidx.compose.runtime.m_2
        composer.W(-1266790433)
        val session = this.session
        val isExpanded = this.isExpanded
        val category = this.category
        // A new toggle lambda is built when any of these three composer calls returns true or no
        // value is stored yet (composer.M() returns Composer.Empty); otherwise the stored one is
        // reused.
        val checkOnToggle =
            composer.g(session) or composer.h(isExpanded) or composer.g(
                category
            )
        val rememberedOnToggle = composer.M()
        val empty = androidx.compose.runtime.Composer.Empty
        val invalidOnToggle = rememberedOnToggle === empty
        val onToggle: Any?
        if (checkOnToggle || invalidOnToggle) {
            onToggle = GymActionLambda(session, isExpanded, category, selectionState, 4)
            composer.g0(onToggle)
        } else {
            onToggle = rememberedOnToggle
        }
        composer.q(false)
        // The stored value is cast to a zero-argument function, and the cast throws
        // ClassCastException at run time if it is anything else.
        PrsComposables.categoryHeader(
            category,
            isExpanded,
            onToggle as () -> Unit,
            composer,
            0
        )
        if (isExpanded) {
            composer.W(-1266782740)
            val modifier = androidx.compose.ui.m_2.a
            // The filtered Strength view keeps only one-rep entries and never reads repsState, so
            // the rep picker is drawn only in the unfiltered Strength view.
            if (category == PerformanceCategory.Strength && !isFiltered) {
                PrsComposables.spacer(0f, composer, 0, 1)
                // Box layout node that holds the rep selector
                val boxModifier = androidx.compose.foundation.layout.c_2.u(
                    modifier,
                    Dimens.horizontalPadding,
                    Dimens.verticalPadding
                )
                val measurePolicy = androidx.compose.foundation.layout.l_2.e(
                    androidx.compose.ui.Alignment.TopStart,
                    false
                )
                val compoundKeyHash = composer.P
                val localMap = composer.n()
                val materializedModifier = androidx.compose.ui.a_2.d(composer, boxModifier)
                val nodeConstructor = androidx.compose.ui.node.g_2.b
                composer.a0()
                if (composer.O) {
                    composer.m(nodeConstructor)
                } else {
                    composer.j0()
                }
                androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                if (composer.O || composer.M() != compoundKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
                // The picker offers PerformanceCatalogRepository.validLiftSets with repsState's
                // current value selected. Its onSelect, a PrsActionLambda over repsState, is
                // stored and reused the same way as the toggle lambda, but checked only against
                // session.
                val repOptions = PerformanceCatalogRepository.validLiftSets
                val selectedCount = repsState.value
                composer.W(355667741)
                val checkOnSelect = composer.g(session)
                var onSelect = composer.M()
                if (checkOnSelect || onSelect === empty) {
                    onSelect = PrsActionLambda(session, repsState, 2)
                    composer.g0(onSelect)
                }
                // The label formatter repMaxLabel is stored the first time, when the lookup yields
                // Composer.Empty, and reused afterwards.
                var formatOption = com.stripe.bbpos.bbdevice.v.h(355668934, composer, false)
                if (formatOption === empty) {
                    formatOption = repMaxLabel
                    composer.g0(formatOption)
                }
                composer.q(false)
                AppComponents.optionPicker(
                    repOptions,
                    selectedCount,
                    onSelect as (Int) -> Unit,
                    formatOption as (Int) -> String,
                    null,
                    composer,
                    3072,
                    16
                )
                composer.q(true)
            }
            composer.q(false)
            composer.W(-1266767550)
            val matches =
                PrsComposables.metricsFor(
                    showAll,
                    entries,
                    category
                )
            // Only Strength metrics get a rep filter. Filtered view example: a key that
            // parseLiftKey reads as 1 is kept and one read as 3 is dropped. A key that does not
            // parse is kept only when findPerformance returns null for it. Unfiltered view
            // example: with repsState at 5, a metric whose l0 result is 5 is kept and one at 3 is
            // dropped. A null result is always kept.
            val filtered = if (category == PerformanceCategory.Strength) {
                val strengthMatches = ArrayList<PerformanceMetric>()
                if (isFiltered) {
                    // Keep one-rep entries, or entries without a known rep count and no catalog definition
                    for (metric in matches) {
                        val number = PerformanceCatalogRepository.parseLiftKey(metric.key)
                        val intVal = number?.toInt()
                        val isSingleRep = if (intVal != null) intVal == 1 else PerformanceCatalogRepository.findPerformance(metric.key) == null
                        if (isSingleRep) {
                            strengthMatches.add(metric)
                        }
                    }
                } else {
                    for (metric in matches) {
                        val reps = io.ktor.util.pipeline.i.l0(metric)
                        if (reps == null || reps.toInt() == repsState.value) {
                            strengthMatches.add(element = metric)
                        }
                    }
                }
                strengthMatches
            } else {
                matches
            }
            // Each kept metric gets a spacer and then its own AthleteRowContent row, built with
            // false as the second argument and the section's isFiltered, session, click handler
            // and title.
            for (match in filtered) {
                PrsComposables.spacer(0f, composer, 0, 1)
                val athleteRowContent = AthleteRowContent(
                    match,
                    false,
                    isFiltered,
                    session,
                    onEntryClick,
                    title
                )
                androidx.compose.runtime.internal.a_2(athleteRowContent, true, -374925397)
                    .invoke(composer, 0)
            }
            composer.q(false)
            // shownKeys comes from every Strength metric metricsFor returns, not from the
            // rep-filtered list. moreLifts therefore receives the full set of keys already in this
            // section, plus the selected rep count as a one-element list.
            if (category == PerformanceCategory.Strength) {
                val selectedReps = listOf(repsState.value)
                val strengthEntries = PrsComposables.metricsFor(
                    showAll,
                    entries,
                    PerformanceCategory.Strength
                )
                val mapped = ArrayList<String>(strengthEntries.size)
                for (item in strengthEntries) {
                    mapped.add(item.key)
                }
                val shownKeys = mapped.toSet()
                val more = PrsComposables.moreLifts(
                    showAll,
                    isFiltered,
                    exclusions,
                    selectedReps,
                    shownKeys
                )
                // The MORE LIFTS label and its spacer are drawn only when moreLifts returns
                // something. Each extra lift then gets a row built exactly like the rows above.
                if (more.isNotEmpty()) {
                    PrsComposables.spacer(0f, composer, 0, 1)
                    // The label takes TypeScale.sectionLabel with a 1.2 sp value set, and it is
                    // drawn in palette.sectionLabel.
                    val labelStyle = androidx.compose.ui.text.K_2.a(
                        TypeScale.sectionLabel, 0L, 0L, null, null,
                        null, null, units.TextUnits.sp(1.2), null, null, 0, 0L, null, null, 16777087
                    )
                    androidx.compose.material3.O0_2.b(
                        "MORE LIFTS",
                        androidx.compose.foundation.layout.c_2.u(
                            modifier,
                            Dimens.horizontalPadding,
                            10f
                        ),
                        palette.sectionLabel,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        labelStyle,
                        composer,
                        6,
                        0,
                        65528
                    )
                    for (match in more) {
                        PrsComposables.spacer(0f, composer, 0, 1)
                        val content = AthleteRowContent(
                            match,
                            false,
                            isFiltered,
                            session,
                            onEntryClick,
                            title
                        )
                        androidx.compose.runtime.internal.a_2(content, true, -374925397)
                            .invoke(composer, 0)
                    }
                }
            }
        }
    }
}
