package com.ralnodor.app.feature.program.plans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.Dimens
import com.ralnodor.app.feature.program.ui.LabeledField
import com.ralnodor.app.ui.components.WodNumericEditField
import theme.LocalAppColors

/**
 * One number field per lift of [form], labelled with the form's unit. A lift the last save marked
 * invalid is drawn in the danger colour until it is edited again.
 */
@Composable
fun MaxesFields(form: LiftInputState) {
    val colors = LocalAppColors.current
    val invalid = form.selectedLifts.value
    Column(
        modifier = Modifier.padding(horizontal = Dimens.page),
        verticalArrangement = Arrangement.spacedBy(Dimens.medium),
    ) {
        for (lift in form.lifts) {
            LabeledField(label = lift + " (" + form.loadUnit.symbol + ")") {
                WodNumericEditField(
                    form.inputs[lift].orEmpty(),
                    { text -> PlanStateLambda(1, form, lift)(text) },
                    Modifier.fillMaxWidth(),
                    color = if (lift in invalid) colors.danger else Color.Unspecified,
                )
            }
        }
    }
}
