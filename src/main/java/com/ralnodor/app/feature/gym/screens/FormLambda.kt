/*
 * Draws the amounts form and its item rows through one Function3 whose kind picks the body. Kind 1
 * is a PlainSection with an optional error line around a kind-0 body. Kind 0 is the Save
 * PrimaryButton, whose ActionLambda is built from the handler and item list. Kind 2 draws one
 * PlanItem row: a status icon, the item name and, when showStatus is set, a status label.
 * colorsOrHandler and itemsOrPlan are untyped slots whose contents depend on kind, so each branch
 * casts them back.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.ui.GymGroup as PlainSection
import com.ralnodor.app.feature.gym.ui.GymUiComponents.PrimaryButton
import com.ralnodor.app.feature.program.plans.PlanItem
import app.theme.AppColors
import theme.AppTypography
import app.theme.Dimens
import theme.LocalAppColors
import theme.withWeight
import kotlin.jvm.functions.Function3
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked

/** Composable lambdas for the amounts form and its item rows. */
class FormLambda private constructor(
    val kind: Int,
    val hasIt: Boolean,
    val showStatus: Boolean,
    val colorsOrHandler: Any?,
    val itemsOrPlan: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Used for item rows. It fixes kind to 2 and fills the slots with AppColors and a PlanItem,
     * the only pair the kind-2 branch can cast.
     */
    constructor(
        hasIt: Boolean,
        colors: AppColors,
        item: PlanItem,
        showStatus: Boolean,
    ) : this(2, hasIt, showStatus, colors, item)

    /**
     * Used for kinds 0 and 1, with a Function1 and an ArrayList in the slots. Passing kind 2 here
     * would make the kind-2 branch fail its AppColors cast.
     */
    constructor(
        hasIt: Boolean,
        showStatus: Boolean,
        handler: Function1<*, *>,
        items: ArrayList<*>,
        kind: Int,
    ) : this(kind, hasIt, showStatus, handler, items)

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
        val composer = p2 as androidx.compose.runtime.i
        val changed = (p3 as Number).toInt()

        if ((changed and 0x11) != 16 || !(composer as androidx.compose.runtime.m_2).D()) {
            // Save gets enabled = false whenever showStatus is true.
            val enabled = !showStatus
            val composerImpl = composer as androidx.compose.runtime.m_2
            composerImpl.W(-1482917558)
            val handler = colorsOrHandler as Function1<*, *>
            val handlerChanged = composerImpl.g(handler)
            val items = itemsOrPlan as ArrayList<*>
            // Kotlin's or on Boolean does not short-circuit, so i(items) is called even when
            // g(handler) already returned true. Writing || would skip that call.
            val inputsChanged = handlerChanged or composerImpl.i(items)
            var localObject2: Any? = composerImpl.M()
            // The kind-7 ActionLambda is rebuilt when either check reports true or M() gives
            // Composer.Empty, and it is then passed to g0. Otherwise the value M() returned is
            // used.
            if (inputsChanged || localObject2 === androidx.compose.runtime.Composer.Empty) {
                localObject2 = ActionLambda(7, handler, items)
                composerImpl.g0(localObject2)
            }
            val onSave = localObject2 as () -> Unit
            composerImpl.q(false)
            PrimaryButton(
                "Save",
                hasIt,
                enabled,
                onSave,
                null,
                null,
                composerImpl,
                6,
            )
        } else {
            (composer as androidx.compose.runtime.m_2).Q()
        }

        return Unit
            }
            1 -> {
        val composer = p2 as androidx.compose.runtime.i
        val changed = (p3 as Number).toInt()

        if ((changed and 0x11) != 16 || !(composer as androidx.compose.runtime.m_2).D()) {
            // In this kind hasIt acts as the error flag. True shows the amount-format message, and
            // false leaves errorText null so no message is passed.
            val errorText = if (hasIt) {
                "One of those isn't an amount. Use something like 120 or 85.50."
            } else {
                null
            }
            // The error colour is the error field of the AppColors that l returns for
            // LocalAppColors. It goes through y before it reaches PlainSection.
            val errorColor = ((composer as androidx.compose.runtime.m_2).l(LocalAppColors) as AppColors).error
            val defaultColor = androidx.compose.ui.graphics.y(errorColor)
            PlainSection(
                null,
                errorText,
                defaultColor,
                androidx.compose.runtime.internal.f_2.c(
                    -219268323,
                    FormLambda(showStatus, hasIt, colorsOrHandler as Function1<*, *>, itemsOrPlan as ArrayList<*>, 0),
                    composer,
                ),
                composer,
                3072,
                1,
            )
        } else {
            (composer as androidx.compose.runtime.m_2).Q()
        }

        return Unit
            }
            else -> {
        val scope = p1 as androidx.compose.foundation.layout.RowScope
        val composer = p2 as androidx.compose.runtime.i
        var changed = (p3 as Number).toInt()
        // When changed and 6 is zero, those bits are filled from g(scope): 4 if it returns true, 2
        // if not. Example: changed = 0 with g false gives 2, and 2 and 0x13 = 2, which is not 18,
        // so the row is drawn without calling D().
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as androidx.compose.runtime.m_2).g(scope)) 4 else 2)
        }

        if ((changed and 0x13) != 18 || !(composer as androidx.compose.runtime.m_2).D()) {
            val icon = if (hasIt) {
                Icons.Filled.CheckCircle
            } else {
                Icons.Filled.RadioButtonUnchecked
            }
            val colors = colorsOrHandler as AppColors
            val iconTint = if (hasIt) {
                colors.success
            } else {
                colors.textSecondary
            }
            val modifier = androidx.compose.ui.m_2.a
            androidx.compose.material3.O_2.a(
                432,
                0,
                iconTint,
                composer,
                androidx.compose.foundation.layout.m0_2.o(modifier, 20f),
                icon,
                null,
            )
            androidx.compose.foundation.layout.c_2.e(
                composer,
                androidx.compose.foundation.layout.m0_2.s(modifier, Dimens.rowSpacing),
            )
            // This cast holds only for instances made with the first secondary constructor.
            val itemName = (itemsOrPlan as PlanItem).displayName
            val nameStyle = AppTypography.bodySmall
            val primaryColor = colors.textPrimary
            val nameModifier = scope.a(modifier, true)

            androidx.compose.material3.O0_2.b(itemName, nameModifier, primaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, composer, 0, 0, 65528)

            // The label and the spacer before it appear only with showStatus. The label's colour
            // follows hasIt: textSecondary for "Has it" and error for "Taking back".
            if (showStatus) {
                androidx.compose.foundation.layout.c_2.e(
                    composer,
                    androidx.compose.foundation.layout.m0_2.s(modifier, Dimens.labelSpacing),
                )
                // Text is "Has it" if hasIt=true, "Taking back" if false
                val toggleState = if (hasIt) "Has it" else "Taking back"
                val statusStyle = withWeight(AppTypography.labelMedium, androidx.compose.ui.text.font.FontWeight.W700)

                androidx.compose.material3.O0_2.b(toggleState, null, if (hasIt) {colors.textSecondary} else {colors.error}, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle, composer, 0, 0, 65530)
            }
        } else {
            (composer as androidx.compose.runtime.m_2).Q()
        }

        return Unit
            }
        }
    }
}
