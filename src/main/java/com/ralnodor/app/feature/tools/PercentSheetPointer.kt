package com.ralnodor.app.feature.tools

import androidx.compose.ui.input.pointer.s_2

/** Pointer input block for the percent sheet; it handles no events. */
internal suspend fun percentSheetPointer(pointer: s_2) {
}
