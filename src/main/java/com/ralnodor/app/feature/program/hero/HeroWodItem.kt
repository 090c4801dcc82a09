/*
 * Renders one Hero WOD list row by index, drawing a HeroCard whose selection action passes that
 * row's WOD to onOpen.
 */
package com.ralnodor.app.feature.program.hero

import androidx.compose.runtime.Composable
import app.theme.Dimens

class HeroWodItem(
    private val items: List<HeroWOD>,
    private val onOpen: Function1<HeroWOD, Unit>
) {
    @Composable
    operator fun invoke(item: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
                // The index must fall within items, or this lookup throws.
                val wod = items[index]
        HeroCard(
            wod,
            HeroWodSelectAction(onOpen, wod),
            androidx.compose.foundation.layout.c_2.v(
                androidx.compose.ui.m_2.a, Dimens.horizontalPadding, 0.0f, 2
            ),
        )
            }
}
