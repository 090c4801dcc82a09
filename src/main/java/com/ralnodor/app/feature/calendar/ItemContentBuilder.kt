/*
 * Draws one row of a lazy list of workouts. The element at index is read as a WorkoutFull and
 * shown in a SwipeActionsBox whose only action, Delete, calls a callback built from onDelete and
 * that workout. The row body comes from a ComposeLambda holding the workout and onOpen.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.f_2
import androidx.compose.ui.Modifier
import com.ralnodor.app.ComposeLambda
import app.data2.WorkoutFull
import icons.IconCache
import app.theme.ActionMenuDefaults
import app.theme.AppColors
import kotlin.jvm.internal.Lambda

class WorkoutItemContent(
    private val items: List<Any?>,
    private val colors: AppColors,
    private val onDelete: (WorkoutFull) -> Unit,
    private val onOpen: (WorkoutFull) -> Unit,
) : Lambda<Unit>(4), Function4<LazyItemScope, kotlin.Int, Composer?, kotlin.Int, Unit> {
    override operator fun invoke(
        `$this$items`: LazyItemScope,
        index: kotlin.Int,
        `$composer`: Composer?,
        `$changed`: kotlin.Int,
    ) {
        val composer = `$composer` as ComposerImpl
        var `$dirty` = `$changed`
        if ((`$changed` and 6) == 0) {
            `$dirty` = `$changed` or (if (composer.g(`$this$items`)) 4 else 2)
        }

        if ((`$changed` and 48) == 0) {
            `$dirty` = `$dirty` or (if (composer.e(index)) 32 else 16)
        }

        // The body runs unless $dirty masked with 147 equals 146 and composer.D() is true. For
        // example, $changed 128 with g and e both false gives 128|2|16 = 146, and only then is D
        // consulted.
        if (!((`$dirty` and 147) == 146 && composer.D())) {
            // Items must hold a WorkoutFull at every rendered index; any other element throws
            // ClassCastException.
            val full = items[index] as WorkoutFull
            composer.W(-463646380)
            val trashIcon = IconCache.trash()
            val trashColor = colors.danger
            composer.W(2063257121)
            // The infix or evaluates both checks, so onDelete and full are each passed to the
            // composer on every run.
            val `invalid$iv` = composer.g(onDelete) or composer.i(full)
            var `it$iv` = composer.M()
            // The delete callback is rebuilt only when onDelete or full changed or the slot holds
            // Composer.Empty; otherwise the stored instance is reused.
            if (`invalid$iv` || `it$iv` === Composer.Empty) {
                `it$iv` = CalendarStateAction(onDelete, full, 0)
                composer.g0(`it$iv`)
            }
            val onDeleteClick = `it$iv` as () -> Unit
            composer.q(false)
            drawComposable(composer, 3120) { SwipeActionsBox(
                actions = listOf(SwipeAction("Delete", trashIcon, trashColor, onDeleteClick)),
                modifier = c_2.x(Modifier, 0f, 0f, 0f, 10f, 7),
                shape = ActionMenuDefaults.cardShape,
                content = composableAs(f_2.c(-734568360, ComposeLambda(full, onOpen), composer)),
            ) }
            composer.q(false)
        } else {
            composer.Q()
        }
    }
}
