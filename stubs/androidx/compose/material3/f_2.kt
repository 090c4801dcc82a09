// Stands for androidx.compose.material3's menu functions (AndroidMenu_androidKt, minified name f_2):
// a = DropdownMenu, b = DropdownMenuItem, called with the composer by hand; the last argument is the
// defaults mask (one bit per parameter, in declaration order).
package androidx.compose.material3

import androidx.compose.runtime.composableAs
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.minifiedColor
import androidx.compose.ui.unit.minifiedDp
import androidx.compose.ui.window.PopupProperties

object f_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        expanded: Boolean, onDismissRequest: Function0<*>, modifier: Modifier?, offset: Any?, scrollState: ScrollState?,
        properties: PopupProperties?, shape: Shape?, containerColor: Any?, tonalElevation: Any?, shadowElevation: Any?,
        border: BorderStroke?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        drawComposable(composer, 0) {
            // An offset that is not a DpOffset object gives the zero offset in this stub, while
            // the library's DropdownMenu places the menu at the offset it is given. The changed
            // flags are ignored as well.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = onDismissRequest as () -> Unit,
                modifier = if (d(2) || modifier == null) Modifier else modifier,
                offset = if (d(3) || offset !is DpOffset) DpOffset(0.dp, 0.dp) else offset,
                scrollState = if (d(4) || scrollState == null) rememberScrollState() else scrollState,
                properties = if (d(5) || properties == null) PopupProperties(focusable = true) else properties,
                shape = if (d(6) || shape == null) MenuDefaults.shape else shape,
                containerColor = if (d(7)) MenuDefaults.containerColor else minifiedColor(containerColor),
                tonalElevation = if (d(8)) MenuDefaults.TonalElevation else minifiedDp(tonalElevation),
                shadowElevation = if (d(9)) MenuDefaults.ShadowElevation else minifiedDp(shadowElevation),
                border = if (d(10)) null else border,
                content = composableAs(content),
            )
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        text: Function2<*, *, *>, onClick: Function0<*>, modifier: Modifier?, leadingIcon: Function2<*, *, *>?,
        trailingIcon: Function2<*, *, *>?, enabled: Boolean, colors: MenuItemColors?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, defaults: Int,
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        drawComposable(composer, 0) {
            // The changed flags are ignored here, unlike the library, which uses them to skip
            // recomposition.
            DropdownMenuItem(
                text = text as @Composable () -> Unit,
                onClick = onClick as () -> Unit,
                modifier = if (d(2) || modifier == null) Modifier else modifier,
                leadingIcon = if (d(3)) null else leadingIcon as (@Composable () -> Unit)?,
                trailingIcon = if (d(4)) null else trailingIcon as (@Composable () -> Unit)?,
                enabled = if (d(5)) true else enabled,
                colors = if (d(6) || colors == null) MenuDefaults.itemColors() else colors,
                contentPadding = if (d(7) || contentPadding == null) MenuDefaults.DropdownMenuItemContentPadding else contentPadding,
                interactionSource = if (d(8)) null else interactionSource,
            )
        }
    }
}
