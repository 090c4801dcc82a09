package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * The leading icon of a loaded plate's menu item ("Take off a pair of ..."): a minus in the
 * secondary text colour. [kind] is the lambda's slot.
 */
class PlateMenuContent(private val colors: AppColors, private val kind: Int) : (Composer, Int) -> Unit {
    // Called as a plain function with the composer by the composable lambda that wraps it: the
    // compose compiler gives a class that implements a composable function type no such bridge.
    override fun invoke(composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content() }

    @Composable
    private fun Content() {
        Icon(Icons.Filled.Remove, contentDescription = null, modifier = Modifier.size(18.dp), tint = colors.textSecondary)
    }
}
