package com.ralnodor.app.feature.program.builder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.TypeScale
import com.ralnodor.app.feature.program.ui.PlainTextField
import theme.LocalAppColors

/**
 * The per-set table of an exercise card, drawn with the composer by hand: a header naming the
 * columns (set, reps, the load column when loads show, max reps) and one row per set, with the
 * same column widths as [SetHeaderRow].
 */
object SetTable {
    /** The column header; [loadLabel] heads the load column, shown only when [showLoad]. */
    @JvmStatic
    fun header(changed: Int, composer: Composer, loadLabel: String, showLoad: Boolean) = drawComposable(composer, changed) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            SetHeaderRow(LocalAppColors.current.textSecondary, TypeScale.smallLabel, showLoad, loadLabel)
        }
    }

    /**
     * Set [index] of the table: its number, the reps typed (a set taken to max reps keeps the box
     * ticked), the load typed as a percentage or a weight when [showLoad], empty cells showing the
     * first filled-in values as hints. Every edit hands the changed row to [onChange].
     */
    @JvmStatic
    fun row(
        index: Int, row: SetRowDraft, showLoad: Boolean, isPercent: Boolean, unit: String, repsHint: String, loadHint: String,
        onChange: (SetRowDraft) -> Unit, composer: Composer, changed: Int,
    ) = drawComposable(composer, changed) {
        val colors = LocalAppColors.current
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("${index + 1}", Modifier.width(sizeSmall.dp), color = colors.textSecondary, style = TypeScale.smallLabel)
            Spacer(Modifier.width(10.dp))
            PlainTextField(
                row.reps, { onChange(row.copy(reps = it)) }, repsHint, Modifier.width(sizeMedium.dp),
                KeyboardType.Number, textAlign = TextAlign.Center,
            )
            if (showLoad) {
                Spacer(Modifier.width(10.dp))
                PlainTextField(
                    if (isPercent) row.percent else row.weight,
                    { onChange(if (isPercent) row.copy(percent = it) else row.copy(weight = it)) },
                    if (isPercent) loadHint else "$loadHint $unit".trim(),
                    Modifier.width(sizeLarge.dp),
                    KeyboardType.Decimal, textAlign = TextAlign.Center,
                )
            }
            Spacer(Modifier.weight(1f))
            Checkbox(row.toFailure, { onChange(row.copy(toFailure = it)) }, Modifier.width(sizeXSmall.dp))
        }
    }
}
