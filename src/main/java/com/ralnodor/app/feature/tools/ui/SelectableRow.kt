package com.ralnodor.app.feature.tools.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import com.ralnodor.app.data.model.LoadUnit

/**
 * The plate calculator's composables in the form decompiled callers use (minified facade name):
 * arguments, then the composer, its changed bits and the defaults mask.
 */
object SelectableRow {
    /** The hand-called [SelectableRow][com.ralnodor.app.feature.tools.ui.SelectableRow] composable. */
    @JvmStatic
    fun Row(
        title: String,
        subtitle: String?,
        selected: Boolean,
        modifier: Modifier?,
        onClick: Function0<Unit>,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) { SelectableRow(title, subtitle, selected, modifier ?: Modifier, onClick) }

    /**
     * [PlateCalculator] for [weight] in [unit]: [flag] is showsSetup and [otherFlag] animate, each
     * true when its defaults bit (8, 16) is set; defaults bit 64 leaves [onDone] out.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun PlateCalculator(
        weight: Double?,
        unit: LoadUnit?,
        exerciseName: String?,
        flag: Boolean,
        otherFlag: Boolean,
        onClose: Function0<*>,
        onDone: Function0<*>?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = drawComposable(composer, changed) {
        PlateCalculator(
            weight,
            unit,
            exerciseName,
            onClose = onClose as () -> Unit,
            onDone = if (defaults and 64 != 0) null else onDone as (() -> Unit)?,
            showsSetup = defaults and 8 != 0 || flag,
            animate = defaults and 16 != 0 || otherFlag,
        )
    }

    /** The hand-called [PlateCalculatorPanel][com.ralnodor.app.feature.tools.ui.PlateCalculatorPanel]. */
    @JvmStatic
    fun PlateCalculatorPanel(
        animate: Boolean,
        ui: PlateCalculatorUi,
        callbacks: PlateCalculatorCallbacks,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) { PlateCalculatorPanel(animate, ui, callbacks) }

    /** The hand-called [PlateRackRows]: [rows] (lists of plates) of the rack. */
    @JvmStatic
    fun renderRows(
        rows: List<*>,
        ui: PlateCalculatorUi,
        callbacks: PlateCalculatorCallbacks,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) { PlateRackRows(rows, ui, callbacks) }

    /** The hand-called [PlateRackRow]: one [row] of rack slots sized by [plateScale]. */
    @JvmStatic
    fun plateRow(
        row: List<*>,
        plateScale: Float,
        ui: PlateCalculatorUi,
        callbacks: PlateCalculatorCallbacks,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) { PlateRackRow(row, plateScale, ui, callbacks) }

    /** The hand-called [PlateTopBar]. */
    @JvmStatic
    fun topBar(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { PlateTopBar(ui, callbacks) }

    /** The hand-called [PlateHeaderSection]. */
    @JvmStatic
    fun headerSection(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, modifier: Modifier, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { PlateHeaderSection(ui, callbacks, modifier) }

    /** The hand-called [PlateSummarySection]. */
    @JvmStatic
    fun summarySection(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { PlateSummarySection(ui, callbacks) }

    /** The hand-called [PlatePlateSection]. */
    @JvmStatic
    fun plateSection(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, modifier: Modifier, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { PlatePlateSection(ui, callbacks, modifier) }

    /** The hand-called [PlateFooterSection]. */
    @JvmStatic
    fun footerSection(ui: PlateCalculatorUi, callbacks: PlateCalculatorCallbacks, modifier: Modifier, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { PlateFooterSection(ui, callbacks, modifier) }
}
