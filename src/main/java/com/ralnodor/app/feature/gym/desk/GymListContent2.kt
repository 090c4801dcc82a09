/*
 * Fills a lazy list for the gym desk screen from shared Compose states. When pairState holds a
 * value, only the summary and the list body are added. Otherwise the onboarding form, the branding
 * picker, an optional waiver section and the guest section follow in that order. The same
 * MutableState objects are handed to the child composables, so they read and write the values this
 * builder checks.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.branding.BrandingImagePicker
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

class GymListContent2(val pairState: MutableState<Pair<*, *>?>, val guestFilter: MutableState<String>, val searchText: MutableState<String>, val emailState: MutableState<String>, val problemState: MutableState<String?>, val busyState: MutableState<Boolean>, val liveState: MutableState<String?>, val brandingState: MutableState<String?>, val waiverState: MutableState<GuestWaiver?>, val guestNameState: MutableState<String>, val guestEmailState: MutableState<String>, val selectedGuest: MutableState<Guest?>, val navController: NavHostController, val gymName: String, val scope: CoroutineScope, val gym: AppColors, val isOwner: Boolean, val isStaff: Boolean, val showRetry: Boolean) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // pairState is read once here, and both items get this captured value rather than reading
        // the state again.
        val state = this.pairState.value
        if (state != null) {
            lazyListScope.item {
                GymSummary(gym, state, isOwner)
            }
            lazyListScope.item {
                GymListBody(
                    isStaff,
                    navController,
                    gymName,
                    state,
                    scope,
                    gym,
                    guestFilter,
                    searchText
                )
            }
            // This early return keeps the onboarding, branding, waiver and guest items out
            // whenever a pair is present.
            return
        }
        lazyListScope.item {
            GymOnboardingForm(
                emailState,
                problemState,
                busyState,
                liveState
            )
        }
        lazyListScope.item {
            BrandingImagePicker(brandingState)
        }
        // The waiver item is added only while waiverState is non-null; GuestSection also receives
        // waiverState and pairState.
        val guestWaiver = this.waiverState.value
        if (guestWaiver != null) {
            lazyListScope.item {
                WaiverSection(
                    guestWaiver,
                    gym,
                    navController,
                    guestNameState,
                    guestEmailState
                )
            }
        }
        lazyListScope.item {
            GuestSection(
                gym,
                scope,
                gymName,
                showRetry,
                searchText,
                selectedGuest,
                emailState,
                problemState,
                busyState,
                liveState,
                brandingState,
                waiverState,
                guestNameState,
                guestEmailState,
                pairState
            )
        }
    }
}
