package com.ralnodor.app.feature.tools.ui

import app.data2.AppHooks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.lifting.PlateCalculator2
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.parseLoadUnit
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks
import com.ralnodor.app.ui.components.pressable
import math.roundHalfUp
import theme.AppType
import theme.LocalAppColors
import theme.withWeight

/**
 * One row of the percent calculator's list: [percent] of [oneRepMax], rounded to what plates make
 * (5 lb, else 2.5) and then to a quarter, in the unit of [calculator]. The programmed percent is
 * drawn in the accent colour. Tapping the row hands the weight to the pick-weight slot (onFourth).
 */
@Composable
fun AppHooks.Companion.percentRow(
    percent: Double,
    oneRepMax: Double,
    calculator: PercentCalculatorUi,
    callbacks: SessionCallbacks?,
) {
    val colors = LocalAppColors.current
    val unit = parseLoadUnit(calculator.unit)
    val step = if (unit == LoadUnit.Lb) 5.0 else 2.5
    val weight = roundHalfUp(roundHalfUp(oneRepMax * percent / 100.0 / step) * step / 0.25) * 0.25
    val weightText = PlateCalculator2.formatWeight(weight)
    val percentText = PlateCalculator2.formatWeight(percent)
    val highlighted = calculator.programmedPercent == percent
    Row(
        Modifier
            .fillMaxWidth()
            .pressable(onClick = { callbacks?.onFourth?.invoke(weight) })
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .semantics { contentDescription = "$percentText percent is $weightText" },
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text("$percentText%", color = if (highlighted) colors.accent else colors.textSecondary, style = AppType.body)
        Text("$weightText ${calculator.unit}", color = colors.textPrimary, style = AppType.body.withWeight(FontWeight.Bold))
    }
}

/** The hand-called form of [percentRow], as the percent list's decompiled content calls it. */
@JvmName("percentRowHandCalled")
fun AppHooks.Companion.percentRow(
    percent: Double,
    oneRepMax: Double,
    calculator: PercentCalculatorUi,
    callbacks: SessionCallbacks?,
    composer: Composer,
    changed: Int,
) = drawComposable(composer, changed) { percentRow(percent, oneRepMax, calculator, callbacks) }
