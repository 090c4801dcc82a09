/*
 * Adds the items of the gym form sheet to a lazy list, and the order of the item calls is the
 * on-screen order. At most one header appears, and when both flags are set showIntro wins. Then
 * the details form, schedule and join-code items always follow, while the code, delete and
 * calendar sections depend on gymId, gymInfo and showBranding. The MutableState fields are shared
 * across items, so the date, time, notes and selection edited in the earlier items are the same
 * states the join-code item receives alongside onSubmit.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.calendar.CalendarSectionContent
import com.ralnodor.app.feature.gym.GymState as GymViewModel
import com.ralnodor.app.feature.gym.branding.BrandingItemContent
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.schedule.GymScheduleContent
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors
import androidx.compose.foundation.lazy.LazyListScope

class GymFormSheetContent3(
    private val showIntro: Boolean,
    private val showBranding: Boolean,
    private val gymId: String?,
    private val gymInfo: GymInfo?,
    private val canEdit: Boolean,
    private val editingState: MutableState<Boolean>,
    private val dateState: MutableState<String>,
    private val timeState: MutableState<String>,
    private val notesState: MutableState<String>,
    private val isLoading: Boolean,
    private val viewModel: GymViewModel,
    private val selectionState: MutableState<Set<String>>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val errorState: MutableState<String?>,
    private val theme: AppColors,
    private val saveState: MutableState<Boolean?>,
    private val photoState: MutableState<String?>,
    private val isSaving: Boolean,
    private val onSubmit: Function5<String?, String?, String?, Set<String>, String?, Unit>,
    private val onDismiss: () -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // When both flags are true, only the signed-flag item is added here, though showBranding
        // still adds the calendar section at the end.
        if (showIntro) {
            lazyListScope.item {
                SignedFlagItem(canEdit)
            }
        } else if (showBranding) {
            lazyListScope.item {
                BrandingItemContent(editingState, 28)
            }
        }
        lazyListScope.item {
            // The date, time and notes states edited here are later passed unchanged to the
            // join-code item.
            GymDetailsFormContent(dateState, timeState, notesState, 1)
        }
        lazyListScope.item {
            // selectionState is shared with the join-code item, so choices made in the schedule
            // reach the submit path.
            GymScheduleContent(isLoading, gymInfo, viewModel, selectionState, 2)
        }
        // The code section needs both an id and loaded info; if either is null, the section is
        // left out.
        if (gymId != null && gymInfo != null) {
            lazyListScope.item {
                GymCodeSection(context, gymId, scope, viewModel, errorState, theme, saveState, 1)
            }
        }
        // Deletion is offered whenever info is present, even when gymId is null.
        if (gymInfo != null) {
            lazyListScope.item {
                DeleteGymSection(theme, viewModel, photoState, 1)
            }
        }
        lazyListScope.item {
            // Always added, and placed after the optional sections so it stays below them.
            JoinCodeItemContent(
                isLoading,
                viewModel,
                showIntro,
                canEdit,
                editingState,
                isSaving,
                onSubmit,
                dateState,
                timeState,
                notesState,
                selectionState
            )
        }
        // Checked separately from the header branch, so branding adds both the top branding item
        // and this closing calendar.
        if (showBranding) {
            lazyListScope.item {
                CalendarSectionContent(onDismiss, theme, 1)
            }
        }
    }
}
