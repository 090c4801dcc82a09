/*
 * Renders one of two pieces of desk UI, chosen by the variant fixed at construction. Each branch
 * first unpacks the untyped composer and change flags and returns early when nothing needs
 * redrawing. It then caches its click action in the composer's remembered slot inside a
 * replaceable group and draws one or more buttons with that action. The payment branch marks as
 * selected the button whose key equals the shared string state.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.screens.DeskAnnouncementAction
import com.ralnodor.app.feature.gym.ui.GymIcons
import com.ralnodor.app.ui.components.AppComponents
import app.util2.AppUtils

/**
 * Variant 0 draws the payment method chips of a flow row; any other variant draws the announcement action.
 */
class DeskSectionContent3(
    private val isStaff: Boolean,
    private val state: MutableState<String>,
    private val variant: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The receiver is ignored; composerArg must be a Composer and changedArg a Number, or the
     * casts throw.
     */
    override fun invoke(
        receiver: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ) {
        when (variant) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When the flags mask to 16 and the composer is skipping, the previous output is
                // kept and the whole group is skipped.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // The list order is the order the buttons appear in. Each key is both the value
                // compared with the state and the input to the label lookup.
                for (method in listOf(
                    "cash",
                    "card_machine",
                    "cheque",
                    "other",
                )) {
                    val label = ReceiptFormat.paymentMethodLabel(method, isStaff)
                    val selected = state.value == method
                    composer.startReplaceableGroup(-1382405394)
                    // The action is rebuilt only when the method string differs from the one
                    // stored at this slot, so each of the four passes keeps its own instance.
                    val methodChanged = composer.changed(method)
                    var onClick = composer.rememberedValue()
                    if (methodChanged || onClick === Composer.Empty) {
                        onClick = DeskPaymentMethodAction(method, state, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSelect = onClick as () -> Any?
                    composer.endReplaceableGroup()
                    AppUtils.ActionButton(0, 24, composer, null, label, onSelect, selected, false)
                }
            }

            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val icon = GymIcons.Announcement
                // Staff and non-staff users get different accessibility text for the same icon and
                // action.
                val contentDescription = if (isStaff) "New announcement" else "Request an announcement"
                composer.startReplaceableGroup(156245940)
                var onClick = composer.rememberedValue()
                // No key is compared, so the action is built on the first composition and reused
                // on every later pass.
                if (onClick === Composer.Empty) {
                    onClick = DeskAnnouncementAction(state, 20)
                    composer.updateRememberedValue(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onAnnounce = onClick as () -> Any?
                composer.endReplaceableGroup()
                AppComponents.IconActionButton(
                    icon,
                    contentDescription,
                    onAnnounce,
                    null,
                    0L,
                    0f,
                    false,
                    composer,
                    384,
                    120,
                )
            }
        }
    }
}
