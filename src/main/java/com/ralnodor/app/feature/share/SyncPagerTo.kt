/*
 * Animates the pager to selectedIndex only when it is on another page.
 */
package com.ralnodor.app.feature.share

import androidx.compose.foundation.pager.PagerState

internal suspend fun syncPagerTo(pager: PagerState, selectedIndex: Int) {
    if (pager.currentPage != selectedIndex) {
        pager.animateScrollToPage(selectedIndex)
    }
}
