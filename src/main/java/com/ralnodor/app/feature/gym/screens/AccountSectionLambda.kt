/*
 * Draws the account section of the gym screen, and switchIndex picks which part to draw. Index 0
 * draws a sign-out row and a delete-account row with a divider between them. Any other index draws
 * an InfoCard with a storage notice. That card's content is a new AccountSectionLambda with the
 * same fields and index 0, so the card wraps the two rows. Both rows are disabled while
 * settings.isBusy is true.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.f_2
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.ui.GymSection as InfoCard
import com.ralnodor.app.feature.gym.ui.InsetDivider as SectionDivider
import icons.ActionIcons as SignOutIcons
import icons.IconCache
import app.theme.AppColors
import kotlin.jvm.functions.Function3

/**
 * One class serves as both the outer card and its inner rows, so both levels share the same
 * captured state and callbacks.
 */
class AccountSectionLambda(
    val settings: GymState,
    val onSignOut: () -> Unit,
    val account: AppColors,
    val onDeleteAccount: () -> Unit,
    val switchIndex: Int
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (switchIndex) {
            0 -> {
                // Skip when no inputs changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val signOutIcon = SignOutIcons.signOutIcon()
                    val signOutEnabled = !settings.isBusy
                    showIconCard(
                        432, 8, 0L, composer, signOutIcon, "Sign Out",
                        "Your own workouts stay on this phone",
                        onSignOut, signOutEnabled
                    )
                    SectionDivider(56f, composer, 6, 0)
                    val deleteIcon = IconCache.deleteIcon()
                    // Only the delete row gets a tint, the danger colour's value as a Long; the
                    // sign-out row passes 0L instead.
                    val tint = account.danger.value.toLong()
                    val deleteEnabled = !settings.isBusy
                    showIconCard(
                        432, 0, tint, composer, deleteIcon, "Delete Account",
                        "This can't be undone",
                        onDeleteAccount, deleteEnabled
                    )
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    InfoCard(
                        null, null,
                        "Your workouts stay on this phone. Signed waivers stay with your gym.",
                        null, 0L, null,
                        f_2.c(
                            1980579362,
                            AccountSectionLambda(settings, onSignOut, account, onDeleteAccount, 0),
                            composer
                        ),
                        composer, 1573248, 59
                    )
                }
            }
        }
    }
}
