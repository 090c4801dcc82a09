package com.ralnodor.app.feature.onboarding

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.drawComposable
import app.theme.AppColors

/**
 * The compiled form of the two colour-and-animated-value lambdas in OnboardingControls, selected by
 * kind: 0 is [progressFill] (the receiver is the bar's BoxWithConstraintsScope), any other kind is
 * [trailingIcon] (the receiver is the settings row's RowScope).
 */
class OnboardingContentLambda2(
    private val colors: AppColors,
    private val value: State<Float>,
    private val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(receiver: Any?, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        when (kind) {
            0 -> progressFill(colors, value).invoke(receiver as BoxWithConstraintsScope)
            else -> trailingIcon(colors, value).invoke(receiver as RowScope)
        }
    }
}
