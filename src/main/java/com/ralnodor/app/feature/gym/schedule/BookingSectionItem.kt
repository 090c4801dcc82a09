/*
 * Wraps a composable button in a three-argument function object, so a lazy list can take it as an
 * item's content without an inline lambda.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import app.theme.AppColors

/** A list item of the personal-training sheet: the button cancelling [booking]'s session through [onCancel]. */
class BookingSectionItem(val booking: MyBooking, val onCancel: Function0<*>, val colors: AppColors, val kind: Int) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Each tap calls onCancel with no arguments and drops its return value, and the label is
     * tinted with the bad colour from colors.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        drawComposable(composer, 0) { TextButton(onClick = { onCancel() }) { Text("Cancel session", color = colors.bad) } }
}
