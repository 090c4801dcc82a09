package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.feature.program.plans.CoachingGym
import com.ralnodor.app.feature.program.plans.LiftInputState
import com.ralnodor.app.feature.program.plans.PlanStateLambda
import com.ralnodor.app.feature.program.ui.OptionPickerRow
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.ui.components.AppComponents
import com.ralnodor.app.ui.components.WodNumericEditField

/**
 * Scoped content shared by several screens (scope, composer, changed); [kind] picks what is drawn
 * from the three captured values:
 * 7 the NSF fee form's add button (fee in cents or null, the add callback, the error holder),
 * 9 the member a desk payment is for, with Change (member, colours, the selection holder),
 * 13 one lift's number field in the maxes form (colours, lift, the form),
 * 15 the gym picker of the plan send sheet (shown gym, the gyms holder, the selected id holder),
 * 21 a performance chip's date (entry, colours; the session state is not read).
 */
class CalendarContentLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Unit = drawComposable(composer as Composer, (changed as Number).toInt()) {
        when (kind) {
            7 -> {
                val feeCents = first as Long?
                val error = third as MutableState<String?>
                AppComponents.PrimaryButton("Add NSF fee", {
                    if (feeCents != null) {
                        error.value = ""
                        (second as (Any?) -> Unit)(feeCents)
                    }
                }, Modifier.fillMaxWidth(), enabled = feeCents != null)
            }
            9 -> {
                val member = first as Pair<*, *>
                val colors = second as AppColors
                val selected = third as MutableState<Any?>
                with(scope as androidx.compose.foundation.layout.ColumnScope) {
                    Text(member.second.toString(), Modifier.padding(horizontal = Dimens.spacingLarge, vertical = Dimens.spacingSmall), color = colors.textPrimary, style = TypeScale.body)
                    TextButton(onClick = { selected.value = null }) { Text("Change", color = colors.accent) }
                }
            }
            13 -> {
                val colors = first as AppColors
                val lift = second as String
                val form = third as LiftInputState
                with(scope as RowScope) {
                    Text(lift + " (" + form.loadUnit.symbol + ")", Modifier.weight(1f), color = colors.textPrimary, style = TypeScale.body)
                    WodNumericEditField(
                        form.inputs[lift].orEmpty(),
                        { text -> PlanStateLambda(1, form, lift)(text) },
                        Modifier.weight(1f),
                        color = if (lift in form.selectedLifts.value) colors.error else colors.textPrimary,
                    )
                }
            }
            15 -> {
                val shown = first as CoachingGym
                val gyms = second as MutableState<Any?>
                val selectedId = third as MutableState<Any?>
                OptionPickerRow("Gym", gyms.value as List<CoachingGym>, shown, { it.name }, { selectedId.value = it.id })
            }
            else -> {
                val entry = first as PerformanceEntry
                val colors = second as AppColors
                Text(PrsComposables.formatDate(entry.recordedOn), color = colors.textSecondary, style = TypeScale.caption)
            }
        }
    }
}
