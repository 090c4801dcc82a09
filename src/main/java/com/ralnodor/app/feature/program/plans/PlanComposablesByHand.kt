@file:JvmName("PlanComposables")

package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** [LoadsChart] as compiled callers call it: [color] packed, then the composer and changed bits. */
fun LoadsChart(loads: ArrayList<Float>, color: Long, modifier: Modifier, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { LoadsChart(loads, Color(color.toULong()), modifier) }
