/*
 * Builds the body of a column section that shows a PrsComposables.PickerField, in one of two
 * variants. Each variant keeps a PickerDismissAction for formState and onClick in a composer slot
 * and reuses it across passes. That action becomes the field's dismiss callback, and
 * ThemedPickerContent for theme, wrapped by f_2.c, becomes its content. Variant 0 uses dismiss
 * variant 0 and picker variant 0; any other value uses 2 and 1, with different keys.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.*
import app.theme.AppColors

class FormSectionContent(
    val formState: HapticHelper,
    val onClick: Function0<Unit>,
    val theme: AppColors,
    val variant: Int,
) : Function3<Any?, Any?, Any?, Any> {
    override operator fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?
    ) : Any {
        val scope = p0 as androidx.compose.foundation.layout.ColumnScope
        val composer = p1 as androidx.compose.runtime.i
        val dirty = (p2 as Number).toInt()
        when (variant) {
            // The picker is drawn unless dirty masked with 0x11 equals 16 and D() returns true, in
            // which case only Q is called. Dirty 16 gives 16 and D decides; dirty 17 gives 17 and
            // the picker is drawn.
            0 -> if ((dirty and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                composer.Q()
            } else {
                val composerImpl = composer as androidx.compose.runtime.m_2
                composerImpl.W(1394165097)
                val state = formState
                val dismiss = onClick
                // This is a plain or rather than ||, so g runs on both formState and onClick on
                // every pass instead of stopping after the first true.
                val invalid = composerImpl.g(state) or
                    composerImpl.g(dismiss)
                var dismissAction : Any? = composerImpl.M()
                // The dismiss action is rebuilt when g returns true for formState or for onClick,
                // or when the slot holds Composer.Empty. Otherwise the cached instance is reused.
                if (invalid || dismissAction == androidx.compose.runtime.Composer.Empty) {
                    dismissAction = PickerDismissAction(state, dismiss, 0)
                    composerImpl.g0(dismissAction)
                }
                val onDismiss = dismissAction as Function0<Unit>
                composerImpl.q(false)
                PrsComposables.PickerField(
                    null,
                    onDismiss,
                    false,
                    androidx.compose.runtime.internal.f_2.c(281405795, ThemedPickerContent(theme, 0), composerImpl),
                    composerImpl,
                    3072,
                    5
                )
            }
            else -> if ((dirty and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                composer.Q()
            } else {
                val composerImpl = composer as androidx.compose.runtime.m_2
                // Differs from the first branch only in its W key, PickerDismissAction variant 2
                // and ThemedPickerContent variant 1 under key 929944793.
                composerImpl.W(965506581)
                val state = formState
                val dismiss = onClick
                val invalid = composerImpl.g(state) or
                    composerImpl.g(dismiss)
                var dismissAction : Any? = composerImpl.M()
                if (invalid || dismissAction == androidx.compose.runtime.Composer.Empty) {
                    dismissAction = PickerDismissAction(state, dismiss, 2)
                    composerImpl.g0(dismissAction)
                }
                val onDismiss = dismissAction as Function0<Unit>
                composerImpl.q(false)
                PrsComposables.PickerField(
                    null,
                    onDismiss,
                    false,
                    androidx.compose.runtime.internal.f_2.c(929944793, ThemedPickerContent(theme, 1), composerImpl),
                    composerImpl,
                    3072,
                    5
                )
            }
        }
        return Unit
    }
}
