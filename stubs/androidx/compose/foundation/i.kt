// Stands for androidx.compose.foundation.ClickableKt (minified name i): c = clickable(enabled, label,
// role, onClick), b = clickable(interactionSource, indication, enabled, label, role, onClick),
// e = combinedClickable(interactionSource, enabled, role, onLongClick, onClick), f = combinedClickable
// with a long click; masks mark defaulted parameters as Kotlin's $default forms do.
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

object i {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: Function0<*>, mask: Int): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            role = if (mask and 4 != 0) null else role,
            onClick = onClick as () -> Unit,
        )

    /**
     * This overload has no onClickLabel parameter, so the label is always null here, while the
     * library's clickable with interactionSource and indication accepts one; mask bit 8 has
     * nothing to default.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        modifier: Modifier, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        role: Role?, onClick: Function0<*>, mask: Int,
    ): Modifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = if (mask and 4 != 0) true else enabled,
        role = if (mask and 16 != 0) null else role,
        onClick = onClick as () -> Unit,
    )

    /**
     * The indication passed is LocalIndicationStandIn, which is always null, so no press
     * indication is drawn whatever the caller or theme gives; the library overload takes its
     * indication from the caller.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(
        modifier: Modifier, interactionSource: MutableInteractionSource?, enabled: Boolean, role: Role?,
        onLongClick: Function0<*>?, onClick: Function0<*>, mask: Int,
    ): Modifier = modifier.combinedClickable(
        interactionSource = interactionSource,
        indication = LocalIndicationStandIn,
        enabled = if (mask and 4 != 0) true else enabled,
        role = if (mask and 8 != 0) null else role,
        onLongClick = if (mask and 16 != 0) null else onLongClick as (() -> Unit)?,
        onClick = onClick as () -> Unit,
    )

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(modifier: Modifier, onClick: Function0<*>, onLongClick: Function0<*>): Modifier =
        modifier.combinedClickable(onLongClick = onLongClick as () -> Unit, onClick = onClick as () -> Unit)

    private val LocalIndicationStandIn: Indication? = null
}
