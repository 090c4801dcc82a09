/*
 * Adds the gym form's sections to a lazy list in a fixed order. First comes a delete item built
 * from colors and gymInfo, then an item for memberCount when that count is positive. Next is a
 * section bound to inputState, and last a save section that receives ownership, loading state and
 * the confirm callback.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.model.GymInfo
import app.theme.AppColors

class GymFormSheetContentLambda(
    @JvmField val memberCount: Int,
    @JvmField val colors: AppColors,
    @JvmField val gymInfo: GymInfo,
    @JvmField val inputState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val isOwner: Boolean,
    @JvmField val isLoading: Boolean,
    @JvmField val onConfirm: (GymInfo) -> Unit
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
        val colors = this.colors
        val gymInfo = this.gymInfo
        val deleteItem = GymDeleteLambda(colors, gymInfo, 1)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(deleteItem, true, 340856787), 3)
        val memberCount = this.memberCount
        // The extra row only shows when there is a positive count.
        if (memberCount > 0) {
            // A memberCount of zero or below adds no item, so the list then has three entries
            // instead of four.
            val deleteContent = DeleteGymContent(memberCount, 1, colors)
            androidx.compose.foundation.lazy.lazyItem(scope, null,
                    androidx.compose.runtime.internal.a_2(deleteContent, true, -1511796712), 3)
        }
        val inputState = this.inputState
        // The same inputState object goes to this section, cast to MutableState<String>, and to
        // GymSaveSection without the cast. Both therefore read one shared value.
        val section = GymSectionRenderer(gymInfo, inputState as androidx.compose.runtime.MutableState<String>, 1)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(section, true, -1271770436), 3)
        val isLoading = this.isLoading
        val onConfirm = this.onConfirm
        val isOwner = this.isOwner
        val saveSection = GymSaveSection(isOwner, colors, inputState, gymInfo, isLoading, onConfirm)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(saveSection, true, -509889125), 3)
        return Unit
    }
}
