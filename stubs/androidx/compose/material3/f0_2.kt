// Stands for androidx.compose.material3.ModalBottomSheetKt (minified name f0_2), called with the composer by
// hand: a = ModalBottomSheet(onDismissRequest, modifier, sheetState, sheetMaxWidth, shape, containerColor,
// contentColor, tonalElevation, scrimColor, dragHandle, contentWindowInsets, properties, content), f =
// rememberModalBottomSheetState(skipPartiallyExpanded, confirmValueChange). A set defaults bit (bit n for
// the n-th parameter) leaves that parameter at the library's default.
package androidx.compose.material3

import androidx.compose.runtime.composableAs
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.minifiedColor

@OptIn(ExperimentalMaterial3Api::class)
object f0_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        onDismissRequest: Function0<*>, modifier: Modifier?, sheetState: SheetState?, sheetMaxWidth: Float, shape: Shape?,
        containerColor: Any?, contentColor: Any?, tonalElevation: Float, scrimColor: Any?, dragHandle: Any?,
        contentWindowInsets: Any?, properties: ModalBottomSheetProperties?, content: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // The changed and changed1 flags are ignored and the content gets 0, so it never skips on
        // the caller's unchanged marks as the library's ModalBottomSheet can.
        drawComposable(composer, 0) {
            fun d(bit: Int) = defaults and (1 shl bit) != 0
            val container = if (d(5)) BottomSheetDefaults.ContainerColor else minifiedColor(containerColor)
            ModalBottomSheet(
                onDismissRequest = { onDismissRequest.invoke() },
                modifier = if (d(1) || modifier == null) Modifier else modifier,
                sheetState = if (d(2) || sheetState == null) rememberModalBottomSheetState() else sheetState,
                sheetMaxWidth = if (d(3)) BottomSheetDefaults.SheetMaxWidth else Dp(sheetMaxWidth),
                shape = if (d(4) || shape == null) BottomSheetDefaults.ExpandedShape else shape,
                containerColor = container,
                contentColor = if (d(6)) contentColorFor(container) else minifiedColor(contentColor),
                tonalElevation = if (d(7)) 0.dp else Dp(tonalElevation),
                scrimColor = if (d(8)) BottomSheetDefaults.ScrimColor else minifiedColor(scrimColor),
                dragHandle = if (d(9)) ({ BottomSheetDefaults.DragHandle() }) else dragHandle as (@Composable () -> Unit)?,
                contentWindowInsets = if (d(10) || contentWindowInsets == null) ({ BottomSheetDefaults.windowInsets })
                    else contentWindowInsets as @Composable () -> WindowInsets,
                properties = if (d(11) || properties == null) ModalBottomSheetProperties() else properties,
                content = composableAs(content),
            )
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(skipPartiallyExpanded: Boolean, confirmValueChange: Function1<*, *>?, composer: Composer, changed: Int, defaults: Int): SheetState =
        drawComposable(composer, 0) {
            // The changed argument is ignored here too, unlike the library, which uses it to skip.
            val confirm = confirmValueChange as ((SheetValue) -> Boolean)?
            rememberModalBottomSheetState(
                skipPartiallyExpanded = if (defaults and 1 != 0) false else skipPartiallyExpanded,
                confirmValueChange = if (defaults and 2 != 0 || confirm == null) ({ true }) else confirm,
            )
        }
}
