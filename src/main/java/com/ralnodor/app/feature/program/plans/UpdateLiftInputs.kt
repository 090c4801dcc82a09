package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.prs.ui.PrsPresenter
import app.workout.report.PrsActions
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToLong

/**
 * Recomputes each lift's pre-fill from its latest PR, rounded to the plate step, and adopts it
 * wherever the input still shows the previous pre-fill.
 */
internal fun updateLiftInputs(
    canLog: Boolean,
    prs: PrsActions?,
    form: LiftInputState,
) {
    if (!canLog || prs == null) return
    val lifts = form.lifts
    val prefill =
        lifts.associateWith { lift ->
            val presenter = prs as PrsPresenter
            // A lift with no metric or no logged history pre-fills as an empty string.
            val entry = presenter.findMetric(1, lift) ?: return@associateWith ""
            val last =
                presenter.loadHistory(entry.key).lastOrNull()?.value
                    ?: return@associateWith ""
            val step = if (form.loadUnit == LoadUnit.Kg) 2.5 else 5.0
            // E.g. 101.3 kg at step 2.5: 101.3 / 2.5 = 40.52, rounds to 41, giving 102.5.
            val rounded = (LoadUnit.Kg.convert(last, form.loadUnit) / step).roundToLong() * step
            when {
                rounded.isInfinite() || rounded.isNaN() -> "0"
                // Whole numbers print without a decimal, so 100.0 becomes "100"; other values keep
                // one decimal.
                rounded == floor(rounded) && abs(rounded) < 1E15 -> rounded.toLong().toString()
                else -> String.format(Locale.US, "%.1f", rounded)
            }
        }
    form.liftInputs.value =
        lifts.associateWith { lift ->
            // If the user hasn't touched this field it still shows the previous pre-fill; adopt the
            // recomputed value. Otherwise keep their own input.
            if (form.inputs[lift] == form.liftDrafts.value[lift]) {
                prefill.getValue(lift)
            } else {
                form.inputs.getValue(lift)
            }
        }
    // Saved only after the comparison above, which must still see the previous pre-fill.
    form.liftDrafts.value = prefill
}
