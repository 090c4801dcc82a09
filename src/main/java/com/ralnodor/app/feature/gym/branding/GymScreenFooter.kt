package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.GymUiComponents

/**
 * The end of a gym screen's column: [content] when given, then room above the navigation bar so
 * the last section can scroll clear of it. Defaults: bit 1 [modifier], bit 2 [content].
 */
fun GymUiComponents.GymScreenFooter(
    modifier: Modifier?,
    content: (@Composable () -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = drawComposable(composer, changed) {
    Column((if (defaults and 1 != 0 || modifier == null) Modifier else modifier).fillMaxWidth()) {
        if (defaults and 2 == 0) content?.invoke()
        Spacer(Modifier.navigationBarsPadding().height(24.dp))
    }
}
