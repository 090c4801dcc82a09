/*
 * Lazy-list item whose content is chosen by kind. Kind 0 builds a modifier from Modifier through
 * m0_2.f with 1.0f and m0_2.h with 80, and passes it to PaddedContainer. Any other kind passes
 * m0_2.h(Modifier, 24) to c_2.e. Both paths skip on the same change-mask test that DeskItemContent
 * uses.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.ui.PaddedContainer

class DeskSpacerItem(private val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, intValue: Int) {
        if (kind != 0) {
            if (intValue and 17 != 16 || !composer.skipping) {
                c_2.e(composer, m0_2.h(Modifier, 24))
            } else {
                composer.skipToGroupEnd()
            }
        } else if (intValue and 17 != 16 || !composer.skipping) {
            val fullWidth = m0_2.f(Modifier, 1.0f)
            val modifier = m0_2.h(fullWidth, 80)
            PaddedContainer(modifier, null, composer, 6, 2)
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        /**
         * These are shared instances, so every list uses one object per kind.
         */
        val placeholderItem = DeskSpacerItem(0)
        val spacerItem = DeskSpacerItem(1)
    }
}
