package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** A sheet's drag handle: a short rounded bar in the divider colour. Kind is the lambda's slot. */
class DragHandleContent(private val colors: AppColors, private val kind: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) = drawComposable(composer, changed) {
    Box(Modifier.padding(vertical = 10.dp).size(width = 36.dp, height = 4.dp).background(colors.divider, RoundedCornerShape(2.dp)))
  }
}
